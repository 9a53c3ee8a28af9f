/*
 * Dagger factory that turns the module's provideCalendarDatesManager method into a Factory. get()
 * calls provideInstance, which calls the proxy, which asks the module for the manager and rejects
 * a null result.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.managers.interfaces.ICalendarDatesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for ICalendarDatesManager. It returns the module's one calendar dates manager.
 */
public final class ApplicationModule_ProvideCalendarDatesManagerFactory
    implements Factory<ICalendarDatesManager> {
  /**
   * The module that every get() call goes to; the factory keeps no manager of its own.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideCalendarDatesManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ICalendarDatesManager get() {
    return provideInstance(module);
  }

  /**
   * Static creator that does the same as the constructor.
   */
  public static ApplicationModule_ProvideCalendarDatesManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideCalendarDatesManagerFactory(module);
  }

  /**
   * Static path that needs no factory instance, only the module.
   */
  public static ICalendarDatesManager provideInstance(ApplicationModule module) {
    return proxyProvideCalendarDatesManager(module);
  }

  /** Proxies {@link ApplicationModule#provideCalendarDatesManager()}. */
  public static ICalendarDatesManager proxyProvideCalendarDatesManager(ApplicationModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideCalendarDatesManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
