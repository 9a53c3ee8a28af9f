/*
 * Hands Dagger the upload service held by ApplicationModule: get() forwards to
 * provideAmazonUploadService(), which returns the single AmazonUploadService the module's
 * constructor built from the application, cached file manager and activity tracker.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.connectivity.services.interfaces.IAmazonUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAmazonUploadServiceFactory
    implements Factory<IAmazonUploadService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAmazonUploadServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IAmazonUploadService get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideAmazonUploadServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAmazonUploadServiceFactory(module);
  }

  public static IAmazonUploadService provideInstance(ApplicationModule module) {
    return proxyProvideAmazonUploadService(module);
  }

  /** Proxies {@link ApplicationModule#provideAmazonUploadService()}. */
  public static IAmazonUploadService proxyProvideAmazonUploadService(ApplicationModule instance) {
    IAmazonUploadService result = instance.provideAmazonUploadService();
    // Throws NullPointerException with this message on a null field; the constructor always
    // assigns it, so every call returns the same instance.
    Preconditions.checkNotNull(result,
        "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
