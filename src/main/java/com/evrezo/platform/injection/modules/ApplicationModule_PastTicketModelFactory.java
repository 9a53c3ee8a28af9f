/*
 * Lets Dagger obtain past-ticket models by calling ApplicationModule.pastTicketModel(), which
 * constructs a new PastTicketsModel each time; the factory stores nothing but the module.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.IPastTicketsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_PastTicketModelFactory
    implements Factory<IPastTicketsModel> {
  private final ApplicationModule module;

  public ApplicationModule_PastTicketModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IPastTicketsModel get() {
    return provideInstance(module);
  }

  public static ApplicationModule_PastTicketModelFactory create(
      ApplicationModule module) {
    return new ApplicationModule_PastTicketModelFactory(module);
  }

  /**
   * Static entry point that needs no factory instance; get() forwards here with the stored module,
   * so both paths behave the same.
   */
  public static IPastTicketsModel provideInstance(ApplicationModule module) {
    return proxyPastTicketModel(module);
  }

  /** Proxies {@link ApplicationModule#pastTicketModel()}. */
  public static IPastTicketsModel proxyPastTicketModel(ApplicationModule instance) {
    IPastTicketsModel result = instance.pastTicketModel();
    Preconditions.checkNotNull(result,
        "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
