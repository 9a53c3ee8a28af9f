/*
 * Request body that schedules or unschedules tickets on a day, serialized by Gson under the
 * snake_case names. setDateToSchedule stores a day as midnight local time. The getters trim that
 * value to the date, return it as is, or reformat it with a zone offset. timeZone defaults to the
 * device's zone id.
 */
package com.evrezo.platform.data.vos.calendar;

import android.util.Log;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TicketScheduleVo extends JsonBean {

    public static final String SCHEDULE = "schedule";
    public static final String UNSCHEDULE = "unschedule";

    /**
     * Either SCHEDULE or UNSCHEDULE; a new request schedules by default.
     */
    public String action = SCHEDULE;

    @SerializedName("ticket_ids")
    public long[] ticketIds;

    @SerializedName("date_scheduled")
    private String dateScheduled;

    @SerializedName("time_zone")
    private String timeZone = TimeZone.getDefault().getID();

    public boolean force;

    public String getDateScheduled() {
        if (!dateScheduled.isEmpty()) {
            // The first ten characters are the yyyy-MM-dd part of "yyyy-MM-dd HH:mm:ss".
            return dateScheduled.substring(0, 10);
        }
        return "";
    }

    public String getDateScheduledWithTime() {
        return dateScheduled;
    }

    public String getDateScheduledWithTimeAndOffset() {
        SimpleDateFormat sourceSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat targetSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        // Parses the stored wall-clock time in timeZone. targetSdf keeps the JVM default zone and
        // appends its numeric offset, such as +0900. On a parse error the stored string is
        // returned unchanged.
        sourceSdf.setTimeZone(TimeZone.getTimeZone(timeZone));

        try {
            Date d = sourceSdf.parse(dateScheduled);
            return targetSdf.format(d);
        } catch(Exception ex) {
            Log.e("val_logs", "ERROR TicketScheduleVo getDateScheduledWithTimeAndOffset " + ex.toString());
        }

        return dateScheduled;
    }

    public void setDateToSchedule(String newDate) {
        this.dateScheduled = newDate + " 00:00:00";
    }
}
