/*
 * Plain mutable record of one notification: its text, tap path, icon type, read flag and time
 * received.
 */
package com.evrezo.platform.data.vos;

/**
 * A push notification as received and as kept in the local notification list. command is the
 * path that says where a tap leads (e.g. /display/ticket/123); eventType picks the icon.
 */
public class NotificationVo {

    public String message;
    public String command;
    public String eventType;
    /**
     * False on a new instance until it is set.
     */
    public boolean isRead;
    /**
     * Milliseconds since the epoch.
     */
    public long timeReceived;
}
