/*
 * Fills the two package-private dependency fields of EvrezoApp from Dagger providers, either all
 * at once through injectMembers or one at a time through the static inject methods with a value
 * already in hand. Until injection runs, both fields stay null. EvrezoApp.onCreate calls
 * installReferrerService.start() after applicationComponent.inject, so that call must fill the
 * field first.
 */
package com.evrezo.platform;

import com.evrezo.platform.data.models.AnalyticsModel;
import com.evrezo.platform.services.InstallReferrerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvrezoApp_MembersInjector implements MembersInjector<EvrezoApp> {
  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<InstallReferrerService> installReferrerServiceProvider;

  public EvrezoApp_MembersInjector(Provider<AnalyticsModel> analyticsModelProvider,
      Provider<InstallReferrerService> installReferrerServiceProvider) {
    this.analyticsModelProvider = analyticsModelProvider;
    this.installReferrerServiceProvider = installReferrerServiceProvider;
  }

  public static MembersInjector<EvrezoApp> create(Provider<AnalyticsModel> analyticsModelProvider,
      Provider<InstallReferrerService> installReferrerServiceProvider) {
    return new EvrezoApp_MembersInjector(analyticsModelProvider, installReferrerServiceProvider);
  }

  @Override
  public void injectMembers(EvrezoApp instance) {
    // Both fields are package-private on EvrezoApp so this class can assign them. Each
    // Provider.get() follows its binding's scope, so an unscoped binding gives a fresh instance
    // per call.
    instance.analyticsModel = analyticsModelProvider.get();
    // Providers are read in field order, so if the first get() throws, installReferrerService is
    // left unassigned.
    instance.installReferrerService = installReferrerServiceProvider.get();
  }

  public static void injectAnalyticsModel(EvrezoApp instance, AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }

  public static void injectInstallReferrerService(EvrezoApp instance, InstallReferrerService installReferrerService) {
    instance.installReferrerService = installReferrerService;
  }
}
