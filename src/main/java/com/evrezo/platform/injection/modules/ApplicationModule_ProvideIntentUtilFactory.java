/*
 * Binds IIntentUtil for Dagger by delegating every get() to the module's provideIntentUtil through
 * provideInstance and proxyProvideIntentUtil, with a null check on the way out.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.utils.interfaces.IIntentUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IIntentUtil. It returns the module's one intent util.
 */
public final class ApplicationModule_ProvideIntentUtilFactory
    implements Factory<IIntentUtil> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideIntentUtilFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IIntentUtil get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideIntentUtilFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideIntentUtilFactory(module);
  }

  /**
   * Static path with the same result as get(), usable without a factory instance.
   */
  public static IIntentUtil provideInstance(ApplicationModule module) {
    return proxyProvideIntentUtil(module);
  }

  /** Proxies {@link ApplicationModule#provideIntentUtil()}. */
  public static IIntentUtil proxyProvideIntentUtil(ApplicationModule instance) {
    // Fails with NullPointerException and this message if provideIntentUtil returns null.
    return Preconditions.checkNotNull(
        instance.provideIntentUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
