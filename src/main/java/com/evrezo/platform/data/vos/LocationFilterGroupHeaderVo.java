/*
 * Header for a location filter group; a null or empty text counts as no header.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.data.interfaces.IFilterGroupHeader;

public class LocationFilterGroupHeaderVo implements IFilterGroupHeader {
    private String headerText = "";

    public LocationFilterGroupHeaderVo(final String headerText) {
        this.headerText = headerText;
    }

    @Override
    public String getHeader() {
        return this.headerText;
    }

    @Override
    public boolean hasHeader() {
        return this.headerText != null && this.headerText.length() > 0;
    }
}
