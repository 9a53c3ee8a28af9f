/*
 * Declares the notification counter and banners. A banner takes the notification and the Intent to
 * carry as its payload.
 */
package com.evrezo.platform.data.managers.interfaces;

import android.content.Intent;

import com.evrezo.platform.data.vos.NotificationVo;

/**
 * Unread notification count and notification banners.
 */
public interface INotificationsManager {
    void clearNotificationsCount();

    int getNotificationCount();

    void resetNotificationsCount();

    void showNotificationBanner(NotificationVo notification, Intent payload);
}
