package com.evrezo.platform.data.vos;

import com.google.gson.annotations.SerializedName;

/**
 * A ticket's ticket_metadata: the observation targets whose questions are left out.
 */
public class TicketMetadataVo {

    /**
     * Never null when the key is absent, so callers can read its length.
     */
    @SerializedName("ignore_targets_ids")
    public int[] ignoreTargetsIds = new int[0];
}
