/*
 * Gson bean with two address fields. They have no SerializedName, so the JSON keys must match the
 * field names.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;

/**
 * Answer of sign_upload: the presigned address to PUT the file to, and the public address the
 * file has once uploaded.
 */
public class AmazonVo extends JsonBean {

    public String signedRequest;

    public String url;
}
