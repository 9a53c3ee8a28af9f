/*
 * Gson bean for a category tag whose display text can be replaced with the app's own strings.
 * updateLocalization builds two resource names from stringId and replaces a field only when the
 * matching resource exists.
 */
package com.evrezo.platform.data.vos;

import android.content.Context;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.google.gson.annotations.SerializedName;

/**
 * A gig category tag as listed by search/tags (type PROJECT_CATEGORY).
 */
public class DefaultAggregationVo extends JsonBean {

    public int id;

    @SerializedName("string_id")
    public String stringId;

    public String name;

    public String description;

    /**
     * Replaces name and description with the app's strings "category_<stringId>" and
     * "category_<stringId>_description" where they exist, and keeps the server text otherwise.
     */
    public void updateLocalization(Context context) {
        // Without a stringId no resource name can be built, so the server text stays.
        if (stringId == null) {
            return;
        }
        // getIdentifier returns 0 when no string resource has the name; for example, stringId food
        // looks up category_food.
        int nameRes = context.getResources().getIdentifier("category_" + stringId, "string", context.getPackageName());
        if (nameRes != 0) {
            name = context.getString(nameRes);
        }
        // Looked up separately from the name, so a category can have a local name and still keep
        // the server description.
        int descriptionRes = context.getResources().getIdentifier("category_" + stringId + "_description", "string", context.getPackageName());
        if (descriptionRes != 0) {
            description = context.getString(descriptionRes);
        }
    }
}
