/*
 * Sets the public appContext field of an InstallReferrerService from a Context provider.
 */
package com.evrezo.platform.services;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallReferrerService_MembersInjector implements MembersInjector<InstallReferrerService> {
  private final Provider<Context> appContextProvider;

  public InstallReferrerService_MembersInjector(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<InstallReferrerService> create(Provider<Context> appContextProvider) {
      return new InstallReferrerService_MembersInjector(appContextProvider);
  }

  @Override
  public void injectMembers(InstallReferrerService instance) {
    // Asks the provider for a Context on every call and writes it straight into the field, so the
    // field holds whatever the provider returned last.
    injectAppContext(instance, appContextProvider.get());
  }

  public static void injectAppContext(InstallReferrerService instance, Context appContext) {
    instance.appContext = appContext;
  }
}
