package com.evrezo.platform.data.models;

import android.content.Context;

import e.c.b_2;

import g.a.a_2;

/**
 * Each get() builds a new MapSearchTicketModel from the provider's Context; this factory keeps no
 * instance.
 */
public final class MapSearchTicketModel_Factory implements b_2<MapSearchTicketModel> {
  private final a_2<Context> contextProvider;

  public MapSearchTicketModel_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MapSearchTicketModel_Factory create(
      a_2<Context> contextProvider) {
    return new MapSearchTicketModel_Factory(contextProvider);
  }

  /**
   * Takes the Context directly instead of reading it from the provider.
   */
  public static MapSearchTicketModel newMapSearchTicketModel(Context context) {
    return new MapSearchTicketModel(context);
  }
  
  
  @Override
  public MapSearchTicketModel get() {
    return provideInstance(contextProvider);
  }

  public static MapSearchTicketModel provideInstance(
      a_2<Context> contextProvider) {
    return new MapSearchTicketModel(contextProvider.get());
  }
}
