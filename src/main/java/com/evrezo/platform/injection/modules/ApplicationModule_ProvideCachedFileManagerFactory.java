/*
 * Gives Dagger the module's shared cached file manager: get() goes through provideInstance and the
 * proxy to provideCachedFileManager(), which returns the one CachedFileManager the module's
 * constructor created.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCachedFileManagerFactory
    implements Factory<ICachedFileManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCachedFileManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ICachedFileManager get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideCachedFileManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideCachedFileManagerFactory(module);
  }

  public static ICachedFileManager provideInstance(ApplicationModule module) {
    return proxyProvideCachedFileManager(module);
  }

  /** Proxies {@link ApplicationModule#provideCachedFileManager()}. */
  public static ICachedFileManager proxyProvideCachedFileManager(ApplicationModule instance) {
    ICachedFileManager result = instance.provideCachedFileManager();
    // The same manager was also passed to the database and the upload service when the module was
    // built, so all of them hold one instance; a null result would throw NullPointerException
    // here.
    Preconditions.checkNotNull(result,
        "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
