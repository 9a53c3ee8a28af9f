/*
 * Circle given by a centre latitude/longitude and a radius. The constructor clamps the radius into
 * the range 5000 to 3,000,000.
 */
package com.evrezo.platform.data.vos;

public class MapRadiusVo{
    public double lat = 0.0;
    public double lng = 0.0;

    public double radius = 0;

    //constructor

    public MapRadiusVo(double lat, double lng, double radius){
        this.radius = radius;
        this.lat = lat;
        this.lng = lng;

        // Clamping order: 100 becomes 5000, 4E06 becomes 3E06, and values inside the range are
        // kept.
        if (this.radius < 5000.0) this.radius = 5000.0;
        if (this.radius > 3E06) this.radius = 3E06;

    }

    @Override
    public String toString() {
        return "MapRadiusVo" + "\n" +
                "radius: " + radius + "\n" +
                "lat: " + lat + "\n" +
                "lng: " + lng;
    }
}
