/*
 * Feeds IPermissionsManager into the Dagger graph: get() delegates through provideInstance and
 * proxyProvidePermissionsManager to the module's providePermissionsManager and checks the result
 * for null.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.managers.interfaces.IPermissionsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IPermissionsManager. It returns the module's one permissions manager.
 */
public final class ApplicationModule_ProvidePermissionsManagerFactory
    implements Factory<IPermissionsManager> {
  /**
   * The only state; each get() asks this module again rather than keeping a result.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvidePermissionsManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IPermissionsManager get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProvidePermissionsManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidePermissionsManagerFactory(module);
  }

  /**
   * Same outcome as get(), reached statically.
   */
  public static IPermissionsManager provideInstance(ApplicationModule module) {
    return proxyProvidePermissionsManager(module);
  }

  /** Proxies {@link ApplicationModule#providePermissionsManager()}. */
  public static IPermissionsManager proxyProvidePermissionsManager(ApplicationModule instance) {
    // Throws NullPointerException with this message if the module gives back null.
    return Preconditions.checkNotNull(
        instance.providePermissionsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
