/*
 * Holds the paging counts, aggregation entries and a project-rating request flag parsed from a
 * response's metadata block, exposed through read-only getters.
 */
package com.evrezo.platform.connectivity.retrofit.responses;

import com.evrezo.platform.data.vos.AggregationVo;
import com.google.gson.annotations.SerializedName;

public class MetaData extends JsonBean {

    /**
     * A key missing from the JSON leaves its field at its default value: 0, false or null.
     */
    @SerializedName("offset")
    int offset;

    @SerializedName("page_count")
    int pageCount;

    @SerializedName("aggregation")
    AggregationVo[] aggregation;

    @SerializedName("record_count")
    int recordCount;

    @SerializedName("request_project_rating")
    boolean requestProjectRating;

    public int getOffset() {
        return offset;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public AggregationVo[] getAggregation() {
        return aggregation;
    }

    public boolean isRequestProjectRating() {
        return requestProjectRating;
    }
}
