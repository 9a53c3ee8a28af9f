/*
 * Fills a QuestionTasksActivity's injected fields from a fixed set of javax.inject providers. The
 * constructor or the static create factory stores one Provider per dependency, and nothing is
 * fetched until injectMembers runs. injectMembers calls get on each provider and writes the result
 * into the activity: first the base-class fields through BaseActivity_MembersInjector, then the
 * activity's own fields through the four static helpers here. The cached-file provider and the
 * single-ticket provider are each read twice, so each of them feeds two fields.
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

/**
 * A Dagger MembersInjector whose only state is its final providers, so one instance never changes
 * after construction and can inject any number of activities.
 */
public final class QuestionTasksActivity_MembersInjector
        implements MembersInjector<QuestionTasksActivity> {
    /**
     * Every provider field is final and is read only inside injectMembers.
     */
    private final Provider<ISessionModel> sessionModelProvider;

    private final Provider<IRegistrationModel> registrationModelProvider;

    private final Provider<IUpComingTicketsModel> upComingTicketsModelProvider;

    private final Provider<ICertificationModel> certificationModelProvider;

    private final Provider<INotificationsManager> notificationsManagerProvider;

    private final Provider<IMapSearchTicketModel> mapSearchTicketModelProvider;

    private final Provider<IPendingTicketsModel> pendingTicketsModelProvider;

    /**
     * Read twice per injection: once for the base-class single-ticket field and once for this
     * activity's own singleTicketModel.
     */
    private final Provider<ISingleTicketModel> singleTicketModelProvider;

    private final Provider<IPermissionsManager> permissionsManagerProvider;

    private final Provider<IDeviceLocationManager> deviceLocationManagerProvider;

    private final Provider<ITicketCommentsModel> ticketCommentsModelProvider;

    private final Provider<IPastTicketsModel> pastTicketsModelProvider;

    private final Provider<IActivityTracker> activityTrackerProvider;

    private final Provider<ISchedulerModel> schedulerModelProvider;

    /**
     * Shared source for two fields, the base-class cached-file manager and this activity's
     * attachmentsManager, each fetched with its own get call.
     */
    private final Provider<ICachedFileManager> attachmentsManagerAndCachedFileManagerProvider;

    private final Provider<IHawkDatabase> databaseProvider;

    private final Provider<IIntentUtil> intentUtilProvider;

    private final Provider<IPhotoIntentUtil> photoIntentHelperProvider;

    private final Provider<IOnlineStatusManager> onlineStatusManagerProvider;

    private final Provider<IFieldValidationUtils> fieldValidationUtilsProvider;

    /**
     * Feeds only the activity's own ticketExecutionModel field; no base-class helper uses it.
     */
    private final Provider<ITicketExecutionModel> ticketExecutionModelProvider;

    /**
     * Feeds only the activity's own ticketSubmissionModel field.
     */
    private final Provider<ITicketSubmissionModel> ticketSubmissionModelProvider;

    /**
     * Stores the providers only and calls no get here, so no dependency is created until
     * injectMembers. Every parameter has a distinct Provider type, so arguments in the wrong order
     * fail to compile instead of wiring the wrong field.
     */
    public QuestionTasksActivity_MembersInjector(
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
            Provider<ITicketSubmissionModel> ticketSubmissionModelProvider) {
        // No null check is made; a null provider is accepted here and only surfaces as a
        // NullPointerException when injectMembers calls get on it.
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
     * Calls get once per assignment, so how many objects are created depends on each provider's
     * scoping: an unscoped provider returns a new object on every call, so the paired fields below
     * may hold different instances. Injection is not all-or-nothing: if any get throws, every
     * field after it stays unset while the earlier ones keep their values.
     */
    @Override
    public void injectMembers(QuestionTasksActivity instance) {
        // Base-class fields come first, in the same order as the constructor parameters, through
        // the public static helpers of the base injector.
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
        // First of two reads of the shared cached-file provider; the second one fills
        // attachmentsManager below.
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
        // The four fields declared for QuestionTasksActivity itself are written last, after every
        // base-class field, through the static helpers at the end of this class.
        injectTicketExecutionModel(instance, ticketExecutionModelProvider.get());
        // Second get on the cached-file provider; with an unscoped provider this is a different
        // object from the one passed to injectCachedFileManager above.
        injectAttachmentsManager(instance,
                attachmentsManagerAndCachedFileManagerProvider.get());
        injectTicketSubmissionModel(instance, ticketSubmissionModelProvider.get());
        // Reads the single-ticket provider again and writes instance.singleTicketModel through
        // this class's helper, after BaseActivity_MembersInjector.injectSingleTicketModel has
        // already been given a value above.
        injectSingleTicketModel(instance, singleTicketModelProvider.get());
    }

    /**
     * Static factory equivalent to the constructor: it passes every provider through unchanged and
     * in the same order, and does no checks of its own.
     */
    public static MembersInjector<QuestionTasksActivity> create(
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
            Provider<ITicketSubmissionModel> ticketSubmissionModelProvider) {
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
     * Plain field assignment with no null check, public and static so it can be called without an
     * injector instance. The target field is written from this package, so it cannot be private.
     */
    public static void injectTicketExecutionModel(
            QuestionTasksActivity instance, ITicketExecutionModel ticketExecutionModel) {
        instance.ticketExecutionModel = ticketExecutionModel;
    }

    /**
     * Sets attachmentsManager, which injectMembers fills from the same provider as the base-class
     * cached-file manager.
     */
    public static void injectAttachmentsManager(
            QuestionTasksActivity instance, ICachedFileManager attachmentsManager) {
        instance.attachmentsManager = attachmentsManager;
    }

    /**
     * Same pattern as injectTicketExecutionModel: a direct write, so a null argument simply stores
     * null.
     */
    public static void injectTicketSubmissionModel(
            QuestionTasksActivity instance, ITicketSubmissionModel ticketSubmissionModel) {
        instance.ticketSubmissionModel = ticketSubmissionModel;
    }

    /**
     * Writes the activity's singleTicketModel field; injectMembers calls it last, after the base
     * helper of the same name.
     */
    public static void injectSingleTicketModel(
            QuestionTasksActivity instance, ISingleTicketModel singleTicketModel) {
        instance.singleTicketModel = singleTicketModel;
    }
}
