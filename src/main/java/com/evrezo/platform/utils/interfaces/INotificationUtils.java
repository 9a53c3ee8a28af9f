/*
 * Declares one handler per push notification command, each taking no argument except the ticket
 * display command's param, plus onNotification, which receives a whole NotificationVo.
 */
package com.evrezo.platform.utils.interfaces;

import com.evrezo.platform.data.vos.NotificationVo;

/**
 * Acts on push notification commands.
 */
public interface INotificationUtils {
    void onCommandCertifications();

    void onCommandDisplayTicket(String param);

    void onCommandNewNotifications();

    void onCommandProfile();

    void onCommandRemoveTicket();

    void onCommandScheduleToday();

    void onCommandTicketExpireSoon();

    void onCommandTicketsAvailable();

    void onNotification(NotificationVo notificationVo);
}
