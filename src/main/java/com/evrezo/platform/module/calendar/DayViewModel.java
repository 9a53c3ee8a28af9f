/*
 * Backs one day cell of a month grid. initialize sets the fixed labels: day of month, weekday, and
 * the today or past flags. refresh recomputes block, ticket and pulse state from schedulerModel's
 * scheduled and blocked date maps, keyed by the date's yyyy-MM-dd LocalDate string. It runs
 * resetToDefault, then setFullAndPartialInfo, and calls setTicketData only for unblocked days, so
 * a partially blocked day gets its ticket fields from setFullAndPartialInfo instead. Tapping the
 * cell pushes this model through the dateItemClicked subject.
 */
package com.evrezo.platform.module.calendar;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.calendar.ScheduledDateVo;
import com.evrezo.platform.data.vos.calendar.SchedulerDataVo;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

public class DayViewModel extends NavViewModel {
    public final DateTime dateTime;
    public final ObservableField<String> date = new ObservableField<>();
    public final ObservableField<String> day = new ObservableField<>("");
    public final ObservableBoolean isPartialBlocked = new ObservableBoolean(false);
    public final ObservableBoolean isFullBlocked = new ObservableBoolean(false);
    public final ObservableBoolean isPastDate = new ObservableBoolean(false);
    public final ObservableBoolean isToday = new ObservableBoolean(false);
    public final ObservableBoolean isTicketPresent = new ObservableBoolean(false);
    public final ObservableField<String> ticketDuration = new ObservableField<>("");
    public final ObservableField<String> ticketTitles = new ObservableField<>();
    public final ObservableInt ticketCount = new ObservableInt();
    public final ObservableInt blinkAnimation = new ObservableInt(-1);
    public final ObservableInt blinkAnimationPartial = new ObservableInt(-1);
    /**
     * setDaySchedule emits this model on it; MonthViewModel passes the same subject to each of its
     * cells.
     */
    public final PublishSubject<DayViewModel> dateItemClicked;
    /**
     * When false, refresh never calls setPulseAnimation, so both blink values stay at -1.
     */
    private final boolean doPulse;

    public DayViewModel(DateTime date, PublishSubject<DayViewModel> itemClicked, boolean pulse) {
        dateTime = date;
        dateItemClicked = itemClicked;
        doPulse = pulse;
    }

    /**
     * Adds up estimatedTime over every entry in the list, block entries included, and formats the
     * total with the nh_nmin string.
     */
    public String determineLengthOfTime(List<ScheduledDateVo> schedules) {
        int totalTime = 0;
        for (ScheduledDateVo scheduledDateVo : schedules) {
            totalTime += scheduledDateVo.estimatedTime;
        }

        return EvrezoApp.getAppComponent().getTicketViewUtils().
                getTimeFormatted(totalTime, getString(R.string.nh_nmin));
    }

    public void initialize() {
        // Without dateTools the cell keeps an empty weekday, no day number and neither the today
        // nor the past flag.
        if (dateTools == null) {
            return;
        }

        // Today takes precedence over the past check, and a future date sets neither flag. The
        // past check compares local dates, so an earlier time on today's date is not treated as
        // past.
        if (dateTools.isToday(dateTime)) {
            isToday.set(true);
        } else if (dateTime.toLocalDate()
                .isBefore(DateTime.now().toLocalDate())) {
            isPastDate.set(true);
        }

        date.set(String.valueOf(dateTime.getDayOfMonth()));

        // Pattern E gives the short weekday name.
        String dayOfTheWeek = dateTools.formatDateTime(dateTime, "E");
        day.set(dayOfTheWeek);
    }

    @Override
    public void refresh() {
        // Clears the flags first so a day that lost its block or tickets does not keep stale
        // state. ticketCount, ticketDuration and ticketTitles are not cleared here; only the calls
        // below rewrite them.
        resetToDefault();

        boolean blocked = setFullAndPartialInfo();
        SchedulerDataVo schedulerDataVo = schedulerModel.getScheduledDates();

        HashMap<String, List<ScheduledDateVo>> tickets = schedulerDataVo.scheduledDates;
        String dateKey = dateTime.toLocalDate().toString();

        // Full and partial days are handled inside setFullAndPartialInfo. Running setTicketData
        // for them as well would replace the partial-day count, which leaves out block entries,
        // with the raw list size.
        if (!blocked) {
            setTicketData(tickets, dateKey);
        }

        if (doPulse) {
            setPulseAnimation(dateKey);
        }
    }

    public void resetToDefault() {
        blinkAnimation.set(-1);
        blinkAnimationPartial.set(-1);
        isPartialBlocked.set(false);
        isTicketPresent.set(false);
        isFullBlocked.set(false);
    }

    public void setDaySchedule() {
        dateItemClicked.onNext(this);
    }

    /**
     * Returns true when the day is fully or partially blocked. The full and partial maps are
     * consulted only if schedulerDataVo.blockedDates has at least one entry. For a partial day,
     * ticketCount counts only entries whose blocked flag isn't true: a list of three entries with
     * one block entry gives 2 and sets isTicketPresent.
     */
    public boolean setFullAndPartialInfo() {
        SchedulerDataVo schedulerDataVo = schedulerModel.getScheduledDates();

        HashMap<String, List<ScheduledDateVo>> blockedDates = schedulerDataVo.blockedDates;
        HashMap<String, List<ScheduledDateVo>> scheduledDates = schedulerDataVo.scheduledDates;

        String dateKey = dateTime.toLocalDate().toString();

        if (blockedDates != null && !blockedDates.isEmpty()) {
            if (schedulerModel.getFullBlocks().containsKey(dateKey)) {
                isFullBlocked.set(true);
                return true;
            } else if (schedulerModel.getPartialBlocks().containsKey(dateKey)) {
                isPartialBlocked.set(true);

                if (scheduledDates != null
                        && scheduledDates.containsKey(dateKey)) {
                    int ticketCount = 0;
                    for (int i = 0; i < scheduledDates.get(dateKey).size(); i++) {
                        if (scheduledDates.get(dateKey).get(i).blocked != true) {
                            ticketCount++;
                        }
                    }

                    // With no non-block entry, the ticket fields are left as they were.
                    if (ticketCount > 0) {
                        isTicketPresent.set(true);
                        this.ticketCount.set(ticketCount);
                        ticketDuration.set(determineLengthOfTime(scheduledDates.get(dateKey)));
                        setTicketTitles(scheduledDates, dateKey);
                    }
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Full blocks and past days never pulse. Otherwise a partial day sets blinkAnimationPartial to
     * 1 and any other day sets blinkAnimation to 0; resetToDefault puts both back to -1.
     */
    public void setPulseAnimation(String date) {
        if (schedulerModel.getFullBlocks().containsKey(date) || isPastDate.get()) {
            return;
        }

        if (isPartialBlocked.get()) {
            blinkAnimationPartial.set(1);
        } else {
            blinkAnimation.set(0);
        }
    }

    /**
     * A null map leaves the ticket fields untouched. Here the count is the whole list size, so a
     * date with two entries gives ticketCount 2.
     */
    public void setTicketData(HashMap<String, List<ScheduledDateVo>> tickets, String dateKey) {
        if (tickets == null) {
            return;
        }

        if (tickets.containsKey(dateKey)) {
            isTicketPresent.set(true);
            ticketCount.set(tickets.get(dateKey).size());
            ticketDuration.set(determineLengthOfTime(tickets.get(dateKey)));
            setTicketTitles(tickets, dateKey);
        } else {
            ticketCount.set(0);
            ticketDuration.set("");
            isTicketPresent.set(false);
        }
    }

    /**
     * Joins the location titles of the date's tickets with ", " by looking up each ticketId in
     * database. An entry adds nothing when database is null or the ticket is not found.
     */
    public void setTicketTitles(HashMap<String, List<ScheduledDateVo>> tickets, String dateKey) {
        if (tickets.containsKey(dateKey)) {
            ScheduledDateVo[] schedule = tickets.get(dateKey).toArray(
                    new ScheduledDateVo[tickets.get(dateKey).size()]);

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < schedule.length; i++) {
                if (database != null) {
                    TicketListVo ticket =
                            database.getTicket(schedule[i].ticketId);

                    if (ticket != null) {
                        sb.append(ticket.getLocation().getTitle());

                        if (i < schedule.length - 1) {
                            sb.append(", ");
                        }
                    }
                }
            }

            ticketTitles.set(sb.toString());
        } else {
            ticketTitles.set("");
        }
    }
}
