/*
 * Provides IRouteFetcher to Dagger by routing get() through provideInstance and
 * proxyProvideRouteFetcher to the module's provideRouteFetcher, rejecting null.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.IRouteFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IRouteFetcher. It returns the module's one route fetcher.
 */
public final class ApplicationModule_ProvideRouteFetcherFactory
    implements Factory<IRouteFetcher> {
  /**
   * Fixed at construction; every get() calls into it again, with no caching here.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideRouteFetcherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IRouteFetcher get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideRouteFetcherFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideRouteFetcherFactory(module);
  }

  /**
   * Gives what get() gives, without needing a factory instance.
   */
  public static IRouteFetcher provideInstance(ApplicationModule module) {
    return proxyProvideRouteFetcher(module);
  }

  /** Proxies {@link ApplicationModule#provideRouteFetcher()}. */
  public static IRouteFetcher proxyProvideRouteFetcher(ApplicationModule instance) {
    // checkNotNull throws NullPointerException with this message when provideRouteFetcher returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideRouteFetcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
