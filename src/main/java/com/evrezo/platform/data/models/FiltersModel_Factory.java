/*
 * A Dagger factory that builds FiltersModel from a Context provider. get() and provideInstance ask
 * the provider for a Context and construct a new FiltersModel on every call, with no caching;
 * newFiltersModel builds one from a Context passed in directly.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersModel_Factory implements Factory<FiltersModel> {
  private final Provider<Context> contextProvider;

  public FiltersModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static FiltersModel_Factory create(
      Provider<Context> contextProvider) {
    return new FiltersModel_Factory(contextProvider);
  }

  public static FiltersModel newFiltersModel(Context context) {
    return new FiltersModel(context);
  }
  
  
  @Override
  public FiltersModel get() {
    return provideInstance(contextProvider);
  }

  public static FiltersModel provideInstance(
      Provider<Context> contextProvider) {
    return new FiltersModel(contextProvider.get());
  }
}
