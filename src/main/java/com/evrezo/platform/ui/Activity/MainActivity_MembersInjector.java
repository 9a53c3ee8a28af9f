/*
 * Fills a MainActivity's injected fields from Dagger Provider objects. The constructor, or the
 * static create factory that forwards to it, stores twenty-one providers. injectMembers then asks
 * each provider for a value and writes it into the activity. The first twenty values go through
 * BaseActivity_MembersInjector into fields the base activity declares, and seven values then go
 * into MainActivity's own fields through the static setters at the end. Six providers feed both
 * steps, so they are asked for a value twice on each call.
 */
package com.evrezo.platform.ui.Activity;

import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.ICertificationModel;
import com.evrezo.platform.data.interfaces.IFiltersModel;
import com.evrezo.platform.data.interfaces.IMapSearchTicketModel;
import com.evrezo.platform.data.interfaces.IPastTicketsModel;
import com.evrezo.platform.data.interfaces.IPendingTicketsModel;
import com.evrezo.platform.data.interfaces.IRegistrationModel;
import com.evrezo.platform.data.interfaces.ISchedulerModel;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.interfaces.ITicketCommentsModel;
import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IDeviceLocationManager;
import com.evrezo.platform.data.managers.interfaces.INotificationsManager;
import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;
import com.evrezo.platform.data.managers.interfaces.IPermissionsManager;
import com.evrezo.platform.ui.Activity.base.BaseActivity_MembersInjector;
import com.evrezo.platform.utils.interfaces.IFieldValidationUtils;
import com.evrezo.platform.utils.interfaces.IIntentUtil;
import com.evrezo.platform.utils.interfaces.IPhotoIntentUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implementation for the MembersInjector
 */
@SuppressWarnings({"WeakerAccess", "unused", "RedundantSuppression"})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Each provider is kept for the life of this injector and is asked again for a value on every
  // injectMembers call. Whether that value is a shared object or a new one depends on how the
  // provider was built, not on this class.
  private final Provider<ISessionModel> sessionModelProvider;
  private final Provider<IRegistrationModel> registrationModelProvider;
  private final Provider<IUpComingTicketsModel> upComingTicketsModelProvider;
  private final Provider<ICertificationModel> certificationModelProvider;
  private final Provider<INotificationsManager> notificationsManagerProvider;
  private final Provider<IMapSearchTicketModel> mapSearchTicketModelProvider;
  private final Provider<IPendingTicketsModel> pendingTicketsModelProvider;
  private final Provider<ISingleTicketModel> singleTicketModelProvider;
  private final Provider<IPermissionsManager> permissionsManagerProvider;
  private final Provider<IDeviceLocationManager> deviceLocationManagerProvider;
  private final Provider<ITicketCommentsModel> ticketCommentsModelProvider;
  private final Provider<IPastTicketsModel> pastTicketsModelProvider;
  private final Provider<IActivityTracker> activityTrackerProvider;
  private final Provider<ISchedulerModel> schedulerModelProvider;
  private final Provider<ICachedFileManager> cachedFileManagerProvider;
  private final Provider<IHawkDatabase> databaseProvider;
  private final Provider<IIntentUtil> intentUtilProvider;
  private final Provider<IPhotoIntentUtil> photoIntentHelperProvider;
  private final Provider<IOnlineStatusManager> onlineStatusManagerProvider;
  private final Provider<IFieldValidationUtils> fieldValidationUtilsProvider;
  // This provider is read only for MainActivity's own filtersModel. Unlike the other twenty, it is
  // never passed to the base-class injector.
  private final Provider<IFiltersModel> filtersModelProvider;

  // The parameters, the fields and create's parameters all use the same order. Each parameter has
  // its own Provider type, so passing two of them in the wrong order fails to compile rather than
  // mixing up dependencies.
  public MainActivity_MembersInjector(
      Provider<ISessionModel> sessionModelProvider,
      Provider<IRegistrationModel> registrationModelProvider,
      Provider<IUpComingTicketsModel> upComingTicketsModelProvider,
      Provider<ICertificationModel> certificationModelProvider,
      Provider<INotificationsManager> notificationsManagerProvider,
      Provider<IMapSearchTicketModel> mapSearchTicketModelProvider,
      Provider<IPendingTicketsModel> pendingTicketsModelProvider,
      Provider<ISingleTicketModel> singleTicketModelProvider,
      Provider<IPermissionsManager> permissionsManagerProvider,
      Provider<IDeviceLocationManager> deviceLocationManagerProvider,
      Provider<ITicketCommentsModel> ticketCommentsModelProvider,
      Provider<IPastTicketsModel> pastTicketsModelProvider,
      Provider<IActivityTracker> activityTrackerProvider,
      Provider<ISchedulerModel> schedulerModelProvider,
      Provider<ICachedFileManager> cachedFileManagerProvider,
      Provider<IHawkDatabase> databaseProvider,
      Provider<IIntentUtil> intentUtilProvider,
      Provider<IPhotoIntentUtil> photoIntentHelperProvider,
      Provider<IOnlineStatusManager> onlineStatusManagerProvider,
      Provider<IFieldValidationUtils> fieldValidationUtilsProvider,
      Provider<IFiltersModel> filtersModelProvider) {
    // The constructor does no null checks, so a null provider is only noticed when injectMembers
    // calls get() on it and throws NullPointerException.
    this.sessionModelProvider = sessionModelProvider;
    this.registrationModelProvider = registrationModelProvider;
    this.upComingTicketsModelProvider = upComingTicketsModelProvider;
    this.certificationModelProvider = certificationModelProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.mapSearchTicketModelProvider = mapSearchTicketModelProvider;
    this.pendingTicketsModelProvider = pendingTicketsModelProvider;
    this.singleTicketModelProvider = singleTicketModelProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.deviceLocationManagerProvider = deviceLocationManagerProvider;
    this.ticketCommentsModelProvider = ticketCommentsModelProvider;
    this.pastTicketsModelProvider = pastTicketsModelProvider;
    this.activityTrackerProvider = activityTrackerProvider;
    this.schedulerModelProvider = schedulerModelProvider;
    this.cachedFileManagerProvider = cachedFileManagerProvider;
    this.databaseProvider = databaseProvider;
    this.intentUtilProvider = intentUtilProvider;
    this.photoIntentHelperProvider = photoIntentHelperProvider;
    this.onlineStatusManagerProvider = onlineStatusManagerProvider;
    this.fieldValidationUtilsProvider = fieldValidationUtilsProvider;
    this.filtersModelProvider = filtersModelProvider;
  }

  // The factory only forwards its arguments to the constructor. It returns the MembersInjector
  // interface, so callers need not refer to this concrete class.
  public static MembersInjector<MainActivity> create(
      Provider<ISessionModel> sessionModelProvider,
      Provider<IRegistrationModel> registrationModelProvider,
      Provider<IUpComingTicketsModel> upComingTicketsModelProvider,
      Provider<ICertificationModel> certificationModelProvider,
      Provider<INotificationsManager> notificationsManagerProvider,
      Provider<IMapSearchTicketModel> mapSearchTicketModelProvider,
      Provider<IPendingTicketsModel> pendingTicketsModelProvider,
      Provider<ISingleTicketModel> singleTicketModelProvider,
      Provider<IPermissionsManager> permissionsManagerProvider,
      Provider<IDeviceLocationManager> deviceLocationManagerProvider,
      Provider<ITicketCommentsModel> ticketCommentsModelProvider,
      Provider<IPastTicketsModel> pastTicketsModelProvider,
      Provider<IActivityTracker> activityTrackerProvider,
      Provider<ISchedulerModel> schedulerModelProvider,
      Provider<ICachedFileManager> cachedFileManagerProvider,
      Provider<IHawkDatabase> databaseProvider,
      Provider<IIntentUtil> intentUtilProvider,
      Provider<IPhotoIntentUtil> photoIntentHelperProvider,
      Provider<IOnlineStatusManager> onlineStatusManagerProvider,
      Provider<IFieldValidationUtils> fieldValidationUtilsProvider,
      Provider<IFiltersModel> filtersModelProvider) {
    return new MainActivity_MembersInjector(sessionModelProvider, registrationModelProvider,
        upComingTicketsModelProvider, certificationModelProvider, notificationsManagerProvider,
        mapSearchTicketModelProvider, pendingTicketsModelProvider, singleTicketModelProvider,
        permissionsManagerProvider, deviceLocationManagerProvider, ticketCommentsModelProvider,
        pastTicketsModelProvider, activityTrackerProvider, schedulerModelProvider,
        cachedFileManagerProvider, databaseProvider, intentUtilProvider,
        photoIntentHelperProvider, onlineStatusManagerProvider, fieldValidationUtilsProvider,
        filtersModelProvider);
  }

  // The get() calls run in the order listed below. If a provider throws, injection stops partway
  // and every later field on the activity stays unset.
  @Override
  public void injectMembers(MainActivity mainActivity) {
    // The twenty base-class fields are set through the base injector's static setters, because
    // this class has no direct way to name fields that only the base class declares.
    BaseActivity_MembersInjector.injectSessionModel(mainActivity, sessionModelProvider.get());
    BaseActivity_MembersInjector.injectRegistrationModel(mainActivity, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(mainActivity, upComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(mainActivity, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(mainActivity, notificationsManagerProvider.get());
    BaseActivity_MembersInjector.injectMapSearchTicketModel(mainActivity, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(mainActivity, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(mainActivity, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(mainActivity, permissionsManagerProvider.get());
    BaseActivity_MembersInjector.injectDeviceLocationManager(mainActivity, deviceLocationManagerProvider.get());
    BaseActivity_MembersInjector.injectTicketCommentsModel(mainActivity, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(mainActivity, pastTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(mainActivity, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(mainActivity, schedulerModelProvider.get());
    BaseActivity_MembersInjector.injectCachedFileManager(mainActivity, cachedFileManagerProvider.get());
    BaseActivity_MembersInjector.injectDatabase(mainActivity, databaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(mainActivity, intentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(mainActivity, photoIntentHelperProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(mainActivity, onlineStatusManagerProvider.get());
    BaseActivity_MembersInjector.injectFieldValidationUtils(mainActivity, fieldValidationUtilsProvider.get());
    // Six of the providers read here were already read above for the base fields. A second get()
    // returns the same object only if the provider is scoped, so otherwise the base field and the
    // MainActivity field can hold different instances.
    injectUpComingTicketsModel(mainActivity, upComingTicketsModelProvider.get());
    injectSchedulerModel(mainActivity, schedulerModelProvider.get());
    injectCertificationModel(mainActivity, certificationModelProvider.get());
    // filtersModel is the only MainActivity field here with no matching base-class call.
    injectFiltersModel(mainActivity, filtersModelProvider.get());
    injectMapSearchTicketModel(mainActivity, mapSearchTicketModelProvider.get());
    injectPendingTicketsModel(mainActivity, pendingTicketsModelProvider.get());
    injectSingleTicketModel(mainActivity, singleTicketModelProvider.get());
  }

  // Each static setter writes one MainActivity field directly, so the field must be visible from
  // this package. There is no null check, so passing null simply leaves the field null.
  public static void injectCertificationModel(MainActivity instance,
      ICertificationModel certificationModel) {
    instance.certificationModel = certificationModel;
  }

  public static void injectFiltersModel(MainActivity instance, IFiltersModel filtersModel) {
    instance.filtersModel = filtersModel;
  }

  public static void injectMapSearchTicketModel(MainActivity instance,
      IMapSearchTicketModel mapSearchTicketModel) {
    instance.mapSearchTicketModel = mapSearchTicketModel;
  }

  public static void injectPendingTicketsModel(MainActivity instance,
      IPendingTicketsModel pendingTicketsModel) {
    instance.pendingTicketsModel = pendingTicketsModel;
  }

  public static void injectSchedulerModel(MainActivity instance,
      ISchedulerModel schedulerModel) {
    instance.schedulerModel = schedulerModel;
  }

  public static void injectSingleTicketModel(MainActivity instance,
      ISingleTicketModel singleTicketModel) {
    instance.singleTicketModel = singleTicketModel;
  }

  public static void injectUpComingTicketsModel(MainActivity instance,
      IUpComingTicketsModel upComingTicketsModel) {
    instance.upComingTicketsModel = upComingTicketsModel;
  }
}
