/*
 * Supplies IImageQualityManager to the Dagger graph: get() forwards to the static provideInstance,
 * which forwards to proxyProvideImageQualityManager, which calls the module's
 * provideImageQualityManager and rejects a null result.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.managers.interfaces.IImageQualityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IImageQualityManager. It returns the module's one image quality manager.
 */
public final class ApplicationModule_ProvideImageQualityManagerFactory
    implements Factory<IImageQualityManager> {
  /**
   * The factory caches nothing, so every get() call reaches this module's provider method again.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideImageQualityManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IImageQualityManager get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideImageQualityManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideImageQualityManagerFactory(module);
  }

  public static IImageQualityManager provideInstance(ApplicationModule module) {
    return proxyProvideImageQualityManager(module);
  }

  /** Proxies {@link ApplicationModule#provideImageQualityManager()}. */
  public static IImageQualityManager proxyProvideImageQualityManager(ApplicationModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so a null never enters the graph.
    return Preconditions.checkNotNull(
        instance.provideImageQualityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
