package com.evrezo.platform.module.calendar.menu;

import android.databinding.ObservableArrayList;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.module.calendar.DayViewModel;

import f.b.b0.a_2;

import h.b.a.h_2;

import java.util.Locale;

import l.c.a.b_2;

/**
 * One pager page holding MAX_ITEMS day models, starting at dateTime.
 */
public class WeekItemViewModel extends NavViewModel {

    public static final int MAX_ITEMS = 7;

    public final ObservableArrayList<DayViewModel> itemList = new ObservableArrayList<>();

    public final b_2 dateTime;

    public final a_2<DayViewModel> dateItemClicked;

    public final h_2<DayViewModel> onItemBind = (itemBinding, position, item) -> itemBinding.a(1,
        R.layout.item_week_day);


    public WeekItemViewModel(b_2 dateTime, a_2<DayViewModel> dateItemClicked) {
        this.dateTime = dateTime;
        this.dateItemClicked = dateItemClicked;
        initialize();
    }

    /**
     * The title runs from dateTime to dateTime.d(6). This end offset is fixed and does not follow
     * MAX_ITEMS.
     */
    public String getTitle() {

        // The language check compares display names in the default locale. A Japanese match
        // appends "日" after each day number instead of using a plain dash range.
        if (Locale.getDefault()
            .getDisplayLanguage()
            .contains(Locale.JAPANESE.getDisplayLanguage())) {
            return new StringBuilder().append(dateTools.formatDateTime(dateTime, "MMM"))
                .append(" ")
                .append(dateTime.d())
                .append("日-")
                .append(dateTools.formatDateTime(dateTime.d(6), "MMM"))
                .append(" ")
                .append(dateTime.d(6).d())
                .append("日")
                .toString();
        } else {
            return new StringBuilder().append(dateTools.formatDateTime(dateTime, "MMM"))
                .append(" ")
                .append(dateTime.d())
                .append("-")
                .append(dateTools.formatDateTime(dateTime.d(6), "MMM"))
                .append(" ")
                .append(dateTime.d(6).d())
                .toString();
        }
    }

    public void initialize() {
        // Cleared first, so a repeat call rebuilds the seven days instead of appending to them.
        itemList.clear();
        b_2 beginOfTheWeek = dateTime;
        for (int i = 0; i < MAX_ITEMS; i++) {
            // Every day shares the dateItemClicked passed in, so clicks from all pages reach one
            // listener.
            final DayViewModel model = new DayViewModel(beginOfTheWeek, dateItemClicked, false);
            model.initialize();
            itemList.add(model);
            beginOfTheWeek = beginOfTheWeek.d(1);
        }
    }

    @Override
    public void refresh() {
        for (final DayViewModel item : itemList) {
            item.refresh();
        }
    }
}
