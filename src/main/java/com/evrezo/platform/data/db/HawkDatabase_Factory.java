/*
 * Builds HawkDatabase instances for dependency injection by pulling a Context and an
 * ICachedFileManager from its two providers and passing them to the constructor. The static create
 * helper builds the factory itself, and newHawkDatabase builds the database directly from
 * already-resolved arguments.
 */
package com.evrezo.platform.data.db;

import android.content.Context;

import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HawkDatabase_Factory implements Factory<HawkDatabase> {
  private final Provider<Context> contextProvider;
  private final Provider<ICachedFileManager> cachedFileManagerProvider;

  public HawkDatabase_Factory(Provider<Context> contextProvider, Provider<ICachedFileManager> cachedFileManagerProvider) {
    this.contextProvider = contextProvider;
    this.cachedFileManagerProvider = cachedFileManagerProvider;
  }

  @Override
  public HawkDatabase get() {
    return provideInstance(contextProvider, cachedFileManagerProvider);
  }

  /**
   * Nothing is cached here: each call reads both providers and constructs a new HawkDatabase.
   */
  public static HawkDatabase provideInstance(Provider<Context> contextProvider, Provider<ICachedFileManager> cachedFileManagerProvider) {
    return new HawkDatabase(contextProvider.get(), cachedFileManagerProvider.get());
  }

  public static HawkDatabase_Factory create(Provider<Context> contextProvider, Provider<ICachedFileManager> cachedFileManagerProvider) {
    return new HawkDatabase_Factory(contextProvider, cachedFileManagerProvider);
  }

  public static HawkDatabase newHawkDatabase(Context context, ICachedFileManager cachedFileManager) {
    return new HawkDatabase(context, cachedFileManager);
  }
}
