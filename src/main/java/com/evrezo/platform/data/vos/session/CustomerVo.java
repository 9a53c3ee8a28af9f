/*
 * Holds a customer's profile as read from JSON, using Gson @SerializedName keys where the JSON
 * name differs from the field name, plus a few getters that turn raw fields into display text.
 * getAddress and getPaypal map absent values to empty strings, while getFullName and getInitials
 * build name text from the name and email fields. toString lists selected fields and includes the
 * organization's toJson() output when an organization is set.
 */
package com.evrezo.platform.data.vos.session;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.evrezo.platform.data.vos.CertificationMetaDataVo;
import com.evrezo.platform.data.vos.GroupVo;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerVo extends JsonBean {

    @SerializedName("auth_token") public String authToken;
    public String email;
    public OrganizationVo organization;
    @SerializedName("photo_url") public String photoUrl;
    @SerializedName("total_earnings") public String totalEarnings = "";
    public String ratingScore = "";
    @SerializedName("max_hours_week") public long maxHoursWeek;
    @SerializedName("ideal_hours_week") public long idealHoursWeek;

    @SerializedName("bio") public String bio = "";
    @SerializedName("education_level") public String educationLevel = "";
    @SerializedName("gender") public String gender = "";
    @SerializedName("employment_status") public String employmentStatus = "";
    @SerializedName("occupation") public String occupation = "";
    @SerializedName("marital_status") public String maritalStatus = "";
    @SerializedName("birthday") public String birthday = "";
    @SerializedName("household_income") public String householdIncome = "";
    @SerializedName("notification_preferences") public PreferencesVo preferences;

    public long id = 0;
    @SerializedName("first_name") public String firstName;
    @SerializedName("last_name") public String lastName;
    @SerializedName("group_memberships") public List<GroupVo> groups;

    @SerializedName("phonenumber") public String phoneNumber;

    @SerializedName("metadata") public List<CertificationMetaDataVo> certificationMetadata;
    /**
     * Kept as an unparsed JsonElement, so callers must walk its structure themselves.
     */
    public JsonElement memberships;

    @SerializedName("address_line_1") public String address1;
    @SerializedName("address_line_2") public String address2;
    @SerializedName("paypal_email") public String paypal;

    /**
     * Joins the two address lines with one space only when both are present. For example, "12 Main
     * St" and "Apt 4" give "12 Main St Apt 4", a lone second line "Apt 4" gives "Apt 4", and two
     * nulls give an empty string.
     */
    public String getAddress() {
        String address = address1 != null ? address1 : "";
        if (address1 != null && address2 != null) {
            address = address.concat(" ");
        }
        if (address2 != null) {
            address = address.concat(address2);
        }
        return address;
    }

    public String getFullName() {
        return firstName + " " + lastName;
    }

    /**
     * Takes the first character of the first name, falling back to the email when the first name
     * is null or empty; at least one of the two must hold a character.
     */
    public String getInitials() {
        String initial = firstName;
        if (initial == null || initial.isEmpty()) {
            initial = email;
        }
        return Character.toString(initial.charAt(0));
    }

    /**
     * Maps a null or empty PayPal address to an empty string, so callers only need to test
     * isEmpty().
     */
    public String getPaypal() {
        if (paypal == null || paypal.isEmpty()) {
            return "";
        }
        return paypal;
    }

    @Override
    public String toString() {
        // Stays empty when no organization is set, so the "orgnization" line then shows nothing
        // after the label.
        String orgToString = "";
        if (organization != null) {
            orgToString = organization.toJson();
        }
        return "CustomerVo\n"
                + "authToken: " + authToken + "\n"
                + "email: " + email + "\n"
                + "lastName: " + lastName + "\n"
                + "firstName: " + firstName + "\n"
                + "orgnization: " + orgToString + "\n"
                + "photoUrl: " + photoUrl + "\n"
                + "totalEarnings: " + totalEarnings + "\n"
                + "ratingScore: " + ratingScore + "\n"
                + "maxHoursWeek: " + maxHoursWeek + "\n"
                + "idealHoursWeek: " + idealHoursWeek;
    }
}
