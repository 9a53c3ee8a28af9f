/*
 * Builds the week pages for a calendar pager. The pages run from the week containing the 1st of
 * the current month to the last week that starts before the month three months ahead, and
 * currentPage points at the week that contains now. initialize builds the pages, then relays every
 * day click from the shared dateItemClicked subject as a DayViewEvent on the default EventBus,
 * observed on the UI scheduler. onEvent, delivered by EventBus on the main thread, refreshes every
 * page. buildWeeks does not clear pagerItems, so a second initialize appends another full set of
 * pages.
 */
package com.evrezo.platform.module.calendar.menu;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.models.SchedulerModel;
import com.evrezo.platform.module.calendar.DayViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.base.AbstractDateTime;

public class WeekViewModel extends NavViewModel {

    private final static int WEEK_DAY_COUNT = 7;

    public final ObservableInt currentPage = new ObservableInt(0);
    public final PublishSubject<DayViewModel> dateItemClicked = PublishSubject.create();
    public final ObservableList<WeekItemViewModel> pagerItems = new ObservableArrayList<>();

    public final OnItemBind<WeekItemViewModel> onItemBind = (itemBinding, position, item) -> itemBinding.set(1,
        R.layout.item_week);
    /**
     * The title is looked up in pagerItems by position, which gives the same page the adapter
     * passes as item.
     */
    public final BindingViewPagerAdapter.PageTitles<WeekItemViewModel> pageTitles = (position, item) -> pagerItems.get(position)
        .getTitle();

    private void buildWeeks() {

        // -1 means no page's range contained DateTime.now(). currentPage then keeps its initial 0.
        int currentPageIndex = -1;
        int weeksAmount = 0;
        DateTime beginOfTheWeek = DateTime.now().withDayOfMonth(1);
        int dayOfWeek = beginOfTheWeek.getDayOfWeek();
        // A value of 7 from getDayOfWeek() is mapped to 0 before being passed to minusDays().
        if (dayOfWeek == 7) {
            dayOfWeek = 0;
        }
        // Joda numbers Monday to Sunday as 1 to 7, so subtracting the value moves back to Sunday.
        // Example: if the 1st is a Wednesday (3), the first page starts three days earlier, on
        // Sunday, at the current time of day.
        beginOfTheWeek = beginOfTheWeek.minusDays(dayOfWeek);
        // Only the month of this value is read by the loop; for a January date it is April.
        AbstractDateTime endOfRange = DateTime.now()
            .plusMonths(3)
            .withDayOfMonth(1)
            .withHourOfDay(0)
            .withMinuteOfHour(1);

        while (true) {
            final WeekItemViewModel weekItem = new WeekItemViewModel(beginOfTheWeek, dateItemClicked);
            pagerItems.add(weekItem);

            // Marks the page whose range, from beginOfTheWeek to beginOfTheWeek.plusDays(WEEK_DAY_COUNT),
            // contains DateTime.now().
            if (new Interval(beginOfTheWeek, beginOfTheWeek.plusDays(WEEK_DAY_COUNT)).contains(DateTime.now())) {
                currentPageIndex = weeksAmount;
            }

            beginOfTheWeek = beginOfTheWeek.plusDays(WEEK_DAY_COUNT);
            weeksAmount++;
            // This equality of getMonthOfYear() values is the loop's only exit. The start advances by
            // WEEK_DAY_COUNT each pass, so the two values must meet for the loop to end.
            if (beginOfTheWeek.getMonthOfYear() == endOfRange.getMonthOfYear()) {
                break;
            }
        }

        if (currentPageIndex != -1) {
            currentPage.set(currentPageIndex);
        }

    }

    public void initialize() {
        buildWeeks();

        // Each click posts the clicked day's dateTime wrapped in a DayViewEvent.
        compositeDisposable.add(dateItemClicked.observeOn(uiScheduler)
            .subscribe((Consumer<DayViewModel>) item -> EventBus.getDefault()
                .post(new ScheduleFragment.DayViewEvent(item.dateTime))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SchedulerModel.SchedulerModelEvent model) {
        refresh();
    }

    /**
     * Refreshes the existing pages in place; the set of weeks stays the same.
     */
    @Override
    public void refresh() {
        for (final WeekItemViewModel item : pagerItems) {
            item.refresh();
        }
    }
}
