/*
 * A Dagger factory that builds a new CertificationsModel from the context provider each time get()
 * is called. create wraps a provider in a factory. provideInstance and newCertificationsModel
 * build a model directly from a provider or from a context.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CertificationsModel_Factory implements Factory<CertificationsModel> {
  private final Provider<Context> contextProvider;

  public CertificationsModel_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public CertificationsModel get() {  
    return provideInstance(contextProvider);
  }

  public static CertificationsModel provideInstance(Provider<Context> contextProvider) {
    return new CertificationsModel(
        contextProvider.get());
  }

  public static CertificationsModel_Factory create(Provider<Context> contextProvider) {  
    return new CertificationsModel_Factory(contextProvider);
  }

  public static CertificationsModel newCertificationsModel(Context context) {
    return new CertificationsModel(context);
  }
}
