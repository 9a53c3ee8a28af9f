/*
 * Builds the six-week grid of DayViewModel cells for one month and refreshes the cells together.
 * The constructor snaps the date to the first of the month. initialize creates 42 cells starting
 * on the Sunday on or before that day, giving each the shared click subject and the pulse flag,
 * and refresh forwards to every cell's refresh.
 */
package com.evrezo.platform.module.calendar;

import android.databinding.ObservableArrayList;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;

import io.reactivex.subjects.PublishSubject;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

import java.util.Iterator;
import java.util.Locale;

import org.joda.time.DateTime;

public class MonthViewModel extends NavViewModel {
    /**
     * Six rows of seven days is enough for any month: a 31-day month starting on a Saturday needs
     * 37 cells.
     */
    public static final int MAX_ITEMS = 6 * 7;
    public final DateTime dateTime;
    public final ObservableArrayList<DayViewModel> itemList = new ObservableArrayList<>();
    public final PublishSubject<DayViewModel> dateItemClicked;
    public final OnItemBind<DayViewModel> onItemBind = (itemBinding, position, model) ->
            itemBinding.set(1, R.layout.item_date);
    private final boolean doPulse;

    public MonthViewModel(DateTime date, PublishSubject<DayViewModel> itemClicked, boolean pulse) {
        dateTime = date.withDayOfMonth(1);
        dateItemClicked = itemClicked;
        doPulse = pulse;
    }

    public void initialize() {
        // Clearing first lets initialize run again without duplicating cells.
        itemList.clear();

        // Day of week 7 (Sunday) means no offset back to the start of the week
        int firstDayOfWeek = dateTime.getDayOfWeek();
        if (firstDayOfWeek == 7) {
            firstDayOfWeek = 0;
        }

        // Monday is 1 in Joda, so a month starting on a Wednesday (3) begins the grid three days
        // earlier, on the Sunday.
        DateTime startingDay = dateTime.minusDays(firstDayOfWeek);

        for (int i = 1; i <= MAX_ITEMS; i++) {
            DayViewModel viewModel = new DayViewModel(startingDay, dateItemClicked, doPulse);
            // Each cell gets its labels here, but its block and ticket state only appears after
            // refresh.
            viewModel.initialize();
            itemList.add(viewModel);

            startingDay = startingDay.plusDays(1);
        }
    }

    @Override
    public void refresh() {
        Iterator<DayViewModel> iterator = this.itemList.iterator();
        while (iterator.hasNext()) {
            DayViewModel dayViewModel = iterator.next();
            dayViewModel.refresh();
        }
    }

    public String getTitle() {
        // The title is year-first only when the package name contains a fixed substring and the
        // default display language matches Japanese; otherwise it is month-first.
        if (appContext.getPackageName().contains("randstad") &&
                Locale.getDefault().getDisplayLanguage().contains(Locale.JAPANESE.getDisplayLanguage()))
            return dateTools.formatDateTime(this.dateTime, "yyyy MMMM");
        else
            return dateTools.formatDateTime(this.dateTime, "MMMM yyyy");
    }
}
