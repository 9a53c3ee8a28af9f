/*
 * Builds PendingTicketsModel instances for Dagger from an injected Context provider. get() asks
 * the provider for a Context on every call and constructs a new model each time, so any
 * single-instance rule comes from the surrounding component, not from this class.
 * newPendingTicketsModel skips the provider and takes a Context directly.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingTicketsModel_Factory implements Factory<PendingTicketsModel> {
  private final Provider<Context> contextProvider;

  public PendingTicketsModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PendingTicketsModel get() {
    return provideInstance(contextProvider);
  }

  public static PendingTicketsModel provideInstance(Provider<Context> contextProvider) {
    return new PendingTicketsModel(contextProvider.get());
  }

  public static PendingTicketsModel_Factory create(Provider<Context> contextProvider) {
    return new PendingTicketsModel_Factory(contextProvider);
  }

  public static PendingTicketsModel newPendingTicketsModel(Context context) {
    return new PendingTicketsModel(context);
  }
}
