package com.evrezo.platform.events;

/**
 * Asks the main screen to open or close its menu drawer.
 */
public class ToggleDrawerEvent {
}
