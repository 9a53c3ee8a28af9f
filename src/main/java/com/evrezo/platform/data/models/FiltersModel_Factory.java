package com.evrezo.platform.data.models;

import android.content.Context;

import e.c.b_2;

import g.a.a_2;

/**
 * Each get() builds a new FiltersModel from the provider's current Context; nothing is cached
 * here.
 */
public final class FiltersModel_Factory implements b_2<FiltersModel> {
  private final a_2<Context> contextProvider;

  public FiltersModel_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static FiltersModel_Factory create(
      a_2<Context> contextProvider) {
    return new FiltersModel_Factory(contextProvider);
  }

  /**
   * Builds the model from a given Context and skips the provider.
   */
  public static FiltersModel newFiltersModel(Context context) {
    return new FiltersModel(context);
  }
  
  
  @Override
  public FiltersModel get() {
    return provideInstance(contextProvider);
  }

  public static FiltersModel provideInstance(
      a_2<Context> contextProvider) {
    return new FiltersModel(contextProvider.get());
  }
}
