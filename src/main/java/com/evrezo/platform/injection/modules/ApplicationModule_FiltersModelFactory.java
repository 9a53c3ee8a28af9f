/*
 * Wraps ApplicationModule.filtersModel() in a Dagger Factory; every get() yields a separate
 * FiltersModel built from the module's Application.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.IFiltersModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_FiltersModelFactory
    implements Factory<IFiltersModel> {
  private final ApplicationModule module;

  public ApplicationModule_FiltersModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IFiltersModel get() {
    return provideInstance(module);
  }

  /**
   * Static alternative to the constructor; the returned factory keeps this module and calls it on
   * each get(), so no result is cached here and each call builds anew.
   */
  public static ApplicationModule_FiltersModelFactory create(ApplicationModule module) {
    return new ApplicationModule_FiltersModelFactory(module);
  }

  public static IFiltersModel provideInstance(ApplicationModule module) {
    return proxyFiltersModel(module);
  }

  /** Proxies {@link ApplicationModule#filtersModel()}. */
  public static IFiltersModel proxyFiltersModel(ApplicationModule instance) {
    IFiltersModel result = instance.filtersModel();
    Preconditions.checkNotNull(result,
        "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
