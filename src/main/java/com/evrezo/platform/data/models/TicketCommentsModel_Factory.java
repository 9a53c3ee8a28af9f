/*
 * Dagger factory for TicketCommentsModel with a single Context dependency. get() goes through
 * provideInstance, which reads the provider and builds a new model on each call, so this class
 * caches nothing; newTicketCommentsModel skips providers and takes the Context directly.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketCommentsModel_Factory implements Factory<TicketCommentsModel> {
  private final Provider<Context> contextProvider;

  public TicketCommentsModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TicketCommentsModel get() {
    return provideInstance(contextProvider);
  }

  public static TicketCommentsModel_Factory create(Provider<Context> contextProvider) {
    return new TicketCommentsModel_Factory(contextProvider);
  }

  public static TicketCommentsModel provideInstance(Provider<Context> contextProvider) {
    return new TicketCommentsModel(
        contextProvider.get()
        );
  }

  public static TicketCommentsModel newTicketCommentsModel(Context context) {
    return new TicketCommentsModel(context);
  }
}
