/*
 * Holds a ticket id and its location, filled by Gson from the "id" and "location" JSON keys and
 * exposed read-only.
 */
package com.evrezo.platform.data.vos;

import com.google.gson.annotations.SerializedName;

public class AggregationTicketsVo {
    @SerializedName("id")
    protected String id;
    @SerializedName("location")
    protected LocationBeanVo location;

    public String getId(){
        return id;
    }

    public LocationBeanVo getLocation(){
        return location;
    }
}
