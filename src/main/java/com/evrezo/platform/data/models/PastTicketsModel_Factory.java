package com.evrezo.platform.data.models;

import android.content.Context;

import e.c.b_2;

import g.a.a_2;

/**
 * Each get() builds a new PastTicketsModel, so loaded pages are not shared between instances this
 * factory creates.
 */
public final class PastTicketsModel_Factory implements b_2<PastTicketsModel> {
  private final a_2<Context> contextProvider;

  public PastTicketsModel_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PastTicketsModel_Factory create(
      a_2<Context> contextProvider) {
    return new PastTicketsModel_Factory(contextProvider);
  }

  public static PastTicketsModel newPastTicketsModel(Context context) {
    return new PastTicketsModel(context);
  }
  
  
  @Override
  public PastTicketsModel get() {
    return provideInstance(contextProvider);
  }

  public static PastTicketsModel provideInstance(
      a_2<Context> contextProvider) {
    return new PastTicketsModel(contextProvider.get());
  }
}
