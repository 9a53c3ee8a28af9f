/*
 * Hands IOnlineStatusManager to Dagger by passing each get() through provideInstance and
 * proxyProvideOnlineStatusManager to the module's provideOnlineStatusManager, whose result must
 * not be null.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IOnlineStatusManager. It returns the module's one online status manager.
 */
public final class ApplicationModule_ProvideOnlineStatusManagerFactory
    implements Factory<IOnlineStatusManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideOnlineStatusManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IOnlineStatusManager get() {
    // Nothing is cached between calls; any sharing of the manager comes from the module itself.
    return provideInstance(module);
  }

  public static ApplicationModule_ProvideOnlineStatusManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideOnlineStatusManagerFactory(module);
  }

  /**
   * Callable without a factory instance; gives what get() gives.
   */
  public static IOnlineStatusManager provideInstance(ApplicationModule module) {
    return proxyProvideOnlineStatusManager(module);
  }

  /** Proxies {@link ApplicationModule#provideOnlineStatusManager()}. */
  public static IOnlineStatusManager proxyProvideOnlineStatusManager(ApplicationModule instance) {
    // A null result raises NullPointerException with this message, so dependents always receive a
    // manager.
    return Preconditions.checkNotNull(
        instance.provideOnlineStatusManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
