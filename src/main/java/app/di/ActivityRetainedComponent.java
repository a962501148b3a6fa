/*
 * Satisfies Hilt's runtime interfaces by forwarding each one to an abstract accessor.
 * ActivityComponentManager gets its activity-component builder from activitySubcomponentBuilder,
 * and the retained lifecycle comes from activityRetainedLifecycle; a concrete subclass must supply
 * both.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/** The component that outlives an activity's configuration changes, as Hilt's runtime sees it. */
public abstract class ActivityRetainedComponent
    implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

  public abstract ActivityComponentBuilder activitySubcomponentBuilder();

  /**
   * The lifecycle of this retained scope, returned unchanged by getActivityRetainedLifecycle.
   */
  public abstract ActivityRetainedLifecycle activityRetainedLifecycle();

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return activitySubcomponentBuilder();
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return activityRetainedLifecycle();
  }
}
