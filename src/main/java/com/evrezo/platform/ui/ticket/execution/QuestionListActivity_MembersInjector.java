/*
 * Fills a QuestionListActivity's injected fields from one provider per dependency, 22 in all.
 * create builds the injector from those providers, and injectMembers asks each of them for an
 * instance at injection time. It writes the first twenty through BaseActivity_MembersInjector and
 * the activity's own three fields through this class's static inject methods. The injector holds
 * no state beyond its providers, so one instance can fill many activities. Each static inject
 * method can also set a single field on its own.
 */
package com.evrezo.platform.ui.ticket.execution;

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
import com.evrezo.platform.data.interfaces.ITicketSubmissionModel;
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

public final class QuestionListActivity_MembersInjector implements MembersInjector<QuestionListActivity> {
  /**
   * Providers are kept rather than instances, so each injection asks them again; whether two
   * activities share an object depends on each provider's scope.
   */
  private final Provider<ISessionModel> sessionModelProvider;

  private final Provider<IRegistrationModel> registrationModelProvider;

  private final Provider<IUpComingTicketsModel> upComingTicketsModelProvider;

  private final Provider<ICertificationModel> certificationModelProvider;

  private final Provider<INotificationsManager> notificationsManagerProvider;

  private final Provider<IMapSearchTicketModel> mapSearchTicketModelProvider;

  private final Provider<IPendingTicketsModel> pendingTicketsModelProvider;

  /**
   * This provider is asked twice per injection: once for the base injector and once for the
   * activity's own singleTicketModel field. An unscoped provider can therefore hand the two calls
   * different instances.
   */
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

  /**
   * These two providers are written only by this class's own inject methods, not by the base
   * injector.
   */
  private final Provider<ITicketExecutionModel> ticketExecutionModelProvider;

  private final Provider<ITicketSubmissionModel> ticketSubmissionModelProvider;

  /**
   * create passes its arguments to this constructor by position, so the two parameter lists must
   * stay in the same order when a dependency is added or removed.
   */
  public QuestionListActivity_MembersInjector(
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
      Provider<ITicketExecutionModel> ticketExecutionModelProvider,
      Provider<ITicketSubmissionModel> ticketSubmissionModelProvider) {  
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
    this.ticketExecutionModelProvider = ticketExecutionModelProvider;  
    this.ticketSubmissionModelProvider = ticketSubmissionModelProvider;
  }

  /**
   * Static factory that returns the injector as its MembersInjector interface and does nothing
   * beyond calling the constructor.
   */
  public static MembersInjector<QuestionListActivity> create(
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
      Provider<ITicketExecutionModel> ticketExecutionModelProvider,
      Provider<ITicketSubmissionModel> ticketSubmissionModelProvider) {  
    return new QuestionListActivity_MembersInjector(sessionModelProvider, registrationModelProvider, upComingTicketsModelProvider, certificationModelProvider, notificationsManagerProvider, mapSearchTicketModelProvider, pendingTicketsModelProvider, singleTicketModelProvider, permissionsManagerProvider, deviceLocationManagerProvider, ticketCommentsModelProvider, pastTicketsModelProvider, activityTrackerProvider, schedulerModelProvider, cachedFileManagerProvider, databaseProvider, intentUtilProvider, photoIntentHelperProvider, onlineStatusManagerProvider, fieldValidationUtilsProvider, ticketExecutionModelProvider, ticketSubmissionModelProvider);
  }
  
  /**
   * Writes the protected field directly, which works because this class shares the activity's
   * package; there is no null check.
   */
  public static void injectSingleTicketModel(QuestionListActivity instance, 
      ISingleTicketModel singleTicketModel) {
    instance.singleTicketModel = singleTicketModel;
  }
  
  /**
   * Sets the model that safelyOnStart hands the ticket to and that setupUi reads questions from.
   */
  public static void injectTicketExecutionModel(QuestionListActivity instance, 
      ITicketExecutionModel ticketExecutionModel) {
    instance.ticketExecutionModel = ticketExecutionModel;
  }
  
  /**
   * Sets the model that onBackPressed uses to save the ticket's answers.
   */
  public static void injectTicketSubmissionModel(QuestionListActivity instance, 
      ITicketSubmissionModel ticketSubmissionModel) {
    instance.ticketSubmissionModel = ticketSubmissionModel;
  }

  @Override
  public void injectMembers(QuestionListActivity instance) {
    // Base dependencies are written first, then the activity's own fields. Each get() runs at
    // injection time, so a provider that throws stops injection partway and leaves the later
    // fields unset.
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
    BaseActivity_MembersInjector.injectCachedFileManager(instance, cachedFileManagerProvider.get());
    BaseActivity_MembersInjector.injectDatabase(instance, databaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, intentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, photoIntentHelperProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(instance, onlineStatusManagerProvider.get());
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, fieldValidationUtilsProvider.get());
    // safelyOnStart, onBackPressed and the event handlers use these three fields without null
    // checks, so injection must finish before the activity starts.
    injectTicketExecutionModel(instance, ticketExecutionModelProvider.get());
    injectTicketSubmissionModel(instance, ticketSubmissionModelProvider.get());
    injectSingleTicketModel(instance, singleTicketModelProvider.get());
  }
}
