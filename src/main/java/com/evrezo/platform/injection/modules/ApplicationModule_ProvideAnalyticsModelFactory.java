/*
 * Provides the concrete AnalyticsModel type, not an interface, by calling
 * ApplicationModule.provideAnalyticsModel(), which builds a new model from the module's
 * Application on each call.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.models.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAnalyticsModelFactory
    implements Factory<AnalyticsModel> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAnalyticsModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsModel get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideAnalyticsModelFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideAnalyticsModelFactory(module);
  }

  /**
   * get() and this static method both reach the proxy below, which null-checks the result; nothing
   * is cached, so each call yields a separate model.
   */
  public static AnalyticsModel provideInstance(ApplicationModule module) {
    return proxyProvideAnalyticsModel(module);
  }

  /** Proxies {@link ApplicationModule#provideAnalyticsModel()}. */
  public static AnalyticsModel proxyProvideAnalyticsModel(ApplicationModule instance) {
    AnalyticsModel result = instance.provideAnalyticsModel();
    Preconditions.checkNotNull(result,
        "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
