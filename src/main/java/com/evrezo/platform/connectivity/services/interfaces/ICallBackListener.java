/*
 * One listener per request outcome: processSuccess gets the response envelope and the request's
 * slot index, while processError gets an ApiError instead.
 */
package com.evrezo.platform.connectivity.services.interfaces;

import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;

/**
 * Receives the result of one paged request made by a background service.
 */
public interface ICallBackListener<T> {
    /**
     * @param index the slot of the request that answered
     */
    void processSuccess(EvrezoResponseJson<T> object, int index);

    void processError(ApiError error);
}
