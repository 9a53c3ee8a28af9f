/*
 * OkHttp interceptor that stamps each outgoing request with an Authorization header and, when both
 * coordinates are known, with latitude and longitude headers. Credentials come from the public
 * authToken and authOldSecret fields if set, otherwise from the session model on every request. A
 * non-empty old secret wins and is sent as "Secret ...", else the token is sent as "Token ...".
 * Location values of exactly 0 are treated as absent.
 */
package com.evrezo.platform.connectivity.retrofit.interceptors;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.utils.AppLogger;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class AuthenticationInterceptor implements Interceptor {

    /**
     * When non-null, these override the session's values for every request through this
     * interceptor instance; null means the session is read each time.
     */
    public String authToken = null;
    public String authOldSecret = null;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request originalRequest = chain.request();
        ISessionModel sm = EvrezoApp.getAppComponent().getSessionModel();

        String authOldSecret = this.authOldSecret;
        if (authOldSecret == null) {
            authOldSecret = sm.getOldSecret();
        }
        String authToken = this.authToken;
        if (authToken == null) {
            authToken = sm.getSecret();
        }

        String latitude = "";
        String longitude = "";

        // A coordinate of 0 counts as missing: latitude 0.0 with longitude 13.4 leaves latitude
        // empty, so no location headers are sent at all.
        if (sm.getLocation() != null && sm.getLocation().latitude != 0) {
            latitude = "" + sm.getLocation().latitude;
        }
        if (sm.getLocation() != null && sm.getLocation().longitude != 0) {
            longitude = "" + sm.getLocation().longitude;
        }

        Request signedRequest;
        if (!latitude.isEmpty() && !longitude.isEmpty()) { // if we have all required fields, lets add them
            if (authOldSecret != null && !authOldSecret.isEmpty()) {
                signedRequest = originalRequest.newBuilder()
                        .header("Authorization", "Secret " + authOldSecret)
                        .header("latitude", latitude)
                        .header("longitude", longitude)
                        .build();

                AppLogger.debug("AuthenticationInterceptor intercept - " + signedRequest.urlString() + " latitude " + latitude + " longitude " + longitude);
            } else {
                // With no old secret and a null session secret, the header value becomes "Token
                // null", since string concatenation prints null.
                signedRequest = originalRequest.newBuilder()
                        .header("Authorization", "Token " + authToken)
                        .header("latitude", latitude)
                        .header("longitude", longitude)
                        .build();
                AppLogger.debug("AuthenticationInterceptor intercept - " + signedRequest.urlString() + " latitude " + latitude + " longitude " + longitude);
            }
        } else {
            if (authOldSecret != null && !authOldSecret.isEmpty()) {
                signedRequest = originalRequest.newBuilder()
                        .header("Authorization", "Secret " + authOldSecret)
                        .build();

                AppLogger.debug("AuthenticationInterceptor intercept - " + signedRequest.urlString());
            } else {
                signedRequest = originalRequest.newBuilder()
                        .header("Authorization", "Token " + authToken)
                        .build();

                AppLogger.debug("AuthenticationInterceptor intercept - " + signedRequest.urlString());
            }
        }

        // header() replaces any existing header of the same name, so a caller-set Authorization
        // value is overwritten.
        return chain.proceed(signedRequest);
    }
}
