/*
 * Provides ISessionModel to Dagger: get() calls provideInstance, which calls
 * proxyProvideSessionModel, which returns the module's provideSessionModel result after a null
 * check.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.ISessionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for ISessionModel. The module makes a new session model on each call.
 */
public final class ApplicationModule_ProvideSessionModelFactory
    implements Factory<ISessionModel> {
  /**
   * Kept for the factory's life and asked again on every get(); the factory holds no model.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideSessionModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ISessionModel get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideSessionModelFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideSessionModelFactory(module);
  }

  /**
   * Static route to the same result as get().
   */
  public static ISessionModel provideInstance(ApplicationModule module) {
    return proxyProvideSessionModel(module);
  }

  /** Proxies {@link ApplicationModule#provideSessionModel()}. */
  public static ISessionModel proxyProvideSessionModel(ApplicationModule instance) {
    // A null from provideSessionModel raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSessionModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
