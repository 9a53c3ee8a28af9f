/*
 * Supplies ITicketExecutionModel to Dagger through ApplicationModule.provideTicketExecutionModel.
 * get delegates to provideInstance, which delegates to the static proxy, so all three paths share
 * one null check. A null from the module raises a NullPointerException instead of being injected.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.ITicketExecutionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTicketExecutionModelFactory
    implements Factory<ITicketExecutionModel> {
  /**
   * Queried on each get, so whether callers share one model depends on the module method, not on
   * this factory.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideTicketExecutionModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ITicketExecutionModel get() {
    return provideInstance(module);
  }

  public static ITicketExecutionModel provideInstance(ApplicationModule module) {
    return proxyProvideTicketExecutionModel(module);
  }

  public static ApplicationModule_ProvideTicketExecutionModelFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideTicketExecutionModelFactory(module);
  }

  public static ITicketExecutionModel proxyProvideTicketExecutionModel(
      ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTicketExecutionModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
