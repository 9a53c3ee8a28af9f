/*
 * A Dagger factory that builds TicketExecutionModel from five providers, one for each constructor
 * argument, keeping the constructor's argument order.
 */
package com.evrezo.platform.data.models.ticketExecution;

import android.content.Context;

import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.managers.interfaces.IDeviceLocationManager;
import com.evrezo.platform.data.models.ticketExecution.ticketjs.IRuntimeJs;
import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketExecutionModel_Factory implements Factory<TicketExecutionModel> {
  private final Provider<Context> contextProvider;
  private final Provider<ITicketDataHelper> ticketDataHelperProvider;
  private final Provider<IRuntimeJs> runtimeJsProvider;
  private final Provider<IDeviceLocationManager> deviceLocationManagerProvider;
  private final Provider<IHawkDatabase> databaseProvider;
  public TicketExecutionModel_Factory(Provider<Context> contextProvider, Provider<ITicketDataHelper> ticketDataHelperProvider, Provider<IRuntimeJs> runtimeJsProvider, Provider<IDeviceLocationManager> deviceLocationManagerProvider, Provider<IHawkDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.ticketDataHelperProvider = ticketDataHelperProvider;
    this.runtimeJsProvider = runtimeJsProvider;
    this.deviceLocationManagerProvider = deviceLocationManagerProvider;
    this.databaseProvider = databaseProvider;
  }
  /**
   * Builds a new instance on every call, resolving each provider once per call. Nothing is cached
   * here.
   */
  @Override
  public TicketExecutionModel get() {
    return provideInstance(contextProvider, ticketDataHelperProvider, runtimeJsProvider, deviceLocationManagerProvider, databaseProvider);
  }
  /**
   * Only stores the providers. None of them is resolved until get runs.
   */
  public static TicketExecutionModel_Factory create(Provider<Context> contextProvider, Provider<ITicketDataHelper> ticketDataHelperProvider, Provider<IRuntimeJs> runtimeJsProvider, Provider<IDeviceLocationManager> deviceLocationManagerProvider, Provider<IHawkDatabase> databaseProvider) {
    return new TicketExecutionModel_Factory(contextProvider, ticketDataHelperProvider, runtimeJsProvider, deviceLocationManagerProvider, databaseProvider);
  }
  /**
   * Takes already-resolved dependencies and passes them straight to the constructor.
   */
  public static TicketExecutionModel newTicketExecutionModel(Context context, ITicketDataHelper ticketDataHelper, IRuntimeJs runtimeJs, IDeviceLocationManager deviceLocationManager, IHawkDatabase database) {
    return new TicketExecutionModel(context, ticketDataHelper, runtimeJs, deviceLocationManager, database);
  }
  /**
   * Resolves the providers in constructor order: context, helper, runtime JS, location manager,
   * then database.
   */
  public static TicketExecutionModel provideInstance(Provider<Context> contextProvider, Provider<ITicketDataHelper> ticketDataHelperProvider, Provider<IRuntimeJs> runtimeJsProvider, Provider<IDeviceLocationManager> deviceLocationManagerProvider, Provider<IHawkDatabase> databaseProvider) {
    return new TicketExecutionModel(contextProvider.get(), ticketDataHelperProvider.get(), runtimeJsProvider.get(), deviceLocationManagerProvider.get(), databaseProvider.get());
  }
}
