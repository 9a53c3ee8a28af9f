/*
 * A Dagger factory for PastTicketsModel. get() delegates to provideInstance, which fetches a
 * Context from the provider and constructs a new model each time without caching;
 * newPastTicketsModel builds one from a Context passed in directly.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PastTicketsModel_Factory implements Factory<PastTicketsModel> {
  private final Provider<Context> contextProvider;

  public PastTicketsModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PastTicketsModel_Factory create(
      Provider<Context> contextProvider) {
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
      Provider<Context> contextProvider) {
    return new PastTicketsModel(contextProvider.get());
  }
}
