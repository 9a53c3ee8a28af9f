/*
 * Mirrors scheduled tickets into the device calendar through the CalendarContract provider and
 * removes them again. Calendar and event queries run as tasks on AppThreads.EXECUTORS while the
 * caller blocks up to 20 seconds for each, so callbacks normally fire on the executor thread
 * before the calling method returns. The primary calendar list is read once and cached in
 * activeCalendars; setCalendarAccount picks which cached calendar receives events, and
 * setSyncCalendar gates syncing and deletion. Events written here carry the CUSTOM_URI tag and a
 * title ending in " #" plus the ticket id, which is how later lookups find them, and ticket
 * deletions posted on the EventBus remove the matching event.
 */
package com.evrezo.platform.data.managers;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;
import android.support.v4.content.ContextCompat;

import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.managers.interfaces.IDevicesCalendarManager;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.calendar.CalendarEventVo;
import com.evrezo.platform.data.vos.calendar.CalendarVo;
import com.evrezo.platform.events.TicketDbUpdateEvent;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.ICallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Methods test calendar permissions at runtime with ContextCompat.checkSelfPermission, which is
 * why the lint check is suppressed for the class.
 */
@SuppressLint("MissingPermission")
public class DevicesCalendarManager implements IDevicesCalendarManager {
    private Context context;
    /**
     * Primary calendars from the first getAllCalendars run that had READ_CALENDAR; while non-null,
     * later lookups skip the provider query.
     */
    private CalendarVo[] activeCalendars;
    private IHawkDatabase database;
    /**
     * 32400000 ms is nine hours, used both as the time of day added to a scheduled date and as the
     * minimum lead time before an event may be deleted.
     */
    private static long NINE_HOURS = 32400000L;
    /**
     * Scratch buffers shared by the executor tasks: each run clears one, fills it, copies it into
     * an array for the callback, then clears it again.
     */
    protected List<CalendarVo> listCalendarVo = Collections.synchronizedList(new ArrayList<CalendarVo>());
    protected List<CalendarEventVo> listCalendarEventVo = Collections.synchronizedList(new ArrayList<CalendarEventVo>());
    /**
     * Account name that selects the target calendar; null or empty makes getActiveCalendarId
     * report -1.
     */
    protected String calendarAccount;
    /**
     * When false, deleteScheduledEvent and both syncScheduledEvent overloads report failure
     * without touching the calendar.
     */
    protected boolean synched;

    /**
     * Value written to Events.CUSTOM_APP_URI on each event created here; events without this tag
     * are never updated or deleted by this class.
     */
    private final static String CUSTOM_URI = "Evrezo";

    public DevicesCalendarManager(Context context, IHawkDatabase database) {
        this.context = context;
        this.database = database;
        // Registers with the default EventBus so onEvent receives TicketDbUpdateEvent posts.
        EventBus.getDefault().register(this);
    }

    /**
     * Reads one event row by id; returns null when WRITE_CALENDAR is not granted, when no row
     * matches, or when the query throws, which is logged.
     */
    private CalendarEventVo getCalendarVo(String eventId) {
        boolean result = false;
        if (ContextCompat.checkSelfPermission(context, permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        CalendarEventVo vo = null;
        if (!result) {
            return vo;
        }
        // The cursor getters below read by index, so this projection's order must stay in step
        // with indexes 0 to 4.
        String[] returnColumns = new String[]{
                Events.TITLE, // 0
                Events.CALENDAR_ID, // 1
                Events.DTSTART,  //2
                Events.DTEND, //3
                Events.CUSTOM_APP_URI //4
        };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Events.CONTENT_URI, returnColumns, Events._ID + " = ? ", new String[]{eventId}, null);
            if (cursor != null && cursor.moveToFirst()) {
                vo = new CalendarEventVo();
                vo.title = cursor.getString(0);
                vo.calendarId = cursor.getString(1);
                vo.start = cursor.getString(2);
                vo.end = cursor.getString(3);
                vo.customUri = cursor.getString(4);
                // eventId comes from the argument because the projection does not include
                // Events._ID.
                vo.eventId = eventId;
            }
        } catch (Exception e) {
            AppLogger.error("DevicesCalendarManager getCalendarVo " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vo;
    }

    @Override
    public void deleteAllCalendarEvents() {
        // Lists every event in the 90-day window (-1 means no calendar filter) and, on the
        // executor thread, deletes only those tagged with CUSTOM_URI.
        getAllCalendarEvents(vos -> {
            boolean result = false;
            if (ContextCompat.checkSelfPermission(context, permission.WRITE_CALENDAR)
                    == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
            if (!result) {
                return;
            }
            Cursor cursor = null;
            try {
                for (CalendarEventVo vo : vos) {
                    if (vo.customUri != null && vo.customUri.equals(CUSTOM_URI)) {
                        // Re-queries the event by id so the delete runs only when the row still
                        // exists.
                        cursor = context.getContentResolver().query(Events.CONTENT_URI, null, Events._ID + " = ? ", new String[]{vo.eventId}, null);
                        if (cursor.moveToFirst()) {
                            String[] eID = new String[]{vo.eventId};
                            context.getContentResolver().delete(Events.CONTENT_URI, Events._ID + " =? ", eID);
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.error("DevicesCalendarManager deleteAllCalendarEvents " + e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }, -1);
    }

    /**
     * Deletes the upcoming calendar event for ticketId and reports through callBack whether a row
     * was removed; reports false without WRITE_CALENDAR, when sync is off, when no event
     * qualifies, or on error.
     */
    @Override
    public void deleteScheduledEvent(String ticketId, ICallBack<Boolean> callBack) {
        boolean result = false;
        if (ContextCompat.checkSelfPermission(context, permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        if (!result || !synched) {
            callBack.onCompleted(false);
            return;
        }
        getAllCalendarEvents(vos -> {
            CalendarEventVo vo = null;
            for (CalendarEventVo item : vos) {
                if (item.customUri != null && item.customUri.equals(CUSTOM_URI)) {
                    // Split drops trailing empty strings, so length 1 means " #id" occurs only at
                    // the end: "Fix sink #42" split on " #42" gives ["Fix sink"], while "Fix sink
                    // #421" gives ["Fix sink", "1"] and is skipped.
                    String[] splits = item.title.split(" #" + ticketId);
                    if (item.title.contains(" #" + ticketId) && splits.length == 1) {
                        // Events starting within nine hours are kept: at 08:00 an event starting
                        // 16:00 the same day fails because 08:00 plus 9 hours is 17:00, past its
                        // start. If several events qualify, the last one in the list wins.
                        Long currentTIme = (new Date()).getTime() + NINE_HOURS;
                        Long startDate = Long.parseLong(item.start);
                        if (currentTIme > startDate) {
                            continue;
                        }
                        vo = item;
                    }
                }
            }
            if (vo == null) {
                callBack.onCompleted(false);
                return;
            }
            Cursor cursor = null;
            try {
                // Confirms the event row still exists before deleting it.
                cursor = context.getContentResolver().query(Events.CONTENT_URI, null, Events._ID + " = ? ", new String[]{vo.eventId}, null);
                if (!cursor.moveToFirst()) {
                    callBack.onCompleted(false);
                    return;
                }
                boolean deleted = false;
                String[] eID = new String[]{vo.eventId};
                // delete returns the number of rows removed, so deleted is true only when at least
                // one row went away.
                int delete = context.getContentResolver().delete(Events.CONTENT_URI, Events._ID + " =? ", eID);
                if (delete > 0) {
                    deleted = true;
                }
                callBack.onCompleted(deleted);
            } catch (Exception e) {
                AppLogger.error("DevicesCalendarManager deleteScheduledEvent " + e.toString());
                callBack.onCompleted(false);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }, -1);
    }

    /**
     * Reports the id of the calendar whose accountName equals calendarAccount, calling callBack
     * once per match and not at all when none matches; loads the calendar list first when the
     * cache is empty.
     */
    protected void getActiveCalendarId(ICallBack<Long> callBack) {
        if (calendarAccount == null || calendarAccount.isEmpty()) {
            callBack.onCompleted(-1L);
            return;
        }
        if (activeCalendars == null) {
            getActiveCalendars(vos -> {
                // Uses the calendars passed to this callback, which may be empty.
                for (CalendarVo calendar : vos) {
                    if (calendar.accountName.equals(calendarAccount)) {
                        callBack.onCompleted(calendar.id);
                    }
                }
            });
            return;
        }
        // Cached path: same matching as above without a provider query.
        for (CalendarVo calendar : activeCalendars) {
            if (calendar.accountName.equals(calendarAccount)) {
                callBack.onCompleted(calendar.id);
            }
        }
    }

    /**
     * Passes the cached or freshly read array from getAllCalendars straight through.
     */
    @Override
    public void getActiveCalendars(ICallBack<CalendarVo[]> callBack) {
        getAllCalendars(vos -> callBack.onCompleted(vos));
    }

    /**
     * Collects events with an instance between now and 90 days ahead (90 × 86,400,000 ms) and
     * hands them to callBack as an array. id -1 keeps all; any other value keeps only events whose
     * calendarId string equals it. synchronized plus the blocking get lets one listing run at a
     * time per manager; on timeout or failure the error is logged and callBack may not have run
     * when this returns.
     */
    protected synchronized void getAllCalendarEvents(ICallBack<CalendarEventVo[]> callBack, long id) {
        try {
            AppThreads.EXECUTORS.submit(() -> {
                long startTime = (new Date()).getTime();
                long endTime = startTime + 90 * 86400000L;
                listCalendarEventVo.clear();
                String[] projection = new String[]{Instances.EVENT_ID};
                Cursor cursor = null;
                try {
                    // The instances table has one row per occurrence, so a recurring event's
                    // EVENT_ID appears once per occurrence in the window.
                    cursor = Instances.query(context.getContentResolver(), projection, startTime, endTime);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            // Each instance triggers a separate events query, and getCalendarVo
                            // drops every row when WRITE_CALENDAR is missing.
                            CalendarEventVo vo = getCalendarVo(cursor.getString(0));
                            if (vo != null) {
                                if (id == -1) {
                                    listCalendarEventVo.add(vo);
                                } else {
                                    // With id 7, an event whose calendarId is "7" is kept and one
                                    // with "12" or null is skipped; continue in a do-while still
                                    // advances through moveToNext.
                                    if (id <= -1 || vo.calendarId == null || !vo.calendarId.equals(("" + id))) {
                                        continue;
                                    }
                                    listCalendarEventVo.add(vo);
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    AppLogger.error("DevicesCalendarManager getAllCalendarEvents " + e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Copies the list into an array for the callback, then clears it so the next run
                // starts empty.
                callBack.onCompleted(listCalendarEventVo.toArray(new CalendarEventVo[listCalendarEventVo.size()]));
                listCalendarEventVo.clear();
            }).get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            String ex = e.toString();
            boolean empty = ex.isEmpty();
            AppLogger.error("DevicesCalendarManager getAllCalendarEvents Time out " + e.toString());
        }
    }

    /**
     * Returns the cached array at once when present; otherwise reads primary calendars on the
     * executor, waiting up to 20 seconds.
     */
    protected void getAllCalendars(ICallBack<CalendarVo[]> callBack) {
        if (activeCalendars != null) {
            callBack.onCompleted(activeCalendars);
            return;
        }
        try {
            AppThreads.EXECUTORS.submit(() -> {
                listCalendarVo.clear();
                // The last column is computed as 1 when ACCOUNT_NAME equals OWNER_ACCOUNT, and the
                // selection below keeps only rows where it is 1.
                String[] projection = new String[]{
                        Calendars._ID, //0
                        Calendars.NAME, //1
                        Calendars.ACCOUNT_NAME, //2
                        Calendars.ACCOUNT_TYPE, //3
                        "(" + Calendars.ACCOUNT_NAME + "=" + Calendars.OWNER_ACCOUNT + ") AS \"primary\""
                };
                boolean result = false;
                if (ContextCompat.checkSelfPermission(context, permission.READ_CALENDAR)
                        == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                }
                // Without READ_CALENDAR the callback gets an empty array and the cache stays null,
                // so a later call queries again.
                if (!result) {
                    callBack.onCompleted(new CalendarVo[0]);
                    return;
                }
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(Calendars.CONTENT_URI, projection, "\"primary\" = 1", null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            CalendarVo vo = new CalendarVo();
                            vo.id = cursor.getLong(0);
                            vo.displayName = cursor.getString(1);
                            vo.accountName = cursor.getString(2);
                            vo.accountType = cursor.getString(3);
                            listCalendarVo.add(vo);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    AppLogger.error("DevicesCalendarManager getAllCalendars " + e.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Caches whatever was read, so an empty result after a successful check stays
                // cached for later calls.
                activeCalendars = listCalendarVo.toArray(new CalendarVo[listCalendarVo.size()]);
                callBack.onCompleted(activeCalendars);
                listCalendarVo.clear();
            }).get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            AppLogger.error("DevicesCalendarManager getAllCalendars Timeout " + e.toString());
        }
    }

    /**
     * True when at least one primary calendar is cached or found.
     */
    @Override
    public void hasActiveCalendar(ICallBack<Boolean> callback) {
        getAllCalendars(vos -> callback.onCompleted(vos.length > 0));
    }

    /**
     * POSTING mode runs this on the posting thread, so deleteScheduledEvent and its blocking
     * listing run there; only DELETE updates act and the result is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(TicketDbUpdateEvent event) {
        if (event.type.equals(TicketDbUpdateEvent.Type.DELETE)) {
            deleteScheduledEvent(event.ticketId, result -> {
            });
        }
    }

    @Override
    public void setCalendarAccount(String email) {
        this.calendarAccount = email;
    }

    @Override
    public void setSyncCalendar(boolean synched) {
        this.synched = synched;
    }

    /**
     * Creates or moves the calendar event for a ticket. callback gets -1 when sync is off, no
     * calendar id exists, WRITE_CALENDAR is missing or the date will not parse; otherwise the
     * count of updated rows for an existing event or the new event's id.
     */
    @Override
    public void syncScheduledEvent(TicketVo vo, ICallBack<Long> callback) {
        getActiveCalendarId(callId -> {
            boolean result = false;
            if (ContextCompat.checkSelfPermission(context, permission.WRITE_CALENDAR)
                    == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
            if (!synched || callId == -1 || !result) {
                callback.onCompleted(-1L);
                return;
            }
            // Only the first ten characters are used, as yyyy-MM-dd, parsed in the device's
            // default time zone to local midnight.
            String mDate = vo.getDateScheduled().substring(0, 10);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date startDay = null;
            try {
                startDay = dateFormat.parse(mDate);
            } catch (ParseException e) {
                AppLogger.error("DevicesCalendarManager syncScheduledEvent " + e.toString());
                callback.onCompleted(-1L);
                return;
            }
            // Adding nine hours to local midnight places every event at 09:00 local on the
            // scheduled day.
            long startTime = NINE_HOURS + startDay.getTime();
            startDay.toString();
            // Passing callId limits the listing to events in the target calendar.
            getAllCalendarEvents(vos -> {
                    CalendarEventVo vo2 = null;
                    // This title pattern is what deleteScheduledEvent matches by " #" plus the
                    // ticket id.
                    String title = vo.getTitle() + " #" + vo.getId();
                    for (CalendarEventVo vo1 : vos) {
                        if (vo1.customUri!=null && vo1.customUri.equals(CUSTOM_URI) && vo1.title.equals(title)) {
                            vo2 = vo1;
                        }
                    }
                    ContentValues values = new ContentValues();
                    values.put(Events.DTSTART, startTime);    // Long (Start time in UTC milliseconds)
                    // timeEstimate is taken as seconds: 5400 gives an end 5,400,000 ms, 90
                    // minutes, after the start.
                    values.put(Events.DTEND, startTime + (vo.getTimeEstimate() * 1000L)); // Long (End time in UTC milliseconds)
                    values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                    values.put(Events.CUSTOM_APP_URI, CUSTOM_URI);  //String  (extra event data)
                    values.put(Events.TITLE, title);
                    String desc = vo.getDescription();
                    // Descriptions longer than 400 characters are cut to the first 400.
                    if (desc.length() > 400) {
                        desc = desc.substring(0, 400);
                    }
                    values.put(Events.DESCRIPTION, desc);
                    values.put(Events.CALENDAR_ID, callId);
                    values.put(Events.EVENT_LOCATION, vo.getLocation().getFormatedAddress());

                    long rowResult;
                    if (vo2 != null) {
                        // vo2.start holds DTSTART as read from the provider; when it equals the
                        // new start, nothing is written and callback is not called.
                        if (("" + startTime).equals(vo2.start)) {
                            return;
                        }
                        String[] eID = new String[]{vo2.eventId};
                        rowResult = context.getContentResolver().update(Events.CONTENT_URI, values, Events._ID + " =? ", eID);
                    } else {
                        Uri uri = context.getContentResolver().insert(Events.CONTENT_URI, values);
                        // The inserted URI's last path segment is the new event's _ID.
                        rowResult = Long.parseLong(uri.getLastPathSegment());
                    }
                    callback.onCompleted(rowResult);
            }, callId);
        });
    }

    /**
     * Loads the ticket from the database and delegates; synched is checked here as well before
     * delegating.
     */
    @Override
    public void syncScheduledEvent(String ticketId, ICallBack<Long> callback) {
        database.getTicket(ticketId, vo -> {
            if (!synched) {
                callback.onCompleted(-1L);
                return;
            }
            syncScheduledEvent(vo, callback);
        });
    }
}
