/*
 * Dagger Factory that builds an UpComingTicketsModel from four providers, for the context, the
 * cached file manager, the online status manager and the database. Each get call reads every
 * provider once and constructs a new model, so one model per request unless a scope around it
 * caches the result. newUpComingTicketsModel skips the providers and takes ready instances.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpComingTicketsModel_Factory implements Factory<UpComingTicketsModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ICachedFileManager> attachmentsManagerProvider;

  private final Provider<IOnlineStatusManager> onlineStatusManagerProvider;

  private final Provider<IHawkDatabase> databaseProvider;

  public UpComingTicketsModel_Factory(
      Provider<Context> contextProvider,
      Provider<ICachedFileManager> attachmentsManagerProvider,
      Provider<IOnlineStatusManager> onlineStatusManagerProvider,
      Provider<IHawkDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.attachmentsManagerProvider = attachmentsManagerProvider;
    this.onlineStatusManagerProvider = onlineStatusManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each call builds a new model rather than returning a stored one.
   */
  @Override
  public UpComingTicketsModel get() {
    return provideInstance(
        contextProvider,
        attachmentsManagerProvider,
        onlineStatusManagerProvider,
        databaseProvider);
  }

  /**
   * Static entry point that only stores the providers; no model is built until get is called.
   */
  public static UpComingTicketsModel_Factory create(
      Provider<Context> contextProvider,
      Provider<ICachedFileManager> attachmentsManagerProvider,
      Provider<IOnlineStatusManager> onlineStatusManagerProvider,
      Provider<IHawkDatabase> databaseProvider) {
    return new UpComingTicketsModel_Factory(
        contextProvider,
        attachmentsManagerProvider,
        onlineStatusManagerProvider,
        databaseProvider);
  }

  /**
   * Direct constructor call for callers that already hold the four dependencies.
   */
  public static UpComingTicketsModel newUpComingTicketsModel(
      Context context,
      ICachedFileManager attachmentsManager,
      IOnlineStatusManager onlineStatusManager,
      IHawkDatabase database) {
    return new UpComingTicketsModel(context, attachmentsManager, onlineStatusManager, database);
  }

  /**
   * Providers are read in constructor order: context, cached file manager, online status manager,
   * database.
   */
  public static UpComingTicketsModel provideInstance(
      Provider<Context> contextProvider,
      Provider<ICachedFileManager> attachmentsManagerProvider,
      Provider<IOnlineStatusManager> onlineStatusManagerProvider,
      Provider<IHawkDatabase> databaseProvider) {
    return new UpComingTicketsModel(
        contextProvider.get(),
        attachmentsManagerProvider.get(),
        onlineStatusManagerProvider.get(),
        databaseProvider.get());
  }
}
