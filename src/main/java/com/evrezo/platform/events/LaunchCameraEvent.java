package com.evrezo.platform.events;

/**
 * Asks the active screen to open the camera.
 */
public class LaunchCameraEvent {
}
