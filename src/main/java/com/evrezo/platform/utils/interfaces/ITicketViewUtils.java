/*
 * Declares how ticket values become display text: dates split into elements and joined again,
 * times, distances, durations and time estimates. Most of these methods take a Context.
 */
package com.evrezo.platform.utils.interfaces;

import android.content.Context;

import com.evrezo.platform.data.vos.DateElementsVo;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.InTimeStringsVo;
import com.evrezo.platform.data.vos.InTimeVo;

import java.text.ParseException;
import java.util.Date;

/**
 * Texts shown for a ticket: dates, times, distances and durations.
 */
public interface ITicketViewUtils {
    DateElementsVo getDateElements(Context context, Date date);

    /**
     * Gives a boxed Double, while getDistanceTxt below also accepts a plain double.
     */
    Double getDistanceDouble(ILeanTicket lean);

    String getDistanceTxt(Context context, double distance);

    String getDistanceTxt(Context context, ILeanTicket lean);

    String getDistanceTxtLean(Context context, ILeanTicket lean);

    /**
     * This method and getInTimeStrings declare ParseException, so every caller must catch it or
     * pass it on.
     */
    InTimeVo getEndTime(Date end, InTimeStringsVo strings) throws ParseException;

    String getFormattedDuration(Context context, long hours, long minutes);

    String getFullDate(Context context, DateElementsVo elements);

    InTimeVo getInTimeStrings(Date end, InTimeStringsVo strings) throws ParseException;

    String getTime(Context context, Date date);

    String getTimeEstimate(Context context, ILeanTicket ticket);

    String getTimeEstimateNoUnit(ILeanTicket ticket);

    String getTimeFormatted(long millis, String format);
}
