/*
 * Plain latitude and longitude pair in degrees, set by the constructor with no range checks.
 */
package com.evrezo.platform.data.vos;

/**
 * A point in degrees. 0, 0 stands for an unknown location.
 */
public class LocationVo {

    public double latitude;
    public double longitude;

    public LocationVo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
