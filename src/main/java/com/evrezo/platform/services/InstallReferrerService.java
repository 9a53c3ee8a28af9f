/*
 * Fetches the Play Store install referrer once a connection is up, and on the first successful
 * check broadcasts a request to add a launcher shortcut that opens the login screen. The instance
 * initializer injects the application context and builds the referrer client from it. start()
 * opens the connection, and its listener calls checkReferral() only when setup reports code 0. A
 * boolean stored under the Hawk key "icon_installed" persists across runs, so the shortcut
 * broadcast succeeds at most once.
 */
package com.evrezo.platform.services;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.module.login.LoginActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class InstallReferrerService {

    @ApplicationContext
    public Context appContext;

    public InstallReferrerService() {
    }

    InstallReferrerClient referrerClient;
    public final Scheduler ioScheduler = Schedulers.io();
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    {

        // Runs before the constructor body, and injection has to come first because the builder
        // call below reads appContext.
        if (EvrezoApp.getAppComponent() != null) {
            EvrezoApp.getAppComponent().inject(this);
        }
        referrerClient = InstallReferrerClient.newBuilder(appContext).build();
    }


    private void checkReferral() throws RemoteException {
        boolean iconInstalled = false;
        // This call can throw RemoteException, which leaves the method before the shortcut block
        // and is caught in start().
        ReferrerDetails response = referrerClient.getInstallReferrer();
        response.getInstallReferrer();
        response.getReferrerClickTimestampSeconds();
        response.getInstallBeginTimestampSeconds();
        response.getGooglePlayInstantParam();
        try {
            // With no stored key the flag stays false, so a fresh install takes the shortcut path.
            if (Hawk.contains("icon_installed")) {
                iconInstalled = (boolean) Hawk.get("icon_installed");
            }

            // Adds a launcher shortcut only once
            if (!iconInstalled) {
                Intent shortcutIntent = new Intent(appContext, LoginActivity.class);
                shortcutIntent.setAction(Intent.ACTION_MAIN);
                shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Intent intent = new Intent();
                intent.putExtra("duplicate", false);
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appContext.getString(R.string.company_name_upper));
                Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(appContext, R.drawable.app_icon);
                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                appContext.sendBroadcast(intent);
                // The flag is set only after sendBroadcast returns, so if anything above throws,
                // the catch skips this line and the next successful check tries again.
                Hawk.put("icon_installed", true);
            }
        } catch (Exception e) {
            EvrezoApp.trackException("InstallReceiver_onReceive", e.toString());
            Log.e("val_logs", "ERROR InstallReceiver onReceive " + e.toString());
        }
    }

    public void start() {
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Any other setup code is ignored, so that run reads no referrer and adds no
                // shortcut.
                switch (responseCode) {
                    // 0: the connection was set up
                    case 0:
                        try {
                            checkReferral();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });

    }
}
