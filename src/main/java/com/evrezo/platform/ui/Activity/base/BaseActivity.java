/*
 * Gives the app's activities a shared lifecycle base. onCreate fills the protected model, manager
 * and utility fields from the app component. Each other lifecycle callback calls the framework
 * method, then a matching safelyOnX hook inside a try block, so a failure is logged through
 * AppLogger instead of crashing the app. The activity registers on the default EventBus in onStart
 * and onRestart and leaves it in onStop and onDestroy, so its main-thread @Subscribe handlers run
 * only while it is started. Work posted on requestHandler is dropped on pause, stop and destroy. A
 * LogOutEvent reaches every registered activity, and all of them finish, but only the one the
 * tracker reports as active wipes the shared state and opens the login screen.
 */
package com.evrezo.platform.ui.Activity.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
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
import com.evrezo.platform.data.managers.OnlineStatusManager;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IDeviceLocationManager;
import com.evrezo.platform.data.managers.interfaces.INotificationsManager;
import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;
import com.evrezo.platform.data.managers.interfaces.IPermissionsManager;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.LogOutEvent;
import com.evrezo.platform.events.OpenGooglePlayStoreEvent;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.interfaces.IFieldValidationUtils;
import com.evrezo.platform.utils.interfaces.IIntentUtil;
import com.evrezo.platform.utils.interfaces.IPhotoIntentUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    protected IActivityTracker activityTracker;
    protected ICachedFileManager cachedFileManager;
    protected ICertificationModel certificationModel;
    protected IHawkDatabase database;
    protected IDeviceLocationManager deviceLocationManager;
    protected IFieldValidationUtils fieldValidationUtils;
    protected IIntentUtil intentUtil;
    protected IMapSearchTicketModel mapSearchTicketModel;
    protected INotificationsManager notificationsManager;
    protected IOnlineStatusManager onlineStatusManager;
    protected IPastTicketsModel pastTicketsModel;
    protected IPendingTicketsModel pendingTicketsModel;
    protected IPermissionsManager permissionsManager;
    protected IPhotoIntentUtil photoIntentHelper;
    protected IRegistrationModel registrationModel;
    protected ISchedulerModel schedulerModel;
    protected ISessionModel sessionModel;
    protected ISingleTicketModel singleTicketModel;
    protected ITicketCommentsModel ticketCommentsModel;
    protected IUpComingTicketsModel upComingTicketsModel;

    /**
     * Posts to the main thread. Every pending callback and message is removed on pause, stop and
     * destroy, so any work posted here must cope with being dropped once the activity leaves the
     * foreground.
     */
    protected final Handler requestHandler = new Handler(Looper.getMainLooper());

    /**
     * The null token matches every callback and message, so this empties the whole queue. A
     * failure is logged, not rethrown, so the lifecycle method that called it carries on.
     */
    private void clearRequestHandler() {
        try {
            requestHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            final String errMsg = getClass().getSimpleName() + " onPause - requestHandler callbacks could not be removed";
            AppLogger.error(errMsg);
        }
    }

    /**
     * Returns true when Play services report anything other than SUCCESS. In that case it also
     * posts a non-cancelable alert whose OK button sends OpenGooglePlayStoreEvent, which only the
     * active activity acts on. A thrown exception is logged and the method returns false.
     */
    protected boolean checkGooglePlayServices() {
        boolean installed = false;
        try {
            final int isGooglePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
            if (isGooglePlayServicesAvailable != ConnectionResult.SUCCESS) {
                installed = true;
                AlertDialogEvent.builder()
                        .setMessage(getString(R.string.error_google_play_services_not_installed))
                        .setCancelable(false)
                        .setOkEvent(new OpenGooglePlayStoreEvent())
                        .setTag("error_google_play_services")
                        .send();
            }
        } catch (Exception e) {
            Log.e("val_logs", "ERROR EvrezoBaseActivity onCreate " + e.toString());
        }

        return installed;
    }

    /**
     * Injection runs before super.onCreate, so the protected fields are filled before the
     * framework call and before any code a subclass runs after calling super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EvrezoApp.getAppComponent().inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Each step sits in its own try block, so a failure in the framework call does not stop
        // the handler cleanup and EventBus unregistering below.
        try {
            super.onDestroy();
        } catch (Exception e) {
            final String errMsg = getClass().getSimpleName() + " onDestroy / onDestroy " + e.toString();
            AppLogger.error(errMsg);
        }

        clearRequestHandler();
        // Guarded because onStop has usually unregistered this activity already by the time
        // onDestroy runs.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        try {
            requestHandler.removeCallbacksAndMessages(null);
            safelyOnDestroy();
        } catch (Exception e) {
            String errMsg = getClass().getSimpleName() + " ERROR onDestroy " + e.toString();
            AppLogger.error(errMsg);
        }
    }

    /**
     * A no-op default, so every activity has a handler for online status changes; a subclass
     * overrides it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnlineStatusManager.OnlineStatusEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogOutEvent event) {
        // The application context is taken before finish, so the login screen is launched from a
        // context that outlives this activity.
        final Context context = getApplicationContext();
        finish();

        // Every started activity receives this event and finishes. Only the one the tracker
        // reports as active clears the models, notification count, cached files, session and
        // location manager, so the cleanup and the login launch happen once.
        if (EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity().equals(this)) {
            upComingTicketsModel.clearModel();
            certificationModel.clearModel();
            notificationsManager.clearNotificationsCount();
            mapSearchTicketModel.clearModel();
            pastTicketsModel.clearModel();
            pendingTicketsModel.clearModel();
            singleTicketModel.clearModel();
            ticketCommentsModel.clearModel();
            schedulerModel.clearModel();
            cachedFileManager.clearAllFiles();
            onlineStatusManager.clearModel();
            sessionModel.clear();
            EvrezoApp.getAppComponent().getDeviceLocationManager().clearManager();

            intentUtil.launchLoginScreenInvalidatedToken(context);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenGooglePlayStoreEvent event) {
        // Uses the same active-activity check as logout: only the foreground activity opens the
        // store page and finishes, and the others ignore the event.
        if (EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity().equals(this)) {
            intentUtil.openMarketToEvrezoPlayServices(this);
            finish();
        }
    }

    @Override
    protected void onPause() {
        try {
            // super.onPause and the handler clear share one try block, so an exception from the
            // framework call skips clearRequestHandler here; onStop and onDestroy clear the
            // handler again.
            super.onPause();
            clearRequestHandler();
        } catch (Exception e) {
            final String errMsg = getClass().getSimpleName() + " onPause " + e.toString();
            AppLogger.error(errMsg);
        }

        try {
            safelyOnPause();
        } catch (Exception e) {
            final String errMsg = getClass().getSimpleName() + " onPause / safelyOnPause " + e.toString();
            AppLogger.error(errMsg);
        }
    }

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
        } catch (Exception e) {
            // Only MainActivity recovers from a failing super.onPostResume, by finishing and
            // starting itself again with MainActivity.CURRENT_SECTION. Any other subclass swallows
            // the exception without logging it.
            if (getClass().equals(MainActivity.class)) {
                finish();
                intentUtil.startMainActivity(this, MainActivity.CURRENT_SECTION.toString());
            }
        }
    }

    @Override
    protected void onRestart() {
        try {
            super.onRestart();
        } catch (Exception e) {
            final String errMsg = getClass().getSimpleName() + " onRestart / onRestart " + e.toString();
            AppLogger.error(errMsg);
        }

        try {
            // The isRegistered check matters because onStart runs right after onRestart and
            // registers too, and EventBus throws if the same subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            final String errMsg = getClass().getSimpleName() + " onRestart / register ";
            Log.e("val_logs", "ERROR " + errMsg + e.toString());
        }

        try {
            safelyOnRestart();
        } catch (Exception e) {
            final String errMsg = getClass().getSimpleName() + " onRestart " + e.toString();
            AppLogger.error(errMsg);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            final String errMsg = getClass().getSimpleName() + " onResume / onResume " + e.toString();
            AppLogger.error(errMsg);
        }

        try {
            safelyOnResume();
        } catch (Exception e) {
            final String errMsg = getClass().getSimpleName() + " onResume " + ExceptionUtils.getStackTrace(e);
            AppLogger.error(errMsg);
        }
    }

    /**
     * Declared final so subclasses cannot skip the EventBus registration; start-time work belongs
     * in safelyOnStart.
     */
    @Override
    protected final void onStart() {
        try {
            super.onStart();
        } catch (Exception e) {
            final String errMsg = getClass().getSimpleName() + " onStart / onStart " + e.toString();
            AppLogger.error(errMsg);
        }

        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            final String errMsg = getClass().getSimpleName() + " onStart / register ";
            Log.e("val_logs", "ERROR " + errMsg + e.toString());
        }

        try {
            safelyOnStart();
        } catch (Exception e) {
            final String errMsg = getClass().getSimpleName() + " onStart / safelyOnStart " + e.toString();
            AppLogger.error(errMsg);
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            final String errMsg = getClass().getSimpleName() + " onStop / onStop " + e.toString();
            AppLogger.error(errMsg);
        }

        clearRequestHandler();
        // Runs outside any try block, pairing with the registration in onStart; events posted
        // while the activity is stopped are not delivered to it.
        unregisterEventBus();

        try {
            requestHandler.removeCallbacksAndMessages(null);
            safelyOnStop();
        } catch (Exception e) {
            String errMsg = getClass().getSimpleName() + " onStop " + e.toString();
            AppLogger.error(errMsg);
        }
    }

    @SuppressWarnings("unused")
    protected void safelyOnCreate(Bundle savedInstanceState) {
        final String errMsg = getClass().getSimpleName() + " safelyOnCreate - Must be overridden";
        AppLogger.error(errMsg);
    }

    /**
     * Each default hook only logs an error naming the subclass. A subclass that does not override
     * a hook gets a log entry on every matching lifecycle call, but no crash.
     */
    protected void safelyOnDestroy() {
        final String errMsg = getClass().getSimpleName() + " safelyOnDestroy - Must be overridden";
        AppLogger.error(errMsg);
    }

    protected void safelyOnPause() {
        final String errMsg = getClass().getSimpleName() + " safelyOnPause - Must be overridden";
        AppLogger.error(errMsg);
    }

    protected void safelyOnRestart() {
        final String errMsg = getClass().getSimpleName() + " safelyOnRestart - Must be overridden";
        AppLogger.error(errMsg);
    }

    protected void safelyOnResume() {
        final String errMsg = getClass().getSimpleName() + " safelyOnResume - Must be overridden";
        AppLogger.error(errMsg);
    }

    protected void safelyOnStart() {
        final String errMsg = getClass().getSimpleName() + " safelyOnStart - Must be overridden";
        AppLogger.error(errMsg);
    }

    protected void safelyOnStop() {
        final String errMsg = getClass().getSimpleName() + " safelyOnStop - Must be overridden";
        AppLogger.error(errMsg);
    }

    /**
     * Protected so a subclass can change how it leaves the EventBus. onStop calls it outside a try
     * block, so an exception thrown here propagates out of onStop.
     */
    @SuppressWarnings("WeakerAccess")
    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
