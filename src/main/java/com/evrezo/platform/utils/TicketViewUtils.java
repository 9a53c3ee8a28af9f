/*
 * Turns ticket data, dates and distances into display strings. Date parts come from
 * getDateElements in a pooled DateElementsVo, and getFullDate and getTime hand it back to the pool
 * once they have formatted it. The countdown methods return a pooled InTimeVo holding text and a
 * red or black color. Localized resources carry $[b]$, $[/b]$ or $[br]$ markers; depending on the
 * method, these are turned into HTML tags, stripped or left in place. Distances are taken as miles
 * and converted when the unit setting is kilometres.
 */
package com.evrezo.platform.utils;

import android.content.Context;
import android.content.res.Resources;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.DateElementsVo;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.InTimeStringsVo;
import com.evrezo.platform.data.vos.InTimeVo;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.TimeVo;
import com.evrezo.platform.pools.DateElementsVoPool;
import com.evrezo.platform.pools.InTimeVoPool;
import com.evrezo.platform.utils.interfaces.ITicketViewUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TicketViewUtils implements ITicketViewUtils {

    @Override
    public DateElementsVo getDateElements(Context context, Date date) {

        DateElementsVo vo;
        try {
            // A pooled object is reused when one is available; any failure from the pool falls
            // back to a fresh instance.
            vo = DateElementsVoPool.obtain();
        } catch (Exception e) {
            vo = new DateElementsVo();
        }
        vo.month =  new SimpleDateFormat("MMMM", Locale.US).format(date);
        vo.day = new SimpleDateFormat("dd", Locale.US).format(date);
        // hh is the 12-hour clock, 01 to 12, paired with the AM/PM marker below; getFullDate
        // converts it when 24-hour display is on.
        vo.hours = new SimpleDateFormat("hh", Locale.US).format(date);
        vo.mins = new SimpleDateFormat("mm", Locale.US).format(date);
        vo.year = new SimpleDateFormat("yyyy", Locale.US).format(date);
        vo.ampm = new SimpleDateFormat("a", Locale.US).format(date);

        // The English month name from Locale.US picks the resource, e.g. March looks up
        // march_short.
        String name = vo.month.toLowerCase() + "_short";
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        vo.shortMonth = context.getString(resId);
        return vo;
    }

    @Override
    public Double getDistanceDouble(ILeanTicket lean) {
        // Without a known user location, the distance is 0.0.
        LocationVo usrLocation = getUsersLocation();
        if(usrLocation != null ) {
            return lean.getDistanceFrom(usrLocation.latitude, usrLocation.longitude);
        }

        return 0.0;
    }

    @Override
    public String getDistanceTxt(final Context context, double distance) {


        Resources resources = context.getResources();

        // The distance is taken as miles and converted only for the kilometre setting.
        if( MapUtils.getUnit().equals(MapUtils.Unit.KMS)) {
            distance = MapUtils.milesToKm(distance);
        }

        final int resourceId = resources.getIdentifier( MapUtils.getUnit().equals(MapUtils.Unit.KMS) ? "n_KM" : "n_Miles",
                "string",
                MapUtils.getUnit().equals(MapUtils.Unit.KMS) ? context.getPackageName() :  context.getPackageName());

        // At most one decimal, e.g. 3.0 shows as 3 and 2.46 as 2.5.
        final DecimalFormat df = new DecimalFormat("#.#");

        String text = String.format(context.getString(resourceId), df.format(distance) );

        // Bold markers become HTML tags.
        return text.replace("$[b]$", "<b>").replace("$[/b]$", "</b>");
    }

    @Override
    public String getDistanceTxt(Context context, ILeanTicket lean) {
        return getDistanceTxt(context, getDistanceDouble(lean));
    }

    @Override
    public String getDistanceTxtLean(Context context, ILeanTicket lean) {


        Resources resources = context.getResources();
        double distanceDouble = getDistanceDouble(lean);
        if( MapUtils.getUnit().equals(MapUtils.Unit.KMS)) {
            distanceDouble = MapUtils.milesToKm(distanceDouble);
        }

        //Set number of decimals in case the number of miles is 100 or greater
        final int resourceId = resources.getIdentifier( MapUtils.getUnit().equals(MapUtils.Unit.KMS) ? "n_km_away" : "n_miles_away",
                "string",
                MapUtils.getUnit().equals(MapUtils.Unit.KMS) ? context.getPackageName() : context.getPackageName());
        DecimalFormat df;
        // From 100 upward whole numbers only, e.g. 123.7 shows as 124; below 100 one decimal. Bold
        // markers are left as they are here.
        if (distanceDouble >= 100) {
            //No decimals
            df = new DecimalFormat("#");
        } else {
            //One decimal
            df = new DecimalFormat("#.#");
        }

        String text = String.format(context.getString(resourceId), df.format(distanceDouble));

        return text;
    }

    @Override
    public InTimeVo getEndTime(Date end, InTimeStringsVo strings){
        Date now = new Date();
        long nowSec = now.getTime() / 1000L;
        long endSec = end.getTime() / 1000L;
        // Positive while the end lies ahead; counted in whole seconds, so sub-second parts are
        // dropped.
        long durInSeconds =  endSec - nowSec;
        int days = (int) TimeUnit.SECONDS.toDays(durInSeconds);
        long hours = TimeUnit.SECONDS.toHours(durInSeconds);
        int h = (int) (hours - (24 * days));
        // Minutes left over after whole hours; totHours below adds the days back, so it equals the
        // total whole hours.
        long minutes = TimeUnit.SECONDS.toMinutes(durInSeconds) - (TimeUnit.SECONDS.toHours(durInSeconds) *60);
        int totHours = ( h + ( days * 24 ) );

        final InTimeVo vo = InTimeVoPool.obtain();
        vo.diffInSec = durInSeconds;
        // Example: 1 hour 5 minutes ahead gives totHours 1 and minutes 5, so oneHourLeft gets 1
        // and 05. 50 hours ahead gives days 2 and the black twoDaysPlus text with 2.
        if(durInSeconds < 0){
            vo.color = "red";
            vo.text =  strings.overdue;

        }
        else if (totHours < 48) {
            vo.color = "red";
             String h2 = totHours + ""   ;
            String m2 = minutes > 9 ?  (minutes + "") : ("0" + minutes);

            // From 2 to 47 hours the hourMinute format is used; below 2 hours oneHourLeft is used.
            if (totHours >= 2) {
                vo.text = String.format(strings.hourMinute, h2, m2);
            } else {
                vo.text = String.format(strings.oneHourLeft, h2, m2);
            }
        } else {
            vo.color = "black";
            // Days are truncated, so 71 hours shows as 2 days.
            vo.text =  String.format(strings.twoDaysPlus, (long) days);

        }
        return vo;

    }

    @Override
    public String getFormattedDuration(Context context, long hours, long minutes) {
        // The resource is chosen like this: minutes only when hours is 0, hours only when minutes
        // is 0, both otherwise. E.g. 1 and 30 fill n_hour_min with 1 and 30.
        String duration = context.getString(hours == 0 ? R.string.n_min
                    : minutes == 0 ? R.string.n_hour
                    : R.string.n_hour_min);
        if (hours != 0 && minutes != 0) {
            duration = String.format(duration, hours, minutes);
        } else if (hours == 0 && minutes != 0) {
            duration = String.format(duration, minutes);
        } else if (hours != 0 && minutes == 0) {
            duration = String.format(duration, hours);
        } else {
            // When both are zero, the fetched resource is discarded and -- is returned.
            duration = "--";
        }
        return duration;
    }

    @Override
    public String getFullDate(Context context, DateElementsVo elements) {
        int formatResId;
        String hours = elements.hours;
        if (EvrezoApp.getAppComponent().getDateTools().is24HourFormat(context)) {
            formatResId = context.getResources().getIdentifier("date_24h", "string", context.getPackageName());
            // Converts the 12-hour hh value: 12 AM becomes 00, 12 PM stays 12, 03 PM becomes 15.
            int hour24 = Integer.parseInt(elements.hours) % 12;
            if (elements.ampm.toUpperCase().equals("PM")) {
                hour24 += 12;
            }
            hours = String.format(Locale.US, "%02d", hour24);
        } else if (elements.ampm.toUpperCase().equals("AM")) {
            formatResId =  context.getResources().getIdentifier("date_am", "string", context.getPackageName());
        }
        else if(elements.ampm.toUpperCase().equals("PM"))
        {
            formatResId = context.getResources().getIdentifier("date_pm", "string", context.getPackageName());
        }
        else {
            formatResId = -1;
        }
        // Arguments go in the order short month, day, year, hour, minute.
        String result = String.format(context.getString(formatResId), elements.shortMonth, elements.day, elements.year,
                hours, elements.mins);
        // The elements go back to the pool here, so the caller must not use them afterwards.
        DateElementsVoPool.recycle(elements);
        return result;
    }

    @Override
    public InTimeVo getInTimeStrings(Date end, InTimeStringsVo strings) {
        Date now = new Date();
        long nowSec = now.getTime() / 1000L;
        long endSec = end.getTime() / 1000L;
        long durInSeconds =  endSec - nowSec;
        int days = (int) TimeUnit.SECONDS.toDays(durInSeconds);
        long hours = TimeUnit.SECONDS.toHours(durInSeconds);
        // These minutes are only correct below 24 hours, where days is 0, and that is the only
        // branch that reads them. E.g. 5 h 7 min ahead leaves 307 - 300 = 7.
        long minutes = TimeUnit.SECONDS.toMinutes(durInSeconds) - (days * 24 * 60);
        // Simplifies to the total whole hours until the end.
        int totHours = (int) (hours - (24 * days)) + (int) (days * 24);
        minutes = minutes - (totHours*60);

        final InTimeVo vo = InTimeVoPool.obtain();
        vo.diffInSec = durInSeconds;
        if (durInSeconds < 0) {
            vo.color = "red";
            vo.text =  strings.overdue;

        }
        else if (totHours < 24) {
            vo.color = "red";
            // Both parts are zero-padded to two digits, e.g. 05 and 07.
            String h = totHours  > 9 ? totHours + ""  : "0" + totHours;
            String m = minutes > 9 ? minutes + "" : "0" + minutes;
            vo.text = String.format(strings.hourMinute, h, m);

        }
        else if(totHours >= 24 && totHours < 48) {
            double fractalVar = totHours;
            // Between 24 and 47 hours the text gets the hour count, e.g. 30.
            long lessThan2Days = (long) Math.floor(fractalVar);
            vo.color = "red";
            vo.text =  String.format(strings.lessThan2Days, lessThan2Days);

        }
        else {
            double fractalVarNumber = totHours;
            // 48 hours and more show whole days, e.g. 50 hours gives 2.
            long days2 = (long) Math.floor(fractalVarNumber/24f);
            vo.color = "black";
            vo.text = String.format(strings.twoDaysPlus, days2);
        }

        // Markers become HTML in every branch, overdue included.
        vo.text = vo.text.replace("$[br]$", "<br>")
                .replace("$[b]$", "<b>")
                .replace("$[/b]$", "</b>");

        return vo;
    }

    @Override
    public String getTime(Context context, Date date) {
        final DateElementsVo elements = getDateElements(context, date);
        int formatResId;
        // Hours stay on the 12-hour clock, and the AM or PM resource is chosen from the marker.
        if (elements.ampm.toUpperCase().equals("AM")) {
            formatResId = R.string.time_am;
        } else if (elements.ampm.toUpperCase().equals("PM")) {
            formatResId = R.string.time_pm;
        } else {
            EvrezoApp.getAppComponent().getDateTools().is24HourFormat(context);
            formatResId = R.string.time_24h;
        }

        String result = String.format(context.getString(formatResId), elements.hours, elements.mins);
        DateElementsVoPool.recycle(elements);
        return  result;
    }

    @Override
    public String getTimeEstimate(Context context, ILeanTicket ticket) {
        long timeEstDurInSeconds = ticket.getTimeEstimate();
        // The estimate is in seconds; totalSeconds holds whole minutes, e.g. 5400 gives 90, so 1
        // hour 30 minutes.
        final long totalSeconds = timeEstDurInSeconds / 60;
        final long minutes = totalSeconds % 60;
        final long hours = totalSeconds / 60;

        String time = getFormattedDuration(context, hours, minutes)
                .replace("$[b]$", "<b>")
                .replace("$[/b]$", "</b>");
        return time;
    }

    @Override
    public String getTimeEstimateNoUnit(ILeanTicket ticket) {
        long timeEstDurInSeconds = ticket.getTimeEstimate();
        final long totalSeconds = timeEstDurInSeconds / 60;
        final long minutes = totalSeconds % 60;
        final long hours = totalSeconds / 60;

        // Formatted as H:MM with the minutes padded, e.g. 5400 seconds gives 1:30 and 300 gives
        // 0:05.
        return hours +  ":"  + (minutes > 9 ? minutes : ("0" + minutes));
    }

    @Override
    public String getTimeFormatted(long millis, String format) {

        final TimeVo duration = EvrezoApp.getAppComponent().getDateTools().getTimeVo(millis);


        // Each part is padded to two digits before filling the caller's format, which takes hours
        // then minutes.
        final String hoursText = (duration.hours > 9) ? String.valueOf(duration.hours) : "0"
                + duration.hours;
        final String minutesText = (duration.minutes > 9) ? String.valueOf(duration.minutes) : "0"
                + duration.minutes;

        return String.format(format, hoursText, minutesText);
    }

    protected LocationVo getUsersLocation() {
        return EvrezoApp.getAppComponent().getSessionModel().getLocation();
    }

}
