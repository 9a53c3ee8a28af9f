/*
 * Declares the local store's contract: tickets and their data items, notifications, calendar
 * events, the server version and the time and count of the last ticket refresh. Some reads come in
 * two forms, one returning the value directly and one handing it to an ICallBack. Writes of whole
 * tickets, ticket batches and calendar events report through a callback. init() is the only method
 * that returns a boxed Boolean directly.
 */
package com.evrezo.platform.data.db;

import com.evrezo.platform.data.vos.NotificationVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.VersionVo;
import com.evrezo.platform.data.vos.calendar.ScheduleVo;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.data.vos.execution.DataTypeVo;
import com.evrezo.platform.utils.ICallBack;

import java.util.ArrayList;

/**
 * Local store kept in Hawk: tickets, their data items, notifications, calendar events
 * and server settings. Implemented by {@link HawkDatabase}.
 */
public interface IHawkDatabase {
    /**
     * Stores several tickets in one call, and the callback receives a single Boolean for the whole
     * batch.
     */
    void addTickets(TicketVo[] ticketVos, ICallBack<Boolean> callBack);

    void addNotification(NotificationVo notification);

    void updateNotificationsToRead();

    ArrayList<NotificationVo> getUnreadNotifications();

    ArrayList<NotificationVo> getNotifications();

    String getServer();

    VersionVo getServerVersion();

    void setServerVersion(VersionVo versionVo);

    /**
     * Two forms of the same lookup: this one returns the ticket directly, and the next passes it
     * to a callback.
     */
    TicketVo getTicket(String ticketId);

    void getTicket(String ticketId, ICallBack<TicketVo> callBack);

    /**
     * Checks by id whether the ticket exists without returning it.
     */
    boolean hasTicket(String ticketId);

    void setTempPassword(String value);

    String getTempPassword(String value);

    int getTicketLastRecordCount();

    long getTicketLastRefreshedTime();

    /**
     * Takes the refresh time and the record count together, and they are read back separately
     * through getTicketLastRefreshedTime and getTicketLastRecordCount.
     */
    void saveTicketLastRefreshedTime(long time, int count);

    void deleteTicketLastRefreshedTime();

    /**
     * Finds a ticket's data item either by its data type or, in the next form, by another data
     * item.
     */
    DataItemVo getDataItem(String ticketId, DataTypeVo dataTypeVo);

    DataItemVo getDataItem(String ticketId, DataItemVo dataItemVo);

    /**
     * The second form adds the saveCurrentIfLatest flag, and both forms return a DataItemVo rather
     * than void.
     */
    DataItemVo updateDataItem(String ticketId, DataItemVo dataItemVo);

    DataItemVo updateDataItem(String ticketId, DataItemVo dataItemVo, boolean saveCurrentIfLatest);

    /**
     * Applies one data item to many targets of a ticket, given as an array of long target ids.
     */
    void updateDataItemsForBulk(String ticketId, DataItemVo dataItemVo, long[] targetIds);

    void getCalendarEvents(ICallBack<ScheduleVo[]> callBack);

    void clearDataItem(String ticketId, DataTypeVo dataTypeVo);

    void saveTicket(TicketVo ticketVo, ICallBack<TicketVo> callBack);

    void deleteTicket(String ticketId, ICallBack<Boolean> callBack);

    void deleteTickets(ArrayList<String> ticketIds);

    void deleteAllTicket(ICallBack<Boolean> callBack);

    String[] getAllTicketCachedIds();

    void logAll();

    void cleanUpLocalDataItems(String ticketId);

    DataItemVo[] getDataItemsByTicket(TicketVo ticketVo);

    /**
     * Takes the whole ticket, not an id, unlike most ticket methods here.
     */
    void updateTicketDataItems(TicketVo ticket);

    void saveCalendarEvents(ScheduleVo[] eventVos, ICallBack<Boolean> callBack);

    /**
     * The result is a boxed Boolean, so a caller needs to check it for null before unboxing it.
     */
    Boolean init();
}
