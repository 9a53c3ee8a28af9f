package com.evrezo.platform.events;

/**
 * Asks the active screen to open the photo gallery.
 */
public class LaunchPhotoGalleryEvent {
}
