/*
 * Gives every bean toJson through GsonUtil's shared Gson, so all subclasses serialize with the
 * same settings.
 */
package com.evrezo.platform.connectivity.retrofit.responses;

import com.evrezo.platform.utils.GsonUtil;

/**
 * Base of the beans read from and written to JSON.
 */
public class JsonBean {

    /**
     * The bean as JSON text, written with the app's Gson.
     */
    public String toJson() {
        return GsonUtil.get().toJson(this);
    }
}
