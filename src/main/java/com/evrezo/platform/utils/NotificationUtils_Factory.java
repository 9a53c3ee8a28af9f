/*
 * Dagger factory for NotificationUtils: it holds a Provider of IIntentUtil and builds a new
 * NotificationUtils from the provider's current value on every get().
 */
package com.evrezo.platform.utils;

import com.evrezo.platform.utils.interfaces.IIntentUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationUtils_Factory implements Factory<NotificationUtils> {
    private final Provider<IIntentUtil> intentUtilProvider;

    public NotificationUtils_Factory(Provider<IIntentUtil> intentUtilProvider) {
        this.intentUtilProvider = intentUtilProvider;
    }


  @Override
  public NotificationUtils get() {
    return provideInstance(intentUtilProvider);
  }

  public static NotificationUtils_Factory create(Provider<IIntentUtil> intentUtilProvider) {
    return new NotificationUtils_Factory(intentUtilProvider);
  }

  public static NotificationUtils provideInstance(Provider<IIntentUtil> intentUtilProvider) {
    return new NotificationUtils(intentUtilProvider.get());
  }

  /**
   * Builds an instance from an already resolved IIntentUtil, bypassing the provider.
   */
  public static NotificationUtils newNotificationUtils(IIntentUtil intentUtil) {
    return new NotificationUtils(intentUtil);
  }
}
