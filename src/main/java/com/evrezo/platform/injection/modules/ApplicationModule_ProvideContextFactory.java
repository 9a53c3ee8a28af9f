/*
 * Dagger factory for Context that delegates to the module's getApplicationContext. get(),
 * provideInstance and the proxy form a chain of static calls ending in a null check.
 */
package com.evrezo.platform.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for Context. It returns the application, the module's @ApplicationContext.
 */
public final class ApplicationModule_ProvideContextFactory
    implements Factory<Context> {
  /**
   * Each get() reads the context from this module again; nothing is cached here.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  /**
   * Static creator, the same as calling the constructor.
   */
  public static ApplicationModule_ProvideContextFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(ApplicationModule module) {
    return proxyProvideContext(module);
  }

  /** Proxies {@link ApplicationModule#getApplicationContext()}. */
  public static Context proxyProvideContext(ApplicationModule instance) {
    // A null context from the module causes a NullPointerException with this message rather than
    // being injected.
    return Preconditions.checkNotNull(
        instance.getApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
