/*
 * Dagger factory for IDevicesCalendarManager. get() goes through provideInstance and the proxy to
 * the module's provideDevicesCalendarManager, and a null result stops with an exception instead of
 * being injected.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.managers.interfaces.IDevicesCalendarManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IDevicesCalendarManager. It returns the module's one device calendar manager.
 */
public final class ApplicationModule_ProvideDevicesCalendarManagerFactory
    implements Factory<IDevicesCalendarManager> {
  /**
   * The module that supplies the calendar manager on each get() call; nothing is cached here.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideDevicesCalendarManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IDevicesCalendarManager get() {
    return provideInstance(module);
  }

  /**
   * Static creator, the same as the constructor.
   */
  public static ApplicationModule_ProvideDevicesCalendarManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideDevicesCalendarManagerFactory(module);
  }

  /**
   * Static entry point that needs only the module, not a factory.
   */
  public static IDevicesCalendarManager provideInstance(ApplicationModule module) {
    return proxyProvideDevicesCalendarManager(module);
  }

  /** Proxies {@link ApplicationModule#provideDevicesCalendarManager()}. */
  public static IDevicesCalendarManager proxyProvideDevicesCalendarManager(ApplicationModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideDevicesCalendarManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
