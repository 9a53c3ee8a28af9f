/*
 * One week page: seven consecutive DayViewModels starting at dateTime. Every day shares the
 * dateItemClicked subject passed in, so a click reaches whoever owns that subject. getTitle builds
 * the page's date-range label, and refresh forwards to each day without rebuilding the list.
 */
package com.evrezo.platform.module.calendar.menu;

import android.databinding.ObservableArrayList;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.module.calendar.DayViewModel;

import io.reactivex.subjects.PublishSubject;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

import java.util.Locale;

import org.joda.time.DateTime;

public class WeekItemViewModel extends NavViewModel {

    public static final int MAX_ITEMS = 7;

    public final ObservableArrayList<DayViewModel> itemList = new ObservableArrayList<>();

    public final DateTime dateTime;

    public final PublishSubject<DayViewModel> dateItemClicked;

    /**
     * Every day uses the same item_week_day layout, whatever its position.
     */
    public final OnItemBind<DayViewModel> onItemBind = (itemBinding, position, item) -> itemBinding.set(1,
        R.layout.item_week_day);


    public WeekItemViewModel(DateTime dateTime, PublishSubject<DayViewModel> dateItemClicked) {
        this.dateTime = dateTime;
        this.dateItemClicked = dateItemClicked;
        initialize();
    }

    /**
     * The title runs from dateTime to dateTime.plusDays(6). This end offset is fixed and does not follow
     * MAX_ITEMS.
     */
    public String getTitle() {

        // Compares the display names of the two languages in the default locale; this holds when
        // the default language is Japanese, which then gets the 日 day suffix.
        if (Locale.getDefault()
            .getDisplayLanguage()
            .contains(Locale.JAPANESE.getDisplayLanguage())) {
            return new StringBuilder().append(dateTools.formatDateTime(dateTime, "MMM"))
                .append(" ")
                .append(dateTime.getDayOfMonth())
                .append("日-")
                .append(dateTools.formatDateTime(dateTime.plusDays(6), "MMM"))
                .append(" ")
                .append(dateTime.plusDays(6).getDayOfMonth())
                .append("日")
                .toString();
        } else {
            // Example: a start on the 29th of a 31-day month ends on day 4 of the next month, so
            // both month names appear.
            return new StringBuilder().append(dateTools.formatDateTime(dateTime, "MMM"))
                .append(" ")
                .append(dateTime.getDayOfMonth())
                .append("-")
                .append(dateTools.formatDateTime(dateTime.plusDays(6), "MMM"))
                .append(" ")
                .append(dateTime.plusDays(6).getDayOfMonth())
                .toString();
        }
    }

    /**
     * Clearing first means that a second call replaces the seven days instead of appending another
     * seven.
     */
    public void initialize() {
        itemList.clear();
        // The cursor starts at dateTime and moves one day per pass, keeping dateTime's time of
        // day.
        DateTime beginOfTheWeek = dateTime;
        for (int i = 0; i < MAX_ITEMS; i++) {
            final DayViewModel model = new DayViewModel(beginOfTheWeek, dateItemClicked, false);
            model.initialize();
            itemList.add(model);
            beginOfTheWeek = beginOfTheWeek.plusDays(1);
        }
    }

    @Override
    public void refresh() {
        for (final DayViewModel item : itemList) {
            item.refresh();
        }
    }
}
