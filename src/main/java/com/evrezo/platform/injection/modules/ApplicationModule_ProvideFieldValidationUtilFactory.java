/*
 * Dagger factory for IFieldValidationUtils. get() goes through provideInstance and the proxy to
 * the module's provideFieldValidationUtil, and a null result is rejected before it is returned.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.utils.interfaces.IFieldValidationUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IFieldValidationUtils. It returns the module's one field validator.
 */
public final class ApplicationModule_ProvideFieldValidationUtilFactory
    implements Factory<IFieldValidationUtils> {
  /**
   * The module that every get() call asks for the validator; the factory holds no validator
   * itself.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideFieldValidationUtilFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IFieldValidationUtils get() {
    return provideInstance(module);
  }

  /**
   * Static creator that does the same as calling the constructor.
   */
  public static ApplicationModule_ProvideFieldValidationUtilFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideFieldValidationUtilFactory(module);
  }

  /**
   * Static path that needs only the module.
   */
  public static IFieldValidationUtils provideInstance(ApplicationModule module) {
    return proxyProvideFieldValidationUtil(module);
  }

  /** Proxies {@link ApplicationModule#provideFieldValidationUtil()}. */
  public static IFieldValidationUtils proxyProvideFieldValidationUtil(ApplicationModule instance) {
    // If provideFieldValidationUtil returns null, checkNotNull throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        instance.provideFieldValidationUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
