/*
 * Wraps ApplicationModule.provideTicketFilterUtil as a Dagger factory for ITicketFilterUtil. The
 * static create and the constructor both just bind a module, and get, provideInstance and the
 * proxy reach the same module call. A null return fails fast through checkNotNull.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.utils.interfaces.ITicketFilterUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTicketFilterUtilFactory
    implements Factory<ITicketFilterUtil> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTicketFilterUtilFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ITicketFilterUtil get() {
    return provideInstance(module);
  }

  public static ITicketFilterUtil provideInstance(ApplicationModule module) {
    return proxyProvideTicketFilterUtil(module);
  }

  public static ApplicationModule_ProvideTicketFilterUtilFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTicketFilterUtilFactory(module);
  }

  /**
   * Static, so code holding only a module can get a checked instance without building a factory.
   */
  public static ITicketFilterUtil proxyProvideTicketFilterUtil(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTicketFilterUtil(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
