/*
 * A Dagger factory for MapSearchTicketModel, built from a Context provider. Each get() call goes
 * through provideInstance, which pulls a Context from the provider and returns a new instance;
 * nothing is cached here. newMapSearchTicketModel skips the provider and takes the Context itself.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapSearchTicketModel_Factory implements Factory<MapSearchTicketModel> {
  private final Provider<Context> contextProvider;

  public MapSearchTicketModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MapSearchTicketModel_Factory create(
      Provider<Context> contextProvider) {
    return new MapSearchTicketModel_Factory(contextProvider);
  }

  public static MapSearchTicketModel newMapSearchTicketModel(Context context) {
    return new MapSearchTicketModel(context);
  }
  
  
  @Override
  public MapSearchTicketModel get() {
    return provideInstance(contextProvider);
  }

  public static MapSearchTicketModel provideInstance(
      Provider<Context> contextProvider) {
    return new MapSearchTicketModel(contextProvider.get());
  }
}
