/*
 * Hands Dagger an ITicketCommentsModel obtained from ApplicationModule.ticketCommentsModel. get
 * goes through provideInstance to the static proxy. The proxy is where a null result is turned
 * into a NullPointerException carrying the message shown.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.ITicketCommentsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_TicketCommentsModelFactory
    implements Factory<ITicketCommentsModel> {
  /**
   * Each get asks this module again, so instance sharing is decided by the module method alone.
   */
  private final ApplicationModule module;

  public ApplicationModule_TicketCommentsModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ITicketCommentsModel get() {
    return provideInstance(module);
  }

  public static ITicketCommentsModel provideInstance(ApplicationModule module) {
    return proxyTicketCommentsModel(module);
  }

  public static ApplicationModule_TicketCommentsModelFactory create(ApplicationModule module) {
    return new ApplicationModule_TicketCommentsModelFactory(module);
  }

  public static ITicketCommentsModel proxyTicketCommentsModel(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.ticketCommentsModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
