/*
 * Fills the two injected fields of DeepLinkActivity, singleTicketModel and intentUtil, from their
 * providers.
 */
package com.evrezo.platform.ui.Activity;

import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.utils.interfaces.IIntentUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<ISingleTicketModel> singleTicketModelProvider;
  private final Provider<IIntentUtil> intentUtilProvider;

  /**
   * Keeps the providers for the injector's lifetime; values are fetched only when injectMembers
   * runs, not here.
   */
  public DeepLinkActivity_MembersInjector(
      Provider<ISingleTicketModel> singleTicketModelProvider,
      Provider<IIntentUtil> intentUtilProvider) {
    this.singleTicketModelProvider = singleTicketModelProvider;
    this.intentUtilProvider = intentUtilProvider;
  }

  public static MembersInjector<DeepLinkActivity> create(
      Provider<ISingleTicketModel> singleTicketModelProvider,
      Provider<IIntentUtil> intentUtilProvider) {
    return new DeepLinkActivity_MembersInjector(singleTicketModelProvider, intentUtilProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    // Each provider is asked once per call, the single ticket model first and then the intent
    // utility. notificationsManager is not set here; onCreate reads it from the app component
    // instead.
    injectSingleTicketModel(instance, singleTicketModelProvider.get());
    injectIntentUtil(instance, intentUtilProvider.get());
  }

  /**
   * These static setters write the field directly, so they can be used without an injector
   * instance.
   */
  public static void injectSingleTicketModel(
      DeepLinkActivity instance, ISingleTicketModel singleTicketModel) {
    instance.singleTicketModel = singleTicketModel;
  }

  public static void injectIntentUtil(
      DeepLinkActivity instance, IIntentUtil intentUtil) {
    instance.intentUtil = intentUtil;
  }
}
