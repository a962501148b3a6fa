package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import java.util.Set;
import org.evverel.tracker.EvveRelTracker;

/**
 * The application's component as Hilt's runtime looks it up: its entry point gives the builder of
 * the activity-retained component.
 */
public abstract class AppComponentBase
    implements dagger.hilt.internal.GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

  /**
   * Injects the application's fields.
   */
  public abstract void inject(EvveRelTracker tracker);

  public abstract Set subcomponentKeys();

  public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

  /**
   * Hilt's runtime gets the activity-retained builder through this entry point.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return activityRetainedComponentBuilder();
  }
}
