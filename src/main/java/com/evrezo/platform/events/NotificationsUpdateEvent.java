package com.evrezo.platform.events;

/**
 * Posted when the stored notification list changed.
 */
public class NotificationsUpdateEvent {
}
