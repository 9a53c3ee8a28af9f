/*
 * Builds SchedulerModel instances for dependency injection from five providers: context, device
 * calendar manager, calendar dates manager, online status manager and Hawk database. An instance
 * holds the providers, and get() resolves them through provideInstance. The static
 * newSchedulerModel builds the model from dependencies that are already resolved, and create()
 * wraps providers in a new factory. No instance is cached, so each get() call makes a new
 * SchedulerModel.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.managers.interfaces.ICalendarDatesManager;
import com.evrezo.platform.data.managers.interfaces.IDevicesCalendarManager;
import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchedulerModel_Factory implements Factory<SchedulerModel> {
  /**
   * Each provider is stored unresolved; nothing is fetched from it until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IDevicesCalendarManager> devicesCalendarManagerProvider;

  private final Provider<ICalendarDatesManager> calendarDatesManagerProvider;

  private final Provider<IOnlineStatusManager> onlineStatusManagerProvider;

  private final Provider<IHawkDatabase> databaseProvider;

  public SchedulerModel_Factory(
      Provider<Context> contextProvider,
      Provider<IDevicesCalendarManager> devicesCalendarManagerProvider,
      Provider<ICalendarDatesManager> calendarDatesManagerProvider,
      Provider<IOnlineStatusManager> onlineStatusManagerProvider,
      Provider<IHawkDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.devicesCalendarManagerProvider = devicesCalendarManagerProvider;
    this.calendarDatesManagerProvider = calendarDatesManagerProvider;
    this.onlineStatusManagerProvider = onlineStatusManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SchedulerModel get() {
    // Delegates to the static path so that instance calls and static callers build the model the
    // same way.
    return provideInstance(
        contextProvider, devicesCalendarManagerProvider, calendarDatesManagerProvider, onlineStatusManagerProvider, databaseProvider);
  }

  /**
   * Static entry point that only captures the providers; no dependency is resolved here.
   */
  public static SchedulerModel_Factory create(
      Provider<Context> contextProvider,
      Provider<IDevicesCalendarManager> devicesCalendarManagerProvider,
      Provider<ICalendarDatesManager> calendarDatesManagerProvider,
      Provider<IOnlineStatusManager> onlineStatusManagerProvider,
      Provider<IHawkDatabase> databaseProvider) {
    return new SchedulerModel_Factory(
        contextProvider, devicesCalendarManagerProvider, calendarDatesManagerProvider, onlineStatusManagerProvider, databaseProvider);
  }

  /**
   * Used when the caller already holds the five dependencies, so no provider lookup happens.
   */
  public static SchedulerModel newSchedulerModel(
      Context context,
      IDevicesCalendarManager devicesCalendarManager,
      ICalendarDatesManager calendarDatesManager,
      IOnlineStatusManager onlineStatusManager,
      IHawkDatabase database) {
    return new SchedulerModel(context, devicesCalendarManager, calendarDatesManager, onlineStatusManager, database);
  }

  public static SchedulerModel provideInstance(
      Provider<Context> contextProvider,
      Provider<IDevicesCalendarManager> devicesCalendarManagerProvider,
      Provider<ICalendarDatesManager> calendarDatesManagerProvider,
      Provider<IOnlineStatusManager> onlineStatusManagerProvider,
      Provider<IHawkDatabase> databaseProvider) {
    // Calls each provider's get() in constructor-argument order and passes the results straight to
    // the SchedulerModel constructor.
    return new SchedulerModel(
        contextProvider.get(), devicesCalendarManagerProvider.get(), calendarDatesManagerProvider.get(), onlineStatusManagerProvider.get(), databaseProvider.get());
  }
}
