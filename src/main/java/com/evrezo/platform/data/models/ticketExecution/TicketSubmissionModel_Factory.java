/*
 * Builds TicketSubmissionModel instances for Dagger from six injected dependencies. The factory
 * holds one Provider per constructor argument, and get() hands them to provideInstance.
 * provideInstance calls each Provider's get() once and passes the results to the model constructor
 * in a fixed order: context, online status manager, upload service, cached file manager, activity
 * tracker, database. create() wraps a set of providers in a new factory, while
 * newTicketSubmissionModel takes dependencies that are already resolved. Each get() call builds a
 * new model; whether the dependencies are shared depends on what each Provider returns.
 */
package com.evrezo.platform.data.models.ticketExecution;

import android.content.Context;

import com.evrezo.platform.connectivity.services.interfaces.IAmazonUploadService;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketSubmissionModel_Factory implements Factory<TicketSubmissionModel> {
  private final Provider<Context> contextProvider;
  private final Provider<IOnlineStatusManager> onlineStatusManagerProvider;
  private final Provider<IAmazonUploadService> amazonUploadServiceProvider;
  private final Provider<ICachedFileManager> cachedFileManagerProvider;
  private final Provider<IActivityTracker> activityTrackerProvider;
  private final Provider<IHawkDatabase> databaseProvider;

  public TicketSubmissionModel_Factory(
      Provider<Context> contextProvider,
      Provider<IOnlineStatusManager> onlineStatusManagerProvider,
      Provider<IAmazonUploadService> amazonUploadServiceProvider,
      Provider<ICachedFileManager> cachedFileManagerProvider,
      Provider<IActivityTracker> activityTrackerProvider,
      Provider<IHawkDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.onlineStatusManagerProvider = onlineStatusManagerProvider;
    this.amazonUploadServiceProvider = amazonUploadServiceProvider;
    this.cachedFileManagerProvider = cachedFileManagerProvider;
    this.activityTrackerProvider = activityTrackerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TicketSubmissionModel get() {
    // Delegates to the static provideInstance, so the construction logic is also usable without a
    // factory object.
    return provideInstance(
        contextProvider,
        onlineStatusManagerProvider,
        amazonUploadServiceProvider,
        cachedFileManagerProvider,
        activityTrackerProvider,
        databaseProvider);
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called on the returned factory.
   */
  public static TicketSubmissionModel_Factory create(
      Provider<Context> contextProvider,
      Provider<IOnlineStatusManager> onlineStatusManagerProvider,
      Provider<IAmazonUploadService> amazonUploadServiceProvider,
      Provider<ICachedFileManager> cachedFileManagerProvider,
      Provider<IActivityTracker> activityTrackerProvider,
      Provider<IHawkDatabase> databaseProvider) {
    return new TicketSubmissionModel_Factory(
        contextProvider,
        onlineStatusManagerProvider,
        amazonUploadServiceProvider,
        cachedFileManagerProvider,
        activityTrackerProvider,
        databaseProvider);
  }

  /**
   * Builds the model directly from resolved values, for callers that already hold the dependencies
   * rather than providers.
   */
  public static TicketSubmissionModel newTicketSubmissionModel(
      Context context,
      IOnlineStatusManager onlineStatusManager,
      IAmazonUploadService amazonUploadService,
      ICachedFileManager cachedFileManager,
      IActivityTracker activityTracker,
      IHawkDatabase database) {
    return new TicketSubmissionModel(
        context, onlineStatusManager, amazonUploadService, cachedFileManager, activityTracker,
        database);
  }

  public static TicketSubmissionModel provideInstance(
      Provider<Context> contextProvider,
      Provider<IOnlineStatusManager> onlineStatusManagerProvider,
      Provider<IAmazonUploadService> amazonUploadServiceProvider,
      Provider<ICachedFileManager> cachedFileManagerProvider,
      Provider<IActivityTracker> activityTrackerProvider,
      Provider<IHawkDatabase> databaseProvider) {
    // The providers are queried at call time, and the argument order must match the model
    // constructor's parameter order.
    return new TicketSubmissionModel(
        contextProvider.get(),
        onlineStatusManagerProvider.get(),
        amazonUploadServiceProvider.get(),
        cachedFileManagerProvider.get(),
        activityTrackerProvider.get(),
        databaseProvider.get());
  }
}
