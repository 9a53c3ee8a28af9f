package com.evrezo.platform.connectivity.retrofit.base;

import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseObjectJson;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public abstract class EvrezoCallbackDataObject<T> extends EvrezoCallbackBase<EvrezoResponseObjectJson<T>, T> implements Callback<EvrezoResponseObjectJson<T>> {

    /**
     * Unlike EvrezoCallback, every failure goes to failureHandler and ends in onError. That
     * includes one whose message is "Canceled".
     */
    @Override
    public void onFailure(Throwable t) {
        failureHandler();
    }

    @Override
    public void onResponse(Response<EvrezoResponseObjectJson<T>> response, Retrofit retrofit) {
        // Runs before either outcome, so cleanup happens on success and error alike.
        afterRequestWithUiExceptions();

        if (response.isSuccess() && (response.body() == null || response.body().getMessage() == null)) { // not an error
            onSuccessWithUiExceptions(response.body());
        } else {
            checkError(response);
        }
    }

    @Override
    public abstract void onSuccess(EvrezoResponseObjectJson<T> result);
}
