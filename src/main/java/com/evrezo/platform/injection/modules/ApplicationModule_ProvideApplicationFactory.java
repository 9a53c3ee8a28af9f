/*
 * Exposes the Application held by ApplicationModule as a Dagger Factory; each get() returns the
 * same object given to the module's constructor.
 */
package com.evrezo.platform.injection.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory
    implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application provideInstance(ApplicationModule module) {
    return proxyProvideApplication(module);
  }

  /** Proxies {@link ApplicationModule#getApplication()}. */
  public static Application proxyProvideApplication(ApplicationModule instance) {
    // getApplication() has package access, which this call can reach only because the factory sits
    // in the same package as the module.
    Application result = instance.getApplication();
    Preconditions.checkNotNull(result,
        "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
