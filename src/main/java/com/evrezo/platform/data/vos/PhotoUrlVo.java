/*
 * Single-field holder that Gson binds to the JSON key photo_url when it reads or writes it.
 */
package com.evrezo.platform.data.vos;

import com.google.gson.annotations.SerializedName;

/**
 * One photo of an answer: a local file path until uploaded, then its http address. Pooled by
 * PhotoUrlsVoPool.
 */
public class PhotoUrlVo {

    @SerializedName("photo_url")
    public String photoUrl;
}
