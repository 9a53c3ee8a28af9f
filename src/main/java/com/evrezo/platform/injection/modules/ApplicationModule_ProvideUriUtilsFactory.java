/*
 * Gives Dagger an IUriUtils by calling ApplicationModule.provideUriUtils. get, provideInstance and
 * the proxy all end in that call. A null result is rejected with a NullPointerException rather
 * than injected.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.utils.interfaces.IUriUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUriUtilsFactory implements Factory<IUriUtils> {
  /**
   * Asked again on every get; this factory keeps no result of its own.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideUriUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IUriUtils get() {
    return provideInstance(module);
  }

  public static IUriUtils provideInstance(ApplicationModule module) {
    return proxyProvideUriUtils(module);
  }

  public static ApplicationModule_ProvideUriUtilsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideUriUtilsFactory(module);
  }

  public static IUriUtils proxyProvideUriUtils(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUriUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
