package com.evrezo.platform.connectivity.retrofit.base;

import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseObjectJson;

import m.d_2;
import m.v;

public abstract class EvrezoCallbackDataObject<T> extends EvrezoCallbackBase<EvrezoResponseObjectJson<T>, T> implements d_2<EvrezoResponseObjectJson<T>> {

    /**
     * Unlike EvrezoCallback, every failure goes to failureHandler and ends in onError. That
     * includes one whose message is "Canceled".
     */
    @Override
    public void onFailure(Throwable t) {
        failureHandler();
    }

    @Override
    public void onResponse(v<EvrezoResponseObjectJson<T>> response) {
        // Runs before either outcome, so cleanup happens on success and error alike.
        afterRequestWithUiExceptions();

        if (response.c() && response.a().getMessage() == null) { // not an error
            onSuccessWithUiExceptions(response.a());
        } else {
            checkError(response);
        }
    }

    @Override
    public abstract void onSuccess(EvrezoResponseObjectJson<T> result);
}
