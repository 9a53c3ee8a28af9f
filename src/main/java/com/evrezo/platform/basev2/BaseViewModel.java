/*
 * Base for view models, holding schedulers, a disposable container and app services. The
 * constructor fills the dependency fields through the application component. init registers the
 * instance on the default EventBus, and cleanup disposes all subscriptions and unregisters it.
 * Base2Activity and Base2Fragment call init from onCreate and cleanup from onDestroy, and forward
 * onPause and onResume to the pause and resume hooks, which do nothing here.
 */
package com.evrezo.platform.basev2;

import android.content.Context;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.connectivity.services.interfaces.IAmazonUploadService;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.ICertificationModel;
import com.evrezo.platform.data.interfaces.IMapSearchTicketModel;
import com.evrezo.platform.data.interfaces.IPastTicketsModel;
import com.evrezo.platform.data.interfaces.IPendingTicketsModel;
import com.evrezo.platform.data.interfaces.IRegistrationModel;
import com.evrezo.platform.data.interfaces.IRouteFetcher;
import com.evrezo.platform.data.interfaces.ISchedulerModel;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.interfaces.ITicketCommentsModel;
import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IDeviceLocationManager;
import com.evrezo.platform.data.managers.interfaces.INotificationsManager;
import com.evrezo.platform.data.managers.interfaces.IPermissionsManager;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.utils.interfaces.IDateTools;
import com.evrezo.platform.utils.interfaces.IFieldValidationUtils;
import com.evrezo.platform.utils.interfaces.IIntentUtil;
import com.evrezo.platform.utils.interfaces.IPhotoIntentUtil;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseViewModel
{
    /**
     * The base activity and fragment observe their streams on uiScheduler, the Android main
     * thread, so UI calls run there. ioScheduler is Schedulers.io's shared pool for blocking work.
     */
    public final Scheduler uiScheduler = AndroidSchedulers.mainThread();
    public final Scheduler ioScheduler = Schedulers.io();
    /**
     * Subclasses add their subscriptions here. Once cleanup has disposed it, any later add is
     * disposed immediately, so the instance cannot be reused.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public IPermissionsManager permissionsManager;

    @ApplicationContext
    public Context appContext;

    public IAmazonUploadService amazonUploadService;

    public IFieldValidationUtils fieldValidationUtils;

    public IDateTools dateTools;

    public IIntentUtil intentUtil;
    // Session model
    public ISessionModel sessionModel;
    // Registration model
    public IRegistrationModel registrationModel;
    // Routes model
    public IRouteFetcher routeFetcher;
    public ISchedulerModel schedulerModel;
    // Certification model
    public ICertificationModel certificationModel;
    public IHawkDatabase database;

    // Device location manager
    protected IDeviceLocationManager deviceLocationManager;
    // Cached file manager
    protected ICachedFileManager cachedFileManager;
    protected INotificationsManager notificationsManager;
    // Pending tickets model
    protected IPendingTicketsModel pendingTicketsModel;
    // Past tickets model
    protected IPastTicketsModel pastTicketsModel;
    protected ITicketCommentsModel ticketCommentsModel;
    public IUpComingTicketsModel upComingTicketsModel;

    // Single ticket model
    protected ISingleTicketModel singleTicketModel;
    // Map tickets model
    protected IMapSearchTicketModel mapSearchTicketModel;
    protected IPhotoIntentUtil photoIntentHelper;
    protected IActivityTracker activityTracker;

    /**
     * Fields are injected only when the application component already exists. A view model made
     * before EvrezoApp.onCreate builds it keeps every field null.
     */
    public BaseViewModel(){
        if(EvrezoApp.getAppComponent() != null) {
            EvrezoApp.getAppComponent().inject(this);
        }
    }

    public void cleanup(){
        compositeDisposable.clear();
        compositeDisposable.dispose();
        // Unregistering runs after the subscriptions are gone. Because every step tolerates
        // repeats, calling cleanup twice does no harm.
        unregister();
    }

    protected String getString(int id){
        // Reads appContext, so this throws NullPointerException when the component was absent at
        // construction and the field was never injected.
        return appContext.getString(id);
    }
    protected String[] getStringArray(int id) {
        return appContext.getResources().getStringArray(id);
    }

    public final void init(){
        // register is only called when isRegistered is false and unregister only when it is true, so init and
        // unregister can each run more than once without repeating the call.
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }
    /**
     * Empty by default. Subclasses override pause and resume to react to the host's onPause and
     * onResume.
     */
    public void pause(){}
    public void refresh(){}
    public void resume(){}

    protected void unregister() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
