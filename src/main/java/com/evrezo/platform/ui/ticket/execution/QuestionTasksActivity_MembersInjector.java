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

import e.b_2;

import g.a.a_2;

/**
 * Fills every injected field of QuestionTasksActivity: twenty through BaseActivity_MembersInjector
 * and four on the activity's own fields. The 22 providers feed 24 assignments because two of them
 * are used twice.
 */
public final class QuestionTasksActivity_MembersInjector
        implements b_2<QuestionTasksActivity> {
    private final a_2<ISessionModel> sessionModelProvider;

    private final a_2<IRegistrationModel> registrationModelProvider;

    private final a_2<IUpComingTicketsModel> upComingTicketsModelProvider;

    private final a_2<ICertificationModel> certificationModelProvider;

    private final a_2<INotificationsManager> notificationsManagerProvider;

    private final a_2<IMapSearchTicketModel> mapSearchTicketModelProvider;

    private final a_2<IPendingTicketsModel> pendingTicketsModelProvider;

    private final a_2<ISingleTicketModel> singleTicketModelProvider;

    private final a_2<IPermissionsManager> permissionsManagerProvider;

    private final a_2<IDeviceLocationManager> deviceLocationManagerProvider;

    private final a_2<ITicketCommentsModel> ticketCommentsModelProvider;

    private final a_2<IPastTicketsModel> pastTicketsModelProvider;

    private final a_2<IActivityTracker> activityTrackerProvider;

    private final a_2<ISchedulerModel> schedulerModelProvider;

    /**
     * This one provider feeds two fields: the base class's cached file manager and this activity's
     * attachmentsManager.
     */
    private final a_2<ICachedFileManager> attachmentsManagerAndCachedFileManagerProvider;

    private final a_2<IHawkDatabase> databaseProvider;

    private final a_2<IIntentUtil> intentUtilProvider;

    private final a_2<IPhotoIntentUtil> photoIntentHelperProvider;

    private final a_2<IOnlineStatusManager> onlineStatusManagerProvider;

    private final a_2<IFieldValidationUtils> fieldValidationUtilsProvider;

    private final a_2<ITicketExecutionModel> ticketExecutionModelProvider;

    private final a_2<ITicketSubmissionModel> ticketSubmissionModelProvider;

    /**
     * Every parameter has a different type argument, so swapping two of them here or in create()
     * fails to compile instead of silently crossing wires.
     */
    public QuestionTasksActivity_MembersInjector(
            a_2<ISessionModel> sessionModelProvider,
            a_2<IRegistrationModel> registrationModelProvider,
            a_2<IUpComingTicketsModel> upComingTicketsModelProvider,
            a_2<ICertificationModel> certificationModelProvider,
            a_2<INotificationsManager> notificationsManagerProvider,
            a_2<IMapSearchTicketModel> mapSearchTicketModelProvider,
            a_2<IPendingTicketsModel> pendingTicketsModelProvider,
            a_2<ISingleTicketModel> singleTicketModelProvider,
            a_2<IPermissionsManager> permissionsManagerProvider,
            a_2<IDeviceLocationManager> deviceLocationManagerProvider,
            a_2<ITicketCommentsModel> ticketCommentsModelProvider,
            a_2<IPastTicketsModel> pastTicketsModelProvider,
            a_2<IActivityTracker> activityTrackerProvider,
            a_2<ISchedulerModel> schedulerModelProvider,
            a_2<ICachedFileManager> attachmentsManagerAndCachedFileManagerProvider,
            a_2<IHawkDatabase> databaseProvider,
            a_2<IIntentUtil> intentUtilProvider,
            a_2<IPhotoIntentUtil> photoIntentHelperProvider,
            a_2<IOnlineStatusManager> onlineStatusManagerProvider,
            a_2<IFieldValidationUtils> fieldValidationUtilsProvider,
            a_2<ITicketExecutionModel> ticketExecutionModelProvider,
            a_2<ITicketSubmissionModel> ticketSubmissionModelProvider) {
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
        this.attachmentsManagerAndCachedFileManagerProvider =
                attachmentsManagerAndCachedFileManagerProvider;
        this.databaseProvider = databaseProvider;
        this.intentUtilProvider = intentUtilProvider;
        this.photoIntentHelperProvider = photoIntentHelperProvider;
        this.onlineStatusManagerProvider = onlineStatusManagerProvider;
        this.fieldValidationUtilsProvider = fieldValidationUtilsProvider;
        this.ticketExecutionModelProvider = ticketExecutionModelProvider;
        this.ticketSubmissionModelProvider = ticketSubmissionModelProvider;
    }

    /**
     * Values are assigned as given, with no null checks. Each assignment makes its own get() call,
     * so repeated injection calls get() again.
     */
    @Override
    public void injectMembers(QuestionTasksActivity instance) {
        // The base-class fields are filled first and this activity's own four fields last.
        BaseActivity_MembersInjector.injectSessionModel(
                instance, sessionModelProvider.get());
        BaseActivity_MembersInjector.injectRegistrationModel(
                instance, registrationModelProvider.get());
        BaseActivity_MembersInjector.injectUpComingTicketsModel(
                instance, upComingTicketsModelProvider.get());
        BaseActivity_MembersInjector.injectCertificationModel(
                instance, certificationModelProvider.get());
        BaseActivity_MembersInjector.injectNotificationsManager(
                instance, notificationsManagerProvider.get());
        BaseActivity_MembersInjector.injectMapSearchTicketModel(
                instance, mapSearchTicketModelProvider.get());
        BaseActivity_MembersInjector.injectPendingTicketsModel(
                instance, pendingTicketsModelProvider.get());
        BaseActivity_MembersInjector.injectSingleTicketModel(
                instance, singleTicketModelProvider.get());
        BaseActivity_MembersInjector.injectPermissionsManager(
                instance, permissionsManagerProvider.get());
        BaseActivity_MembersInjector.injectDeviceLocationManager(
                instance, deviceLocationManagerProvider.get());
        BaseActivity_MembersInjector.injectTicketCommentsModel(
                instance, ticketCommentsModelProvider.get());
        BaseActivity_MembersInjector.injectPastTicketsModel(
                instance, pastTicketsModelProvider.get());
        BaseActivity_MembersInjector.injectActivityTracker(
                instance, activityTrackerProvider.get());
        BaseActivity_MembersInjector.injectSchedulerModel(
                instance, schedulerModelProvider.get());
        BaseActivity_MembersInjector.injectCachedFileManager(
                instance, attachmentsManagerAndCachedFileManagerProvider.get());
        BaseActivity_MembersInjector.injectDatabase(
                instance, databaseProvider.get());
        BaseActivity_MembersInjector.injectIntentUtil(
                instance, intentUtilProvider.get());
        BaseActivity_MembersInjector.injectPhotoIntentHelper(
                instance, photoIntentHelperProvider.get());
        BaseActivity_MembersInjector.injectOnlineStatusManager(
                instance, onlineStatusManagerProvider.get());
        BaseActivity_MembersInjector.injectFieldValidationUtils(
                instance, fieldValidationUtilsProvider.get());
        // After the base-class fields, this activity's own fields are filled with direct
        // assignments.
        injectTicketExecutionModel(instance, ticketExecutionModelProvider.get());
        // This is a second get() on the provider already used for injectCachedFileManager. The two
        // fields refer to one object only if that provider returns the same instance on every
        // call.
        injectAttachmentsManager(instance,
                attachmentsManagerAndCachedFileManagerProvider.get());
        injectTicketSubmissionModel(instance, ticketSubmissionModelProvider.get());
        // singleTicketModel is also injected into the base class above, with a separate get()
        // call. Both fields hold the same model only if the provider hands back the same instance
        // each time.
        injectSingleTicketModel(instance, singleTicketModelProvider.get());
    }

    /**
     * Builds the injector with the providers in constructor order. Adding a dependency means
     * adding it to the fields, the constructor, this method and injectMembers.
     */
    public static b_2<QuestionTasksActivity> create(
            a_2<ISessionModel> sessionModelProvider,
            a_2<IRegistrationModel> registrationModelProvider,
            a_2<IUpComingTicketsModel> upComingTicketsModelProvider,
            a_2<ICertificationModel> certificationModelProvider,
            a_2<INotificationsManager> notificationsManagerProvider,
            a_2<IMapSearchTicketModel> mapSearchTicketModelProvider,
            a_2<IPendingTicketsModel> pendingTicketsModelProvider,
            a_2<ISingleTicketModel> singleTicketModelProvider,
            a_2<IPermissionsManager> permissionsManagerProvider,
            a_2<IDeviceLocationManager> deviceLocationManagerProvider,
            a_2<ITicketCommentsModel> ticketCommentsModelProvider,
            a_2<IPastTicketsModel> pastTicketsModelProvider,
            a_2<IActivityTracker> activityTrackerProvider,
            a_2<ISchedulerModel> schedulerModelProvider,
            a_2<ICachedFileManager> attachmentsManagerAndCachedFileManagerProvider,
            a_2<IHawkDatabase> databaseProvider,
            a_2<IIntentUtil> intentUtilProvider,
            a_2<IPhotoIntentUtil> photoIntentHelperProvider,
            a_2<IOnlineStatusManager> onlineStatusManagerProvider,
            a_2<IFieldValidationUtils> fieldValidationUtilsProvider,
            a_2<ITicketExecutionModel> ticketExecutionModelProvider,
            a_2<ITicketSubmissionModel> ticketSubmissionModelProvider) {
        return new QuestionTasksActivity_MembersInjector(
                sessionModelProvider,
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
                attachmentsManagerAndCachedFileManagerProvider,
                databaseProvider,
                intentUtilProvider,
                photoIntentHelperProvider,
                onlineStatusManagerProvider,
                fieldValidationUtilsProvider,
                ticketExecutionModelProvider,
                ticketSubmissionModelProvider);
    }

    /**
     * These setters are public static so a single field can be set without running the whole
     * injection. They write the activity's fields directly, so those fields cannot be private.
     */
    public static void injectTicketExecutionModel(
            QuestionTasksActivity instance, ITicketExecutionModel ticketExecutionModel) {
        instance.ticketExecutionModel = ticketExecutionModel;
    }

    public static void injectAttachmentsManager(
            QuestionTasksActivity instance, ICachedFileManager attachmentsManager) {
        instance.attachmentsManager = attachmentsManager;
    }

    public static void injectTicketSubmissionModel(
            QuestionTasksActivity instance, ITicketSubmissionModel ticketSubmissionModel) {
        instance.ticketSubmissionModel = ticketSubmissionModel;
    }

    /**
     * This assigns the activity's own singleTicketModel field. The base class's field of that name
     * is set only through BaseActivity_MembersInjector.
     */
    public static void injectSingleTicketModel(
            QuestionTasksActivity instance, ISingleTicketModel singleTicketModel) {
        instance.singleTicketModel = singleTicketModel;
    }
}
