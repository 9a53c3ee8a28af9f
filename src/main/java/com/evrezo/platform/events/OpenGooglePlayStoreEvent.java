package com.evrezo.platform.events;

/**
 * Asks the active screen to open the app's Play Store page.
 */
public class OpenGooglePlayStoreEvent {
}
