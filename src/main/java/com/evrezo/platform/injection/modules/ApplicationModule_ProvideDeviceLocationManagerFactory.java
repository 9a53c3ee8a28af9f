/*
 * Dagger factory for IDeviceLocationManager. get() goes through provideInstance and the proxy to
 * the module's provideDeviceLocationManager, and the result passes a null check before it is
 * returned.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.managers.interfaces.IDeviceLocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IDeviceLocationManager. It returns the module's one device location manager.
 */
public final class ApplicationModule_ProvideDeviceLocationManagerFactory
    implements Factory<IDeviceLocationManager> {
  /**
   * The module that every get() call asks for the manager; the factory stores no manager.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideDeviceLocationManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IDeviceLocationManager get() {
    return provideInstance(module);
  }

  /**
   * Static creator that does the same as the constructor.
   */
  public static ApplicationModule_ProvideDeviceLocationManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideDeviceLocationManagerFactory(module);
  }

  /**
   * Static path to the manager that needs only the module.
   */
  public static IDeviceLocationManager provideInstance(ApplicationModule module) {
    return proxyProvideDeviceLocationManager(module);
  }

  /** Proxies {@link ApplicationModule#provideDeviceLocationManager()}. */
  public static IDeviceLocationManager proxyProvideDeviceLocationManager(ApplicationModule instance) {
    // checkNotNull throws a NullPointerException with this message if provideDeviceLocationManager
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideDeviceLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
