/*
 * Neither override calls super, so Parse's own handling of a push and of its open is skipped. A
 * received push is parsed, stamped and stored before its banner shows; an open passes the raw JSON
 * on unparsed.
 */
package com.evrezo.platform.connectivity.notifications;

import android.content.Context;
import android.content.Intent;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.vos.NotificationVo;
import com.evrezo.platform.ui.Activity.DeepLinkActivity;
import com.google.gson.Gson;
import com.parse.ParsePushBroadcastReceiver;

/**
 * Receives the pushes Parse delivers. The push data is a NotificationVo in JSON: it is kept in the
 * notification list and shown as the app's own banner, whose tap comes back here as an open and
 * starts DeepLinkActivity with the same JSON, which routes by its command.
 */
public class PushReceiver extends ParsePushBroadcastReceiver {

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        NotificationVo notification = new Gson().fromJson(intent.getStringExtra(KEY_PUSH_DATA), NotificationVo.class);
        // The time is stamped on arrival with this device's clock and set before storing, so the
        // stored copy carries it.
        notification.timeReceived = System.currentTimeMillis();
        EvrezoApp.getAppComponent().getDatabase().addNotification(notification);
        EvrezoApp.getAppComponent().getNotificationsManager().showNotificationBanner(notification, intent);
    }

    @Override
    protected void onPushOpen(Context context, Intent intent) {
        Intent open = new Intent(context, DeepLinkActivity.class);
        open.putExtra("json", intent.getStringExtra(KEY_PUSH_DATA));
        // Needed because a receiver's Context is not an activity, and starting an activity from
        // such a Context requires a new task.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }
}
