/*
 * Shared handling for Retrofit callbacks, where subclasses supply onSuccess and onError and may
 * override afterRequest. checkError turns a failed response into an ApiError from the status code
 * and JSON error body, then routes it through handleError. handleError maps timeouts to the
 * no-internet message and turns a 401 on most endpoints into a logout event instead of onError.
 * The *WithUiExceptions wrappers log exceptions from subclass hooks rather than propagating them,
 * though the afterRequest wrapper catches only IllegalStateException.
 */
package com.evrezo.platform.connectivity.retrofit.base;

import android.util.Log;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseBase;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.connectivity.retrofit.responses.IEvrezoResponseJson;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.events.LogOutEvent;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.GsonUtil;
import com.google.gson.JsonParseException;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit.Response;

public abstract class EvrezoCallbackBase<E, T> {

    public abstract void onSuccess(E result);

    public abstract void onError(ApiError error);

    public void afterRequest() {
    }

    public void abort() {
    }

    protected void onSuccessWithUiExceptions(E result) {
        try {
            onSuccess(result);
        } catch (Exception e) {
            AppLogger.error(getClass().getSimpleName() + ": " + e.getMessage() + " - " + e);
        }
    }

    /**
     * True only if the sent request carries an Authorization header containing "Token "; a "Secret
     * ..." header or no header gives false.
     */
    protected boolean usesTokenAuthorization(Response response) {
        return !(response.raw().request().headers().get("Authorization") == null
                || !response.raw().request().headers().get("Authorization").contains("Token "));
    }

    /**
     * For transport failures with no HTTP response, this reports a request-timeout ApiError with
     * the no-internet text. No Response is passed, so handleError skips its timeout and 401
     * branches and calls onError.
     */
    protected void failureHandler() {
        afterRequestWithUiExceptions();

        ApiError error = new ApiError();
        error.setStatus(ApiError.HTTP_CODE_REQUEST_TIMEOUT);
        error.setMessage(EvrezoApp.getAppComponent().getContext().getString(R.string.error_internet));
        handleErrorWithUiExceptions(error);
    }

    protected void checkError(Response<E> response) {
        ApiError error = new ApiError();
        com.squareup.okhttp.Response rawResponse = response.raw();
        ResponseBody errorBody = response.errorBody();
        String errorBodyString = "";
        if (errorBody != null) {
            try {
                errorBodyString = errorBody.string();
            } catch (IOException e) {
                AppLogger.error("EvrezoCallbackBase checkError -- Cant Stringify ErrorBody");
            }
        }

        // The status is read from networkResponse(), the response as received from the network.
        error.setStatus(rawResponse.networkResponse().code());

        String forBug = rawResponse.request().urlString(); //if there are bugs we need the request for debugging purposes
        // Only a non-empty body with no "<html>" in its first 100 characters is parsed as JSON;
        // for a 20-character body, Math.min keeps the substring in bounds. Empty, unreadable or
        // HTML bodies take the else branch, which calls onError directly and skips handleError's
        // timeout and logout handling.
        if (!(errorBodyString.isEmpty())
                && !(errorBodyString.substring(0, Math.min(100, errorBodyString.length())).contains("<html>"))) {
            try {
                EvrezoResponseBase evrezoError = GsonUtil.get().fromJson(errorBodyString, EvrezoResponseJson.class);
                if (evrezoError.getMessage() != null) {
                    error.setMessage(evrezoError.getMessage());
                }
                if (evrezoError.getErrorCode() != null) {
                    error.setGwError(evrezoError.getErrorCode());
                }
                if (evrezoError.getErrorArgs() != null) {
                    error.setErrorArgs(evrezoError.getErrorArgs());
                }
                // A message in the typed body overrides one parsed from the error body.
                if (response.body() != null && ((IEvrezoResponseJson) response.body()).getMessage() != null) {
                    error.setMessage(((IEvrezoResponseJson) response.body()).getMessage());
                }

            } catch (JsonParseException e) {

                String email = "";

                CustomerVo customerVo = EvrezoApp.getAppComponent().getSessionModel().getUser();
                if (customerVo != null) {
                    email = customerVo.email;
                }
                // Unparseable JSON does not reach onError: a RuntimeException carrying the
                // payload, URL, user email and server propagates out of checkError.
                throw new RuntimeException("Check your error response parsing inside " + EvrezoCallbackBase.class.getSimpleName()
                        + " - with the following payload: " + errorBodyString
                        + " - the following JsonParseException occured: " + e.getMessage()
                        + " - for: " + forBug
                        + " - user: " + email
                        + " - env: " + EvrezoApp.getAppComponent().getDatabase().getServer()
                );
            }

            // When isServerError or isNotFound holds and no message was parsed, the raw body text
            // becomes the message; for example, a parsed body {"code":1} with no message field
            // yields that JSON text as the message.
            if ((error.isServerError() || error.isNotFound())
                    && (error.getMessage() == null || error.getMessage().isEmpty())) {
                if (!errorBodyString.isEmpty()) { // if no message was parsed, but we have a string, just give it
                    error.setMessage(errorBodyString);
                } else {
                    error.setMessage(EvrezoApp.getAppComponent().getContext().getString(R.string.error_parse));  // neither option available, then give parse error text
                }
            }

            handleErrorWithUiExceptions(error, response);
        } else {
            // The message comes from the typed body when it has one, else from the generic
            // parse-error text.
            if (response.body() != null && ((IEvrezoResponseJson) response.body()).getMessage() != null) {
                error.setMessage(((IEvrezoResponseJson) response.body()).getMessage());
            } else {
                error.setMessage(EvrezoApp.getAppComponent().getContext().getString(R.string.error_parse));
            }
            onErrorWithUiExceptions(error);
        }
    }

    protected void afterRequestWithUiExceptions() {
        try {
            afterRequest();
        } catch (IllegalStateException e) {
            Log.w(getClass().getSimpleName(), e.getMessage(), e);
        }
    }

    protected void handleErrorWithUiExceptions(ApiError error) {
        handleErrorWithUiExceptions(error, null);
    }

    /**
     * Exceptions from handleError, including ones from onError or a handleInvalidTokenError
     * override, are logged and swallowed.
     */
    protected void handleErrorWithUiExceptions(ApiError error, Response response) {
        try {
            handleError(error, response);
        } catch (Exception e) {
            Log.w(getClass().getSimpleName(), e.getMessage(), e);
        }
    }

    protected void onErrorWithUiExceptions(ApiError error) {
        try {
            onError(error);
        } catch (Exception e) {
            AppLogger.error(getClass().getSimpleName() + ": " + e.getMessage() + " - " + e);
        }
    }

    protected void handleError(ApiError error) {
        handleError(error, null);
    }

    /**
     * The timeout and unauthorized branches need a Response, which failureHandler never passes.
     * OkHttp's Response string form ends with the URL followed by "}", which is what the 401
     * contains checks match. Exempted calls fall through to onError, while others call
     * handleInvalidTokenError instead of onError.
     */
    protected void handleError(ApiError error, Response response) {
        if (response != null) {
            if (error.isNetworkTimeout()) {
                error.setMessage(EvrezoApp.getAppComponent().getContext().getString(R.string.error_internet));
                onError(error);
                return;
            } else if (error.isUnauthorized()) {
                if (response != null && !response.raw().toString().contains("/auth}") && !response.raw().toString().contains("/customer}")) { // skip requests ending in /auth or /customer
                    handleInvalidTokenError();
                    return;
                }
            }
        }

        onError(error);
    }

    /**
     * Overridable. By default it posts a LogOutEvent to EventBus rather than calling onError.
     */
    protected void handleInvalidTokenError() {
        EventBus.getDefault().post(new LogOutEvent());
    }
}
