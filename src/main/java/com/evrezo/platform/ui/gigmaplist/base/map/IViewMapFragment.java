/*
 * Lets a screen stop and restart its map's settings as the screen is hidden and shown.
 */
package com.evrezo.platform.ui.gigmaplist.base.map;

/**
 * A map fragment that can be switched off while its screen is hidden and on again when shown.
 */
public interface IViewMapFragment {

    void turnOffMapSettings();

    void turnOnMapSettings();
}
