package com.evrezo.platform.events;

/**
 * Asks the app to close.
 */
public class ExitAppEvent {
}
