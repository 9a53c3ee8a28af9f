/*
 * Hands Dagger an ITicketDataHelper by calling ApplicationModule.provideTicketDataHelper. The
 * instance method get, the static provideInstance and the static proxy all lead to that one call.
 * Preconditions.checkNotNull turns a null result into a NullPointerException with the message
 * shown.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTicketDataHelperFactory implements Factory<ITicketDataHelper> {
  /**
   * Kept for the factory's lifetime; every get call asks the module again, so this factory holds
   * no instance of its own.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideTicketDataHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ITicketDataHelper get() {
    return provideInstance(module);
  }

  public static ITicketDataHelper provideInstance(ApplicationModule module) {
    return proxyProvideTicketDataHelper(module);
  }

  public static ApplicationModule_ProvideTicketDataHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTicketDataHelperFactory(module);
  }

  public static ITicketDataHelper proxyProvideTicketDataHelper(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTicketDataHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
