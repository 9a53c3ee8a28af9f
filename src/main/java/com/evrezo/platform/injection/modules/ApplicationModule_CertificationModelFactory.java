/*
 * Exposes ApplicationModule.certificationModel() as a Dagger Factory: get(), provideInstance and
 * the proxy all end in one call to that method, which builds a new CertificationsModel each time.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.interfaces.ICertificationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_CertificationModelFactory
    implements Factory<ICertificationModel> {
  private final ApplicationModule module;

  public ApplicationModule_CertificationModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ICertificationModel get() {
    return provideInstance(module);
  }

  public static ApplicationModule_CertificationModelFactory create(
      ApplicationModule module) {
    return new ApplicationModule_CertificationModelFactory(module);
  }

  public static ICertificationModel provideInstance(ApplicationModule module) {
    return proxyCertificationModel(module);
  }

  /** Proxies {@link ApplicationModule#certificationModel()}. */
  public static ICertificationModel proxyCertificationModel(ApplicationModule instance) {
    ICertificationModel result = instance.certificationModel();
    // A freshly constructed object cannot be null, so this check passes for this provider; on a
    // null result it would throw NullPointerException with this message.
    Preconditions.checkNotNull(result,
        "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
