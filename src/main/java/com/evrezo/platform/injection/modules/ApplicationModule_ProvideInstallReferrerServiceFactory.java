/*
 * Lets Dagger obtain an InstallReferrerService: a factory built by create or the constructor
 * answers get() through provideInstance and proxyProvideInstallReferrerService, which calls the
 * module's provideInstallReferrerService and refuses null.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.services.InstallReferrerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for InstallReferrerService. The module makes a new service on each call.
 */
public final class ApplicationModule_ProvideInstallReferrerServiceFactory
    implements Factory<InstallReferrerService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideInstallReferrerServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * No result is stored here; how often a new service is made depends entirely on the module's
   * provider method.
   */
  @Override
  public InstallReferrerService get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideInstallReferrerServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideInstallReferrerServiceFactory(module);
  }

  public static InstallReferrerService provideInstance(ApplicationModule module) {
    return proxyProvideInstallReferrerService(module);
  }

  /** Proxies {@link ApplicationModule#provideInstallReferrerService()}. */
  public static InstallReferrerService proxyProvideInstallReferrerService(ApplicationModule instance) {
    // A null from the module ends in a NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideInstallReferrerService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
