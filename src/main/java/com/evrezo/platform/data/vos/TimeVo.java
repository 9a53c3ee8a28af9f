/*
 * A plain pair of int fields; nothing here keeps minutes below 60.
 */
package com.evrezo.platform.data.vos;

/**
 * A duration split into whole hours and the minutes left over.
 */
public class TimeVo {

    public int hours;
    public int minutes;
}
