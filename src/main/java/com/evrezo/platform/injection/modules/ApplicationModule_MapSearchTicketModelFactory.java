/*
 * Turns ApplicationModule.mapSearchTicketModel() into a Dagger Factory; each get() call goes
 * through provideInstance and proxyMapSearchTicketModel and returns a new MapSearchTicketModel.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.IMapSearchTicketModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_MapSearchTicketModelFactory
    implements Factory<IMapSearchTicketModel> {
  /**
   * The module whose method is invoked; held for the factory's lifetime and never replaced.
   */
  private final ApplicationModule module;

  public ApplicationModule_MapSearchTicketModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IMapSearchTicketModel get() {
    return provideInstance(module);
  }

  public static ApplicationModule_MapSearchTicketModelFactory create(
      ApplicationModule module) {
    return new ApplicationModule_MapSearchTicketModelFactory(module);
  }

  public static IMapSearchTicketModel provideInstance(ApplicationModule module) {
    return proxyMapSearchTicketModel(module);
  }

  /** Proxies {@link ApplicationModule#mapSearchTicketModel()}. */
  public static IMapSearchTicketModel proxyMapSearchTicketModel(
      ApplicationModule instance) {
    IMapSearchTicketModel result = instance.mapSearchTicketModel();
    // Rejects a null result with a NullPointerException carrying this message before it reaches
    // the caller.
    Preconditions.checkNotNull(result,
        "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
