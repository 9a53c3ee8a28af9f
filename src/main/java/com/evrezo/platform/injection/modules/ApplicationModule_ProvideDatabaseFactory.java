/*
 * Dagger factory for IHawkDatabase. get() goes through provideInstance and the proxy to the
 * module's provideDatabase, and the result is null-checked before it is returned.
 */
package com.evrezo.platform.injection.modules;

import com.evrezo.platform.data.db.IHawkDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for IHawkDatabase. It returns the module's one database.
 */
public final class ApplicationModule_ProvideDatabaseFactory
    implements Factory<IHawkDatabase> {
  /**
   * The module that supplies the database; this factory holds no database itself.
   */
  private final ApplicationModule module;

  public ApplicationModule_ProvideDatabaseFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IHawkDatabase get() {
    return provideInstance(module);
  }

  /**
   * Static creator, equal to the constructor.
   */
  public static ApplicationModule_ProvideDatabaseFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideDatabaseFactory(module);
  }

  public static IHawkDatabase provideInstance(ApplicationModule module) {
    return proxyProvideDatabase(module);
  }

  /** Proxies {@link ApplicationModule#provideDatabase()}. */
  public static IHawkDatabase proxyProvideDatabase(ApplicationModule instance) {
    // If provideDatabase returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.provideDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
