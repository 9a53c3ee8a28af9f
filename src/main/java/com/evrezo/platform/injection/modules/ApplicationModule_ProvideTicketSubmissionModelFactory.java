/*
 * Builds ITicketSubmissionModel values for Dagger by calling
 * ApplicationModule.provideTicketSubmissionModel. get goes through provideInstance to the static
 * proxy, which runs the module method and rejects a null result with a NullPointerException. The
 * factory adds no caching, so every request reaches the module.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.ITicketSubmissionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTicketSubmissionModelFactory
    implements Factory<ITicketSubmissionModel> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTicketSubmissionModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ITicketSubmissionModel get() {
    return provideInstance(module);
  }

  public static ITicketSubmissionModel provideInstance(ApplicationModule module) {
    return proxyProvideTicketSubmissionModel(module);
  }

  /**
   * Same effect as the public constructor; it only pairs the factory with the given module.
   */
  public static ApplicationModule_ProvideTicketSubmissionModelFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideTicketSubmissionModelFactory(module);
  }

  public static ITicketSubmissionModel proxyProvideTicketSubmissionModel(
      ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTicketSubmissionModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
