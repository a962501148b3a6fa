/*
 * Declares an injection method for each fragment and for the dialog, and forwards Hilt's factory
 * lookup to viewModelFactories. DefaultViewModelFactories.getFragmentFactory uses that lookup to
 * wrap a fragment's default factory.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import org.evverel.tracker.GradesFragment;
import org.evverel.tracker.GroupListFragment;
import org.evverel.tracker.LessonDateDialog;

/** A fragment's component: injects the fragments and gives their view models' factories. */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint {

  public abstract DefaultViewModelFactories.InternalFactoryFactory viewModelFactories();

  public abstract void injectLessonDateDialog(LessonDateDialog dialog);

  /**
   * Hilt_SyncFragment.onAttach casts its generated component to this type and calls this once per
   * fragment instance, guarded by its injected flag.
   */
  public abstract void injectSyncFragment(SyncFragment fragment);

  public abstract void injectGroupListFragment(GroupListFragment fragment);

  public abstract void injectGradesFragment(GradesFragment fragment);

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelFactories();
  }
}
