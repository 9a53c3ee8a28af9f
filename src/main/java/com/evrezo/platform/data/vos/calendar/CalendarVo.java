/*
 * Plain holder of a device calendar's numeric id and account details.
 */
package com.evrezo.platform.data.vos.calendar;

/**
 * A calendar of the device.
 */
public class CalendarVo {

    public long id;
    public String displayName;
    public String accountName;
    public String accountType;
}
