/*
 * Fills a HardDateFilterActivity's injected fields from twenty-one Dagger providers. Twenty of
 * them feed fields declared on BaseActivity and are handed to the static setters of
 * BaseActivity_MembersInjector. The last, the filters model, is written by this class's own
 * injectFiltersModel. Providers are stored at construction and only resolved inside injectMembers,
 * so one injector can fill many activity instances and each fill asks every provider again. The
 * static create factory and the static injectFiltersModel let other code build the injector or set
 * the filters model without an instance of this class.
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

/**
 * Final and holding only final fields, so the set of providers never changes after construction.
 */
public final class HardDateFilterActivity_MembersInjector implements MembersInjector<HardDateFilterActivity> {
    /**
     * Providers for BaseActivity fields appear in the same order as the constructor parameters and
     * as the inject calls below, which keeps a missed or extra dependency easy to spot.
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

    /**
     * Feeds the base field set by injectDatabase, so the name follows that field rather than the
     * IHawkDatabase type.
     */
    private final Provider<IHawkDatabase> databaseProvider;

    private final Provider<IIntentUtil> intentUtilProvider;

    /**
     * Typed IPhotoIntentUtil but named after the base field photoIntentHelper that
     * injectPhotoIntentHelper sets.
     */
    private final Provider<IPhotoIntentUtil> photoIntentHelperProvider;

    private final Provider<IOnlineStatusManager> onlineStatusManagerProvider;

    private final Provider<IFieldValidationUtils> fieldValidationUtilsProvider;

    /**
     * The only provider for a field declared on HardDateFilterActivity itself; it is resolved last
     * in injectMembers.
     */
    private final Provider<IFiltersModel> filtersModelProvider;

    /**
     * Stores each provider as given, with no null check, so a null provider only fails with a
     * NullPointerException when injectMembers calls get() on it. The parameters differ by generic
     * type, so passing two in swapped places does not compile.
     */
    public HardDateFilterActivity_MembersInjector(Provider<ISessionModel> sessionModelProvider, Provider<IRegistrationModel> registrationModelProvider, Provider<IUpComingTicketsModel> upComingTicketsModelProvider, Provider<ICertificationModel> certificationModelProvider, Provider<INotificationsManager> notificationsManagerProvider, Provider<IMapSearchTicketModel> mapSearchTicketModelProvider, Provider<IPendingTicketsModel> pendingTicketsModelProvider, Provider<ISingleTicketModel> singleTicketModelProvider, Provider<IPermissionsManager> permissionsManagerProvider, Provider<IDeviceLocationManager> deviceLocationManagerProvider, Provider<ITicketCommentsModel> ticketCommentsModelProvider, Provider<IPastTicketsModel> pastTicketsModelProvider, Provider<IActivityTracker> activityTrackerProvider, Provider<ISchedulerModel> schedulerModelProvider, Provider<ICachedFileManager> cachedFileManagerProvider, Provider<IHawkDatabase> databaseProvider, Provider<IIntentUtil> intentUtilProvider, Provider<IPhotoIntentUtil> photoIntentHelperProvider, Provider<IOnlineStatusManager> onlineStatusManagerProvider, Provider<IFieldValidationUtils> fieldValidationUtilsProvider, Provider<IFiltersModel> filtersModelProvider) {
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
     * Takes the same parameters in the same order as the constructor and returns the injector
     * typed as the MembersInjector interface, so callers depend only on injectMembers.
     */
    public static MembersInjector<HardDateFilterActivity> create(Provider<ISessionModel> sessionModelProvider, Provider<IRegistrationModel> registrationModelProvider, Provider<IUpComingTicketsModel> upComingTicketsModelProvider, Provider<ICertificationModel> certificationModelProvider, Provider<INotificationsManager> notificationsManagerProvider, Provider<IMapSearchTicketModel> mapSearchTicketModelProvider, Provider<IPendingTicketsModel> pendingTicketsModelProvider, Provider<ISingleTicketModel> singleTicketModelProvider, Provider<IPermissionsManager> permissionsManagerProvider, Provider<IDeviceLocationManager> deviceLocationManagerProvider, Provider<ITicketCommentsModel> ticketCommentsModelProvider, Provider<IPastTicketsModel> pastTicketsModelProvider, Provider<IActivityTracker> activityTrackerProvider, Provider<ISchedulerModel> schedulerModelProvider, Provider<ICachedFileManager> cachedFileManagerProvider, Provider<IHawkDatabase> databaseProvider, Provider<IIntentUtil> intentUtilProvider, Provider<IPhotoIntentUtil> photoIntentHelperProvider, Provider<IOnlineStatusManager> onlineStatusManagerProvider, Provider<IFieldValidationUtils> fieldValidationUtilsProvider, Provider<IFiltersModel> filtersModelProvider) {  
        return new HardDateFilterActivity_MembersInjector(sessionModelProvider, registrationModelProvider, upComingTicketsModelProvider, certificationModelProvider, notificationsManagerProvider, mapSearchTicketModelProvider, pendingTicketsModelProvider, singleTicketModelProvider, permissionsManagerProvider, deviceLocationManagerProvider, ticketCommentsModelProvider, pastTicketsModelProvider, activityTrackerProvider, schedulerModelProvider, cachedFileManagerProvider, databaseProvider, intentUtilProvider, photoIntentHelperProvider, onlineStatusManagerProvider, fieldValidationUtilsProvider, filtersModelProvider);
    }

    /**
     * Resolves each provider once per call and assigns the result, base-class fields first and the
     * subclass's filtersModel last. A provider that throws stops injection part way, leaving every
     * later field, including filtersModel, unset.
     */
    @Override
    public void injectMembers(HardDateFilterActivity instance) {
        // Each value is obtained here, at injection time, not when the injector was created.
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
        // Uses the local static setter because filtersModel is declared on HardDateFilterActivity,
        // not on BaseActivity.
        injectFiltersModel(instance, filtersModelProvider.get());
    }

    /**
     * Writes the protected field directly, which Java allows because this class sits in the same
     * package as HardDateFilterActivity. Passing null simply stores null, and the activity's later
     * getFilter calls would then throw a NullPointerException.
     */
    public static void injectFiltersModel(HardDateFilterActivity instance, IFiltersModel filtersModel) {
        instance.filtersModel = filtersModel;
    }
}
