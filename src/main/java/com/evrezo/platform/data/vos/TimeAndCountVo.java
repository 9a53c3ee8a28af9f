/*
 * A refresh time and a ticket count, both set by the constructor and public to change.
 */
package com.evrezo.platform.data.vos;

/**
 * When the ticket list was last refreshed, and how many tickets it had then.
 */
public class TimeAndCountVo {

    public long time;
    public int count;

    public TimeAndCountVo(long time, int count) {
        this.time = time;
        this.count = count;
    }
}
