/*
 * A Dagger members injector that fills AnalyticsModel's package-private activityTracker field.
 * injectMembers takes a tracker from the provider on each run and passes it to the static setter,
 * which callers can also use directly with a tracker they already hold.
 */
package com.evrezo.platform.data.models;

import com.evrezo.platform.data.managers.interfaces.IActivityTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsModel_MembersInjector implements MembersInjector<AnalyticsModel> {
  private final Provider<IActivityTracker> activityTrackerProvider;

  public AnalyticsModel_MembersInjector(Provider<IActivityTracker> activityTrackerProvider) {
    this.activityTrackerProvider = activityTrackerProvider;
  }

  public static MembersInjector<AnalyticsModel> create(Provider<IActivityTracker> activityTrackerProvider) {
    return new AnalyticsModel_MembersInjector(activityTrackerProvider);
  }

  @Override
  public void injectMembers(AnalyticsModel instance) {
    injectActivityTracker(instance, activityTrackerProvider.get());
  }

  public static void injectActivityTracker(AnalyticsModel instance, IActivityTracker activityTracker) {
    instance.activityTracker = activityTracker;
  }
}
