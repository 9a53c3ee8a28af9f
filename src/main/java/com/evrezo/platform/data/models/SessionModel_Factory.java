/*
 * Builds SessionModel instances for dependency injection from three providers: application
 * context, device calendar manager and Hawk database. get() goes through the static
 * provideInstance, which resolves each provider and calls the constructor. newSessionModel takes
 * already-resolved dependencies, and create() only wraps providers in a new factory. Nothing is
 * cached here, so each get() runs the SessionModel constructor, which reads Hawk storage again.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.managers.interfaces.IDevicesCalendarManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionModel_Factory implements Factory<SessionModel> {
  private final Provider<Context> contextProvider;

  private final Provider<IDevicesCalendarManager> devicesCalendarManagerProvider;

  private final Provider<IHawkDatabase> databaseProvider;

  public SessionModel_Factory(
      Provider<Context> contextProvider,
      Provider<IDevicesCalendarManager> devicesCalendarManagerProvider,
      Provider<IHawkDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.devicesCalendarManagerProvider = devicesCalendarManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SessionModel get() {
    // Each call builds a new SessionModel; any single shared instance would have to come from the
    // caller.
    return provideInstance(contextProvider, devicesCalendarManagerProvider, databaseProvider);
  }

  public static SessionModel_Factory create(
      Provider<Context> contextProvider,
      Provider<IDevicesCalendarManager> devicesCalendarManagerProvider,
      Provider<IHawkDatabase> databaseProvider) {
    return new SessionModel_Factory(contextProvider, devicesCalendarManagerProvider, databaseProvider);
  }

  public static SessionModel newSessionModel(
      Context context,
      IDevicesCalendarManager devicesCalendarManager,
      IHawkDatabase database) {
    return new SessionModel(context, devicesCalendarManager, database);
  }

  public static SessionModel provideInstance(
      Provider<Context> contextProvider,
      Provider<IDevicesCalendarManager> devicesCalendarManagerProvider,
      Provider<IHawkDatabase> databaseProvider) {
    // Providers are resolved in constructor-argument order: context, then calendar manager, then
    // database.
    return new SessionModel(contextProvider.get(), devicesCalendarManagerProvider.get(), databaseProvider.get());
  }
}
