package com.evrezo.platform.connectivity.retrofit.interceptors;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.utils.AppLogger;

import d.i.a.s;
import d.i.a.x;
import d.i.a.z;

import java.io.IOException;

/**
 * Adds latitude and longitude to each request and leaves authorization untouched.
 */
public class LatLongInterceptor implements s {

    @Override
    public z intercept(s.a_2 chain) throws IOException {

        x originalRequest = chain.a();
        ISessionModel sm = EvrezoApp.getAppComponent().getSessionModel();

        String latitude = "";
        String longitude = "";

        // A coordinate of exactly 0 is treated as unknown and left empty.
        if (sm.getLocation() != null && sm.getLocation().latitude != 0) {
            latitude = "" + sm.getLocation().latitude;
        }
        if (sm.getLocation() != null && sm.getLocation().longitude != 0) {
            longitude = "" + sm.getLocation().longitude;
        }

        x signedRequest;
        // With only one coordinate known, the other is still added as an empty string.
        if (!latitude.isEmpty() || !longitude.isEmpty()) { // if we have any of the fields, add both
            signedRequest = originalRequest.g()
                    .a("latitude", latitude)
                    .a("longitude", longitude)
                    .a();
        } else {
            signedRequest = originalRequest.g().a();
        }

        AppLogger.debug("AuthenticationInterceptor intercept - " + signedRequest.i() + " latitude " + latitude + " longitude " + longitude);
        return chain.a(signedRequest);
    }
}
