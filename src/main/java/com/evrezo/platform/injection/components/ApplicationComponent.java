/*
 * Declares an access point to shared application objects. Its no-argument getters each return an
 * object typed by an interface, and its void inject overloads accept specific activities, a
 * service, the app, an analytics model and the base view model. Code holding an implementation
 * either fetches collaborators through the getters or passes itself to an inject overload, whose
 * effect is decided by the implementation. The interface holds no state and imposes no call order
 * itself.
 */
package com.evrezo.platform.injection.components;

import android.app.Application;
import android.content.Context;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.basev2.BaseViewModel;
import com.evrezo.platform.connectivity.services.interfaces.IAmazonUploadService;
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
import com.evrezo.platform.data.models.ticketExecution.ticketjs.IRuntimeJs;
import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.services.InstallReferrerService;
import com.evrezo.platform.ui.Activity.DeepLinkActivity;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.Activity.ProductHistoryActivity;
import com.evrezo.platform.ui.Activity.ProductMetaDataActivity;
import com.evrezo.platform.ui.Activity.TicketMetaDataActivity;
import com.evrezo.platform.ui.Activity.base.BaseActivity;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.ui.gigmaplist.filters.AvailableWorkHardDateFilterActivity;
import com.evrezo.platform.ui.gigmaplist.filters.FilterActivity;
import com.evrezo.platform.ui.gigmaplist.filters.HardDateFilterActivity;
import com.evrezo.platform.ui.gigmaplist.filters.SelfDirectedFilterActivity;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionListActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionTasksActivity;
import com.evrezo.platform.utils.interfaces.IDateTools;
import com.evrezo.platform.utils.interfaces.IFieldValidationUtils;
import com.evrezo.platform.utils.interfaces.IIntentUtil;
import com.evrezo.platform.utils.interfaces.INotificationUtils;
import com.evrezo.platform.utils.interfaces.IPhotoIntentUtil;
import com.evrezo.platform.utils.interfaces.ITicketFilterUtil;
import com.evrezo.platform.utils.interfaces.ITicketViewUtils;
import com.evrezo.platform.utils.interfaces.IUriUtils;

public interface ApplicationComponent {
    /**
     * Each getter returns an interface type, so callers do not depend on the concrete classes
     * behind them. Whether repeated calls return the same instance is up to the implementation.
     */
    IHawkDatabase getDatabase();

    IIntentUtil getIntentUtil();

    INotificationUtils getNotificationUtils();

    IUriUtils getUriUtils();

    ICachedFileManager getCachedFileManager();

    IActivityTracker getActivityTracker();

    IDeviceLocationManager getDeviceLocationManager();

    ICalendarDatesManager getCalendarDatesManager();

    IImageQualityManager getImageQualityManager();

    IOnlineStatusManager getOnlineStatusManager();

    IDevicesCalendarManager getDevicesCalendarManager();

    /**
     * Two getters return platform context types. getContext carries the ApplicationContext marker,
     * which sets it apart from any other Context, and getApplication returns the Application
     * object.
     */
    @ApplicationContext
    Context getContext();

    Application getApplication();

    ITicketFilterUtil getTicketFilterUtil();

    ITicketViewUtils getTicketViewUtils();

    IDateTools getDateTools();

    IPhotoIntentUtil getPhotoIntentUtil();

    IFieldValidationUtils getFieldValidationUtils();

    IAmazonUploadService getAmazonUploadService();

    INotificationsManager getNotificationsManager();

    IPermissionsManager getPermissiosnManager();

    IDeviceIdManager getDeviceIdManager();

    /**
     * From here on, the getters return data model interfaces. Callers take them from the component
     * instead of constructing them, so replacing an implementation only touches the implementing
     * side.
     */
    ISchedulerModel getSchedulerModel();

    IMapSearchTicketModel getMapSearchTicketModel();

    ISessionModel getSessionModel();

    ICertificationModel getCertificationModel();

    ITicketCommentsModel getTicketCommentsModel();

    IPastTicketsModel getPastTicketsModel();

    IUpComingTicketsModel getUpComingTicketsModel();

    IRegistrationModel getRegistrationModel();

    IRouteFetcher getRouteFetcher();

    ITicketExecutionModel getTicketExecutionModel();

    IRuntimeJs getRuntimeJs();

    ITicketDataHelper getTicketDataHelper();

    IFiltersModel getFiltersModel();

    ISingleTicketModel getSingleTicketModel();

    IPendingTicketsModel getPendingTicketsModel();

    ITicketSubmissionModel getTicketSubmissionModel();

    /**
     * Each inject overload names one concrete parameter class and returns nothing.
     */
    void inject(InstallReferrerService service);

    void inject(DeepLinkActivity deepLinkActivity);

    void inject(MainActivity mainActivity);

    void inject(TicketMetaDataActivity ticketMetaDataActivity);

    void inject(ProductMetaDataActivity productMetaDataActivity);

    void inject(ProductHistoryActivity productHistoryActivity);

    void inject(FilterActivity filterActivity);

    void inject(HardDateFilterActivity hardDateFilterActivity);

    void inject(AvailableWorkHardDateFilterActivity availableWorkHardDateFilterActivity);

    void inject(SelfDirectedFilterActivity selfDirectedFilterActivity);

    /**
     * Java chooses the inject overload from the argument's compile-time type. A MainActivity
     * passed through a BaseActivity reference therefore reaches inject(BaseActivity), not
     * inject(MainActivity), so callers must pass the most specific type they hold.
     */
    void inject(EvrezoBaseActivity evrezoBaseActivity);

    void inject(BaseActivity baseActivity);

    void inject(TicketActivity ticketActivity);

    void inject(QuestionTasksActivity questionTasksActivity);

    void inject(QuestionListActivity questionListActivity);

    void inject(EvrezoApp evrezoApp);

    /**
     * AnalyticsModel is a concrete class rather than an interface, yet overload selection still
     * works by static type here, as for the activities.
     */
    void inject(AnalyticsModel analyticsModel);

    /**
     * One overload covers BaseViewModel, so any view model whose static type is a subclass matches
     * it as long as no more specific overload exists.
     */
    void inject(BaseViewModel viewModel);

}
