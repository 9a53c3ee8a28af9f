/*
 * Makes the module's INotificationsManager available to Dagger; get(), provideInstance and
 * proxyProvideNotificationsManager form one chain ending in the module's
 * provideNotificationsManager call plus a null check.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.managers.interfaces.INotificationsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for INotificationsManager. It returns the module's one notifications manager.
 */
public final class ApplicationModule_ProvideNotificationsManagerFactory
    implements Factory<INotificationsManager> {
  /**
   * Every get() consults this module anew.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideNotificationsManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public INotificationsManager get() {
    return provideInstance(module);
  }

  /**
   * create and the public constructor build equivalent factories around the same module.
   */
  public static ApplicationModule_ProvideNotificationsManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideNotificationsManagerFactory(module);
  }

  public static INotificationsManager provideInstance(ApplicationModule module) {
    return proxyProvideNotificationsManager(module);
  }

  /** Proxies {@link ApplicationModule#provideNotificationsManager()}. */
  public static INotificationsManager proxyProvideNotificationsManager(ApplicationModule instance) {
    // Throws NullPointerException with this message rather than returning null when the module
    // provides none.
    return Preconditions.checkNotNull(
        instance.provideNotificationsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
