/*
 * Implemented by callers following a service: progress values as they arrive, then either
 * completion data or an error.
 */
package com.evrezo.platform.connectivity.services.interfaces;

import com.evrezo.platform.connectivity.retrofit.responses.ApiError;

/**
 * Progress and outcome of a background service, as passed on by ServiceReceiver.
 */
public interface ICallBackService<T> {
    void onProgress(int progress);

    void onCompleted(T data);

    void onError(ApiError error);
}
