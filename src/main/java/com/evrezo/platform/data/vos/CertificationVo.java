/*
 * Gson bean; type is kept as a String, so comparisons have to use the literal values.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;

/**
 * A certification of the organization. type is SELF_CERT or ASSIGNED_CERT.
 */
public class CertificationVo extends JsonBean {

    public long id;

    public String title;

    public String type;
}
