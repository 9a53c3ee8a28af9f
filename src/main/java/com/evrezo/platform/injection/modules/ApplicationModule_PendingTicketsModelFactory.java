/*
 * Supplies pending-ticket models to Dagger through ApplicationModule.pendingTicketsModel(); each
 * get() returns a distinct PendingTicketsModel, since the module method calls new on every use.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.IPendingTicketsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_PendingTicketsModelFactory
    implements Factory<IPendingTicketsModel> {
  private final ApplicationModule module;

  public ApplicationModule_PendingTicketsModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IPendingTicketsModel get() {
    return provideInstance(module);
  }

  public static ApplicationModule_PendingTicketsModelFactory create(
      ApplicationModule module) {
    return new ApplicationModule_PendingTicketsModelFactory(module);
  }

  public static IPendingTicketsModel provideInstance(ApplicationModule module) {
    return proxyPendingTicketsModel(module);
  }

  /** Proxies {@link ApplicationModule#pendingTicketsModel()}. */
  public static IPendingTicketsModel proxyPendingTicketsModel(ApplicationModule instance) {
    IPendingTicketsModel result = instance.pendingTicketsModel();
    // The module method does the building; this proxy only adds the null check, which throws
    // NullPointerException with the message below on a null result.
    Preconditions.checkNotNull(result,
        "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
