/*
 * Category stringIds mapped to icon drawables. Only "general" has one, so get returns null for
 * every other id.
 */
package com.evrezo.platform.constants;

import com.evrezo.platform.R;

import java.util.HashMap;

/**
 * Gig category constants.
 */
public class Categories {

    /**
     * Icon of each category, by its stringId. Categories not listed keep the card's default icon.
     */
    public static final HashMap<String, Integer> ICON_TYPES = new HashMap<>();

    static {
        ICON_TYPES.put("general", R.drawable.vector_icon_work);
    }
}
