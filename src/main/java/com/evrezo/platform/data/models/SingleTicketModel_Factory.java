/*
 * Dagger factory that builds SingleTicketModel from a Context and an IHawkDatabase. get()
 * delegates to provideInstance, which reads each provider at that moment and constructs a new
 * model, so every get() call yields a fresh instance. create wraps the two providers in a factory,
 * and newSingleTicketModel builds a model directly from values the caller has already resolved.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import com.evrezo.platform.data.db.IHawkDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleTicketModel_Factory implements Factory<SingleTicketModel> {
  private final Provider<Context> contextProvider;

  private final Provider<IHawkDatabase> databaseProvider;

  public SingleTicketModel_Factory(Provider<Context> contextProvider,
      Provider<IHawkDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SingleTicketModel get() {
    return provideInstance(
      contextProvider,
      databaseProvider);
  }

  public static SingleTicketModel_Factory create(Provider<Context> contextProvider,
      Provider<IHawkDatabase> databaseProvider) {
    return new SingleTicketModel_Factory(contextProvider,
        databaseProvider);
  }

  public static SingleTicketModel provideInstance(Provider<Context> contextProvider,
      Provider<IHawkDatabase> databaseProvider) {
    // Providers are read in constructor argument order, context first and then database.
    return new SingleTicketModel(
        contextProvider.get(),
        databaseProvider.get()
        );
  }

  public static SingleTicketModel newSingleTicketModel(Context context, IHawkDatabase database) {
    return new SingleTicketModel(context, database);
  }
}
