/*
 * Dagger factory for IDateTools. get() goes through provideInstance and the proxy to the module's
 * provideDateTools, and a null result is rejected.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.utils.interfaces.IDateTools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IDateTools. It returns the module's one date tools.
 */
public final class ApplicationModule_ProvideDateToolsFactory
    implements Factory<IDateTools> {
  /**
   * The module that every get() call asks; no date tools instance is stored here.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideDateToolsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IDateTools get() {
    return provideInstance(module);
  }

  /**
   * Static creator that does the same as the constructor.
   */
  public static ApplicationModule_ProvideDateToolsFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideDateToolsFactory(module);
  }

  public static IDateTools provideInstance(ApplicationModule module) {
    return proxyProvideDateTools(module);
  }

  /** Proxies {@link ApplicationModule#provideDateTools()}. */
  public static IDateTools proxyProvideDateTools(ApplicationModule instance) {
    // checkNotNull throws a NullPointerException with this message when provideDateTools returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideDateTools(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
