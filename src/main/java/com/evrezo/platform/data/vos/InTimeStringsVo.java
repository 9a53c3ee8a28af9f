/*
 * Five format strings for a countdown, one for each time range from overdue to two days or more.
 */
package com.evrezo.platform.data.vos;

/**
 * The format strings a countdown is built from, one per time range.
 */
public class InTimeStringsVo {

    public String overdue;
    public String oneHourLeft;
    public String hourMinute;
    public String lessThan2Days;
    public String twoDaysPlus;
}
