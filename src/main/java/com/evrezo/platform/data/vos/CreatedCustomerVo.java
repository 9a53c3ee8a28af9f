/*
 * Customer record returned after creation, deserialized via Gson keys. The constructor fills text
 * fields with empty strings and the id with 0. Helpers derive a display name and a one-letter
 * initial from the names.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.google.gson.annotations.SerializedName;

public class CreatedCustomerVo extends JsonBean {
    public String email;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("photo_url")
    public String photoUrl;

    public long id;

    public CreatedCustomerVo() {
        this.email = "";
        this.firstName = "";
        this.lastName = "";
        this.id = 0L;
    }

    public String getFullName() {
        // Joins with a single space, so an empty last name leaves a trailing space, e.g. "Ann ".
        return this.firstName + " " + this.lastName;
    }

    /**
     * Uses only the first name, e.g. "Ann" gives "A"; an empty first name gives "".
     */
    public String getInitials(){
        String initials = "";
        if(this.firstName.length() > 0) {
            initials = Character.toString(this.firstName.charAt(0));
        }
        return initials;
    }
}
