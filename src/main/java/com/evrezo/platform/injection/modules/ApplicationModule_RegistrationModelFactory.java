/*
 * Turns ApplicationModule.registrationModel into a Dagger factory for IRegistrationModel. get
 * forwards to provideInstance and then to the static proxy, which calls the module. The proxy
 * throws a NullPointerException if that call returns null.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.IRegistrationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_RegistrationModelFactory implements Factory<IRegistrationModel> {
  private final ApplicationModule module;

  public ApplicationModule_RegistrationModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IRegistrationModel get() {
    return provideInstance(module);
  }

  public static IRegistrationModel provideInstance(ApplicationModule module) {
    return proxyRegistrationModel(module);
  }

  public static ApplicationModule_RegistrationModelFactory create(ApplicationModule module) {
    return new ApplicationModule_RegistrationModelFactory(module);
  }

  /**
   * Calls registrationModel, not a provide-prefixed method, so a rename on the module must be
   * matched here.
   */
  public static IRegistrationModel proxyRegistrationModel(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.registrationModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
