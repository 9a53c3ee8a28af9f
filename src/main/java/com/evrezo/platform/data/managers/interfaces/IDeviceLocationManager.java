/*
 * Declares location access: fetch a location, read the best or last known one and its timestamp,
 * and check whether the location is mocked.
 */
package com.evrezo.platform.data.managers.interfaces;

import com.evrezo.platform.data.vos.LocationVo;

/**
 * Tracks the device location.
 */
public interface IDeviceLocationManager {
    void clearManager();

    LocationVo fetchUserLocation();

    LocationVo getCurrentBestLocation();

    LocationVo getLastLocationKnown();

    long getLastLocationTimestamp();

    boolean isMocked();
}
