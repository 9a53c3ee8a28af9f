/*
 * Wraps a ticket list entry with a selection flag, copying its id and its time estimate divided by
 * 60.
 */
package com.evrezo.platform.data.vos;

public class SelectedTicketVo {
    public String id;
    public boolean selected;
    public TicketListVo ticketBean;
    public long totalTimeInMinutes;
    //constructor
    public SelectedTicketVo(TicketListVo ticketBean) {
        this.ticketBean = null;
        this.id = "-1";
        this.selected = false;
        this.totalTimeInMinutes = 0;

        this.ticketBean = ticketBean;
        // A null ticketBean throws NullPointerException here, after the defaults above are set.
        this.id = ticketBean.getId();
        // Integer division truncates, so an estimate of 150 gives 2.
        this.totalTimeInMinutes = ticketBean.getTimeEstimate() / 60;
    }
    @Override
    public String toString() {
        // Calls ticketBean.toString(), so the wrapped ticket must not be null.
        return "SelectedTicketVo" + "\n" +
                "ticketBean: " + ticketBean.toString() + "\n" +
                "id: " + id + "\n" +
                "selected: " + selected + "\n" +
                "totalTimeInMinutes: " + totalTimeInMinutes;
    }
}
