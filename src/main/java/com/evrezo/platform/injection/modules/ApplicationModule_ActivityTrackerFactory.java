/*
 * Adapts ApplicationModule.activityTracker() to Dagger's Factory, so each get() call returns that
 * module's single shared tracker.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.managers.interfaces.IActivityTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ActivityTrackerFactory
    implements Factory<IActivityTracker> {
  private final ApplicationModule module;

  public ApplicationModule_ActivityTrackerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IActivityTracker get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ActivityTrackerFactory create(ApplicationModule module) {
    return new ApplicationModule_ActivityTrackerFactory(module);
  }

  public static IActivityTracker provideInstance(ApplicationModule module) {
    return proxyActivityTracker(module);
  }

  /** Proxies {@link ApplicationModule#activityTracker()}. */
  public static IActivityTracker proxyActivityTracker(ApplicationModule instance) {
    IActivityTracker result = instance.activityTracker();
    // Throws NullPointerException carrying this message if the module method returns null; for
    // this field that cannot happen once the module's constructor has run, since it always assigns
    // a new tracker.
    Preconditions.checkNotNull(result,
        "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
