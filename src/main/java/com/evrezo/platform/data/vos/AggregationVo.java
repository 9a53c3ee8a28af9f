/*
 * Gson bean for one category count; the string_id key maps to stringId.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.google.gson.annotations.SerializedName;

/**
 * One gig category with the number of gigs found for it. The server sends id and count in
 * _metadata.aggregation; name, description and stringId are copied over from the matching
 * DefaultAggregationVo.
 */
public class AggregationVo extends JsonBean {

    public int id;

    @SerializedName("string_id")
    public String stringId;

    public String name;

    public String description;

    /**
     * count is the only field not also declared in DefaultAggregationVo.
     */
    public int count;
}
