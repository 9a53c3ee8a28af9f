/*
 * Serves ITicketViewUtils to Dagger from ApplicationModule.provideTicketViewUtils. get,
 * provideInstance and the static proxy form one chain ending in a single module call. That call's
 * result passes through checkNotNull, so a null return throws instead of reaching an injected
 * field.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.utils.interfaces.ITicketViewUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTicketViewUtilsFactory
    implements Factory<ITicketViewUtils> {
  /**
   * Read on every get; each request runs the module method again.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideTicketViewUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ITicketViewUtils get() {
    return provideInstance(module);
  }

  public static ITicketViewUtils provideInstance(ApplicationModule module) {
    return proxyProvideTicketViewUtils(module);
  }

  public static ApplicationModule_ProvideTicketViewUtilsFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTicketViewUtilsFactory(module);
  }

  public static ITicketViewUtils proxyProvideTicketViewUtils(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTicketViewUtils(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
