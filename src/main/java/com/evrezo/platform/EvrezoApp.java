package com.evrezo.platform;

import android.support.multidex.MultiDexApplication;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.evrezo.platform.connectivity.notifications.ParseUtils;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.managers.ActivityTracker;
import com.evrezo.platform.data.models.AnalyticsModel;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.injection.components.ApplicationComponent;
import com.evrezo.platform.injection.components.DaggerApplicationComponent;
import com.evrezo.platform.injection.modules.ApplicationModule;
import com.evrezo.platform.services.InstallReferrerService;
import com.evrezo.platform.ui.dialogs.ApplicationDialogHandler;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogInterceptor;
import com.orhanobut.hawk.NoEncryption;

import io.fabric.sdk.android.Fabric;

import java.io.File;

/** Base Android application class.
 */
public class EvrezoApp extends MultiDexApplication {

    public static final String FACEBOOK_ID = "YOUR_FACEBOOK_APP_ID";
    private static EvrezoApp INSTANCE;
    public static String sectionToShow = "";
    protected static ApplicationComponent applicationComponent;

    AnalyticsModel analyticsModel;
    InstallReferrerService installReferrerService;

    /** Delete the old ticket databases and stored ticket files in the background. */
    private void cleanUpOldStorage()
    {
        // Runs on the shared executor so file deletion stays off onCreate. Delete results are
        // ignored, so a file that cannot be removed is simply left in place.
        AppThreads.EXECUTORS.submit(() ->
        {
            File db = get().getDatabasePath("TaskDatabase.db");
            if ( db.exists() )
            {
                db.delete();
            }

            db = get().getDatabasePath("TicketDatabase.db");
            if ( db.exists() )
            {
                db.delete();
            }

            final String path = get().getFilesDir() + "/tickets";
            final File directory = new File(path);

            if ( directory.isDirectory() )
            {
                final String[] children = directory.list();
                // Only direct children are removed. File.delete fails on a non-empty subdirectory,
                // and the tickets directory itself is kept.
                for ( final String aChildren : children )
                {
                    new File(directory, aChildren).delete();
                }
            }
        });
    }

    /** Get the application instance.
     */
    public static EvrezoApp get() {
        return INSTANCE;
    }

    /** Get the application from an activity's context.
     *
     * @param activity The activity.
     * @return The application instance.
     */
    public static EvrezoApp get(Context activity) {
        // Throws ClassCastException if the application context is not a EvrezoApp.
        return (EvrezoApp)activity.getApplicationContext();
    }

    /**
     * Get application component
     * @return ApplicationComponent
     */
    public static ApplicationComponent getAppComponent()
    {
        return applicationComponent;
    }


    /**
     * Get the app's memory class.
     */
    public static int getDeviceMemoryClass() {
        // Per-app heap limit in megabytes, as reported by ActivityManager.
        return ((ActivityManager)get().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }

    /** Track the event using the default tracker.
     *
     * @param category The event category.
     * @param action   The event action.
     * @param label    The event label.
     */
    public static void trackEvent( final String category, final String action, final String label )
    {
        EvrezoApp.get().analyticsModel.trackEvent(category, action, label);
    }

    /** Track an exception event with the current user and server, each part cut to 500 characters.
    */
    public static void trackException( final String exception, final String line )
    {
        final CustomerVo user = EvrezoApp.getAppComponent().getSessionModel().getUser();
        String exceptionFull =
                exception + " - " +
                "user: " + (user != null ? user.email : "") + " - " +
                "env: " + EvrezoApp.getAppComponent().getDatabase().getServer();

        // Each part is cut on its own, so a 620-character text keeps its first 500. A missing user
        // gives an empty email.
        exceptionFull = exceptionFull.length() > 500 ? exceptionFull.substring(0, 500) : exceptionFull;
        final String lineFull = line.length() > 500 ? line.substring(0, 500) : line;

        EvrezoApp.get().trackEvent("catch_exception", exceptionFull, lineFull);
    }

    /** Track the screen using the default tracker.
     *
     * @param screen The screen name.
     */
    public static void trackScreen(final String screen) {
        EvrezoApp.get().analyticsModel.trackScreen(screen);
    }

    /** Build the application component.
     */
    protected ApplicationComponent buildApplicationComponent()
    {
        return DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    protected void initFabric()
    {
        // Catches Throwable so that any failure while starting Crashlytics, Errors included, only
        // logs the OS release and never stops app start.
        try
        {
            CrashlyticsCore core = new CrashlyticsCore.Builder()
                    .disabled(false)
                    .build();
            Crashlytics crashlytics = new Crashlytics.Builder()
                    .core(core)
                    .build();
            Fabric.with(this, crashlytics);
        }
        catch ( Throwable ignored )
        {
            String errorMessage = "[ERROR Crashlytics could not initiate ";
            errorMessage = errorMessage.concat(Build.VERSION.RELEASE + "]");
            Log.d("val_logs", errorMessage);
        }
    }

    /**
     * Check if tests are currently running
     * @return boolean
     */
    public boolean isRunningTests()
    {
        // Always false here; only an override can report true.
        return false;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Set first: cleanUpOldStorage, trackEvent and the other static helpers reach the app
        // through get(), which returns null until this line runs.
        INSTANCE = this;
        final HawkBuilder logger = Hawk.init(getApplicationContext());
        logger.setLogInterceptor(new LogInterceptor()
        {
            @Override
            public void onLog(String message)
            {
                // Log output is ignored
            }
        });
        logger.setEncryption(new NoEncryption());
        logger.build();

        initFabric();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Built before inject and before every getAppComponent() call below. Until this line
        // getAppComponent() returns null, so a BaseViewModel created earlier gets no injected
        // fields.
        applicationComponent = buildApplicationComponent();
        applicationComponent.inject(EvrezoApp.this);

        // The component's tracker is cast to the concrete ActivityTracker. A component that
        // supplies another implementation fails here with ClassCastException.
        registerActivityLifecycleCallbacks((ActivityTracker) applicationComponent.getActivityTracker());
        ApplicationDialogHandler.init(this);

        // FIXME is this needed?
        applicationComponent.getDatabase().init();

        // A policy built with no detect or penalty options replaces any VM policy set earlier in
        // the process.
        StrictMode.setVmPolicy(
            new StrictMode.VmPolicy.Builder()
                .build()
        );

        // FIXME is this needed?
        applicationComponent.getCachedFileManager().init();
        cleanUpOldStorage();
        ParseUtils.registerParse(this);
        net.danlew.android.joda.JodaTimeAndroid.init(this);
        // Runs last because installReferrerService is only assigned by the inject call above.
        installReferrerService.start();
    }
}
