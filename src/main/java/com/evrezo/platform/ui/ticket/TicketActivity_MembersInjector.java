/*
 * Fills a ticket activity's dependency fields from a fixed set of providers. The constructor, or
 * the static create factory, only stores the providers and resolves none of them. Later,
 * injectMembers calls get() on each provider and writes the results into the activity. It fills
 * the fields that BaseActivity_MembersInjector handles first, then the activity's own six fields.
 * Three providers (cached files, single ticket, ticket comments) each feed two fields, so get()
 * runs twice for each and the fields share an object only if the provider returns the same one.
 */
package com.evrezo.platform.ui.ticket;

import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.ICertificationModel;
import com.evrezo.platform.data.interfaces.IMapSearchTicketModel;
import com.evrezo.platform.data.interfaces.IPastTicketsModel;
import com.evrezo.platform.data.interfaces.IPendingTicketsModel;
import com.evrezo.platform.data.interfaces.IRegistrationModel;
import com.evrezo.platform.data.interfaces.ISchedulerModel;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.interfaces.ITicketCommentsModel;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IDeviceLocationManager;
import com.evrezo.platform.data.managers.interfaces.INotificationsManager;
import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;
import com.evrezo.platform.data.managers.interfaces.IPermissionsManager;
import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;
import com.evrezo.platform.ui.Activity.base.BaseActivity_MembersInjector;
import com.evrezo.platform.utils.interfaces.IDateTools;
import com.evrezo.platform.utils.interfaces.IFieldValidationUtils;
import com.evrezo.platform.utils.interfaces.IIntentUtil;
import com.evrezo.platform.utils.interfaces.IPhotoIntentUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no mutable state after construction, so one injector can fill any number of activity
 * instances, each from fresh get() calls.
 */
public final class TicketActivity_MembersInjector implements MembersInjector<TicketActivity> {
  /**
   * Every provider parameter has a distinct generic type, so passing arguments to the constructor
   * or create in the wrong order fails to compile rather than injecting the wrong object.
   */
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

  /**
   * This one provider supplies both the base class's cached-file-manager field and the activity's
   * own attachmentsManager field, through two separate get() calls in injectMembers.
   */
  private final Provider<ICachedFileManager> attachmentsManagerAndCachedFileManagerProvider;

  private final Provider<IHawkDatabase> databaseProvider;

  private final Provider<IIntentUtil> intentUtilProvider;

  private final Provider<IPhotoIntentUtil> photoIntentHelperProvider;

  private final Provider<IOnlineStatusManager> onlineStatusManagerProvider;

  private final Provider<IFieldValidationUtils> fieldValidationUtilsProvider;

  private final Provider<ITicketExecutionModel> ticketExecutionModelProvider;

  private final Provider<ITicketDataHelper> ticketDataHelperProvider;

  private final Provider<IDateTools> dateToolsProvider;

  /**
   * Stores the providers without calling get(), so no dependency is created or checked until
   * injectMembers runs.
   */
  public TicketActivity_MembersInjector(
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
      Provider<ICachedFileManager> attachmentsManagerAndCachedFileManagerProvider,
      Provider<IHawkDatabase> databaseProvider,
      Provider<IIntentUtil> intentUtilProvider,
      Provider<IPhotoIntentUtil> photoIntentHelperProvider,
      Provider<IOnlineStatusManager> onlineStatusManagerProvider,
      Provider<IFieldValidationUtils> fieldValidationUtilsProvider,
      Provider<ITicketExecutionModel> ticketExecutionModelProvider,
      Provider<ITicketDataHelper> ticketDataHelperProvider,
      Provider<IDateTools> dateToolsProvider) {
    // Plain assignments: a null provider is accepted here and only fails with a
    // NullPointerException when injectMembers calls get() on it.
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
    this.attachmentsManagerAndCachedFileManagerProvider = attachmentsManagerAndCachedFileManagerProvider;
    this.databaseProvider = databaseProvider;
    this.intentUtilProvider = intentUtilProvider;
    this.photoIntentHelperProvider = photoIntentHelperProvider;
    this.onlineStatusManagerProvider = onlineStatusManagerProvider;
    this.fieldValidationUtilsProvider = fieldValidationUtilsProvider;
    this.ticketExecutionModelProvider = ticketExecutionModelProvider;
    this.ticketDataHelperProvider = ticketDataHelperProvider;
    this.dateToolsProvider = dateToolsProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it adds no logic beyond
   * wrapping the call.
   */
  public static MembersInjector<TicketActivity> create(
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
      Provider<ICachedFileManager> attachmentsManagerAndCachedFileManagerProvider,
      Provider<IHawkDatabase> databaseProvider,
      Provider<IIntentUtil> intentUtilProvider,
      Provider<IPhotoIntentUtil> photoIntentHelperProvider,
      Provider<IOnlineStatusManager> onlineStatusManagerProvider,
      Provider<IFieldValidationUtils> fieldValidationUtilsProvider,
      Provider<ITicketExecutionModel> ticketExecutionModelProvider,
      Provider<ITicketDataHelper> ticketDataHelperProvider,
      Provider<IDateTools> dateToolsProvider) {
    return new TicketActivity_MembersInjector(sessionModelProvider, registrationModelProvider, upComingTicketsModelProvider, certificationModelProvider, notificationsManagerProvider, mapSearchTicketModelProvider, pendingTicketsModelProvider, singleTicketModelProvider, permissionsManagerProvider, deviceLocationManagerProvider, ticketCommentsModelProvider, pastTicketsModelProvider, activityTrackerProvider, schedulerModelProvider, attachmentsManagerAndCachedFileManagerProvider, databaseProvider, intentUtilProvider, photoIntentHelperProvider, onlineStatusManagerProvider, fieldValidationUtilsProvider, ticketExecutionModelProvider, ticketDataHelperProvider, dateToolsProvider);
  }

  /**
   * The static inject methods let a caller set a single field directly, for example with a test
   * double, without building the whole injector or touching any provider.
   */
  public static void injectAttachmentsManager(TicketActivity instance,
      ICachedFileManager attachmentsManager) {
    // Direct field writes like this compile only because the activity's fields are visible from
    // this package, so making them private would break this class.
    instance.attachmentsManager = attachmentsManager;
  }

  public static void injectDateTools(TicketActivity instance, IDateTools dateTools) {
    instance.dateTools = dateTools;
  }

  public static void injectSingleTicketModel(TicketActivity instance,
      ISingleTicketModel singleTicketModel) {
    // Writes the activity's own singleTicketModel field; injectMembers also passes a
    // singleTicketModel to the base injector, so two fields receive values from two get() calls.
    instance.singleTicketModel = singleTicketModel;
  }

  public static void injectTicketCommentsModel(TicketActivity instance,
      ITicketCommentsModel ticketCommentsModel) {
    // Like singleTicketModel, the ticket comments model is written both here and through the base
    // injector in injectMembers.
    instance.ticketCommentsModel = ticketCommentsModel;
  }

  public static void injectTicketDataHelper(TicketActivity instance,
      ITicketDataHelper ticketDataHelper) {
    instance.ticketDataHelper = ticketDataHelper;
  }

  public static void injectTicketExecutionModel(TicketActivity instance,
      ITicketExecutionModel ticketExecutionModel) {
    instance.ticketExecutionModel = ticketExecutionModel;
  }

  /**
   * Must run before the activity uses any of these fields; until then each one still holds its
   * default null.
   */
  @Override
  public void injectMembers(TicketActivity instance) {
    // The base-class fields are filled first, in a fixed order that matches the provider fields;
    // each get() may build its dependency at this point, so a failing provider stops injection
    // partway and leaves the later fields null.
    BaseActivity_MembersInjector.injectSessionModel(instance, sessionModelProvider.get());
    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(instance, upComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
    BaseActivity_MembersInjector.injectMapSearchTicketModel(instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(instance, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(instance, permissionsManagerProvider.get());
    BaseActivity_MembersInjector.injectDeviceLocationManager(instance, deviceLocationManagerProvider.get());
    BaseActivity_MembersInjector.injectTicketCommentsModel(instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, schedulerModelProvider.get());
    // First of two get() calls on this provider; the second, a few lines down, fills
    // attachmentsManager.
    BaseActivity_MembersInjector.injectCachedFileManager(instance, attachmentsManagerAndCachedFileManagerProvider.get());
    BaseActivity_MembersInjector.injectDatabase(instance, databaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, intentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, photoIntentHelperProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(instance, onlineStatusManagerProvider.get());
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, fieldValidationUtilsProvider.get());
    // The activity's own fields are set after the base ones; for the three shared providers, each
    // field receives the object returned by its own get() call.
    injectAttachmentsManager(instance, attachmentsManagerAndCachedFileManagerProvider.get());
    injectTicketExecutionModel(instance, ticketExecutionModelProvider.get());
    // Second get() on singleTicketModelProvider, after the base injector's call above; with an
    // unscoped binding the two fields can hold different instances.
    injectSingleTicketModel(instance, singleTicketModelProvider.get());
    // Second get() on ticketCommentsModelProvider; the same two-call rule applies as for
    // singleTicketModel.
    injectTicketCommentsModel(instance, ticketCommentsModelProvider.get());
    injectTicketDataHelper(instance, ticketDataHelperProvider.get());
    // Last step: once it returns, every injected field on the instance has been assigned from its
    // provider.
    injectDateTools(instance, dateToolsProvider.get());
  }
}
