/*
 * Drives a day-by-day pager. It runs from the Sunday on or before the first of the current month
 * to five weeks past the Sunday on or before the first of the month two months ahead. initialize
 * builds one DayItemViewModel per date and watches currentPage. Each page change or
 * SchedulerModelEvent reloads the selected day through onPageSelected, which feeds the day's
 * tickets to mapTicketsSubject and copies its partial blocks into partialBlockList. Positions are
 * day offsets from startDateTime, which selectDateTime relies on.
 */
package com.evrezo.platform.module.calendar.menu;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.models.SchedulerModel;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.events.TimeRangeDialogEvent;
import com.evrezo.platform.utils.rx.RxUtils;

import io.reactivex.subjects.PublishSubject;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class DayFragmentViewModel extends NavViewModel {
    /**
     * Guards initialize so the pages and the currentPage subscription are built once.
     */
    private boolean initialized;
    public final ObservableInt currentPage = new ObservableInt(0);
    public final PublishSubject<List<TicketVo>> mapTicketsSubject = PublishSubject.create();
    public final ObservableBoolean partialBlocked = new ObservableBoolean();
    public final ObservableList<DayItemViewModel> pagerItems = new ObservableArrayList<>();
    /**
     * First pager date; position n is n days after it.
     */
    private DateTime startDateTime;

    public final OnItemBind<DayItemViewModel> onItemBind = (itemBinding, position, model) ->
            itemBinding.set(1, R.layout.item_day);

    public final BindingViewPagerAdapter.PageTitles<DayItemViewModel> pageTitles = (position, viewModel) -> pagerItems.get(position).getTitle();

    public final ObservableList<PartialBlockItemViewModel> partialBlockList = new ObservableArrayList<>();
    public final OnItemBind<PartialBlockItemViewModel> onHorizontalItemBind = (itemBinding, position, model) ->
            itemBinding.set(1, R.layout.item_day_partial_block);

    /**
     * Adds pages up to but not including lastDate, and records today's index as the page to
     * select. For example, if the month two ahead starts on a Tuesday, lastDate is the Sunday two
     * days before that first day plus 35 days.
     */
    private void buildDays() {
        int selectedPosition = -1;

        DateTime now = DateTime.now().withDayOfMonth(1);
        // Day of week 7 (Sunday) means no offset back to the start of the week
        int firstDayOfWeek = now.getDayOfWeek();
        if (firstDayOfWeek == 7) {
            firstDayOfWeek = 0;
        }

        DateTime roundedDate = now.minusDays(firstDayOfWeek);
        startDateTime = roundedDate;

        DateTime dateTime = DateTime.now().plusMonths(2).withDayOfMonth(1);
        firstDayOfWeek = dateTime.getDayOfWeek();
        if (firstDayOfWeek == 7) {
            firstDayOfWeek = 0;
        }
        DateTime lastDate = dateTime.minusDays(firstDayOfWeek).plusDays(35);

        while (true) {
            if (dateTools.isToday(roundedDate)) {
                selectedPosition = pagerItems.size();
            }

            DayItemViewModel dayItemViewModel = new DayItemViewModel(roundedDate);
            pagerItems.add(dayItemViewModel);

            roundedDate = roundedDate.plusDays(1);

            // A date-only comparison ignores the time of day carried over from DateTime.now(), so
            // the loop stops exactly at lastDate's date.
            if (DateTimeComparator.getDateOnlyInstance().compare(roundedDate, lastDate) >= 0) {
                break;
            }
        }

        subscribe(pagerItems);

        // If today is outside the range, currentPage keeps its value.
        if (selectedPosition != -1) {
            currentPage.set(selectedPosition);
        }
    }

    /**
     * Calling initialize on the day item rebuilds its lists, so each visit reloads the day from
     * schedulerModel.
     */
    private void onPageSelected(int position) {
        if (position < 0 || position >= pagerItems.size()) {
            return;
        }

        DayItemViewModel dayViewModel = pagerItems.get(position);

        List<TicketVo> tickets = dayViewModel.initialize();
        mapTicketsSubject.onNext(tickets);

        partialBlockList.clear();
        partialBlockList.addAll(dayViewModel.partialBlockList);
        // partialBlocked is true only when the day is partially blocked and also has scheduled
        // gigs.
        partialBlocked.set(dayViewModel.partialBlocked.get() && !dayViewModel.noScheduledGigs.get());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SchedulerModel.SchedulerModelEvent event) {
        onPageSelected(currentPage.get());
    }

    /**
     * Posts a time-range dialog request for the selected day with false;
     * DayItemViewModel.blockDayTime posts true for the same date format.
     */
    public void addBlockTime() {
        int position = currentPage.get();
        if (position < 0 || position >= pagerItems.size()) {
            return;
        }

        DayItemViewModel dayItemViewModel = pagerItems.get(position);
        EventBus.getDefault().post(
                new TimeRangeDialogEvent(
                        dateTools.formatDateTime(dayItemViewModel.dateTime, DayItemViewModel.DATE_FORMAT),
                        false
                ));
    }

    public void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;

        // The subscription is made before buildDays so that the page set for today there passes
        // through onPageSelected.
        compositeDisposable.add(
                RxUtils.toObservable(currentPage)
                        .subscribe(position -> onPageSelected(position))
        );

        buildDays();
    }

    /**
     * Uses the date-only day difference from startDateTime: a date four days after it gives
     * position 4. Dates outside the built range are ignored.
     */
    public void selectDateTime(DateTime dateTime) {
        Days period = Days.daysBetween(new LocalDate(startDateTime), new LocalDate(dateTime));
        int position = period.getDays();

        if (position < 0 || position >= pagerItems.size()) {
            return;
        }
        currentPage.set(position);
    }
}
