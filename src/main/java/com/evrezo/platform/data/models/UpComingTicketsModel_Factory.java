package com.evrezo.platform.data.models;

import android.content.Context;

import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;

import e.c.b_2;

import g.a.a_2;

/**
 * Builds an UpComingTicketsModel from four providers, each read at build time.
 */
public final class UpComingTicketsModel_Factory implements b_2<UpComingTicketsModel> {
  private final a_2<Context> contextProvider;

  private final a_2<ICachedFileManager> attachmentsManagerProvider;

  private final a_2<IOnlineStatusManager> onlineStatusManagerProvider;

  private final a_2<IHawkDatabase> databaseProvider;

  public UpComingTicketsModel_Factory(
      a_2<Context> contextProvider,
      a_2<ICachedFileManager> attachmentsManagerProvider,
      a_2<IOnlineStatusManager> onlineStatusManagerProvider,
      a_2<IHawkDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.attachmentsManagerProvider = attachmentsManagerProvider;
    this.onlineStatusManagerProvider = onlineStatusManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UpComingTicketsModel get() {
    return provideInstance(
        contextProvider,
        attachmentsManagerProvider,
        onlineStatusManagerProvider,
        databaseProvider);
  }

  public static UpComingTicketsModel_Factory create(
      a_2<Context> contextProvider,
      a_2<ICachedFileManager> attachmentsManagerProvider,
      a_2<IOnlineStatusManager> onlineStatusManagerProvider,
      a_2<IHawkDatabase> databaseProvider) {
    return new UpComingTicketsModel_Factory(
        contextProvider,
        attachmentsManagerProvider,
        onlineStatusManagerProvider,
        databaseProvider);
  }

  /**
   * Builds directly from values already resolved, skipping the providers.
   */
  public static UpComingTicketsModel newUpComingTicketsModel(
      Context context,
      ICachedFileManager attachmentsManager,
      IOnlineStatusManager onlineStatusManager,
      IHawkDatabase database) {
    return new UpComingTicketsModel(context, attachmentsManager, onlineStatusManager, database);
  }

  public static UpComingTicketsModel provideInstance(
      a_2<Context> contextProvider,
      a_2<ICachedFileManager> attachmentsManagerProvider,
      a_2<IOnlineStatusManager> onlineStatusManagerProvider,
      a_2<IHawkDatabase> databaseProvider) {
    // Argument order must match the UpComingTicketsModel constructor: context, cached file
    // manager, online status manager, database.
    return new UpComingTicketsModel(
        contextProvider.get(),
        attachmentsManagerProvider.get(),
        onlineStatusManagerProvider.get(),
        databaseProvider.get());
  }
}
