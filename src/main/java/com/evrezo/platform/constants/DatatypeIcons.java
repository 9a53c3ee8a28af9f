/*
 * Question value type names mapped to drawable ids, filled once in the static block. Lookups are
 * exact and case-sensitive: "free_text" gets null, and unboxing that null throws
 * NullPointerException.
 */
package com.evrezo.platform.constants;

import com.evrezo.platform.R;

import java.util.HashMap;

/**
 * Icon of each question value type.
 */
public class DatatypeIcons {

    /**
     * Every value type the question views handle has an entry, since callers unbox the result.
     */
    public static final HashMap<String, Integer> ICON_TYPES = new HashMap<>();

    static {
        ICON_TYPES.put("FREE_TEXT", R.drawable.icon_datatype_text);
        ICON_TYPES.put("NUMBER", R.drawable.icon_datatype_number);
        ICON_TYPES.put("CURRENCY", R.drawable.icon_datatype_currency);
        ICON_TYPES.put("PHONE_NUMBER", R.drawable.icon_datatype_phone);
        ICON_TYPES.put("PHOTO", R.drawable.icon_datatype_photo);
        ICON_TYPES.put("SIGNATURE", R.drawable.icon_datatype_signature);
        ICON_TYPES.put("DATE", R.drawable.icon_datatype_date);
        // DATE and DATE_TIME share one icon, as do the later pairs. Keys must be unique, since a
        // repeated put replaces the earlier icon.
        ICON_TYPES.put("DATE_TIME", R.drawable.icon_datatype_date);
        ICON_TYPES.put("TIME", R.drawable.icon_datatype_time);
        ICON_TYPES.put("MULTIPLE_CHOICE", R.drawable.icon_datatype_choice);
        ICON_TYPES.put("CHECKBOXES", R.drawable.icon_datatype_checkbox);
        ICON_TYPES.put("MULTI_SELECT", R.drawable.icon_datatype_checkbox);
        ICON_TYPES.put("BARCODE", R.drawable.icon_datatype_barcode);
        ICON_TYPES.put("BULK_BARCODE", R.drawable.icon_datatype_barcode);
        // Both list-style types use the list icon.
        ICON_TYPES.put("SELF_DIRECTED", R.drawable.icon_datatype_list);
        ICON_TYPES.put("STEP_TASK", R.drawable.icon_datatype_list);
        // Four types share the hint icon: HINT, TASK, HEADER and SUMMARY.
        ICON_TYPES.put("HINT", R.drawable.icon_datatype_hint);
        ICON_TYPES.put("TASK", R.drawable.icon_datatype_hint);
        ICON_TYPES.put("HEADER", R.drawable.icon_datatype_hint);
        ICON_TYPES.put("SUMMARY", R.drawable.icon_datatype_hint);
    }
}
