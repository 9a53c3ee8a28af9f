/*
 * One server error: errorCode comes from the JSON key error_code, with its message; either stays
 * null when absent.
 */
package com.evrezo.platform.connectivity.retrofit.responses;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the errors list of a response.
 */
public class ErrorInResponseBean extends JsonBean {

    @SerializedName("error_code")
    public String errorCode;

    public String message;
}
