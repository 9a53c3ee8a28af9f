/*
 * Public text fields filled in by the caller. A pooled instance needs cleanState before it is
 * filled again, or any part that is not set again keeps the previous date's text.
 */
package com.evrezo.platform.data.vos;

/**
 * A date split into the text parts the views print, e.g. day "07", shortMonth "Mar", month
 * "March", year "2019", hours "09", mins "05", ampm "AM". Pooled by DateElementsVoPool.
 */
public class DateElementsVo {

    public String day;
    public String shortMonth;
    public String month;
    public String year;
    public String hours;
    public String mins;
    public String ampm;

    /**
     * Nulls every part, so a reused instance carries nothing over.
     */
    public void cleanState() {
        day = null;
        shortMonth = null;
        month = null;
        year = null;
        hours = null;
        mins = null;
        ampm = null;
    }
}
