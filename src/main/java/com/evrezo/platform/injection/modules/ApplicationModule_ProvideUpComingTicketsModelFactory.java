/*
 * Provides IUpComingTicketsModel to Dagger by delegating to
 * ApplicationModule.provideUpComingTicketsModel. get passes the stored module to provideInstance,
 * which calls the static proxy. The proxy is the only place with a null check, which throws a
 * NullPointerException when the module returns null.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUpComingTicketsModelFactory
    implements Factory<IUpComingTicketsModel> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUpComingTicketsModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IUpComingTicketsModel get() {
    return provideInstance(module);
  }

  public static IUpComingTicketsModel provideInstance(ApplicationModule module) {
    return proxyProvideUpComingTicketsModel(module);
  }

  /**
   * Equivalent to the constructor; no module method runs until get or provideInstance is called.
   */
  public static ApplicationModule_ProvideUpComingTicketsModelFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideUpComingTicketsModelFactory(module);
  }

  public static IUpComingTicketsModel proxyProvideUpComingTicketsModel(
      ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUpComingTicketsModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
