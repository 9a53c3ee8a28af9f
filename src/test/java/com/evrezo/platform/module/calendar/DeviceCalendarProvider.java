/*
 * Serves the device calendar content URIs from two in-memory maps, so code that reads and writes
 * the device calendar can run under Robolectric. Calendars enter only through addCalendar, while
 * insert always creates an event. query chooses its answer by the URI's first path segment; update
 * and delete address one event by the id in their first selection argument. Both maps draw ids
 * from one shared counter, and every method that touches them is synchronized on the provider.
 */
package com.evrezo.platform.module.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's calendar provider (authority CalendarContract.AUTHORITY), which Robolectric does not
 * have: calendars, events and event instances in memory. Selections name one _id ("_id = ?");
 * the primary calendars are those whose account owns them.
 */
public class DeviceCalendarProvider extends ContentProvider
{
    /**
     * Both maps are LinkedHashMaps, so query returns rows in the order they were added.
     */
    private final Map<Long, ContentValues> calendars = new LinkedHashMap<>();
    private final Map<Long, ContentValues> events = new LinkedHashMap<>();
    /**
     * Shared by both maps, so a calendar and an event never get the same id. Adding a calendar and
     * then inserting an event gives ids 1 and 2.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate()
    {
        return true;
    }

    /** Adds a calendar of the account, owned by it. */
    synchronized long addCalendar(final String account)
    {
        final ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, account);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, account);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.google");
        // The owner is the account itself, which is what makes query list this calendar as
        // primary.
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, account);
        calendars.put(nextId, values);
        return nextId++;
    }

    /** A copy of the event with the title, or null. */
    synchronized ContentValues event(final String title)
    {
        for ( final ContentValues event : events.values() )
        {
            if ( title.equals(event.getAsString(CalendarContract.Events.TITLE)) )
            {
                // Returns the first match in insertion order. The result is a copy, so changes
                // made by the caller leave the stored event as it was.
                return new ContentValues(event);
            }
        }
        return null;
    }

    @Override
    public synchronized Cursor query(final Uri uri, final String[] projection, final String selection, final String[] args,
            final String sortOrder)
    {
        final String table = uri.getPathSegments().get(0);
        final List<Object[]> rows = new ArrayList<>();
        // Without a projection, only the _id column is returned.
        final String[] columns = projection != null ? projection : new String[] {CalendarContract.Events._ID};
        if ( table.equals("calendars") )
        {
            for ( final Map.Entry<Long, ContentValues> calendar : calendars.entrySet() )
            {
                final ContentValues values = calendar.getValue();
                final boolean primary = values.getAsString(CalendarContract.Calendars.ACCOUNT_NAME)
                        .equals(values.getAsString(CalendarContract.Calendars.OWNER_ACCOUNT));
                if ( primary )
                {
                    rows.add(row(columns, calendar.getKey(), values));
                }
            }
        }
        else if ( table.equals("instances") )
        {
            // An instances URI ends in /when/<begin>/<end>, both in epoch milliseconds. Events are
            // matched by DTSTART alone within that inclusive range, so an event that starts before
            // begin is left out even if it runs into the range.
            final long begin = Long.parseLong(uri.getPathSegments().get(2));
            final long end = Long.parseLong(uri.getPathSegments().get(3));
            for ( final Map.Entry<Long, ContentValues> event : events.entrySet() )
            {
                final long start = event.getValue().getAsLong(CalendarContract.Events.DTSTART);
                if ( start >= begin && start <= end )
                {
                    // Instance rows carry only the event id, under the event_id column set below,
                    // whatever the projection asked for.
                    rows.add(new Object[] {event.getKey()});
                }
            }
        }
        else
        {
            // Any other path is treated as an events lookup by the id in the first selection
            // argument, and the selection text itself is never read.
            final long id = Long.parseLong(args[0]);
            if ( events.containsKey(id) )
            {
                rows.add(row(columns, id, events.get(id)));
            }
        }
        final MatrixCursor cursor = new MatrixCursor(table.equals("instances") ? new String[] {"event_id"} : columns);
        for ( final Object[] row : rows )
        {
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object[] row(final String[] columns, final long id, final ContentValues values)
    {
        final Object[] row = new Object[columns.length];
        for ( int i = 0; i < columns.length; i++ )
        {
            // _id comes from the map key. A projection entry containing " AS " is answered with 1,
            // and any other column is read from the stored values, giving null when it is absent.
            row[i] = columns[i].equals("_id") ? Long.valueOf(id) : columns[i].contains(" AS ") ? Integer.valueOf(1) : values.get(columns[i]);
        }
        return row;
    }

    @Override
    public synchronized Uri insert(final Uri uri, final ContentValues values)
    {
        // The URI's table is not checked, so every insert becomes an event; the values are stored
        // as a copy.
        events.put(nextId, new ContentValues(values));
        // The returned URI is the insert URI with the new id appended, for example .../events/3
        // for the third id drawn.
        return ContentUris.withAppendedId(uri, nextId++);
    }

    @Override
    public synchronized int update(final Uri uri, final ContentValues values, final String selection, final String[] args)
    {
        final ContentValues event = events.get(Long.parseLong(args[0]));
        if ( event == null )
        {
            return 0;
        }
        // putAll merges the changes: the keys given overwrite the stored ones, and all other keys
        // are kept.
        event.putAll(values);
        return 1;
    }

    @Override
    public synchronized int delete(final Uri uri, final String selection, final String[] args)
    {
        // Reports 1 when an event with that id was removed and 0 when there was none.
        return events.remove(Long.parseLong(args[0])) == null ? 0 : 1;
    }

    @Override
    public String getType(final Uri uri)
    {
        return null;
    }
}
