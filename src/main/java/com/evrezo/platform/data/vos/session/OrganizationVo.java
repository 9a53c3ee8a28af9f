/*
 * Carries an organization's id, name, opt-out flag and nested config, and answers feature
 * questions for it. Most show and has methods return isCrowdsource() or its negation, which
 * depends only on id. isCannotOptOut and hasAutoAssign read the config object, which the field
 * initializer sets to a new OrgConfigVo.
 */
package com.evrezo.platform.data.vos.session;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.google.gson.annotations.SerializedName;

public class
        OrganizationVo extends JsonBean {

    public int id;
    @SerializedName("organization_name") public String organizationName;


    @SerializedName("config") public OrgConfigVo config = new OrgConfigVo();
    @SerializedName("cannot_opt_out") public boolean cannotOptOut;


    public int getId() {
        return id;
    }

    public boolean showPrice() {
        return isCrowdsource();
    }

    public boolean showFilters() {
        return !isCrowdsource();
    }

    public boolean showGroups() {
        return !isCrowdsource();
    }

    public boolean showApprovalStatus() {
        return isCrowdsource();
    }

    public boolean isCategoryOn() {
        return false;
    }

    public boolean showCalendar() {
        return !isCrowdsource();
    }

    /**
     * True only for ids 5 and 5556; every feature method that calls this flips along with it.
     */
    public boolean isCrowdsource() {
        return (id == 5 || id == 5556);
    }

    public boolean isCrossmark() {
        return false;
    }

    /**
     * Because isCrossmark() returns false, this yields 1 for ids 5 and 5556 and 60 for every other
     * id.
     */
    public int refreshMinutesInterval() {
        return isCrossmark() ? 720 : isCrowdsource() ? 1 : 60;
    }

    public boolean showTutorial() {
        return isCrowdsource();
    }

    /**
     * Either the top-level flag or the one inside config is enough to forbid opting out.
     */
    public boolean isCannotOptOut() {
        return cannotOptOut || config.cannotOptOut;
    }

    public boolean routeEnabled() {
        return isCrowdsource();
    }

    public boolean hasGeoFenceWarning() {
        return isCrowdsource();
    }

    public boolean hasFraudDetection() {
        return isCrowdsource();
    }

    public boolean showZenDeskFAQ() {
        return false;
    }

    public boolean showImageQualityDetection() {
        return isCrowdsource();
    }

    public boolean hasAutoAssign() {
        // A missing autoassign section counts as disabled.
        return config.autoassign != null && config.autoassign.enabled;
    }

    public boolean showPaypal() {
        return isCrowdsource();
    }
}
