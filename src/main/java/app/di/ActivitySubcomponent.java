/*
 * Gives Hilt's view-model machinery its factory by forwarding getHiltInternalFactoryFactory to
 * viewModelFactories, and declares a member-injection method for each of the two activities.
 */
package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import org.evverel.tracker.GradeActivity;
import org.evverel.tracker.MainActivity;

/** An activity's component: injects the activities and gives their fragments and view models theirs. */
public abstract class ActivitySubcomponent implements ActivityComponent, dagger.hilt.internal.GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint {

  public abstract DefaultViewModelFactories.InternalFactoryFactory viewModelFactories();

  /**
   * Fills the activity's injected fields, such as the database that GradeActivityInjector sets.
   */
  public abstract void injectGradeActivity(GradeActivity activity);

  public abstract void injectMainActivity(MainActivity activity);

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelFactories();
  }
}
