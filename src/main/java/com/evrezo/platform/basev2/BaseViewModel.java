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

import f.b.p;
import f.b.t.b.a_2;

import l.b.a.c_2;

public abstract class BaseViewModel
{
    /**
     * Used by Base2Activity and Base2Fragment to observe navigation and dialog events.
     */
    public final p uiScheduler = a_2.a();
    public final p ioScheduler = f.b.a0.a_2.b();
    protected final f.b.u.a_2 compositeDisposable = new f.b.u.a_2();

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

    /**
     * Called from the owning activity's or fragment's onDestroy. It disposes this model's
     * subscriptions, then unregisters.
     */
    public void cleanup(){
        compositeDisposable.a();
        compositeDisposable.dispose();
        unregister();
    }

    protected String getString(int id){
        // Needs appContext, which is set only by the injection in the constructor.
        return appContext.getString(id);
    }
    protected String[] getStringArray(int id) {
        return appContext.getResources().getStringArray(id);
    }

    public final void init(){
        // d is only called when a(this) is false and e only when it is true, so init and
        // unregister can each run more than once without repeating the call.
        if(!c_2.b().a(this)) c_2.b().d(this);
    }
    /**
     * No-ops by default. Base2Activity and Base2Fragment call pause and resume from their own
     * onPause and onResume.
     */
    public void pause(){}
    public void refresh(){}
    public void resume(){}

    protected void unregister() {
        if (c_2.b().a(this)) c_2.b().e(this);
    }
}
