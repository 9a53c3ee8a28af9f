/*
 * Gson-mapped template entry; selfDirected stays false when self_directed is absent.
 */
package com.evrezo.platform.data.vos;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of a ticket's template_map. type is e.g. BULK_BARCODE.
 */
public class TemplateVo {

    @SerializedName("self_directed")
    public boolean selfDirected;

    public String type;
}
