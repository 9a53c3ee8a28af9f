/*
 * Declares device calendar sync. It sets an account and a sync flag, lists and checks the active
 * calendars, and adds or deletes events per ticket. Results arrive through callbacks, and a sync
 * reports a Long.
 */
package com.evrezo.platform.data.managers.interfaces;

import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.calendar.CalendarVo;
import com.evrezo.platform.utils.ICallBack;

/**
 * Copies scheduled tickets into a calendar of the device.
 */
public interface IDevicesCalendarManager {
    void deleteAllCalendarEvents();

    void deleteScheduledEvent(String ticketId, ICallBack<Boolean> callBack);

    void getActiveCalendars(ICallBack<CalendarVo[]> callBack);

    void hasActiveCalendar(ICallBack<Boolean> callback);

    void setCalendarAccount(String email);

    void setSyncCalendar(boolean synched);

    void syncScheduledEvent(TicketVo vo, ICallBack<Long> callback);

    /**
     * Same sync as the previous method, keyed by ticket id instead of a full TicketVo.
     */
    void syncScheduledEvent(String ticketId, ICallBack<Long> callback);
}
