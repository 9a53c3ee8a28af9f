/*
 * Sends events and screen names to Firebase Analytics. The constructor stores the context and has
 * the app component inject the activity tracker. It then gets the FirebaseAnalytics instance. If
 * that throws, the instance stays null, and both tracking methods then return without logging.
 * trackScreen relies on the injected tracker to supply the Activity the screen is reported
 * against.
 */
package com.evrezo.platform.data.models;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsModel {
    private Context context;
    private FirebaseAnalytics analytics;
    IActivityTracker activityTracker;

    public AnalyticsModel(Context context) {
        this.context = context;
        EvrezoApp.getAppComponent().inject(this);
        init();
    }

    private void init() {
        try {
            this.analytics =
                    FirebaseAnalytics.getInstance(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void trackEvent(String category, String action, String label) {
        if (analytics == null) return;
        // A null or empty label is replaced with one built from the session user. For example,
        // organization 7 and user 42 give "org_7_42_" followed by the user's email.
        if (TextUtils.isEmpty(label)) {
            CustomerVo customerVo =
                    EvrezoApp.getAppComponent().getSessionModel().getUser();
            label = "org_" + customerVo.organization.getId() + "_" + customerVo.id + "_" + customerVo.email;
        }
        // The category becomes the Firebase event name, and action and label travel as string
        // parameters.
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("label", label);
        analytics.logEvent(category, bundle);
    }

    public void trackScreen(String screenName) {
        if (analytics == null) return;
        Activity activity = activityTracker.getActiveActivity();
        if (activity != null) {
            // The name is prefixed with "3.0 ". If no Activity is active, nothing is reported.
            analytics.setCurrentScreen(activity, "3.0 " + screenName, null);
        }
    }
}
