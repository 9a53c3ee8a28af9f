/*
 * Event reporting a location state by Type. Depending on which constructor is used, it also
 * carries a LocationVo or a mockApps array, and the other stays null.
 */
package com.evrezo.platform.events;

import com.evrezo.platform.data.vos.LocationVo;

public class UserLocationEvent {

    public Type type;
    public LocationVo userLocation;
    public String []mockApps;

    public UserLocationEvent(Type type) {
        this.type = type;
    }

    public UserLocationEvent(Type type, LocationVo userLocation) {
        this.type = type;
        this.userLocation = userLocation;
    }

    /**
     * Stores the caller's array reference as is, without copying it.
     */
    public UserLocationEvent(Type type, String []mockApps) {
        this.type = type;
        this.mockApps = mockApps;
    }

    public enum Type {
        INITIALIZED,
        UPDATED,
        DENIED,
        OPEN_LOCATION_SETTING,
        OPEN_PERMISSION_SETTINGS,
        DOUBLE_DENIED
    }
}
