/*
 * Lets Dagger obtain an ISchedulerModel: each get() passes through provideInstance and
 * proxyProvideSchedulerModel to the module's provideSchedulerModel, and the result is checked for
 * null.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.ISchedulerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for ISchedulerModel. The module makes a new scheduler model on each call.
 */
public final class ApplicationModule_ProvideSchedulerModelFactory
    implements Factory<ISchedulerModel> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSchedulerModelFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * No instance is kept here, so the number of models made follows the module's provider alone.
   */
  @Override
  public ISchedulerModel get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideSchedulerModelFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideSchedulerModelFactory(module);
  }

  public static ISchedulerModel provideInstance(ApplicationModule module) {
    return proxyProvideSchedulerModel(module);
  }

  /** Proxies {@link ApplicationModule#provideSchedulerModel()}. */
  public static ISchedulerModel proxyProvideSchedulerModel(ApplicationModule instance) {
    // Throws NullPointerException with this message instead of passing on a null model.
    return Preconditions.checkNotNull(
        instance.provideSchedulerModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
