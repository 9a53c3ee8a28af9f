/*
 * Holds one pager day. initialize reads the day's scheduled entries and its partial and full
 * blocks from schedulerModel, loads the tickets from database, and fills the ticket list, the
 * counter label and the partial block list. Ticket rows report check changes through
 * updateRescheduleTickets, which keeps rescheduleTicketList and its count and duration in step.
 * rescheduleGigsToCalendar passes that selection to the calendar screen, and the remaining actions
 * post EventBus events or ask schedulerModel to unblock.
 */
package com.evrezo.platform.module.calendar.menu;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.calendar.ScheduledDateVo;
import com.evrezo.platform.data.vos.calendar.TicketsToScheduleVo;
import com.evrezo.platform.events.NavigationEvent;
import com.evrezo.platform.events.TimeRangeDialogEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class DayItemViewModel extends NavViewModel {
    /**
     * Format of the date string sent with TimeRangeDialogEvent.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public final DateTime dateTime;
    public final ObservableBoolean rescheduleGigs = new ObservableBoolean();
    public final ObservableBoolean dayBlocked = new ObservableBoolean();
    public final ObservableBoolean partialBlocked = new ObservableBoolean();
    /**
     * Starts true and stays true on fully blocked days, because initialize returns before the
     * scheduled entries are read.
     */
    public final ObservableBoolean noScheduledGigs = new ObservableBoolean(true);
    public final ObservableInt rescheduleTicketCount = new ObservableInt();
    public final ObservableField<String> counterLabel = new ObservableField<>();
    public final ObservableField<String> rescheduleTicketDuration = new ObservableField<>("");

    /**
     * Every TicketItemViewModel of this day gets this subject, so each row can report its check
     * state here.
     */
    public final PublishSubject<TicketItemViewModel> updateRescheduleTickets = PublishSubject.create();
    private final List<TicketVo> rescheduleTicketList = new ArrayList<>();
    public final ObservableList<TicketItemViewModel> itemList = new ObservableArrayList<>();
    /**
     * First full-block entry of the day, set by initialize and needed by unBlockDay; it is null
     * otherwise.
     */
    private ScheduledDateVo blockDateVo;

    public final OnItemBind<TicketItemViewModel> onItemBind = (itemBinding, position, model) ->
            itemBinding.set(1, R.layout.item_day_gigs);


    public final ObservableList<PartialBlockItemViewModel> partialBlockList = new ObservableArrayList<>();
    public final OnItemBind<PartialBlockItemViewModel> onHorizontalItemBind = (itemBinding, position, model) ->
            itemBinding.set(1, R.layout.item_day_partial_block_time);

    public DayItemViewModel(DateTime date) {
        dateTime = date;

        // A checked row adds its ticket and an unchecked row removes it; then the count and
        // duration are recomputed. Unchecking a ticket that was never added leaves the list as it
        // is.
        compositeDisposable.add(
                updateRescheduleTickets.subscribe((Consumer<TicketItemViewModel>) ticketVm -> {
                    if (ticketVm.isGigChecked.get()) {
                        rescheduleTicketList.add(ticketVm.ticketVo);
                    } else {
                        rescheduleTicketList.remove(ticketVm.ticketVo);
                    }

                    updateRescheduleData();
                })
        );

    }

    /**
     * Pads to two digits: 0 gives 00, 7 gives 07 and 12 stays 12.
     */
    private String getDurationFormat(int number) {
        String result;
        if (number == 0) {
            result = "00";
        } else {
            if (number < 10) {
                result = "0" + number;
            } else {
                result = String.valueOf(number);
            }
        }
        return result;
    }

    /**
     * Returns every field to the empty-day state so initialize can rebuild from scratch.
     */
    private void reset() {
        counterLabel.set(getString(R.string.zero_tickets_text));
        dayBlocked.set(false);
        noScheduledGigs.set(true);
        partialBlockList.clear();
        itemList.clear();
        partialBlocked.set(false);
        rescheduleTicketList.clear();
        rescheduleTicketCount.set(0);
        rescheduleTicketDuration.set("");
        rescheduleGigs.set(false);
        blockDateVo = null;
    }

    /**
     * Divides estimatedTime by 60 twice: 5400 becomes 90, then 1 hour and 30 minutes, shown as the
     * ticket text followed by - 01:30.
     */
    private void updateCounter(int count, int estimatedTime) {
        if (count == 0) {
            counterLabel.set(getString(R.string.zero_tickets_text));
            return;
        }

        String ticketsText;
        if (count == 1) {
            ticketsText = getString(R.string.field_number_ticket_1);
        } else {
            ticketsText = String.format(getString(R.string.field_number_tickets), count);
        }

        estimatedTime /= 60;
        int hoursTime = estimatedTime / 60;
        int minutesTime = estimatedTime % 60;
        int[] time = new int[]{hoursTime, minutesTime};
        counterLabel.set(ticketsText + " - " + getDurationFormat(time[0]) + ":" + getDurationFormat(time[1]));
    }

    /**
     * Uses the same arithmetic as updateCounter, but the hour is not padded: 4500 becomes 75,
     * shown as 1:15.
     */
    private void updateRescheduleData() {
        rescheduleGigs.set(rescheduleTicketList.size() > 0);

        int totalTime = 0;
        for (TicketVo ticket : rescheduleTicketList) {
            totalTime += ticket.getTimeEstimate();
        }

        rescheduleTicketCount.set(rescheduleTicketList.size());

        totalTime /= 60;
        int hoursTime = totalTime / 60;
        int minutesTime = totalTime % 60;
        int[] time = new int[]{hoursTime, minutesTime};
        rescheduleTicketDuration.set(time[0] + ":" + getDurationFormat(time[1]));
    }

    public void addBlockTime() {
        EventBus.getDefault().post(
                new TimeRangeDialogEvent(dateTools.formatDateTime(dateTime, DATE_FORMAT), false));
    }

    public void blockDayTime() {
        EventBus.getDefault().post(
                new TimeRangeDialogEvent(dateTools.formatDateTime(dateTime, DATE_FORMAT), true));
    }

    /**
     * Gives a Japanese-style title (month, the day with a suffix, then the weekday in parentheses)
     * only under the same package and language check MonthViewModel uses; otherwise weekday, month
     * and day.
     */
    public String getTitle() {
        if (appContext.getPackageName().contains("randstad") &&
                Locale.getDefault().getDisplayLanguage().contains(Locale.JAPANESE.getDisplayLanguage()))
            return (dateTools.formatDateTime(dateTime, "MMMM") + " "
                    + dateTime.getDayOfMonth() + "日" + " (" + dateTools.formatDateTime(dateTime, "E") + ")");
        else
            return dateTools.formatDateTime(dateTime, "E") + " "
                    + dateTools.formatDateTime(dateTime, "MMMM") + " " + dateTime.getDayOfMonth();
    }

    /**
     * Returns the day's tickets found in database, sorted by location, or an empty list for a
     * fully blocked day. The lookup key is the LocalDate string, in the same yyyy-MM-dd form as
     * DATE_FORMAT.
     */
    public List<TicketVo> initialize() {
        reset();

        String dateKey = dateTime.toLocalDate().toString();

        List<TicketVo> tickets = new ArrayList<>();

        List<ScheduledDateVo> scheduledDates = schedulerModel.getScheduledDates().scheduledDates.get(dateKey);
        List<ScheduledDateVo> partialBlocks = (List<ScheduledDateVo>) schedulerModel.getPartialBlocks().get(dateKey);
        List<ScheduledDateVo> fullBlocks = (List<ScheduledDateVo>) schedulerModel.getFullBlocks().get(dateKey);

        // A full block ends the work here: no tickets or partial blocks are listed, and only the
        // first entry is kept for unBlockDay.
        if (fullBlocks != null && fullBlocks.size() > 0) {
            dayBlocked.set(true);
            blockDateVo = fullBlocks.get(0);
            return tickets;
        }

        int totalTime = 0;
        if (scheduledDates != null && scheduledDates.size() > 0) {
            noScheduledGigs.set(false);
            for (ScheduledDateVo schedule : scheduledDates) {
                // Entries whose ticket is missing from database are skipped, so they add neither
                // time nor a row.
                TicketVo ticketListVo = database.getTicket(schedule.ticketId);
                if (ticketListVo != null) {
                    totalTime += ticketListVo.getTimeEstimate();
                    tickets.add(ticketListVo);
                }
            }

            EvrezoApp.getAppComponent().getTicketFilterUtil().sortTicketsByLocation(tickets);

            for (TicketVo ticketVo : tickets) {
                itemList.add(new TicketItemViewModel(ticketVo, updateRescheduleTickets));
            }

            subscribe(itemList);

            // The counter uses the number of rows built, not the raw entry count.
            updateCounter(itemList.size(), totalTime);
        }

        if (partialBlocks != null && partialBlocks.size() > 0) {
            partialBlocked.set(true);
            for (ScheduledDateVo scheduledDateVo : partialBlocks) {
                PartialBlockItemViewModel viewModel = new PartialBlockItemViewModel(scheduledDateVo);
                partialBlockList.add(viewModel);

                // Removing a partial block calls unblockDate with false on the UI scheduler;
                // unBlockDay passes true for the full block.
                compositeDisposable.add(
                        viewModel.removeSubject
                                .observeOn(uiScheduler)
                                .subscribe((Consumer<ScheduledDateVo>) removed -> {
                                    schedulerModel.unblockDate(removed.id, false, removed.description);
                                })
                );
            }
        }

        return tickets;
    }

    /**
     * Does nothing when no ticket is selected. Otherwise it sends the ids in selection order,
     * together with the count and formatted duration kept by updateRescheduleData.
     */
    public void rescheduleGigsToCalendar() {
        if (rescheduleTicketList.size() == 0) {
            return;
        }

        int length = rescheduleTicketList.size();
        String[] ticketIds = new String[length];
        TicketsToScheduleVo ticketsToSchedule = new TicketsToScheduleVo();

        for (int i = 0; i < ticketIds.length; i++) {
            ticketIds[i] = rescheduleTicketList.get(i).getId();
        }

        ticketsToSchedule.tickets = ticketIds;
        ticketsToSchedule.totalTickets = rescheduleTicketCount.get();
        ticketsToSchedule.totalTime = rescheduleTicketDuration.get();

        start(activity -> intentUtil.launchCalendarActivity(activity, ticketsToSchedule));
    }

    public void scheduleGigs() {
        EventBus.getDefault()
                .post(new NavigationEvent.SectionUpdate(AppScreens.Section.UPCOMING_GIGS));
    }

    /**
     * Works only after initialize has found a full block; otherwise blockDateVo is null and
     * nothing happens.
     */
    public void unBlockDay() {
        if (blockDateVo == null) {
            return;
        }
        schedulerModel.unblockDate(blockDateVo.id, true, blockDateVo.description);
    }
}
