/*
 * Holds one countdown: its display text, the name of its colour resource and the signed seconds
 * left. cleanState resets all three for pool reuse, and the two checks sort the countdown by the
 * sign and size of diffInSec.
 */
package com.evrezo.platform.data.vos;

/**
 * A countdown to a deadline: the text to show, the name of its colour resource, and the seconds
 * left (negative once the deadline has passed). Pooled by InTimeVoPool.
 */
public class InTimeVo {

    /**
     * 86,400 seconds, computed in int and then widened to long.
     */
    private static final long SECONDS_IN_A_DAY = 24 * 60 * 60;

    public String text;
    public String color;
    public long diffInSec;

    public void cleanState() {
        text = null;
        color = null;
        diffInSec = 0;
    }

    public boolean isOverdue() {
        // Zero does not count as overdue, so a deadline reached this very second still counts as
        // less than a day away.
        return diffInSec < 0;
    }

    /**
     * True while the deadline is still ahead and less than 24 hours away.
     */
    public boolean islessThanAday() {
        return diffInSec >= 0 && diffInSec < SECONDS_IN_A_DAY;
    }
}
