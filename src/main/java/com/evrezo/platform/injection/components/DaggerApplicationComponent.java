/*
 * Builds one app-wide set of dependencies from a single ApplicationModule and hands them to the
 * objects that need them. The Builder checks that a module was given, and the private constructor
 * runs initialize, which wraps twenty-five module factories in caching providers. After that, each
 * inject method copies dependencies into the fields of an app, service, view model or activity
 * that already exists, and each get method returns one dependency on request. A dependency held in
 * a provider field is created on first request and then reused by every inject and get call on the
 * same component. The others are fetched from the module again on every call.
 */
package com.evrezo.platform.injection.components;

import android.app.Application;
import android.content.Context;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.EvrezoApp_MembersInjector;
import com.evrezo.platform.basev2.BaseViewModel;
import com.evrezo.platform.basev2.BaseViewModel_MembersInjector;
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
import com.evrezo.platform.data.models.AnalyticsModel_MembersInjector;
import com.evrezo.platform.data.models.ticketExecution.ticketjs.IRuntimeJs;
import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;
import com.evrezo.platform.injection.modules.ApplicationModule;
import com.evrezo.platform.injection.modules.ApplicationModule_ActivityTrackerFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_CertificationModelFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_FiltersModelFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_MapSearchTicketModelFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_PastTicketModelFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_PendingTicketsModelFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideAmazonUploadServiceFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideAnalyticsModelFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideApplicationFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideCachedFileManagerFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideCalendarDatesManagerFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideContextFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideDatabaseFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideDateToolsFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideDeviceIdManagerFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideDeviceLocationManagerFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideDevicesCalendarManagerFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideFieldValidationUtilFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideImageQualityManagerFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideInstallReferrerServiceFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideIntentUtilFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideMotificationUtilsFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideNotificationsManagerFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideOnlineStatusManagerFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvidePermissionsManagerFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvidePhotoIntentUtilFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideRouteFetcherFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideRuntimeJsFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideSchedulerModelFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideSessionModelFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideTicketDataHelperFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideTicketExecutionModelFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideTicketFilterUtilFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideTicketSubmissionModelFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideTicketViewUtilsFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideUpComingTicketsModelFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_ProvideUriUtilsFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_RegistrationModelFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_SingleTicketModelFactory;
import com.evrezo.platform.injection.modules.ApplicationModule_TicketCommentsModelFactory;
import com.evrezo.platform.services.InstallReferrerService;
import com.evrezo.platform.services.InstallReferrerService_MembersInjector;
import com.evrezo.platform.ui.Activity.DeepLinkActivity;
import com.evrezo.platform.ui.Activity.DeepLinkActivity_MembersInjector;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.Activity.MainActivity_MembersInjector;
import com.evrezo.platform.ui.Activity.ProductHistoryActivity;
import com.evrezo.platform.ui.Activity.ProductHistoryActivity_MembersInjector;
import com.evrezo.platform.ui.Activity.ProductMetaDataActivity;
import com.evrezo.platform.ui.Activity.TicketMetaDataActivity;
import com.evrezo.platform.ui.Activity.base.BaseActivity;
import com.evrezo.platform.ui.Activity.base.BaseActivity_MembersInjector;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.ui.gigmaplist.filters.AvailableWorkHardDateFilterActivity;
import com.evrezo.platform.ui.gigmaplist.filters.AvailableWorkHardDateFilterActivity_MembersInjector;
import com.evrezo.platform.ui.gigmaplist.filters.FilterActivity;
import com.evrezo.platform.ui.gigmaplist.filters.FilterActivity_MembersInjector;
import com.evrezo.platform.ui.gigmaplist.filters.HardDateFilterActivity;
import com.evrezo.platform.ui.gigmaplist.filters.HardDateFilterActivity_MembersInjector;
import com.evrezo.platform.ui.gigmaplist.filters.SelfDirectedFilterActivity;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.TicketActivity_MembersInjector;
import com.evrezo.platform.ui.ticket.execution.QuestionListActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionListActivity_MembersInjector;
import com.evrezo.platform.ui.ticket.execution.QuestionTasksActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionTasksActivity_MembersInjector;
import com.evrezo.platform.utils.interfaces.IDateTools;
import com.evrezo.platform.utils.interfaces.IFieldValidationUtils;
import com.evrezo.platform.utils.interfaces.IIntentUtil;
import com.evrezo.platform.utils.interfaces.INotificationUtils;
import com.evrezo.platform.utils.interfaces.IPhotoIntentUtil;
import com.evrezo.platform.utils.interfaces.ITicketFilterUtil;
import com.evrezo.platform.utils.interfaces.ITicketViewUtils;
import com.evrezo.platform.utils.interfaces.IUriUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Only Builder.build creates instances. Each build call runs its own initialize with its own
 * caching providers, so two components built from the same module share that module but not the
 * objects their providers create and keep.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Used for the dependencies that have no provider field here: context, application,
   * notifications, permissions, location, cached files, online status, device id, calendars, image
   * quality, route fetcher, upload service, ticket data helper and runtime script. Each is
   * obtained by calling a static proxy method with this module every time it is needed, so the
   * module alone decides whether repeated calls return the same object.
   */
  private ApplicationModule applicationModule;

  /**
   * Each Provider field from here down is assigned once in initialize and not reassigned anywhere
   * else. Each wraps its module factory in DoubleCheck. The first get() calls the module and
   * stores the result, and every later get() on this component returns that stored object,
   * including under concurrent first calls. The certification model also goes into the view model,
   * every activity with the base writes, AvailableWorkHardDateFilterActivity and MainActivity.
   */
  private Provider<ICertificationModel> certificationModelProvider;

  /**
   * Read by the view model injection, by every activity that gets the base writes, and by
   * getRegistrationModel. All of them see one cached object.
   */
  private Provider<IRegistrationModel> registrationModelProvider;

  /**
   * MainActivity is given this value twice, once through the base writes and once through its own
   * injector. Because the provider caches, both fields end up holding the same object.
   */
  private Provider<IUpComingTicketsModel> provideUpComingTicketsModelProvider;

  /**
   * Shared by the view model, the base activity writes, MainActivity's own field and
   * getMapSearchTicketModel.
   */
  private Provider<IMapSearchTicketModel> mapSearchTicketModelProvider;

  /**
   * Shared by the view model, the base activity writes, MainActivity's own field and
   * getPendingTicketsModel.
   */
  private Provider<IPendingTicketsModel> pendingTicketsModelProvider;

  /**
   * The most widely written provider. It feeds the view model, the base writes, DeepLinkActivity,
   * MainActivity, ProductHistoryActivity, QuestionListActivity, QuestionTasksActivity,
   * TicketActivity and getSingleTicketModel, and all of them receive one instance per component.
   */
  private Provider<ISingleTicketModel> singleTicketModelProvider;

  /**
   * Written into the view model and the base activity fields, and a second time into
   * TicketActivity's own field.
   */
  private Provider<ITicketCommentsModel> ticketCommentsModelProvider;

  private Provider<IPastTicketsModel> pastTicketModelProvider;

  /**
   * The same cached tracker is written into AnalyticsModel, the view model and every activity that
   * gets the base writes.
   */
  private Provider<IActivityTracker> activityTrackerProvider;

  private Provider<ISchedulerModel> provideSchedulerModelProvider;

  /**
   * One cached database object is handed to the view model, every activity that gets the base
   * writes, and getDatabase.
   */
  private Provider<IHawkDatabase> provideDatabaseProvider;

  /**
   * Written into the view model, the base activity fields and DeepLinkActivity, and returned by
   * getIntentUtil.
   */
  private Provider<IIntentUtil> provideIntentUtilProvider;

  private Provider<IPhotoIntentUtil> providePhotoIntentUtilProvider;

  private Provider<IFieldValidationUtils> provideFieldValidationUtilProvider;

  /**
   * Read only by the four filter-related inject methods (AvailableWorkHardDate, Filter, HardDate
   * and Main) and by getFiltersModel. Those screens therefore share one filters object, so state
   * one of them leaves on it is seen by the others.
   */
  private Provider<IFiltersModel> filtersModelProvider;

  /**
   * No inject method reads this provider; its value reaches callers only through
   * getNotificationUtils.
   */
  private Provider<INotificationUtils> provideMotificationUtilsProvider;

  /**
   * Reached only through getTicketFilterUtil; no inject method writes it.
   */
  private Provider<ITicketFilterUtil> provideTicketFilterUtilProvider;

  /**
   * Reached only through getTicketViewUtils; no inject method writes it.
   */
  private Provider<ITicketViewUtils> provideTicketViewUtilsProvider;

  /**
   * Reached only through getUriUtils; no inject method writes it.
   */
  private Provider<IUriUtils> provideUriUtilsProvider;

  /**
   * Read only by injectEvrezoApp, which hands the cached service to the application object.
   */
  private Provider<InstallReferrerService> provideInstallReferrerServiceProvider;

  /**
   * Read only by injectEvrezoApp. The object it caches is not passed through injectAnalyticsModel
   * anywhere in this class.
   */
  private Provider<AnalyticsModel> provideAnalyticsModelProvider;

  private Provider<ISessionModel> provideSessionModelProvider;

  /**
   * Written into QuestionListActivity, QuestionTasksActivity and TicketActivity, and returned by
   * getTicketExecutionModel. Those screens all share the same execution model.
   */
  private Provider<ITicketExecutionModel> provideTicketExecutionModelProvider;

  /**
   * Written into QuestionListActivity and QuestionTasksActivity, and returned by
   * getTicketSubmissionModel.
   */
  private Provider<ITicketSubmissionModel> provideTicketSubmissionModelProvider;

  /**
   * Written into the view model and TicketActivity, and returned by getDateTools.
   */
  private Provider<IDateTools> provideDateToolsProvider;

  /**
   * Private so that only Builder.build can call it, and build has already rejected a missing
   * module. As a result initialize does not receive a builder with a null module.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder. A module must be set on it before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only creates factories and caching wrappers. No module provide method runs here, so building
   * the component does little work, and an exception from a provide method appears at the first
   * get() rather than at build time. The order of these assignments has no effect on behaviour,
   * because nothing is resolved until some inject or get method runs after the constructor
   * returns.
   */
  private void initialize(final Builder builder) {
    // Every factory here takes the builder's module. Because the wrappers are created lazily, a
    // provide method that depends on other state in the module is not called until that state has
    // had the chance to be set up after build.
    this.provideAnalyticsModelProvider =
        DoubleCheck.provider(ApplicationModule_ProvideAnalyticsModelFactory.create(builder.applicationModule));
    this.provideInstallReferrerServiceProvider =
        DoubleCheck.provider(ApplicationModule_ProvideInstallReferrerServiceFactory.create(builder.applicationModule));
    this.provideSessionModelProvider =
        DoubleCheck.provider(ApplicationModule_ProvideSessionModelFactory.create(builder.applicationModule));
    this.registrationModelProvider =
        DoubleCheck.provider(ApplicationModule_RegistrationModelFactory.create(builder.applicationModule));
    this.provideUpComingTicketsModelProvider =
        DoubleCheck.provider(ApplicationModule_ProvideUpComingTicketsModelFactory.create(builder.applicationModule));
    this.certificationModelProvider =
        DoubleCheck.provider(ApplicationModule_CertificationModelFactory.create(builder.applicationModule));
    // The plain module reference is stored next to the providers. The factories keep their own
    // reference from builder.applicationModule, so both routes reach the same module object.
    this.applicationModule = builder.applicationModule;
    this.mapSearchTicketModelProvider =
        DoubleCheck.provider(ApplicationModule_MapSearchTicketModelFactory.create(builder.applicationModule));
    this.pendingTicketsModelProvider =
        DoubleCheck.provider(ApplicationModule_PendingTicketsModelFactory.create(builder.applicationModule));
    this.singleTicketModelProvider =
        DoubleCheck.provider(ApplicationModule_SingleTicketModelFactory.create(builder.applicationModule));
    this.ticketCommentsModelProvider =
        DoubleCheck.provider(ApplicationModule_TicketCommentsModelFactory.create(builder.applicationModule));
    this.pastTicketModelProvider =
        DoubleCheck.provider(ApplicationModule_PastTicketModelFactory.create(builder.applicationModule));
    this.activityTrackerProvider =
        DoubleCheck.provider(ApplicationModule_ActivityTrackerFactory.create(builder.applicationModule));
    this.provideSchedulerModelProvider =
        DoubleCheck.provider(ApplicationModule_ProvideSchedulerModelFactory.create(builder.applicationModule));
    // Like the other wrapped factories, the database is opened or created by the module only when
    // something first asks for it, not here.
    this.provideDatabaseProvider =
        DoubleCheck.provider(ApplicationModule_ProvideDatabaseFactory.create(builder.applicationModule));
    this.provideIntentUtilProvider =
        DoubleCheck.provider(ApplicationModule_ProvideIntentUtilFactory.create(builder.applicationModule));
    this.providePhotoIntentUtilProvider =
        DoubleCheck.provider(ApplicationModule_ProvidePhotoIntentUtilFactory.create(builder.applicationModule));
    this.provideFieldValidationUtilProvider =
        DoubleCheck.provider(ApplicationModule_ProvideFieldValidationUtilFactory.create(builder.applicationModule));
    this.provideTicketExecutionModelProvider =
        DoubleCheck.provider(ApplicationModule_ProvideTicketExecutionModelFactory.create(builder.applicationModule));
    this.provideTicketSubmissionModelProvider =
        DoubleCheck.provider(ApplicationModule_ProvideTicketSubmissionModelFactory.create(builder.applicationModule));
    this.provideDateToolsProvider =
        DoubleCheck.provider(ApplicationModule_ProvideDateToolsFactory.create(builder.applicationModule));
    this.filtersModelProvider =
        DoubleCheck.provider(ApplicationModule_FiltersModelFactory.create(builder.applicationModule));
    this.provideMotificationUtilsProvider =
        DoubleCheck.provider(ApplicationModule_ProvideMotificationUtilsFactory.create(builder.applicationModule));
    this.provideTicketFilterUtilProvider =
        DoubleCheck.provider(ApplicationModule_ProvideTicketFilterUtilFactory.create(builder.applicationModule));
    this.provideTicketViewUtilsProvider =
        DoubleCheck.provider(ApplicationModule_ProvideTicketViewUtilsFactory.create(builder.applicationModule));
    // Last of the twenty-five wrappers; every Provider field is non-null once this line has run.
    this.provideUriUtilsProvider =
        DoubleCheck.provider(ApplicationModule_ProvideUriUtilsFactory.create(builder.applicationModule));
  }

  /**
   * Each public inject method hands the caller's object to its private counterpart and ignores the
   * returned reference, because the object is changed in place. This one only sets the activity
   * tracker.
   */
  @Override
  public void inject(AnalyticsModel analyticsModel) {
    injectAnalyticsModel(analyticsModel);
  }

  /**
   * Gets the twenty base activity writes plus two writes of its own, twenty-two field sets in all.
   */
  @Override
  public void inject(AvailableWorkHardDateFilterActivity availableWorkHardDateFilterActivity) {
    injectAvailableWorkHardDateFilterActivity(availableWorkHardDateFilterActivity);
  }

  /**
   * Writes only the twenty base-level fields. Java chooses between these overloads by the
   * compile-time type at the call site, so a subclass passed through a BaseActivity-typed
   * reference lands here and its own fields stay unset.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  /**
   * Gives the view model its twenty-three dependencies. As with the activity overloads, the
   * compile-time argument type decides which inject method runs.
   */
  @Override
  public void inject(BaseViewModel baseViewModel) {
    injectBaseViewModel(baseViewModel);
  }

  /**
   * Sets only two fields and none of the base activity writes.
   */
  @Override
  public void inject(DeepLinkActivity deepLinkActivity) {
    injectDeepLinkActivity(deepLinkActivity);
  }

  /**
   * Twenty base writes plus the filters model.
   */
  @Override
  public void inject(FilterActivity filterActivity) {
    injectFilterActivity(filterActivity);
  }

  /**
   * Entry point for the application object: sets its analytics model and install referrer service.
   */
  @Override
  public void inject(EvrezoApp app) {
    injectEvrezoApp(app);
  }

  /**
   * Routes to the method that performs the base writes only.
   */
  @Override
  public void inject(EvrezoBaseActivity evrezoBaseActivity) {
    injectEvrezoBaseActivity(evrezoBaseActivity);
  }

  /**
   * Twenty base writes plus the filters model.
   */
  @Override
  public void inject(HardDateFilterActivity hardDateFilterActivity) {
    injectHardDateFilterActivity(hardDateFilterActivity);
  }

  /**
   * Sets only the application context on the service.
   */
  @Override
  public void inject(InstallReferrerService installReferrerService) {
    injectInstallReferrerService(installReferrerService);
  }

  /**
   * Twenty base writes plus seven of MainActivity's own, twenty-seven field sets in all.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Twenty base writes plus the single ticket model.
   */
  @Override
  public void inject(ProductHistoryActivity productHistoryActivity) {
    injectProductHistoryActivity(productHistoryActivity);
  }

  /**
   * Gets the twenty base writes and nothing more.
   */
  @Override
  public void inject(ProductMetaDataActivity productMetaDataActivity) {
    injectProductMetaDataActivity(productMetaDataActivity);
  }

  /**
   * Twenty base writes plus the execution, submission and single ticket models.
   */
  @Override
  public void inject(QuestionListActivity questionListActivity) {
    injectQuestionListActivity(questionListActivity);
  }

  /**
   * Twenty base writes plus four of its own.
   */
  @Override
  public void inject(QuestionTasksActivity questionTasksActivity) {
    injectQuestionTasksActivity(questionTasksActivity);
  }

  /**
   * Gets the twenty base writes only; no filters model is set for this activity.
   */
  @Override
  public void inject(SelfDirectedFilterActivity selfDirectedFilterActivity) {
    injectSelfDirectedFilterActivity(selfDirectedFilterActivity);
  }

  /**
   * Twenty base writes plus six of TicketActivity's own, twenty-six in all.
   */
  @Override
  public void inject(TicketActivity ticketActivity) {
    injectTicketActivity(ticketActivity);
  }

  /**
   * Gets the twenty base writes only.
   */
  @Override
  public void inject(TicketMetaDataActivity ticketMetaDataActivity) {
    injectTicketMetaDataActivity(ticketMetaDataActivity);
  }

  /**
   * The first get() on each provider runs the module method now. For a fresh component, the
   * analytics model is therefore created before the install referrer service. Any later request
   * for either returns the objects set here.
   */
  private EvrezoApp injectEvrezoApp(EvrezoApp instance) {
    EvrezoApp_MembersInjector.injectAnalyticsModel(
        instance, provideAnalyticsModelProvider.get());
    EvrezoApp_MembersInjector.injectInstallReferrerService(
        instance, provideInstallReferrerServiceProvider.get());
    return instance;
  }

  /**
   * Sets only the tracker, on whatever instance the caller passes in. The caller must invoke
   * inject(AnalyticsModel) on an object for its tracker to be filled.
   */
  private AnalyticsModel injectAnalyticsModel(AnalyticsModel instance) {
    AnalyticsModel_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    return instance;
  }

  /**
   * Twenty-three writes. This set differs from the activity one: it adds the app context, date
   * tools, route fetcher and upload service, and leaves out the online status manager. The writes
   * run in sequence, and any first get() may build an object in the module. If one of those calls
   * throws, the later writes are skipped and the view model is left partly filled.
   */
  private BaseViewModel injectBaseViewModel(BaseViewModel instance) {
    BaseViewModel_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseViewModel_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    // The context comes straight from the module on each injection; this component keeps no copy
    // of it.
    BaseViewModel_MembersInjector.injectAppContext(
        instance, ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
    BaseViewModel_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseViewModel_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseViewModel_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    // The module is asked for the notifications manager again for every view model injected.
    BaseViewModel_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseViewModel_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseViewModel_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseViewModel_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    // The permissions and location managers on the next lines are also fetched from the module on
    // each call, not from a cached provider.
    BaseViewModel_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseViewModel_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseViewModel_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseViewModel_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseViewModel_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseViewModel_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    // The cached file manager is fetched fresh from the module, unlike the database on the next
    // line, which comes from the shared provider.
    BaseViewModel_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseViewModel_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseViewModel_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    BaseViewModel_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    BaseViewModel_MembersInjector.injectDateTools(instance, provideDateToolsProvider.get());
    // The route fetcher and upload service are written only here and returned by their getters; no
    // activity receives them.
    BaseViewModel_MembersInjector.injectRouteFetcher(
        instance,
        ApplicationModule_ProvideRouteFetcherFactory.proxyProvideRouteFetcher(applicationModule));
    BaseViewModel_MembersInjector.injectAmazonUploadService(
        instance,
        ApplicationModule_ProvideAmazonUploadServiceFactory.proxyProvideAmazonUploadService(
            applicationModule));
    return instance;
  }

  /**
   * The twenty shared writes. The same sequence is repeated in twelve other inject methods that
   * begin with it. A field added to the base set has to be written in each of those as well as
   * here, or those activities will lack it.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    // Not cached by this component: each activity injection triggers a new call to the module's
    // notifications method.
    BaseActivity_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    // Permissions and device location, like notifications, go through the module on each
    // injection.
    BaseActivity_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    // One module call for the cached file manager per base injection. QuestionTasksActivity and
    // TicketActivity each make a second call for their attachments manager.
    BaseActivity_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    // The online status manager is written only for activities; the view model does not receive
    // it.
    BaseActivity_MembersInjector.injectOnlineStatusManager(
        instance,
        ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
            applicationModule));
    // Last base write. Activity-specific fields in the other methods are set only after this
    // point, so they are written after all twenty base fields.
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    return instance;
  }

  /**
   * Performs the same 20 base writes as injectBaseActivity and nothing more; no
   * EvrezoBaseActivity-specific members are set here.
   */
  private EvrezoBaseActivity injectEvrezoBaseActivity(EvrezoBaseActivity instance) {
    BaseActivity_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    BaseActivity_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(
        instance,
        ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
            applicationModule));
    // Ends at the same last write as injectBaseActivity. A field that only EvrezoBaseActivity
    // declares would have to be added after this line.
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    return instance;
  }

  /**
   * Starts with the same twenty base writes, then sets the activity's own certification and
   * filters fields.
   */
  private AvailableWorkHardDateFilterActivity injectAvailableWorkHardDateFilterActivity(
      AvailableWorkHardDateFilterActivity instance) {
    BaseActivity_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    BaseActivity_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(
        instance,
        ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
            applicationModule));
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    // The certification model is written a second time, through this class's own injector. Because
    // the provider caches, the base field and this field hold one object.
    AvailableWorkHardDateFilterActivity_MembersInjector.injectCertificationModel(
        instance, certificationModelProvider.get());
    // The filters model shared with the other filter screens and MainActivity.
    AvailableWorkHardDateFilterActivity_MembersInjector.injectFiltersModel(
        instance, filtersModelProvider.get());
    return instance;
  }

  /**
   * Base writes followed by one filters write; twenty-one field sets in all.
   */
  private FilterActivity injectFilterActivity(FilterActivity instance) {
    BaseActivity_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    BaseActivity_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(
        instance,
        ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
            applicationModule));
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    // Same cached filters object that HardDateFilterActivity, AvailableWorkHardDateFilterActivity
    // and MainActivity receive.
    FilterActivity_MembersInjector.injectFiltersModel(instance, filtersModelProvider.get());
    return instance;
  }

  /**
   * Base writes followed by one filters write; twenty-one field sets in all.
   */
  private HardDateFilterActivity injectHardDateFilterActivity(HardDateFilterActivity instance) {
    BaseActivity_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    BaseActivity_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(
        instance,
        ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
            applicationModule));
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    // Shares its filters object with the other filter screens through the caching provider.
    HardDateFilterActivity_MembersInjector.injectFiltersModel(instance, filtersModelProvider.get());
    return instance;
  }

  /**
   * Only the twenty base writes. Unlike the other filter screens, this activity is given no
   * filters model here.
   */
  private SelfDirectedFilterActivity injectSelfDirectedFilterActivity(
      SelfDirectedFilterActivity instance) {
    BaseActivity_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    BaseActivity_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(
        instance,
        ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
            applicationModule));
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    return instance;
  }

  /**
   * The service gets just the module's context. It is fetched on each call, so this component does
   * not decide whether the same context object is reused.
   */
  private InstallReferrerService injectInstallReferrerService(InstallReferrerService instance) {
    InstallReferrerService_MembersInjector.injectAppContext(
        instance, ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
    return instance;
  }

  /**
   * Unlike the other activities, this one receives none of the twenty base writes, only the cached
   * single ticket model and intent util.
   */
  private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
    DeepLinkActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    DeepLinkActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    return instance;
  }

  /**
   * Twenty base writes followed by seven writes to MainActivity's own fields.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    BaseActivity_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(
        instance,
        ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
            applicationModule));
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    // Six of these seven repeat a base write (upcoming tickets, scheduler, certification, map
    // search, pending, single ticket); only the filters model is new. Each pair gets one object
    // because all seven come from caching providers.
    MainActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    MainActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    MainActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    // The only dependency MainActivity receives here that the base writes do not set.
    MainActivity_MembersInjector.injectFiltersModel(instance, filtersModelProvider.get());
    MainActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    MainActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    MainActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    return instance;
  }

  /**
   * Base writes followed by one extra single ticket write.
   */
  private ProductHistoryActivity injectProductHistoryActivity(ProductHistoryActivity instance) {
    BaseActivity_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    BaseActivity_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(
        instance,
        ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
            applicationModule));
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    // Repeats the base single ticket write into this class's own field; the cached provider makes
    // both the same object.
    ProductHistoryActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    return instance;
  }

  /**
   * Only the twenty base writes.
   */
  private ProductMetaDataActivity injectProductMetaDataActivity(
      ProductMetaDataActivity instance) {
    BaseActivity_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    BaseActivity_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(
        instance,
        ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
            applicationModule));
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    return instance;
  }

  /**
   * Only the twenty base writes.
   */
  private TicketMetaDataActivity injectTicketMetaDataActivity(TicketMetaDataActivity instance) {
    BaseActivity_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    BaseActivity_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(
        instance,
        ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
            applicationModule));
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    return instance;
  }

  /**
   * Base writes followed by the execution, submission and single ticket models; twenty-three field
   * sets in all.
   */
  private QuestionListActivity injectQuestionListActivity(QuestionListActivity instance) {
    BaseActivity_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    BaseActivity_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(
        instance,
        ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
            applicationModule));
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    // Same cached execution model that QuestionTasksActivity, TicketActivity and
    // getTicketExecutionModel return.
    QuestionListActivity_MembersInjector.injectTicketExecutionModel(
        instance, provideTicketExecutionModelProvider.get());
    QuestionListActivity_MembersInjector.injectTicketSubmissionModel(
        instance, provideTicketSubmissionModelProvider.get());
    // The single ticket model is set again here in this class's own field; both fields hold the
    // cached object.
    QuestionListActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    return instance;
  }

  /**
   * Base writes followed by four writes of its own, twenty-four in all.
   */
  private QuestionTasksActivity injectQuestionTasksActivity(QuestionTasksActivity instance) {
    BaseActivity_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    BaseActivity_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(
        instance,
        ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
            applicationModule));
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    QuestionTasksActivity_MembersInjector.injectTicketExecutionModel(
        instance, provideTicketExecutionModelProvider.get());
    // The attachments manager is the module's cached file manager, fetched a second time in the
    // same call (the first was the base write at 961). Whether the two fields hold the same object
    // depends on the module.
    QuestionTasksActivity_MembersInjector.injectAttachmentsManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    // Same submission model that QuestionListActivity receives, because both come from one caching
    // provider.
    QuestionTasksActivity_MembersInjector.injectTicketSubmissionModel(
        instance, provideTicketSubmissionModelProvider.get());
    QuestionTasksActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    return instance;
  }

  /**
   * Base writes followed by six writes of its own, twenty-six in all.
   */
  private TicketActivity injectTicketActivity(TicketActivity instance) {
    BaseActivity_MembersInjector.injectSessionModel(instance, provideSessionModelProvider.get());

    BaseActivity_MembersInjector.injectRegistrationModel(instance, registrationModelProvider.get());
    BaseActivity_MembersInjector.injectUpComingTicketsModel(
        instance, provideUpComingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectCertificationModel(instance, certificationModelProvider.get());
    BaseActivity_MembersInjector.injectNotificationsManager(
        instance,
        ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectMapSearchTicketModel(
        instance, mapSearchTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPendingTicketsModel(
        instance, pendingTicketsModelProvider.get());
    BaseActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    BaseActivity_MembersInjector.injectPermissionsManager(
        instance,
        ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDeviceLocationManager(
        instance,
        ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
            applicationModule));
    BaseActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    BaseActivity_MembersInjector.injectPastTicketsModel(instance, pastTicketModelProvider.get());
    BaseActivity_MembersInjector.injectActivityTracker(instance, activityTrackerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerModel(instance, provideSchedulerModelProvider.get());
    BaseActivity_MembersInjector.injectCachedFileManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    BaseActivity_MembersInjector.injectDatabase(instance, provideDatabaseProvider.get());
    BaseActivity_MembersInjector.injectIntentUtil(instance, provideIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectPhotoIntentHelper(instance, providePhotoIntentUtilProvider.get());
    BaseActivity_MembersInjector.injectOnlineStatusManager(
        instance,
        ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
            applicationModule));
    BaseActivity_MembersInjector.injectFieldValidationUtils(instance, provideFieldValidationUtilProvider.get());
    // The module's cached file manager is fetched again here. This method therefore calls that
    // module method twice per injection, once for the base field and once for the attachments
    // field.
    TicketActivity_MembersInjector.injectAttachmentsManager(
        instance,
        ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
            applicationModule));
    TicketActivity_MembersInjector.injectTicketExecutionModel(
        instance, provideTicketExecutionModelProvider.get());
    TicketActivity_MembersInjector.injectSingleTicketModel(
        instance, singleTicketModelProvider.get());
    // The comments model goes into both the base field and this field; the cached provider makes
    // them one object.
    TicketActivity_MembersInjector.injectTicketCommentsModel(
        instance, ticketCommentsModelProvider.get());
    // The ticket data helper comes from the module on every call. TicketActivity is the only
    // inject target that receives it.
    TicketActivity_MembersInjector.injectTicketDataHelper(
        instance,
        ApplicationModule_ProvideTicketDataHelperFactory.proxyProvideTicketDataHelper(
            applicationModule));
    // The same cached date tools that the view model gets.
    TicketActivity_MembersInjector.injectDateTools(instance, provideDateToolsProvider.get());
    return instance;
  }

  /**
   * A getter backed by a provider field returns the same object on every call, and that object is
   * the one the inject methods wrote. Getters that call a proxy method, like the next one, ask the
   * module anew each time.
   */
  @Override
  public ICertificationModel getCertificationModel() {
    return certificationModelProvider.get();
  }

  /**
   * A module call each time; repeated calls return the same object only if the module does so.
   */
  @Override
  public INotificationsManager getNotificationsManager() {
    return ApplicationModule_ProvideNotificationsManagerFactory.proxyProvideNotificationsManager(
        applicationModule);
  }

  @Override
  public IMapSearchTicketModel getMapSearchTicketModel() {
    return mapSearchTicketModelProvider.get();
  }

  @Override
  public IPendingTicketsModel getPendingTicketsModel() {
    return pendingTicketsModelProvider.get();
  }

  @Override
  public ISingleTicketModel getSingleTicketModel() {
    return singleTicketModelProvider.get();
  }

  /**
   * A module call on each request, like the other proxy-backed getters.
   */
  @Override
  public IPermissionsManager getPermissiosnManager() {
    return ApplicationModule_ProvidePermissionsManagerFactory.proxyProvidePermissionsManager(
        applicationModule);
  }

  @Override
  public IDeviceLocationManager getDeviceLocationManager() {
    // A module call on each request; no copy is kept by this component.
    return ApplicationModule_ProvideDeviceLocationManagerFactory.proxyProvideDeviceLocationManager(
        applicationModule);
  }

  @Override
  public ITicketCommentsModel getTicketCommentsModel() {
    return ticketCommentsModelProvider.get();
  }

  @Override
  public IPastTicketsModel getPastTicketsModel() {
    return pastTicketModelProvider.get();
  }

  /**
   * No inject method writes the device id manager; this getter is the only way this component
   * exposes it, with a module call on each request.
   */
  @Override
  public IDeviceIdManager getDeviceIdManager() {
    return ApplicationModule_ProvideDeviceIdManagerFactory.proxyProvideDeviceIdManager(
        applicationModule);
  }

  @Override
  public IActivityTracker getActivityTracker() {
    // Returns the same tracker that AnalyticsModel, the view model and the activities were given.
    return activityTrackerProvider.get();
  }

  @Override
  public ISchedulerModel getSchedulerModel() {
    return provideSchedulerModelProvider.get();
  }

  /**
   * Returns what the module gives on this call, the same source the base writes and the
   * attachments fields use.
   */
  @Override
  public ICachedFileManager getCachedFileManager() {
    return ApplicationModule_ProvideCachedFileManagerFactory.proxyProvideCachedFileManager(
        applicationModule);
  }

  @Override
  public IHawkDatabase getDatabase() {
    // Returns the one database object this component caches; the first call to any path that needs
    // it creates it.
    return provideDatabaseProvider.get();
  }

  @Override
  public IIntentUtil getIntentUtil() {
    return provideIntentUtilProvider.get();
  }

  /**
   * Exposed only through this getter, with a module call each time.
   */
  @Override
  public ICalendarDatesManager getCalendarDatesManager() {
    return ApplicationModule_ProvideCalendarDatesManagerFactory.proxyProvideCalendarDatesManager(
        applicationModule);
  }

  @Override
  public IPhotoIntentUtil getPhotoIntentUtil() {
    return providePhotoIntentUtilProvider.get();
  }

  /**
   * Same module call the base activity writes make; not cached here.
   */
  @Override
  public IOnlineStatusManager getOnlineStatusManager() {
    return ApplicationModule_ProvideOnlineStatusManagerFactory.proxyProvideOnlineStatusManager(
        applicationModule);
  }

  @Override
  public IImageQualityManager getImageQualityManager() {
    // Exposed only through this getter, with a module call each time.
    return ApplicationModule_ProvideImageQualityManagerFactory.proxyProvideImageQualityManager(
        applicationModule);
  }

  @Override
  public IFieldValidationUtils getFieldValidationUtils() {
    return provideFieldValidationUtilProvider.get();
  }

  @Override
  public IFiltersModel getFiltersModel() {
    // Returns the filters object shared by the filter screens and MainActivity.
    return filtersModelProvider.get();
  }

  @Override
  public INotificationUtils getNotificationUtils() {
    // The only way to reach the notification utils provider; the first call creates the object and
    // later calls reuse it.
    return provideMotificationUtilsProvider.get();
  }

  @Override
  public ITicketFilterUtil getTicketFilterUtil() {
    // The only reader of its provider, so the first call to this getter creates the object.
    return provideTicketFilterUtilProvider.get();
  }

  @Override
  public ITicketViewUtils getTicketViewUtils() {
    // The only reader of its provider, so the first call to this getter creates the object.
    return provideTicketViewUtilsProvider.get();
  }

  @Override
  public IDateTools getDateTools() {
    return provideDateToolsProvider.get();
  }

  @Override
  public IUriUtils getUriUtils() {
    // The only reader of its provider, so the first call to this getter creates the object.
    return provideUriUtilsProvider.get();
  }

  @Override
  public IAmazonUploadService getAmazonUploadService() {
    // Same module call the view model injection makes for its upload service field.
    return ApplicationModule_ProvideAmazonUploadServiceFactory.proxyProvideAmazonUploadService(
        applicationModule);
  }

  @Override
  public IRouteFetcher getRouteFetcher() {
    // Same module call the view model injection makes for its route fetcher field.
    return ApplicationModule_ProvideRouteFetcherFactory.proxyProvideRouteFetcher(applicationModule);
  }

  @Override
  public IRegistrationModel getRegistrationModel() {
    return registrationModelProvider.get();
  }

  @Override
  public IUpComingTicketsModel getUpComingTicketsModel() {
    return provideUpComingTicketsModelProvider.get();
  }

  @Override
  public Context getContext() {
    // The same module call that supplies the view model and install referrer service with their
    // context.
    return ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule);
  }

  @Override
  public ISessionModel getSessionModel() {
    return provideSessionModelProvider.get();
  }

  @Override
  public ITicketSubmissionModel getTicketSubmissionModel() {
    return provideTicketSubmissionModelProvider.get();
  }

  @Override
  public IDevicesCalendarManager getDevicesCalendarManager() {
    // Exposed only through this getter, with a module call each time.
    return ApplicationModule_ProvideDevicesCalendarManagerFactory.proxyProvideDevicesCalendarManager(
        applicationModule);
  }

  @Override
  public ITicketExecutionModel getTicketExecutionModel() {
    // Returns the execution model shared by the question and ticket screens.
    return provideTicketExecutionModelProvider.get();
  }

  @Override
  public ITicketDataHelper getTicketDataHelper() {
    // Same module call TicketActivity's helper field comes from, so this component guarantees no
    // shared instance between them.
    return ApplicationModule_ProvideTicketDataHelperFactory.proxyProvideTicketDataHelper(
        applicationModule);
  }

  @Override
  public IRuntimeJs getRuntimeJs() {
    // Exposed only through this getter, with a module call each time.
    return ApplicationModule_ProvideRuntimeJsFactory.proxyProvideRuntimeJs(applicationModule);
  }

  @Override
  public Application getApplication() {
    // Exposed only through this getter, with a module call each time.
    return ApplicationModule_ProvideApplicationFactory.proxyProvideApplication(applicationModule);
  }

  /**
   * Collects the one required module before a component can exist. Each build call returns a new
   * component with its own caches.
   */
  public static final class Builder {
    /**
     * Null until applicationModule(...) is called; build refuses to run while it is still null.
     */
    private ApplicationModule applicationModule;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {}

    /**
     * Can be called more than once. Each call gives an independent component with separate cached
     * objects, though all share the same module.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        // The message is the module's canonical class name followed by " must be set", for example
        // "com.evrezo.platform.injection.modules.ApplicationModule must be set".
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Passes this builder to the constructor, which reads the module from it in initialize.
      return new DaggerApplicationComponent(this);
    }

    /**
     * Sets the one required module and returns this builder so the call can be chained with
     * build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null argument fails here with a NullPointerException, so a null is never stored. The
      // check in build therefore catches only the case where this setter was never called.
      Preconditions.checkNotNull(applicationModule);
      // A second call replaces the module set by the first; only the last one reaches the
      // component.
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
