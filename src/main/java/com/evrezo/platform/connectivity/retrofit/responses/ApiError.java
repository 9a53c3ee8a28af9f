/*
 * Carries the details of a failed API call: setters fill in the HTTP status, message, gateway
 * error code and error arguments, and the is* checks compare the status with the constants below.
 */
package com.evrezo.platform.connectivity.retrofit.responses;

import java.util.HashMap;

/**
 * Details of a failed API call.
 * 401 - unauthorized
 * 404 - not found
 * 408 - network timeout
 * 500 - server error
 * getMessage() - message of the error
 */

public class ApiError {
    /**
     * isServerError matches only the exact value 500, so a status of 502 or 503 makes it return
     * false.
     */
    public static final int HTTP_CODE_SERVER_ERROR = 500;

    /**
     * Each is* check is an exact equality test, so a status of 0 (never set) matches none of them.
     */
    public static int HTTP_CODE_REQUEST_TIMEOUT = 408;
    public static int HTTP_CODE_UNAUTHORIZED = 401;
    public static int HTTP_CODE_NOT_FOUND = 404;

    private String gwErrorCode;
    private String message;
    private int status;
    private HashMap<String, String> gwErrorArgs;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return gwErrorCode;
    }

    public HashMap<String, String> getErrorArgs() {
        return gwErrorArgs;
    }

    public boolean isNetworkTimeout() {
        return status == HTTP_CODE_REQUEST_TIMEOUT;
    }

    public boolean isUnauthorized() {
        return status == HTTP_CODE_UNAUTHORIZED;
    }

    public boolean isNotFound() {
        return status == HTTP_CODE_NOT_FOUND;
    }

    public boolean isServerError() {
        return status == HTTP_CODE_SERVER_ERROR;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The caller's map is stored as the same reference, and getErrorArgs returns that reference.
     */
    public void setErrorArgs(HashMap<String, String> mErrorArgs) {
        gwErrorArgs = mErrorArgs;
    }

    /**
     * Stores the code that getErrorCode returns.
     */
    public void setGwError(String errorCode) {
        gwErrorCode = errorCode;
    }


}
