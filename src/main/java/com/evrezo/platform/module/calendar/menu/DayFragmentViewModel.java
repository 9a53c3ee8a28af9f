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

import f.b.b0.a_2;

import h.b.a.e_2;
import h.b.a.h_2;

import java.util.List;

import l.b.a.o_2;
import l.c.a.b_2;
import l.c.a.c_2;
import l.c.a.p;

/**
 * Pager of day pages. It loads only the selected page and mirrors that page's tickets and partial
 * blocks.
 */
public class DayFragmentViewModel extends NavViewModel {
    private boolean initialized;
    public final ObservableInt currentPage = new ObservableInt(0);
    public final a_2<List<TicketVo>> mapTicketsSubject = a_2.e();
    public final ObservableBoolean partialBlocked = new ObservableBoolean();
    public final ObservableList<DayItemViewModel> pagerItems = new ObservableArrayList<>();
    private b_2 startDateTime;

    public final h_2<DayItemViewModel> onItemBind = (itemBinding, position, model) ->
            itemBinding.a(1, R.layout.item_day);

    public final e_2.a_2<DayItemViewModel> pageTitles = (position, viewModel) -> pagerItems.get(position).getTitle();

    public final ObservableList<PartialBlockItemViewModel> partialBlockList = new ObservableArrayList<>();
    public final h_2<PartialBlockItemViewModel> onHorizontalItemBind = (itemBinding, position, model) ->
            itemBinding.a(1, R.layout.item_day_partial_block);

    /**
     * Pages run from startDateTime up to, but not including, lastDate. One page is always added
     * before the check. If today is outside the range, currentPage keeps its value.
     */
    private void buildDays() {
        int selectedPosition = -1;

        b_2 now = b_2.j().f(1);
        // Day of week 7 (Sunday) means no offset back to the start of the week
        int firstDayOfWeek = now.e();
        if (firstDayOfWeek == 7) {
            firstDayOfWeek = 0;
        }

        b_2 roundedDate = now.a(firstDayOfWeek);
        // Index base for selectDateTime, so it must equal the first page's date.
        startDateTime = roundedDate;

        b_2 dateTime = b_2.j().e(2).f(1);
        firstDayOfWeek = dateTime.e();
        if (firstDayOfWeek == 7) {
            firstDayOfWeek = 0;
        }
        b_2 lastDate = dateTime.a(firstDayOfWeek).d(35);

        while (true) {
            if (dateTools.isToday(roundedDate)) {
                selectedPosition = pagerItems.size();
            }

            DayItemViewModel dayItemViewModel = new DayItemViewModel(roundedDate);
            pagerItems.add(dayItemViewModel);

            roundedDate = roundedDate.d(1);

            if (c_2.c().compare(roundedDate, lastDate) >= 0) {
                break;
            }
        }

        // Runs after every page has been added.
        subscribe(pagerItems);

        if (selectedPosition != -1) {
            currentPage.set(selectedPosition);
        }
    }

    /**
     * Out-of-range positions are ignored. Each selection re-runs the page's initialize, rebuilding
     * its lists.
     */
    private void onPageSelected(int position) {
        if (position < 0 || position >= pagerItems.size()) {
            return;
        }

        DayItemViewModel dayViewModel = pagerItems.get(position);

        List<TicketVo> tickets = dayViewModel.initialize();
        mapTicketsSubject.a(tickets);

        partialBlockList.clear();
        partialBlockList.addAll(dayViewModel.partialBlockList);
        // The partial-block strip shows only when the page also has scheduled gigs.
        partialBlocked.set(dayViewModel.partialBlocked.get() && !dayViewModel.noScheduledGigs.get());
    }

    @l.b.a.j_2(threadMode = o_2.MAIN)
    public void onEvent(SchedulerModel.SchedulerModelEvent event) {
        onPageSelected(currentPage.get());
    }

    public void addBlockTime() {
        int position = currentPage.get();
        if (position < 0 || position >= pagerItems.size()) {
            return;
        }

        DayItemViewModel dayItemViewModel = pagerItems.get(position);
        l.b.a.c_2.b().b(
                new TimeRangeDialogEvent(
                        dateTools.formatDateTime(dayItemViewModel.dateTime, DayItemViewModel.DATE_FORMAT),
                        false
                ));
    }

    /**
     * The guard prevents a second subscription and a duplicate set of pages. The subscription is
     * added before buildDays, which may change currentPage.
     */
    public void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;

        compositeDisposable.c(
                RxUtils.toObservable(currentPage)
                        .a(position -> onPageSelected(position))
        );

        buildDays();
    }

    public void selectDateTime(b_2 dateTime) {
        l.c.a.h_2 period = l.c.a.h_2.a(new p(startDateTime), new p(dateTime));
        int position = period.d();

        // A result outside the pages, including a date before the first page, leaves the current
        // page unchanged.
        if (position < 0 || position >= pagerItems.size()) {
            return;
        }
        currentPage.set(position);
    }
}
