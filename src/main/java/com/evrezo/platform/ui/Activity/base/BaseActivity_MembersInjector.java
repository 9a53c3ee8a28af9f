/*
 * Fills a BaseActivity's protected fields through Dagger's MembersInjector contract. The
 * constructor, usually reached through create, stores one javax.inject Provider per field.
 * injectMembers then asks each provider for a value with get() and hands it to the matching static
 * injectX helper, which assigns the field directly. Because the helpers write protected fields,
 * this class has to stay in the same package as BaseActivity. Whether two activities receive the
 * same instance depends on how each provider is bound, which this class does not decide.
 */
package com.evrezo.platform.ui.Activity.base;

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
import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IDeviceLocationManager;
import com.evrezo.platform.data.managers.interfaces.INotificationsManager;
import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;
import com.evrezo.platform.data.managers.interfaces.IPermissionsManager;
import com.evrezo.platform.utils.interfaces.IFieldValidationUtils;
import com.evrezo.platform.utils.interfaces.IIntentUtil;
import com.evrezo.platform.utils.interfaces.IPhotoIntentUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    /**
     * Providers are only stored here. Nothing is fetched until injectMembers runs, so a provider
     * that fails shows up at injection time, not when this injector is built.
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
    private final Provider<ICachedFileManager> cachedFileManagerProvider;
    private final Provider<IHawkDatabase> databaseProvider;
    private final Provider<IIntentUtil> intentUtilProvider;
    private final Provider<IPhotoIntentUtil> photoIntentHelperProvider;
    private final Provider<IOnlineStatusManager> onlineStatusManagerProvider;
    private final Provider<IFieldValidationUtils> fieldValidationUtilsProvider;

    /**
     * Takes the twenty providers in the same order that create passes them. Every parameter type
     * is distinct, so swapping two arguments fails to compile instead of wiring the wrong field.
     * No argument is checked for null here, so a null provider fails only when injectMembers calls
     * get on it.
     */
    public BaseActivity_MembersInjector(Provider<ISessionModel> sessionModelProvider,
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
                                        Provider<IFieldValidationUtils> fieldValidationUtilsProvider) {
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
    }

    /**
     * A static factory that only forwards its arguments to the constructor. It returns the result
     * typed as MembersInjector, so callers depend on the interface and not on this class.
     */
    public static MembersInjector<BaseActivity> create(Provider<ISessionModel> sessionModelProvider,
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
                                           Provider<IFieldValidationUtils> fieldValidationUtilsProvider) {
        return new BaseActivity_MembersInjector(sessionModelProvider,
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
                intentUtilProvider,
                photoIntentHelperProvider,
                onlineStatusManagerProvider,
                fieldValidationUtilsProvider);
    }

    /**
     * Each static helper assigns one field with no checks and can be called without an injector
     * instance. BaseActivity's LogOutEvent and OpenGooglePlayStoreEvent handlers read the tracker
     * from EvrezoApp.getAppComponent(), not from this field.
     */
    public static void injectActivityTracker(BaseActivity instance, IActivityTracker activityTracker) {
        instance.activityTracker = activityTracker;
    }

    /**
     * The logout handler calls clearAllFiles on the instance set here, so it must be assigned
     * before a LogOutEvent can arrive.
     */
    public static void injectCachedFileManager(BaseActivity instance, ICachedFileManager cachedFileManager) {
        instance.cachedFileManager = cachedFileManager;
    }

    /**
     * Like the ticket, map search and scheduler models, this field's clearModel is called by the
     * active activity on logout. A null value there would throw inside that event handler.
     */
    public static void injectCertificationModel(BaseActivity instance, ICertificationModel certificationModel) {
        instance.certificationModel = certificationModel;
    }

    public static void injectDatabase(BaseActivity instance, IHawkDatabase database) {
        instance.database = database;
    }

    /**
     * The logout handler clears the location manager obtained from EvrezoApp.getAppComponent(),
     * not the instance stored by this helper.
     */
    public static void injectDeviceLocationManager(BaseActivity instance, IDeviceLocationManager deviceLocationManager) {
        instance.deviceLocationManager = deviceLocationManager;
    }

    public static void injectFieldValidationUtils(BaseActivity instance, IFieldValidationUtils fieldValidationUtils) {
        instance.fieldValidationUtils = fieldValidationUtils;
    }

    /**
     * Read by three BaseActivity paths: the logout handler opens the login screen with it, the
     * Play Store handler opens the market page, and onPostResume restarts MainActivity. A null
     * value would throw NullPointerException, and the two event handlers do not catch it.
     */
    public static void injectIntentUtil(BaseActivity instance, IIntentUtil intentUtil) {
        instance.intentUtil = intentUtil;
    }

    public static void injectMapSearchTicketModel(BaseActivity instance, IMapSearchTicketModel mapSearchTicketModel) {
        instance.mapSearchTicketModel = mapSearchTicketModel;
    }

    /**
     * Logout resets this manager with clearNotificationsCount, not with a clearModel call.
     */
    public static void injectNotificationsManager(BaseActivity instance, INotificationsManager notificationsManager) {
        instance.notificationsManager = notificationsManager;
    }

    /**
     * Cleared on logout after the cached files and before the session.
     */
    public static void injectOnlineStatusManager(BaseActivity instance, IOnlineStatusManager onlineStatusManager) {
        instance.onlineStatusManager = onlineStatusManager;
    }

    public static void injectPastTicketsModel(BaseActivity instance, IPastTicketsModel pastTicketsModel) {
        instance.pastTicketsModel = pastTicketsModel;
    }

    public static void injectPendingTicketsModel(BaseActivity instance, IPendingTicketsModel pendingTicketsModel) {
        instance.pendingTicketsModel = pendingTicketsModel;
    }

    public static void injectPermissionsManager(BaseActivity instance, IPermissionsManager permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectPhotoIntentHelper(BaseActivity instance, IPhotoIntentUtil photoIntentHelper) {
        instance.photoIntentHelper = photoIntentHelper;
    }

    public static void injectRegistrationModel(BaseActivity instance, IRegistrationModel registrationModel) {
        instance.registrationModel = registrationModel;
    }

    public static void injectSchedulerModel(BaseActivity instance, ISchedulerModel schedulerModel) {
        instance.schedulerModel = schedulerModel;
    }

    /**
     * On logout, sessionModel.clear() runs after the ticket models, scheduler, cached files and
     * online status have been cleared.
     */
    public static void injectSessionModel(BaseActivity instance, ISessionModel sessionModel) {
        instance.sessionModel = sessionModel;
    }

    public static void injectSingleTicketModel(BaseActivity instance, ISingleTicketModel singleTicketModel) {
        instance.singleTicketModel = singleTicketModel;
    }

    public static void injectTicketCommentsModel(BaseActivity instance, ITicketCommentsModel ticketCommentsModel) {
        instance.ticketCommentsModel = ticketCommentsModel;
    }

    public static void injectUpComingTicketsModel(BaseActivity instance, IUpComingTicketsModel upComingTicketsModel) {
        instance.upComingTicketsModel = upComingTicketsModel;
    }

    /**
     * Calls get() once on every provider per call and writes the results in this order. The order
     * follows the constructor, not the alphabetical helpers above, and matters only if a
     * provider's get has side effects. Nothing is skipped for a null value, so a provider that
     * returns null leaves that field null. BaseActivity.onCreate asks the app component to inject
     * before super.onCreate, so the fields are ready before any subclass onCreate code runs.
     */
    public void injectMembers(BaseActivity instance) {
        injectSessionModel(instance, sessionModelProvider.get());
        injectRegistrationModel(instance, registrationModelProvider.get());
        injectUpComingTicketsModel(instance, upComingTicketsModelProvider.get());
        injectCertificationModel(instance, certificationModelProvider.get());
        injectNotificationsManager(instance, notificationsManagerProvider.get());
        injectMapSearchTicketModel(instance, mapSearchTicketModelProvider.get());
        injectPendingTicketsModel(instance, pendingTicketsModelProvider.get());
        injectSingleTicketModel(instance, singleTicketModelProvider.get());
        injectPermissionsManager(instance, permissionsManagerProvider.get());
        injectDeviceLocationManager(instance, deviceLocationManagerProvider.get());
        injectTicketCommentsModel(instance, ticketCommentsModelProvider.get());
        injectPastTicketsModel(instance, pastTicketsModelProvider.get());
        injectActivityTracker(instance, activityTrackerProvider.get());
        injectSchedulerModel(instance, schedulerModelProvider.get());
        injectCachedFileManager(instance, cachedFileManagerProvider.get());
        injectDatabase(instance, databaseProvider.get());
        injectIntentUtil(instance, intentUtilProvider.get());
        injectPhotoIntentHelper(instance, photoIntentHelperProvider.get());
        injectOnlineStatusManager(instance, onlineStatusManagerProvider.get());
        injectFieldValidationUtils(instance, fieldValidationUtilsProvider.get());
    }
}
