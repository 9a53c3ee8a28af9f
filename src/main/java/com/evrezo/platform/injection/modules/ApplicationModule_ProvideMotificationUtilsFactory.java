/*
 * Provides INotificationUtils to Dagger: get() calls provideInstance, which calls
 * proxyProvideMotificationUtils, which returns the module's provideMotificationUtils result after
 * checking it is not null.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.utils.interfaces.INotificationUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for INotificationUtils. It returns the module's one notification utils.
 */
public final class ApplicationModule_ProvideMotificationUtilsFactory
    implements Factory<INotificationUtils> {
  /**
   * Held for the factory's lifetime and asked again on each get(); the factory adds no caching of
   * its own.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideMotificationUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public INotificationUtils get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideMotificationUtilsFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideMotificationUtilsFactory(module);
  }

  public static INotificationUtils provideInstance(ApplicationModule module) {
    return proxyProvideMotificationUtils(module);
  }

  /** Proxies {@link ApplicationModule#provideMotificationUtils()}. */
  public static INotificationUtils proxyProvideMotificationUtils(ApplicationModule instance) {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideMotificationUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
