/*
 * Runnable whose run does nothing; it only carries a stop flag that callers set and read.
 */
package com.evrezo.platform.utils;

public class StoppableRunnable implements Runnable{

    private Boolean stop = false;

    @Override
    public void run() {
        // Do nothing.
    }

    public Boolean getStop() {
        return stop;
    }

    public void setStop(Boolean stop) {
        this.stop = stop;
    }
}
