/*
 * Builds the application-wide set of managers, utilities and models for an Android Application and
 * hands them out behind their interfaces. The constructor creates the long-lived collaborators
 * once, passing earlier ones into later ones, so the database, cache, tracker and similar objects
 * are shared by everything that receives them. Provider methods come in two kinds: those that
 * return a field give every caller the same object, while those that call new build a fresh model
 * or utility per call, wired to the shared fields. Factory classes in this package call these
 * methods through a module instance and throw on a null result, so the constructor must finish
 * before any provider is used.
 */
package com.evrezo.platform.injection.modules;

import android.app.Application;
import android.content.Context;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.connectivity.services.AmazonUploadService;
import com.evrezo.platform.connectivity.services.interfaces.IAmazonUploadService;
import com.evrezo.platform.data.db.HawkDatabase;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.ICertificationModel;
import com.evrezo.platform.data.interfaces.IFiltersModel;
import com.evrezo.platform.data.interfaces.IMapSearchTicketModel;
import com.evrezo.platform.data.interfaces.IPastTicketsModel;
import com.evrezo.platform.data.interfaces.IPendingTicketsModel;
import com.evrezo.platform.data.interfaces.IRegistrationModel;
import com.evrezo.platform.data.interfaces.IRouteFetcher;
import com.evrezo.platform.data.interfaces.ISchedulerModel;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.interfaces.ITicketCommentsModel;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.interfaces.ITicketSubmissionModel;
import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;
import com.evrezo.platform.data.managers.ActivityTracker;
import com.evrezo.platform.data.managers.CachedFileManager;
import com.evrezo.platform.data.managers.CalendarDatesManager;
import com.evrezo.platform.data.managers.DeviceIdManager;
import com.evrezo.platform.data.managers.DeviceLocationManager;
import com.evrezo.platform.data.managers.DevicesCalendarManager;
import com.evrezo.platform.data.managers.ImageQualityManager;
import com.evrezo.platform.data.managers.NotificationsManager;
import com.evrezo.platform.data.managers.OnlineStatusManager;
import com.evrezo.platform.data.managers.PermissionsManager;
import com.evrezo.platform.data.managers.RouteFetcher;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.ICalendarDatesManager;
import com.evrezo.platform.data.managers.interfaces.IDeviceIdManager;
import com.evrezo.platform.data.managers.interfaces.IDeviceLocationManager;
import com.evrezo.platform.data.managers.interfaces.IDevicesCalendarManager;
import com.evrezo.platform.data.managers.interfaces.IImageQualityManager;
import com.evrezo.platform.data.managers.interfaces.INotificationsManager;
import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;
import com.evrezo.platform.data.managers.interfaces.IPermissionsManager;
import com.evrezo.platform.data.models.AnalyticsModel;
import com.evrezo.platform.data.models.CertificationsModel;
import com.evrezo.platform.data.models.FiltersModel;
import com.evrezo.platform.data.models.MapSearchTicketModel;
import com.evrezo.platform.data.models.PastTicketsModel;
import com.evrezo.platform.data.models.PendingTicketsModel;
import com.evrezo.platform.data.models.RegistrationModel;
import com.evrezo.platform.data.models.SchedulerModel;
import com.evrezo.platform.data.models.SessionModel;
import com.evrezo.platform.data.models.SingleTicketModel;
import com.evrezo.platform.data.models.TicketCommentsModel;
import com.evrezo.platform.data.models.UpComingTicketsModel;
import com.evrezo.platform.data.models.ticketExecution.TicketExecutionModel;
import com.evrezo.platform.data.models.ticketExecution.TicketSubmissionModel;
import com.evrezo.platform.data.models.ticketExecution.ticketjs.IRuntimeJs;
import com.evrezo.platform.data.models.ticketExecution.ticketjs.RuntimeJs;
import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;
import com.evrezo.platform.data.models.ticketExecution.utils.TicketDataHelper;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.services.InstallReferrerService;
import com.evrezo.platform.utils.DateTools;
import com.evrezo.platform.utils.FieldValidationUtils;
import com.evrezo.platform.utils.IntentUtil;
import com.evrezo.platform.utils.NotificationUtils;
import com.evrezo.platform.utils.PhotoIntentUtil;
import com.evrezo.platform.utils.TicketFilterUtil;
import com.evrezo.platform.utils.TicketViewUtils;
import com.evrezo.platform.utils.UriUtils;
import com.evrezo.platform.utils.interfaces.IDateTools;
import com.evrezo.platform.utils.interfaces.IFieldValidationUtils;
import com.evrezo.platform.utils.interfaces.IIntentUtil;
import com.evrezo.platform.utils.interfaces.INotificationUtils;
import com.evrezo.platform.utils.interfaces.IPhotoIntentUtil;
import com.evrezo.platform.utils.interfaces.ITicketFilterUtil;
import com.evrezo.platform.utils.interfaces.ITicketViewUtils;
import com.evrezo.platform.utils.interfaces.IUriUtils;

public class ApplicationModule {

    /**
     * The Application given to the constructor, used as the Context for most objects built here
     * and returned unchanged by getApplication and getApplicationContext.
     */
    protected Application                  application;
    protected ActivityTracker              activityTracker;
    protected NotificationsManager         notificationsManager;
    protected FieldValidationUtils         fieldValidationUtil;
    protected RouteFetcher                 routeFetcher;
    protected PermissionsManager           permissionsManager;
    protected IntentUtil                   intentUtil;
    protected DevicesCalendarManager       devicesCalendarManager;
    protected HawkDatabase                 database;
    protected NotificationUtils            notificationUtils;
    protected CachedFileManager            cachedFileManager;
    protected AmazonUploadService          amazonService;
    protected OnlineStatusManager          onlineStatusManager;
    protected CalendarDatesManager         calendarDatesManager;
    protected DeviceIdManager              deviceIdManager;
    protected PhotoIntentUtil              photoIntentUtil;
    protected ImageQualityManager          imageQualityManager;
    protected TicketFilterUtil             ticketFilterUtil;
    protected DateTools                    dateTools;
    protected DeviceLocationManager        deviceLocationManager;
    protected TicketDataHelper             ticketDataHelper;
    protected RuntimeJs                    runtimeJs;

    /**
     * Fields are assigned in dependency order, and each constructor argument must already be set
     * above it: a field not yet assigned is still null and would be passed on as null. For example
     * intentUtil precedes activityTracker, notificationUtils and cachedFileManager, and dateTools
     * precedes ticketDataHelper.
     */
    public ApplicationModule(Application application) {
        this.application = application;
        this.dateTools = new DateTools();
        this.intentUtil = new IntentUtil();
        this.fieldValidationUtil = new FieldValidationUtils(this.application);
        this.activityTracker = new ActivityTracker(this.application, intentUtil);
        this.notificationUtils = new NotificationUtils(intentUtil);
        this.cachedFileManager = new CachedFileManager(this.application, this.activityTracker, this.intentUtil);
        // Needs cachedFileManager, so it follows it; notificationsManager, devicesCalendarManager,
        // ticketDataHelper and several models then receive this same database.
        this.database = new HawkDatabase(this.application,
                this.cachedFileManager);
        this.onlineStatusManager = new OnlineStatusManager(this.application);
        // Reuses the cachedFileManager and activityTracker assigned above, so the upload service
        // and the database share one file cache.
        this.amazonService = new AmazonUploadService(this.application, this.cachedFileManager,
                this.activityTracker);
        this.notificationsManager = new NotificationsManager(this.application, this.database);
        this.devicesCalendarManager = new DevicesCalendarManager(this.application, this.database);
        // Must come before photoIntentUtil and deviceLocationManager, which both take it.
        this.permissionsManager = new PermissionsManager(this.application, this.activityTracker);
        this.calendarDatesManager = new CalendarDatesManager(this.application);
        this.deviceIdManager = new DeviceIdManager(this.application);
        this.routeFetcher = new RouteFetcher(this.application);
        this.photoIntentUtil = new PhotoIntentUtil(this.permissionsManager);
        // The cast requires the application to be a EvrezoApp; any other Application type throws
        // ClassCastException here. While tests are running, imageQualityManager is not created and
        // stays null.
        if (!((EvrezoApp) application).isRunningTests()) {
            this.imageQualityManager = new ImageQualityManager(this.application);
        }
        this.deviceLocationManager = new DeviceLocationManager(this.application, this.permissionsManager);
        // Receives the shared database and dateTools; one helper serves every model built by
        // provideTicketExecutionModel.
        this.ticketDataHelper = new TicketDataHelper(this.application, this.database, dateTools);
        this.runtimeJs = new RuntimeJs(this.application);
    }

    /**
     * Package-private accessor; the factory that exposes the Application calls it from within this
     * package.
     */
    Application getApplication() {
        return this.application;
    }

    /**
     * Returns the same object as getApplication, but typed as Context and tagged with the
     * ApplicationContext annotation.
     */
    @ApplicationContext
    Context getApplicationContext() {
        return this.application;
    }

    /**
     * Builds a new RegistrationModel on every call; the provider methods that call new work the
     * same way, so callers never share a model, but they do share the dependencies taken from this
     * module's fields, such as the database.
     */
    protected IRegistrationModel registrationModel() {
        return new RegistrationModel(this.application, this.database);
    }

    protected IFiltersModel filtersModel() {
        return new FiltersModel(this.application);
    }

    protected ICertificationModel certificationModel() {
        return new CertificationsModel(this.application);
    }

    protected ISingleTicketModel singleTicketModel() {
        return new SingleTicketModel(this.application, this.database);
    }

    protected ITicketCommentsModel ticketCommentsModel() {
        return new TicketCommentsModel(this.application);
    }

    protected IPendingTicketsModel pendingTicketsModel() {
        return new PendingTicketsModel(this.application);
    }

    protected IPastTicketsModel pastTicketModel() {
        return new PastTicketsModel(this.application);
    }
    protected IMapSearchTicketModel mapSearchTicketModel() {
        return new MapSearchTicketModel(this.application);
    }

    /**
     * Each SessionModel gets the single devicesCalendarManager and database, so every session
     * model works with the same two instances.
     */
    protected ISessionModel provideSessionModel() {
        return new SessionModel(this.application, this.devicesCalendarManager, this.database);
    }

    /**
     * A fresh model per call, wired to the shared cachedFileManager, onlineStatusManager and
     * database.
     */
    protected IUpComingTicketsModel provideUpComingTicketsModel() {
        return new UpComingTicketsModel(this.application,
                this.cachedFileManager, this.onlineStatusManager, this.database);
    }

    /**
     * No dependencies; a new TicketViewUtils per call.
     */
    protected ITicketViewUtils provideTicketViewUtils() {
        return new TicketViewUtils();
    }

    /**
     * New per call; the three managers and the database it receives are the single instances made
     * in the constructor.
     */
    protected ISchedulerModel provideSchedulerModel() {
        return new SchedulerModel(this.application, this.devicesCalendarManager,
                this.calendarDatesManager, this.onlineStatusManager, this.database);
    }

    /**
     * Each execution model is new, yet all of them get the same ticketDataHelper, runtimeJs and
     * deviceLocationManager instances.
     */
    protected ITicketExecutionModel provideTicketExecutionModel() {
        return new TicketExecutionModel(this.application,
                this.ticketDataHelper, this.runtimeJs, this.deviceLocationManager, this.database);
    }

    /**
     * Public, unlike the other providers, and builds a new InstallReferrerService with no
     * arguments on each call.
     */
    public InstallReferrerService provideInstallReferrerService() {
        return new InstallReferrerService();
    }

    /**
     * Returns the single IntentUtil from the constructor, the same object already given to
     * ActivityTracker, NotificationUtils and CachedFileManager.
     */
    protected IIntentUtil provideIntentUtil() {
        return intentUtil;
    }

    protected IDateTools provideDateTools() {
        return dateTools;
    }

    protected IFieldValidationUtils provideFieldValidationUtil() {
        return fieldValidationUtil;
    }

    /**
     * Returns the shared tracker that cachedFileManager, amazonService, permissionsManager and
     * each TicketSubmissionModel also hold.
     */
    protected IActivityTracker activityTracker() {
        return activityTracker;
    }

    protected INotificationUtils provideMotificationUtils() {
        return notificationUtils;
    }

    protected ICachedFileManager provideCachedFileManager() {
        return cachedFileManager;
    }

    /**
     * The one HawkDatabase built from cachedFileManager; every model and manager given the
     * database by this module holds this instance.
     */
    protected IHawkDatabase provideDatabase() {
        return database;
    }

    /**
     * The one OnlineStatusManager, also held by the upcoming-tickets, scheduler and submission
     * models built here.
     */
    protected IOnlineStatusManager provideOnlineStatusManager() {
        return onlineStatusManager;
    }

    protected IAmazonUploadService provideAmazonUploadService() {
        return amazonService;
    }

    protected INotificationsManager provideNotificationsManager() {
        return notificationsManager;
    }

    /**
     * The single DevicesCalendarManager, built on the shared database and also given to each
     * SessionModel and SchedulerModel.
     */
    protected IDevicesCalendarManager provideDevicesCalendarManager() {
        return devicesCalendarManager;
    }
    protected IPermissionsManager providePermissionsManager() {
        return permissionsManager;
    }

    protected ICalendarDatesManager provideCalendarDatesManager() {
        return calendarDatesManager;
    }

    protected IRouteFetcher provideRouteFetcher() { return routeFetcher; }

    protected IDeviceIdManager provideDeviceIdManager() {
        return deviceIdManager;
    }

    protected IPhotoIntentUtil providePhotoIntentUtil() {
        return photoIntentUtil;
    }

    /**
     * Returns null while the application reports that tests are running, since the constructor
     * then leaves the field unset.
     */
    protected IImageQualityManager provideImageQualityManager() {
        return imageQualityManager;
    }

    /**
     * Builds a new TicketFilterUtil on every call.
     */
    protected ITicketFilterUtil provideTicketFilterUtil() {
        return new TicketFilterUtil();
    }

    /**
     * Each submission model is new but receives the shared onlineStatusManager, amazonService,
     * cachedFileManager, activityTracker and database.
     */
    protected ITicketSubmissionModel provideTicketSubmissionModel() {
        return new TicketSubmissionModel(this.application,
                this.onlineStatusManager, this.amazonService, this.cachedFileManager,
                this.activityTracker, this.database);
    }

    /**
     * A new UriUtils per call, with no dependencies.
     */
    protected IUriUtils provideUriUtils() {
        return new UriUtils();
    }

    protected IDeviceLocationManager provideDeviceLocationManager() {
        return deviceLocationManager;
    }

    protected ITicketDataHelper provideTicketDataHelper() {
        return ticketDataHelper;
    }

    protected IRuntimeJs provideRuntimeJs() {
        return runtimeJs;
    }

    /**
     * Returns the concrete AnalyticsModel rather than an interface, built fresh from the
     * Application on each call.
     */
    protected AnalyticsModel provideAnalyticsModel() {
        return new AnalyticsModel(this.application);
    }
}
