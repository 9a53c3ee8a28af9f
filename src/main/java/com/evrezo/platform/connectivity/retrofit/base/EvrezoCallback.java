/*
 * Retrofit callback for EvrezoResponseJson bodies that feeds EvrezoCallbackBase: successful
 * responses go to onSuccess, others to checkError, and transport failures to failureHandler.
 */
package com.evrezo.platform.connectivity.retrofit.base;

import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.utils.AppLogger;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public abstract class EvrezoCallback<T> extends EvrezoCallbackBase<EvrezoResponseJson<T>, T> implements Callback<EvrezoResponseJson<T>> {

    @Override
    public abstract void onSuccess(EvrezoResponseJson<T> result);

    @Override
    public void onFailure(Throwable t) {
        AppLogger.error("EvrezoCallback onFailure? " + getClass().getSimpleName() + " - " + t.getMessage());

        // A cancelled call returns before failureHandler, so neither afterRequest nor onError runs
        // for it.
        if ("Canceled".equals(t.getMessage())) {
            return;
        }
        failureHandler();
    }

    @Override
    public void onResponse(Response<EvrezoResponseJson<T>> response, Retrofit retrofit) {
        afterRequestWithUiExceptions();
        // A 2xx response whose body has a non-null message still goes to checkError, and a null
        // body reaches onSuccess as null.
        if (response.isSuccess() && (response.body() == null || response.body().getMessage() == null)) { // not an error
            onSuccessWithUiExceptions(response.body());
        } else {
            checkError(response);
        }
    }
}
