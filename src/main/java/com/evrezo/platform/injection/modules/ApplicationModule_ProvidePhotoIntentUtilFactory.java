/*
 * Serves IPhotoIntentUtil to Dagger: get() runs provideInstance, which runs
 * proxyProvidePhotoIntentUtil, which returns the module's providePhotoIntentUtil result once it is
 * known not to be null.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.utils.interfaces.IPhotoIntentUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IPhotoIntentUtil. It returns the module's one photo intent util.
 */
public final class ApplicationModule_ProvidePhotoIntentUtilFactory
    implements Factory<IPhotoIntentUtil> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePhotoIntentUtilFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Each call goes back to the module; the factory stores no instance.
   */
  @Override
  public IPhotoIntentUtil get() {
    return provideInstance(module);
  }

  /**
   * Equivalent to calling the constructor; a factory is tied to one module for its whole life.
   */
  public static ApplicationModule_ProvidePhotoIntentUtilFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidePhotoIntentUtilFactory(module);
  }

  public static IPhotoIntentUtil provideInstance(ApplicationModule module) {
    return proxyProvidePhotoIntentUtil(module);
  }

  /** Proxies {@link ApplicationModule#providePhotoIntentUtil()}. */
  public static IPhotoIntentUtil proxyProvidePhotoIntentUtil(ApplicationModule instance) {
    // A null from providePhotoIntentUtil ends in NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePhotoIntentUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
