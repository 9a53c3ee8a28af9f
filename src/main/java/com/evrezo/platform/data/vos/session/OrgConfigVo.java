/*
 * Gson-mapped organization switches. two_way_rating is private and is read only through a getter
 * that never returns null.
 */
package com.evrezo.platform.data.vos.session;

import com.google.gson.annotations.SerializedName;

/**
 * The organization's configuration switches.
 */
public class OrgConfigVo {

    @SerializedName("cannot_opt_out")
    public boolean cannotOptOut;

    /**
     * autoassign has no such fallback and stays null when the JSON lacks it.
     */
    public FeatureVo autoassign;

    @SerializedName("two_way_rating")
    private FeatureVo twoWayRating;

    /**
     * A missing two_way_rating block counts as disabled.
     */
    public FeatureVo getTwoWayRating() {
        // The fallback is a new object on each call, so any change made to it is lost.
        return twoWayRating != null ? twoWayRating : new FeatureVo();
    }

    /**
     * A feature that can be switched on for the organization.
     */
    public static class FeatureVo {
        public boolean enabled;
    }
}
