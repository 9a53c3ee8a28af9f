package com.evrezo.platform.events;

/**
 * Asks the app to log the user out.
 */
public class LogOutEvent {
}
