/*
 * Copies twenty-three dependencies into the matching fields of a BaseViewModel, implementing
 * Dagger's MembersInjector contract. The constructor, or the static create factory that wraps it,
 * stores one javax.inject Provider per dependency, and nothing is resolved at that point. Each
 * later injectMembers call asks every provider for a value and writes it straight into the view
 * model's field, so the instance must already exist and its fields must be non-private and
 * reachable from this package. The static inject methods set a single field from a ready value,
 * with no provider involved.
 */
package com.evrezo.platform.basev2;

import android.content.Context;

import com.evrezo.platform.connectivity.services.interfaces.IAmazonUploadService;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.ICertificationModel;
import com.evrezo.platform.data.interfaces.IMapSearchTicketModel;
import com.evrezo.platform.data.interfaces.IPastTicketsModel;
import com.evrezo.platform.data.interfaces.IPendingTicketsModel;
import com.evrezo.platform.data.interfaces.IRegistrationModel;
import com.evrezo.platform.data.interfaces.IRouteFetcher;
import com.evrezo.platform.data.interfaces.ISchedulerModel;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.interfaces.ITicketCommentsModel;
import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IDeviceLocationManager;
import com.evrezo.platform.data.managers.interfaces.INotificationsManager;
import com.evrezo.platform.data.managers.interfaces.IPermissionsManager;
import com.evrezo.platform.utils.interfaces.IDateTools;
import com.evrezo.platform.utils.interfaces.IFieldValidationUtils;
import com.evrezo.platform.utils.interfaces.IIntentUtil;
import com.evrezo.platform.utils.interfaces.IPhotoIntentUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one injector can fill any number of BaseViewModel
 * instances, each injectMembers call pulling its own values from the providers.
 */
public final class BaseViewModel_MembersInjector
    implements MembersInjector<BaseViewModel> {
  /**
   * Each provider field pairs with exactly one BaseViewModel field of the same type; adding a
   * dependency means adding a field here, a constructor and create parameter in the same position,
   * and a line in injectMembers.
   */
  private final Provider<ISessionModel> sessionModelProvider;

  private final Provider<IIntentUtil> intentUtilProvider;

  /**
   * The only provider of a platform type rather than one of the application's interfaces; its
   * value goes to the view model's appContext field.
   */
  private final Provider<Context> appContextProvider;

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

  /**
   * Feeds the photoIntentHelper field, whose name differs from its IPhotoIntentUtil type, so trace
   * this dependency by field name rather than by type.
   */
  private final Provider<IPhotoIntentUtil> photoIntentHelperProvider;

  private final Provider<IFieldValidationUtils> fieldValidationUtilsProvider;

  private final Provider<IDateTools> dateToolsProvider;

  private final Provider<IRouteFetcher> routeFetcherProvider;

  /**
   * The constructor and create list their parameters in the same order as these fields, ending
   * with this one; since every parameter has a different Provider type argument, passing two typed
   * providers in swapped positions fails to compile instead of wiring a field to the wrong
   * dependency.
   */
  private final Provider<IAmazonUploadService> amazonUploadServiceProvider;

  /**
   * Only stores references: no provider is called and no argument is null-checked, so a null
   * provider surfaces as a NullPointerException at the first injectMembers call, not here.
   */
  public BaseViewModel_MembersInjector(
      Provider<ISessionModel> sessionModelProvider,
      Provider<IIntentUtil> intentUtilProvider,
      Provider<Context> appContextProvider,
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
      Provider<IPhotoIntentUtil> photoIntentHelperProvider,
      Provider<IFieldValidationUtils> fieldValidationUtilsProvider,
      Provider<IDateTools> dateToolsProvider,
      Provider<IRouteFetcher> routeFetcherProvider,
      Provider<IAmazonUploadService> amazonUploadServiceProvider) {
    // Assignment order does not matter here because nothing reads these fields until
    // injectMembers; they are final, so the set of providers cannot change after construction.
    this.sessionModelProvider = sessionModelProvider;
    this.intentUtilProvider = intentUtilProvider;
    this.appContextProvider = appContextProvider;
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
    this.photoIntentHelperProvider = photoIntentHelperProvider;
    this.fieldValidationUtilsProvider = fieldValidationUtilsProvider;
    this.dateToolsProvider = dateToolsProvider;
    this.routeFetcherProvider = routeFetcherProvider;
    this.amazonUploadServiceProvider = amazonUploadServiceProvider;
  }

  /**
   * Static factory with the same parameter list as the constructor, returning the injector typed
   * as the MembersInjector interface so callers depend only on that contract; every call builds a
   * new injector.
   */
  public static MembersInjector<BaseViewModel>
      create(
          Provider<ISessionModel> sessionModelProvider,
          Provider<IIntentUtil> intentUtilProvider,
          Provider<Context> appContextProvider,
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
          Provider<IPhotoIntentUtil> photoIntentHelperProvider,
          Provider<IFieldValidationUtils> fieldValidationUtilsProvider,
          Provider<IDateTools> dateToolsProvider,
          Provider<IRouteFetcher> routeFetcherProvider,
          Provider<IAmazonUploadService> amazonUploadServiceProvider) {
    // Passes the arguments through unchanged and in declaration order, so create and the
    // constructor accept identical inputs and differ only in the declared return type.
    return new BaseViewModel_MembersInjector(
        sessionModelProvider,
        intentUtilProvider,
        appContextProvider,
        registrationModelProvider,
        upComingTicketsModelProvider,
        certificationModelProvider,
        notificationsManagerProvider,
        mapSearchTicketModelProvider,
        pendingTicketsModelProvider,
        singleTicketModelProvider,
        permissionsManagerProvider,
        deviceLocationManagerProvider,
        ticketCommentsModelProvider,
        pastTicketsModelProvider,
        activityTrackerProvider,
        schedulerModelProvider,
        cachedFileManagerProvider,
        databaseProvider,
        photoIntentHelperProvider,
        fieldValidationUtilsProvider,
        dateToolsProvider,
        routeFetcherProvider,
        amazonUploadServiceProvider);
  }

  /**
   * Pulls each value with Provider.get at call time, so whether two view models share an instance
   * or get separate ones depends only on how each provider is bound. Fields are written one by one
   * in declaration order: if, say, the Context provider at the third step throws, sessionModel and
   * intentUtil are already set while the remaining twenty keep their previous values. A provider
   * that returns null leaves that field null, since no check is made.
   */
  @Override
  public void injectMembers(BaseViewModel instance) {
    // No field is read first, so calling injectMembers again on the same instance overwrites all
    // twenty-three references with fresh provider results.
    instance.sessionModel = sessionModelProvider.get();
    instance.intentUtil = intentUtilProvider.get();
    instance.appContext = appContextProvider.get();
    instance.registrationModel = registrationModelProvider.get();
    instance.upComingTicketsModel = upComingTicketsModelProvider.get();
    instance.certificationModel = certificationModelProvider.get();
    instance.notificationsManager = notificationsManagerProvider.get();
    instance.mapSearchTicketModel = mapSearchTicketModelProvider.get();
    instance.pendingTicketsModel = pendingTicketsModelProvider.get();
    instance.singleTicketModel = singleTicketModelProvider.get();
    instance.permissionsManager = permissionsManagerProvider.get();
    instance.deviceLocationManager = deviceLocationManagerProvider.get();
    instance.ticketCommentsModel = ticketCommentsModelProvider.get();
    instance.pastTicketsModel = pastTicketsModelProvider.get();
    instance.activityTracker = activityTrackerProvider.get();
    instance.schedulerModel = schedulerModelProvider.get();
    instance.cachedFileManager = cachedFileManagerProvider.get();
    instance.database = databaseProvider.get();
    instance.photoIntentHelper = photoIntentHelperProvider.get();
    instance.fieldValidationUtils = fieldValidationUtilsProvider.get();
    instance.dateTools = dateToolsProvider.get();
    instance.routeFetcher = routeFetcherProvider.get();
    instance.amazonUploadService = amazonUploadServiceProvider.get();
  }

  /**
   * Each static inject method sets one field directly from a supplied value, bypassing the
   * providers, so a caller can fill or replace a single dependency without constructing an
   * injector.
   */
  public static void injectSessionModel(
      BaseViewModel instance, ISessionModel sessionModel) {
    instance.sessionModel = sessionModel;
  }

  public static void injectIntentUtil(
      BaseViewModel instance, IIntentUtil intentUtil) {
    instance.intentUtil = intentUtil;
  }

  public static void injectAppContext(
      BaseViewModel instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectRegistrationModel(
      BaseViewModel instance, IRegistrationModel registrationModel) {
    instance.registrationModel = registrationModel;
  }

  public static void injectUpComingTicketsModel(
      BaseViewModel instance, IUpComingTicketsModel upComingTicketsModel) {
    instance.upComingTicketsModel = upComingTicketsModel;
  }

  public static void injectCertificationModel(
      BaseViewModel instance, ICertificationModel certificationModel) {
    instance.certificationModel = certificationModel;
  }

  public static void injectNotificationsManager(
      BaseViewModel instance, INotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectMapSearchTicketModel(
      BaseViewModel instance, IMapSearchTicketModel mapSearchTicketModel) {
    instance.mapSearchTicketModel = mapSearchTicketModel;
  }

  public static void injectPendingTicketsModel(
      BaseViewModel instance, IPendingTicketsModel pendingTicketsModel) {
    instance.pendingTicketsModel = pendingTicketsModel;
  }

  public static void injectSingleTicketModel(
      BaseViewModel instance, ISingleTicketModel singleTicketModel) {
    instance.singleTicketModel = singleTicketModel;
  }

  public static void injectPermissionsManager(
      BaseViewModel instance, IPermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  public static void injectDeviceLocationManager(
      BaseViewModel instance, IDeviceLocationManager deviceLocationManager) {
    instance.deviceLocationManager = deviceLocationManager;
  }

  public static void injectTicketCommentsModel(
      BaseViewModel instance, ITicketCommentsModel ticketCommentsModel) {
    instance.ticketCommentsModel = ticketCommentsModel;
  }

  public static void injectPastTicketsModel(
      BaseViewModel instance, IPastTicketsModel pastTicketsModel) {
    instance.pastTicketsModel = pastTicketsModel;
  }

  public static void injectActivityTracker(
      BaseViewModel instance, IActivityTracker activityTracker) {
    instance.activityTracker = activityTracker;
  }

  public static void injectSchedulerModel(
      BaseViewModel instance, ISchedulerModel schedulerModel) {
    instance.schedulerModel = schedulerModel;
  }

  public static void injectCachedFileManager(
      BaseViewModel instance, ICachedFileManager cachedFileManager) {
    instance.cachedFileManager = cachedFileManager;
  }

  /**
   * Sets the field that injectMembers fills from databaseProvider; calling this afterwards
   * replaces the provider's value for this instance only.
   */
  public static void injectDatabase(
      BaseViewModel instance, IHawkDatabase database) {
    instance.database = database;
  }

  public static void injectPhotoIntentHelper(
      BaseViewModel instance, IPhotoIntentUtil photoIntentHelper) {
    instance.photoIntentHelper = photoIntentHelper;
  }

  public static void injectFieldValidationUtils(
      BaseViewModel instance, IFieldValidationUtils fieldValidationUtils) {
    instance.fieldValidationUtils = fieldValidationUtils;
  }

  public static void injectDateTools(
      BaseViewModel instance, IDateTools dateTools) {
    instance.dateTools = dateTools;
  }

  public static void injectRouteFetcher(
      BaseViewModel instance, IRouteFetcher routeFetcher) {
    instance.routeFetcher = routeFetcher;
  }

  /**
   * Like the other static setters, this accepts null and performs no validation, so a null
   * argument is stored as is.
   */
  public static void injectAmazonUploadService(
      BaseViewModel instance, IAmazonUploadService amazonUploadService) {
    instance.amazonUploadService = amazonUploadService;
  }
}
