/*
 * Holds the mutable state of one API call: its Retrofit call, its callback, a retry count and a
 * finished flag.
 */
package com.evrezo.platform.connectivity.services;

import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;

import retrofit.Call;

public class CallState<T> {
    boolean finished;
    int retryCount = 0;
    EvrezoCallback<T> callback = null;
    Call<EvrezoResponseJson<T>> call = null;
}
