package com.evrezo.platform.connectivity.retrofit.interceptors;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.utils.AppLogger;

import d.i.a.s;
import d.i.a.x;
import d.i.a.z;

import java.io.IOException;

/**
 * Adds an Authorization value to every request, plus latitude and longitude when both are known.
 */
public class AuthenticationInterceptor implements s {

    /**
     * When set, these take precedence over the session model. Left null, each request reads the
     * current values from the session.
     */
    public String authToken = null;
    public String authOldSecret = null;

    @Override
    public z intercept(s.a_2 chain) throws IOException {

        x originalRequest = chain.a();
        ISessionModel sm = EvrezoApp.getAppComponent().getSessionModel();

        String authOldSecret = this.authOldSecret;
        // Read per request, so a changed session secret applies to the next call without
        // rebuilding the interceptor.
        if (authOldSecret == null) {
            authOldSecret = sm.getOldSecret();
        }
        String authToken = this.authToken;
        if (authToken == null) {
            authToken = sm.getSecret();
        }

        String latitude = "";
        String longitude = "";

        // A coordinate of exactly 0 counts as unknown and is not sent.
        if (sm.getLocation() != null && sm.getLocation().latitude != 0) {
            latitude = "" + sm.getLocation().latitude;
        }
        if (sm.getLocation() != null && sm.getLocation().longitude != 0) {
            longitude = "" + sm.getLocation().longitude;
        }

        x signedRequest;
        // Both coordinates are required; with only one known, neither is sent, unlike
        // LatLongInterceptor.
        if (!latitude.isEmpty() && !longitude.isEmpty()) { // if we have all required fields, lets add them
            // A non-empty old secret wins: "Secret <old>" is sent instead of "Token <token>".
            if (authOldSecret != null && !authOldSecret.isEmpty()) {
                signedRequest = originalRequest.g()
                        .a("Authorization", "Secret " + authOldSecret)
                        .a("latitude", latitude)
                        .a("longitude", longitude)
                        .a();

                AppLogger.debug("AuthenticationInterceptor intercept - " + signedRequest.i() + " latitude " + latitude + " longitude " + longitude);
            } else {
                signedRequest = originalRequest.g()
                        .a("Authorization", "Token " + authToken)
                        .a("latitude", latitude)
                        .a("longitude", longitude)
                        .a();
                AppLogger.debug("AuthenticationInterceptor intercept - " + signedRequest.i() + " latitude " + latitude + " longitude " + longitude);
            }
        } else {
            if (authOldSecret != null && !authOldSecret.isEmpty()) {
                signedRequest = originalRequest.g()
                        .a("Authorization", "Secret " + authOldSecret)
                        .a();

                AppLogger.debug("AuthenticationInterceptor intercept - " + signedRequest.i());
            } else {
                signedRequest = originalRequest.g()
                        .a("Authorization", "Token " + authToken)
                        .a();

                AppLogger.debug("AuthenticationInterceptor intercept - " + signedRequest.i());
            }
        }

        return chain.a(signedRequest);
    }
}
