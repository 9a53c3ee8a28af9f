/*
 * Distance helpers: they pick miles or kilometres from the active screen's locale, convert between
 * the two, and compute great-circle distance with the haversine formula in miles, optionally
 * scaled to metres.
 */
package com.evrezo.platform.utils;

import android.app.Activity;

import com.evrezo.platform.EvrezoApp;

import java.util.Locale;

public class MapUtils {

    /**
     * Earth radius in miles, which is why distFrom returns miles.
     */
    public static final double EARTH_RADIUS = 3958.75;
    public static final int METER_CONVERSION = 1609;

    public enum Unit {
        MILES,
        KMS
    }

    public static Unit getUnit(){
        Activity activity = EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();
        // Returns null when no activity is active, so callers must handle a missing unit.
        if (activity == null) return null;
        Locale locale = DeviceUtil.getLocale(activity.getResources());
        String locale_string = "";
        if (locale != null) { locale_string = locale.toString().toLowerCase(); }
        // Matching is by substring of the lowercased locale. en_US ("en_us") and en_GB ("en_gb")
        // give miles; fr_FR gives kilometres, as does a null locale through the empty string.
        if (locale_string.contains("us") ||
                locale_string.equals(Locale.US.getDisplayLanguage()) ||
                locale_string.contains("gb") ||
                locale_string.equals(Locale.UK.getDisplayLanguage())){
            return Unit.MILES; //Miles as main unit
        }
        return Unit.KMS; //KM as main unit
    }

    public static double milesToKm(double miles){
        return miles * 1.609344;
    }

    public static double km2Miles(double km){
        return km / 1.609344;
    }

    public static double distFrom(double lat1, double lng1, double lat2, double lng2) {
        // haversine formula, result in miles
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);

        double a = Math.sin(dLat / 2) *
                Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);

        // Example: two points one degree of latitude apart give a ≈ 7.6e-5, a central angle ≈
        // 0.01745 rad, and about 69.09 miles.
        return EARTH_RADIUS * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double distFromInMeters (double lat1, double lng1, double lat2, double lng2) {
        // Uses the integer 1609 metres per mile, so 69.09 miles gives about 111,170 m.
        return distFrom(lat1, lng1, lat2, lng2) * METER_CONVERSION;
    }

}
