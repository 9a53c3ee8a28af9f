/*
 * Dagger factory for IDeviceIdManager. get() goes through provideInstance and the proxy to the
 * module's provideDeviceIdManager, and only a non-null result is returned.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.managers.interfaces.IDeviceIdManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IDeviceIdManager. It returns the module's one device id manager.
 */
public final class ApplicationModule_ProvideDeviceIdManagerFactory
    implements Factory<IDeviceIdManager> {
  /**
   * The module that supplies the manager on each get() call; the factory caches nothing.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideDeviceIdManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IDeviceIdManager get() {
    return provideInstance(module);
  }

  /**
   * Static creator, the same as calling the constructor with this module.
   */
  public static ApplicationModule_ProvideDeviceIdManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideDeviceIdManagerFactory(module);
  }

  /**
   * Static entry point that needs only the module, not a factory instance.
   */
  public static IDeviceIdManager provideInstance(ApplicationModule module) {
    return proxyProvideDeviceIdManager(module);
  }

  /** Proxies {@link ApplicationModule#provideDeviceIdManager()}. */
  public static IDeviceIdManager proxyProvideDeviceIdManager(ApplicationModule instance) {
    // A null manager from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideDeviceIdManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
