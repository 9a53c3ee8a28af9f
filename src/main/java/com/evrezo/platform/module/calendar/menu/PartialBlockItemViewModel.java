/*
 * Item model for one scheduled block. The constructor formats the block's start and stop into
 * blockInterval, and removeItem publishes the block on removeSubject so that a subscriber can drop
 * it.
 */
package com.evrezo.platform.module.calendar.menu;

import android.databinding.ObservableField;

import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.vos.calendar.ScheduledDateVo;

import io.reactivex.subjects.PublishSubject;

import org.joda.time.DateTime;

public class PartialBlockItemViewModel extends NavViewModel {
    /**
     * 12-hour clock with an AM/PM marker, which initialize lowercases.
     */
    private static final String HOUR_MIN_FORMAT = "hh:mm a";

    public final ScheduledDateVo scheduledDateVo;
    public final ObservableField<String> blockInterval = new ObservableField<>();
    public final PublishSubject<ScheduledDateVo> removeSubject = PublishSubject.create();

    public PartialBlockItemViewModel(ScheduledDateVo scheduledDateVo) {
        this.scheduledDateVo = scheduledDateVo;
        initialize();
    }

    private void initialize() {
        DateTime start = new DateTime(dateTools.getDate(scheduledDateVo.start));
        DateTime stop = new DateTime(dateTools.getDate(scheduledDateVo.stop));

        String startHour = dateTools.formatDateTime(start, HOUR_MIN_FORMAT).toLowerCase();
        String stopHour = dateTools.formatDateTime(stop, HOUR_MIN_FORMAT).toLowerCase();
        // Start and stop are joined by one space with no other separator, giving for example
        // "09:30 am 11:00 am".
        String interval = startHour + " " + stopHour;

        blockInterval.set(interval);
    }

    /**
     * A PublishSubject delivers only to observers subscribed at the moment of the call, so
     * removals made before anyone subscribes are lost.
     */
    public void removeItem() {
        removeSubject.onNext(scheduledDateVo);
    }
}
