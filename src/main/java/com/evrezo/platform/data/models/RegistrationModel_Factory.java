/*
 * Builds RegistrationModel instances for Dagger from a Context provider and an IHawkDatabase
 * provider. get() asks both providers on every call and constructs a new model each time, so
 * sharing an instance is up to the component that uses this factory.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import com.evrezo.platform.data.db.IHawkDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationModel_Factory implements Factory<RegistrationModel> {
  private final Provider<Context> contextProvider;
  private final Provider<IHawkDatabase> databaseProvider;

  public RegistrationModel_Factory(
      Provider<Context> contextProvider, Provider<IHawkDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RegistrationModel get() {
    return provideInstance(contextProvider, databaseProvider);
  }

  public static RegistrationModel provideInstance(
      Provider<Context> contextProvider, Provider<IHawkDatabase> databaseProvider) {
    return new RegistrationModel(contextProvider.get(), databaseProvider.get());
  }

  public static RegistrationModel_Factory create(
      Provider<Context> contextProvider, Provider<IHawkDatabase> databaseProvider) {
    return new RegistrationModel_Factory(contextProvider, databaseProvider);
  }

  /**
   * Builds the model straight from the given values, without going through the providers.
   */
  public static RegistrationModel newRegistrationModel(Context context, IHawkDatabase database) {
    return new RegistrationModel(context, database);
  }
}
