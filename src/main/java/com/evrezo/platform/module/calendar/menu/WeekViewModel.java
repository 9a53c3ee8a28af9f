package com.evrezo.platform.module.calendar.menu;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.models.SchedulerModel;
import com.evrezo.platform.module.calendar.DayViewModel;

import f.b.b0.a_2;

import h.b.a.e_2;
import h.b.a.h_2;

import l.b.a.c_2;
import l.b.a.o_2;
import l.c.a.b_2;

public class WeekViewModel extends NavViewModel {

    private final static int WEEK_DAY_COUNT = 7;

    public final ObservableInt currentPage = new ObservableInt(0);
    public final a_2<DayViewModel> dateItemClicked = a_2.e();
    public final ObservableList<WeekItemViewModel> pagerItems = new ObservableArrayList<>();

    public final h_2<WeekItemViewModel> onItemBind = (itemBinding, position, item) -> itemBinding.a(1,
        R.layout.item_week);
    /**
     * The title is read from pagerItems by position, and the item argument is ignored.
     */
    public final e_2.a_2<WeekItemViewModel> pageTitles = (position, item) -> pagerItems.get(position)
        .getTitle();

    private void buildWeeks() {

        // -1 means no page's range contained b_2.j(). currentPage then keeps its initial 0.
        int currentPageIndex = -1;
        int weeksAmount = 0;
        b_2 beginOfTheWeek = b_2.j().f(1);
        int dayOfWeek = beginOfTheWeek.e();
        // A value of 7 from e() is mapped to 0 before being passed to a().
        if (dayOfWeek == 7) {
            dayOfWeek = 0;
        }
        beginOfTheWeek = beginOfTheWeek.a(dayOfWeek);
        l.c.a.b0.a_2 endOfRange = b_2.j()
            .e(3)
            .f(1)
            .g(0)
            .h(1);

        while (true) {
            // buildWeeks appends without clearing pagerItems, so initialize is meant to run once
            // per instance.
            final WeekItemViewModel weekItem = new WeekItemViewModel(beginOfTheWeek, dateItemClicked);
            pagerItems.add(weekItem);

            // Marks the page whose range, from beginOfTheWeek to beginOfTheWeek.d(WEEK_DAY_COUNT),
            // contains b_2.j().
            if (new l.c.a.n_2(beginOfTheWeek, beginOfTheWeek.d(WEEK_DAY_COUNT)).a(b_2.j())) {
                currentPageIndex = weeksAmount;
            }

            beginOfTheWeek = beginOfTheWeek.d(WEEK_DAY_COUNT);
            weeksAmount++;
            // This equality of f() values is the loop's only exit. The start advances by
            // WEEK_DAY_COUNT each pass, so the two values must meet for the loop to end.
            if (beginOfTheWeek.f() == endOfRange.f()) {
                break;
            }
        }

        if (currentPageIndex != -1) {
            currentPage.a(currentPageIndex);
        }

    }

    public void initialize() {
        buildWeeks();

        // A click on any day from any page is posted as a DayViewEvent carrying that day's
        // dateTime.
        compositeDisposable.c(dateItemClicked.a(uiScheduler)
            .a((f.b.w.e_2<DayViewModel>) item -> c_2.b()
                .b(new ScheduleFragment.DayViewEvent(item.dateTime))));
    }

    @l.b.a.j_2(threadMode = o_2.MAIN)
    public void onEvent(SchedulerModel.SchedulerModelEvent model) {
        refresh();
    }

    @Override
    public void refresh() {
        for (final WeekItemViewModel item : pagerItems) {
            item.refresh();
        }
    }
}
