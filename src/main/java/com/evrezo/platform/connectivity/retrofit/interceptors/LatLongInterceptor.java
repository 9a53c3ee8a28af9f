/*
 * OkHttp interceptor that adds latitude and longitude headers from the session location without
 * touching authorization. Unlike AuthenticationInterceptor, it sends both headers when either
 * coordinate is known.
 */
package com.evrezo.platform.connectivity.retrofit.interceptors;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.utils.AppLogger;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class LatLongInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request originalRequest = chain.request();
        ISessionModel sm = EvrezoApp.getAppComponent().getSessionModel();

        String latitude = "";
        String longitude = "";

        if (sm.getLocation() != null && sm.getLocation().latitude != 0) {
            latitude = "" + sm.getLocation().latitude;
        }
        if (sm.getLocation() != null && sm.getLocation().longitude != 0) {
            longitude = "" + sm.getLocation().longitude;
        }

        Request signedRequest;
        // For example, latitude 52.5 with longitude 0 sends latitude "52.5" and an empty longitude
        // header, while a null location or both values at 0 leave the request unchanged.
        if (!latitude.isEmpty() || !longitude.isEmpty()) { // if we have any of the fields, add both
            signedRequest = originalRequest.newBuilder()
                    .header("latitude", latitude)
                    .header("longitude", longitude)
                    .build();
        } else {
            // newBuilder().build() yields an equivalent request, so the chain proceeds with the
            // same URL and headers.
            signedRequest = originalRequest.newBuilder().build();
        }

        AppLogger.debug("AuthenticationInterceptor intercept - " + signedRequest.urlString() + " latitude " + latitude + " longitude " + longitude);
        return chain.proceed(signedRequest);
    }
}
