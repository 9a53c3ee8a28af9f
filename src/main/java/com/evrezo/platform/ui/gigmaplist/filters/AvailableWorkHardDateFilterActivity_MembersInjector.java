/*
 * Fills a AvailableWorkHardDateFilterActivity's injected fields for Dagger. The constructor or
 * create() stores one Provider per dependency, and injectMembers later calls get() on each
 * provider and assigns the result. Twenty of the values go into base-class fields through
 * BaseActivity_MembersInjector, and the last two go into the activity's own certificationModel and
 * filtersModel fields. The activity reads these fields in safelyOnCreate and safelyOnResume, so
 * injection must finish before those run.
 */
package com.evrezo.platform.ui.gigmaplist.filters;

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

public final class AvailableWorkHardDateFilterActivity_MembersInjector
        implements MembersInjector<AvailableWorkHardDateFilterActivity> {
    /**
     * Providers are stored rather than resolved. No get() call happens until injectMembers runs.
     */
    private final Provider<ISessionModel> sessionModelProvider;
    private final Provider<IRegistrationModel> registrationModelProvider;
    private final Provider<IUpComingTicketsModel> upComingTicketsModelProvider;
    /**
     * Used twice in injectMembers, once for the base-class field and once for the activity's own
     * field.
     */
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
     * Used only for the activity's own filtersModel field.
     */
    private final Provider<IFiltersModel> filtersModelProvider;

    /**
     * Only stores the providers and does not check them for null. The parameter order must match
     * create().
     */
    public AvailableWorkHardDateFilterActivity_MembersInjector(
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

    /**
     * Static factory with the same parameter order as the constructor. Each of the 21 Provider
     * types is distinct, so passing arguments in the wrong position fails to compile.
     */
    public static MembersInjector<AvailableWorkHardDateFilterActivity> create(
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
        return new AvailableWorkHardDateFilterActivity_MembersInjector(sessionModelProvider, registrationModelProvider, upComingTicketsModelProvider, certificationModelProvider, notificationsManagerProvider, mapSearchTicketModelProvider, pendingTicketsModelProvider, singleTicketModelProvider, permissionsManagerProvider, deviceLocationManagerProvider, ticketCommentsModelProvider, pastTicketsModelProvider, activityTrackerProvider, schedulerModelProvider, cachedFileManagerProvider, databaseProvider, intentUtilProvider, photoIntentHelperProvider, onlineStatusManagerProvider, fieldValidationUtilsProvider, filtersModelProvider);
    }

    /**
     * Base-class members are filled first, then the two fields this activity declares. Each get()
     * runs on every injection; whether repeated calls return the same object depends on the
     * provider.
     */
    @Override
    public void injectMembers(AvailableWorkHardDateFilterActivity instance) {
        // These calls set members that the activity inherits, such as sessionModel, which
        // safelyOnCreate reads.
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
        // Sets the certificationModel field declared in this activity, the one its own methods
        // use. It makes a second get() call on the same provider used just above.
        injectCertificationModel(instance, certificationModelProvider.get());
        injectFiltersModel(instance, filtersModelProvider.get());
    }

    /**
     * Static and package-visible, so it can assign the protected field directly.
     */
    public static void injectCertificationModel(AvailableWorkHardDateFilterActivity instance,
        ICertificationModel certificationModel) {
        instance.certificationModel = certificationModel;
    }

    /**
     * Assigns the model that the activity reads, casts and writes back on each resume and pause.
     */
    public static void injectFiltersModel(AvailableWorkHardDateFilterActivity instance,
        IFiltersModel filtersModel) {
        instance.filtersModel = filtersModel;
    }
}
