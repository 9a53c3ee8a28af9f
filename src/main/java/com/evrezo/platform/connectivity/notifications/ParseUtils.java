/*
 * Links this device's Parse installation to the signed-in customer. registerParse has to run
 * first, since every other method works on the current installation. Subscribing writes the email
 * and customer id and saves in the background. verifyInstallation compares these with the user and
 * subscribes again on any difference. unsuscribe removes both and reports the outcome, and
 * unsuscribeAndExit closes the app afterwards. Failed saves are logged, never thrown.
 */
package com.evrezo.platform.connectivity.notifications;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.evrezo.platform.BuildConfig;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.events.ExitAppEvent;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.ICallBack;
import com.parse.Parse;
import com.parse.ParseInstallation;

import org.greenrobot.eventbus.EventBus;

/**
 * Push notifications through Parse. The Parse server is the app's server setting and the
 * application id is the app's id. The device's installation carries the signed-in user's email
 * and customer id, so pushes can be addressed to that user.
 */
public class ParseUtils {

    /**
     * The same two keys are written, compared and removed, so renaming one here changes all three
     * uses together.
     */
    private static final String EMAIL_KEY = "email";
    private static final String CUSTOMER_ID_KEY = "customerId";

    /**
     * Connects Parse to the server chosen in the app's settings.
     */
    public static void registerParse(Application application) {
        Parse.initialize(new Parse.Configuration.Builder(application)
                .applicationId(BuildConfig.APPLICATION_ID)
                .server(EvrezoApp.getAppComponent().getDatabase().getServer())
                .build());
    }

    /**
     * Ties this device's installation to the user, so the user's pushes reach it.
     */
    public static void subscribeWithEmailAndCustomerId(String email, long customerId) {
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.put(EMAIL_KEY, email);
        installation.put(CUSTOMER_ID_KEY, customerId);
        // The save is asynchronous: the method returns at once, and a failure is only logged
        // without telling the caller.
        installation.saveInBackground(e -> {
            if (e != null) {
                AppLogger.error("ParseUtils subscribeWithEmailAndCustomerId " + e.toString());
            }
        });
    }

    /**
     * Subscribes again when the installation is not tied to this user, e.g. after a restore.
     */
    public static void verifyInstallation(CustomerVo user) {
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        // TextUtils.equals treats two nulls as equal, so a missing stored email differs only from
        // a non-null user email. user itself must not be null.
        if (!TextUtils.equals(user.email, installation.getString(EMAIL_KEY))
                || installation.getLong(CUSTOMER_ID_KEY) != user.id) {
            subscribeWithEmailAndCustomerId(user.email, user.id);
        }
    }

    /**
     * Unties the installation from the user; the callback gets whether that was saved.
     */
    public static void unsuscribe(ICallBack<Boolean> callBack) {
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.remove(EMAIL_KEY);
        installation.remove(CUSTOMER_ID_KEY);
        installation.saveInBackground(e -> {
            if (e != null) {
                AppLogger.error("ParseUtils unsuscribe " + e.toString());
            }
            // Runs on success and on failure, passing false on failure, so the callback is always
            // called once the save ends.
            callBack.onCompleted(e == null);
        });
    }

    /**
     * Unsubscribes, then closes the app so that it starts again with the new server setting.
     */
    public static void unsuscribeAndExit(Activity activity) {
        // success is ignored: the app closes whether or not the removal was saved, but only after
        // the save attempt ends.
        unsuscribe(success -> {
            activity.finishAffinity();
            EventBus.getDefault().post(new ExitAppEvent());
        });
    }
}
