/*
 * Wraps one stored notification for a list row. setData() copies the message, picks an icon from
 * the event type and flags the row as new when it is unread. A click hands the notification to the
 * app's notification handler. initialize() must be called before the row is shown, because the
 * constructor leaves the text and icon unset.
 */
package com.evrezo.platform.module.notification;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.vos.NotificationVo;
import com.evrezo.platform.utils.AppLogger;

public class NotificationItemViewModel extends NavViewModel {
    public final ObservableField<String> notification;
    public final ObservableBoolean newNotification;
    public final NotificationVo notificationData;
    public final ObservableInt eventIconId;


    public NotificationItemViewModel(NotificationVo notificationVo) {
        notification = new ObservableField<>();
        newNotification = new ObservableBoolean(true);
        eventIconId = new ObservableInt();
        this.notificationData = notificationVo;
    }

    public void initialize() {
        setData();
    }

    public void onItemClicked() {
        // Any exception from the handler is logged instead of reaching the click caller.
        try {
            EvrezoApp.getAppComponent().getNotificationUtils().onNotification(notificationData);
        } catch (Exception e) {
            AppLogger.error("error occurred in openTicket:" + e.toString());
        }
    }

    public void setData() {
        notification.set(notificationData.message);
        // Unknown or null event types fall back to the bell icon; CANCELED shares UNASSIGNED's
        // icon through fallthrough.
        if (notificationData.eventType != null) {
            switch (notificationData.eventType) {
                case "COMMENT":
                    eventIconId.set(R.drawable.commenting_o);
                    break;
                case "CANCELED":

                case "UNASSIGNED":
                    eventIconId.set(R.drawable.minus_circle);
                    break;
                case "ASSIGNED":
                    eventIconId.set(R.drawable.mail_forward);
                    break;
                case "SCHEDULED":
                    eventIconId.set(R.drawable.calendar_check_o);
                    break;
                default:
                    eventIconId.set(R.drawable.bell_o);
                    break;
            }
        } else {
            eventIconId.set(R.drawable.bell_o);
        }


        newNotification.set(!notificationData.isRead);
    }
}
