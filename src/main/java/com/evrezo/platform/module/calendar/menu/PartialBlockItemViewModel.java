package com.evrezo.platform.module.calendar.menu;

import android.databinding.ObservableField;

import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.vos.calendar.ScheduledDateVo;

import f.b.b0.a_2;

import l.c.a.b_2;

/**
 * Row for one scheduled time block, showing its start and stop times.
 */
public class PartialBlockItemViewModel extends NavViewModel {
    private static final String HOUR_MIN_FORMAT = "hh:mm a";

    public final ScheduledDateVo scheduledDateVo;
    public final ObservableField<String> blockInterval = new ObservableField<>();
    public final a_2<ScheduledDateVo> removeSubject = a_2.e();

    public PartialBlockItemViewModel(ScheduledDateVo scheduledDateVo) {
        this.scheduledDateVo = scheduledDateVo;
        initialize();
    }

    private void initialize() {
        b_2 start = new b_2(dateTools.getDate(scheduledDateVo.start));
        b_2 stop = new b_2(dateTools.getDate(scheduledDateVo.stop));

        // "hh:mm a" is a 12-hour time with a marker, lowercased afterwards. For example, "09:30
        // AM" and "11:00 AM" give "09:30 am 11:00 am", joined only by a space.
        String startHour = dateTools.formatDateTime(start, HOUR_MIN_FORMAT).toLowerCase();
        String stopHour = dateTools.formatDateTime(stop, HOUR_MIN_FORMAT).toLowerCase();
        String interval = startHour + " " + stopHour;

        blockInterval.set(interval);
    }

    /**
     * Passes this row's scheduledDateVo to removeSubject. The row itself does not remove anything.
     */
    public void removeItem() {
        removeSubject.a(scheduledDateVo);
    }
}
