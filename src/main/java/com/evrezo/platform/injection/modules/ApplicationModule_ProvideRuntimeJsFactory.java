/*
 * Supplies IRuntimeJs to Dagger: get() and the static provideInstance both end in
 * proxyProvideRuntimeJs, which calls the module's provideRuntimeJs and refuses a null result.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.models.ticketExecution.ticketjs.IRuntimeJs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IRuntimeJs. It returns the module's one script runtime.
 */
public final class ApplicationModule_ProvideRuntimeJsFactory
    implements Factory<IRuntimeJs> {
  /**
   * The factory caches no runtime; each get() asks this module afresh.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideRuntimeJsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IRuntimeJs get() {
    return provideInstance(module);
  }

  /**
   * Builds the same factory as the constructor.
   */
  public static ApplicationModule_ProvideRuntimeJsFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideRuntimeJsFactory(module);
  }

  public static IRuntimeJs provideInstance(ApplicationModule module) {
    return proxyProvideRuntimeJs(module);
  }

  /** Proxies {@link ApplicationModule#provideRuntimeJs()}. */
  public static IRuntimeJs proxyProvideRuntimeJs(ApplicationModule instance) {
    // A null runtime from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRuntimeJs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
