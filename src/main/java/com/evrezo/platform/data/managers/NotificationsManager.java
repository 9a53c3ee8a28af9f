/*
 * Shows push messages as a single system notification and counts how many were pushed since the
 * last reset. Every banner reuses notification id 100, so a new one replaces the previous one;
 * once more than one is pending, the text becomes a count message instead of the latest message.
 * Tapping it sends a package-restricted broadcast carrying the push payload's extras.
 */
package com.evrezo.platform.data.managers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.evrezo.platform.R;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.managers.interfaces.INotificationsManager;
import com.evrezo.platform.data.vos.NotificationVo;
import com.evrezo.platform.utils.AppLogger;

import java.util.Random;

/**
 * Manages notification display.
 * - Sets the count.
 * - Shows the notifications on the top of the screen.
 */
public class NotificationsManager implements INotificationsManager {

    /**
     * Banners shown since the last clear or reset; decides between the single message and the
     * pending-count text.
     */
    protected int currentNotificationsPushed;
    private Context context;
    private IHawkDatabase database;

    public NotificationsManager(Context context, IHawkDatabase database) {
        this.context = context;
        this.database = database;
        this.currentNotificationsPushed = 0;
    }

    @Override
    public void clearNotificationsCount() {
        // Resets only the counter; a notification already on screen stays.
        this.currentNotificationsPushed = 0;
    }

    @Override
    public int getNotificationCount() {
        return this.currentNotificationsPushed;
    }

    @Override
    public void resetNotificationsCount() {
        this.currentNotificationsPushed = 0;
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 100 matches the id used by showNotificationBanner, so this removes the current banner
        // before marking stored notifications read.
        notificationManager.cancel(100);
        database.updateNotificationsToRead();
    }

    @Override
    public void showNotificationBanner(final NotificationVo notification, Intent payload) {
        // Empty or null messages are dropped without raising the count.
        if (TextUtils.isEmpty(notification.message)) {
            return;
        }

        currentNotificationsPushed++;

        Bundle intentExtras = payload.getExtras();

        // A random request code per banner keeps each PendingIntent separate, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of another one.
        Random random = new Random();
        int m = random.nextInt();
        String packageName = context.getPackageName();
        Intent newIntent = new Intent("com.parse.push.intent.OPEN");
        // A failure copying the payload's extras is logged and the broadcast is still sent without
        // them.
        try {
            newIntent.putExtras(intentExtras);
        } catch (Exception ex) {
            AppLogger.error("NotificationsManager showNotificationBanner " +ex.toString());
        }
        newIntent.setPackage(packageName);

        PendingIntent pIntent =
                PendingIntent.getBroadcast(context, m, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android O and later need a channel; calling createNotificationChannel again with the
        // same id leaves the user's importance setting unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // The user-visible name of the channel.
            CharSequence name = "Evrezo Notifications";
            // The user-visible description of the channel.
            String description = "Evrezo Notifications";

            int importance = NotificationManager.IMPORTANCE_MAX;

            NotificationChannel mChannel = new NotificationChannel("channel_id_evrezo", name, importance);
            // Configure the notification channel.
            mChannel.setDescription(description);

            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(mChannel);
        }


        // The channel id only takes effect on Android O and later; earlier versions use the
        // priority, sound and vibration set below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id_evrezo");

        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());

        builder.setContentIntent(pIntent);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        builder.setSmallIcon(R.drawable.notification_white_icon);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(defaultSoundUri);
        String msg;

        // On the third banner before a clear, currentNotificationsPushed is 3 and the text is
        // msg_pending_notifications formatted with 3.
        if (currentNotificationsPushed > 1) {
            msg = context.getString(R.string.msg_pending_notifications,
                    currentNotificationsPushed);
        } else {
            msg = notification.message;
        }

        builder.setContentText(msg);

        Notification noti = builder.build();
        // Reusing id 100 replaces any earlier banner instead of stacking a new one.
        notificationManager.notify(100, noti);
    }
}
