/*
 * Routes an incoming link or notification tap. Paths naming an invitation open registration and a
 * reset-password path opens the reset screen, both passing the URI's query string. Anything else
 * is handled as a notification.
 */
package com.evrezo.platform.ui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.managers.interfaces.INotificationsManager;
import com.evrezo.platform.data.vos.NotificationVo;
import com.evrezo.platform.utils.interfaces.IIntentUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

public class DeepLinkActivity extends Activity {

    protected IIntentUtil intentUtil;

    protected ISingleTicketModel singleTicketModel;

    private INotificationsManager notificationsManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills intentUtil and singleTicketModel before the routing below uses them.
        EvrezoApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri data = intent.getData();
        // Invitation paths are checked first, so a path that contains both an invitation name and
        // reset-password goes to registration. Both spellings match, with a hyphen or an
        // underscore.
        if (data != null && (data.getPath().contains("accept-invitation") || data.getPath().contains("accept_invitation"))) {
            intentUtil.launchRegisterScreen(this, data.getQuery());
        } else if (data != null && data.getPath().contains("reset-password")) {
            intentUtil.launchResetPasswordScreen(this, data.getQuery());
        } else {
            // The notifications manager comes from the app component rather than by injection, and
            // the unread count is reset before any payload is read.
            notificationsManager = EvrezoApp.getAppComponent().getNotificationsManager();
            notificationsManager.resetNotificationsCount();

            if (intent.getExtras() != null) {

                NotificationVo vo = null;
                if (intent.getExtras().containsKey("json")) {
                    try {
                        JSONObject obj = new JSONObject(getIntent().getExtras().getString("json"));
                        Gson gson = new Gson();
                        String s = obj.toString();
                        vo = gson.fromJson(s, NotificationVo.class);
                    } catch (Exception e) {
                        Log.e("val_logs", "ERROR DeepLinkActivity onCreate " + e.toString());
                    }
                }
                // Runs whenever extras exist, even when there is no "json" key or the payload
                // failed to parse, and in both cases vo is null.
                EvrezoApp.getAppComponent().getNotificationUtils().onNotification(vo);
            }
        }
    }
}
