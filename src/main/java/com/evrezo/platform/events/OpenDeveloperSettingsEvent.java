package com.evrezo.platform.events;

/**
 * Asks the active screen to open the system developer settings.
 */
public class OpenDeveloperSettingsEvent {
}
