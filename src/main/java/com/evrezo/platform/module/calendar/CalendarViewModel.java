/*
 * Drives a three-month calendar in which clicking a day either schedules the passed tickets for
 * that date or, when not scheduling, posts a day-view event. For scheduling, ticket ids are split
 * by deadline into scheduleTickets and overdueTickets, and only the first list goes into the
 * request sent to the scheduler model. Scheduler results arrive through the EventBus onEvent
 * handler, which routes them to handlers that toggle loading, dismiss progress dialogs, show
 * alerts and refresh the months. A max-hours failure can rerun the last chosen day with force set.
 */
package com.evrezo.platform.module.calendar;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ObservableInt;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.models.SchedulerModel;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.calendar.TicketScheduleVo;
import com.evrezo.platform.data.vos.calendar.TicketsToScheduleVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.DismissDialogEvent;
import com.evrezo.platform.module.calendar.menu.ScheduleFragment;
import com.evrezo.platform.ui.dialogs.AlertDialogFragment;

import io.reactivex.subjects.PublishSubject;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class CalendarViewModel extends NavViewModel {

  /**
   * eventFailed compares this against the lower-cased failure message, so it must stay lower case.
   */
  public static final String MAX_HOURS_REACHED = "max hours reached";

  // region observables

  public final ObservableInt currentPage = new ObservableInt(0);
  public final ObservableField<String> totalTimerCounter = new ObservableField<>("0");
  public final ObservableField<String> totalTicketCounter = new ObservableField<>("0");
  /**
   * Set true when a LOAD starts and false on any failure or update.
   */
  public final ObservableBoolean showLoading = new ObservableBoolean();
  // emitted when date item clicked
  public final PublishSubject<DayViewModel> dateItemClicked = PublishSubject.create();



  // endregion

  // region Variables

  // Holds default date titles
  public final List<String> dateTitles = new ArrayList<>();
  // Holds overdue Tickets
  public final List<String> overdueTickets = new LinkedList<>();
  // observable list holding the current and the next 2 months
  public final ObservableList<MonthViewModel> pagerItems = new ObservableArrayList<>();
  // Pager selection view item binding for pager it is used to populate pager
  public final OnItemBind<MonthViewModel> onItemBind =
      (itemBinding, position, item) -> itemBinding.set(1, R.layout.item_month);
  // page titles to show months on top
  public final BindingViewPagerAdapter.PageTitles<MonthViewModel> pageTitles =
      (position, item) -> dateTitles.get(position);
  // Holds schedule Tickets
  private final List<String> scheduleTickets = new LinkedList<>();
  // to hold data upcoming tickets screen
  private final TicketsToScheduleVo ticketsToSchedule;
  // holds parameter to check if we need to schedule tickets if so set true
  private final boolean scheduling;
  /**
   * Last day passed to setDaySchedule, which the force dialog reschedules.
   */
  private DayViewModel scheduledLastDate;
  // set to force the schedule after max hours were reached
  private boolean forceSchedule = false;

  // endregion


  // region constructor

  public CalendarViewModel(TicketsToScheduleVo ticketsToSchedule, boolean scheduling) {
    this.ticketsToSchedule = ticketsToSchedule;
    this.scheduling = scheduling;
    // The subject is handed to each MonthViewModel in initialize. A clicked day either schedules
    // the tickets or, outside scheduling mode, asks the schedule fragment to show that day.
    compositeDisposable.add(dateItemClicked.subscribe(item -> {
      // check if activity has schedule tickets param to schedule or just view
      if (scheduling) {
        setDaySchedule(item);
      } else {
        EventBus.getDefault().post(new ScheduleFragment.DayViewEvent(item.dateTime));
      }
    }));
  }

  // endregion

  // region private methods

  private void filterOutOverdueTickets(final String dateScheduleWithTime) {
    // filter out tickets if they are in due date range otherwise they are overdue
    scheduleTickets.clear();
    overdueTickets.clear();
    // Ids the database cannot find go into neither list, so the scheduled and overdue counts
    // together can be fewer than the requested tickets.
    for (String ticketIdStr : ticketsToSchedule.tickets) {
      final TicketListVo ticketListVo = database.getTicket(ticketIdStr);
      if (ticketListVo != null) {
        final Date dateScheduled = dateTools.getDateWithoutTimeZone(dateScheduleWithTime);
        // The check uses the last second of the chosen day, so a day starting at 00:00 is tested
        // at 23:59:59 of that same day.
        Date dateToUse =
            new DateTime(dateScheduled).plusDays(1).minusSeconds(1).toDate();
        // If that moment is past the deadline, one second before the deadline is used instead, so
        // a deadline inside the chosen day is tested just before it. isBetweenStartAndDeadlineDate
        // then decides which list the ticket joins.
        if (dateToUse.getTime() > ticketListVo.getDeadlineLong()) {
          dateToUse = new DateTime(dateTools.getDate(ticketListVo.getDeadline())).minusSeconds(1).toDate();
        }
        final List<String> tickets;
        if (dateTools.isBetweenStartAndDeadlineDate(ticketListVo, dateToUse)) {
          tickets = scheduleTickets;
        } else {
          tickets = overdueTickets;
        }
        tickets.add(ticketIdStr);
      }
    }
  }

  // endregion

  // region event methods

  @Override
  public void cleanup() {
    // Month pages are cleaned up before the base cleanup runs.
    for (final MonthViewModel monthViewModel : pagerItems) {
      monthViewModel.cleanup();
    }
    super.cleanup();
  }

  public void eventFailed(final SchedulerModel.SchedulerModelEvent event) {
    showLoading.set(false);
    // Only non-LOAD actions dismiss the dialog tagged PROGRESS_DIALOG_TAG.
    if (!event.action.equals(SchedulerModel.Action.LOAD)) {
      EventBus.getDefault().post(new DismissDialogEvent(SchedulerModel.PROGRESS_DIALOG_TAG));
    }
    // offer to force the schedule when max hours were reached
    if (sessionModel.getOrg().isCrossmark() && event.action.equals(SchedulerModel.Action.SCHEDULE) &&
        event.message.toLowerCase().contains(CalendarViewModel.MAX_HOURS_REACHED)) {
      final AlertDialogFragment dialog = AlertDialogFragment.
          newInstance(getString(R.string.max_hours), getString(R.string.max_hours_reached));
      dialog.setPositiveButtonRes(R.string.yes);
      dialog.setNegativeButtonRes(R.string.no);
      // Yes sets forceSchedule, which getTicketScheduleVo copies into the request, then reruns the
      // last day. The flag is not reset anywhere in this class, so later requests from this view
      // model stay forced.
      dialog.setPositiveListener((dialog1, which) -> {
        dialog1.dismiss();
        forceSchedule = true;
        setDaySchedule(scheduledLastDate);
      });
      showDialogFragmentSubject.onNext(dialog);
    } else {
      // Any other failure shows the event message in a non-cancelable alert.
      AlertDialogEvent.builder().
          setMessage(event.message).
          setCancelable(false).
          setTag(SchedulerModel.ALERT_DIALOG_TAG).
          send();
    }
  }

  public void eventStarted(final SchedulerModel.SchedulerModelEvent event) {
    // Only a LOAD start changes state here, and other actions are ignored.
    switch (event.action) {
      case LOAD:
        showLoading.set(true);
        break;
    }
  }

  public void eventSuccess(final SchedulerModel.SchedulerModelEvent event) {
    // dismiss the progress dialog shown for non-load actions
    if (!event.action.equals(SchedulerModel.Action.LOAD)) {
      EventBus.getDefault().post(new DismissDialogEvent(SchedulerModel.PROGRESS_DIALOG_TAG));
    }
    if (event.action.equals(SchedulerModel.Action.SCHEDULE)) {
      String message = getString(R.string.msg_ticket_scheduled_successfully);
      // The counts come from the lists filled by the last getTicketScheduleVo call. For example, 3
      // scheduled and 2 overdue are formatted into msg_successfully_scheduled_however in that
      // order.
      if (overdueTickets.size() > 0) {
        message = String.format(getString(R.string.msg_successfully_scheduled_however),
            scheduleTickets.size(), overdueTickets.size());
      }
      // Clears the upcoming-ticket selection; confirming the non-cancelable dialog then finishes
      // the screen.
      upComingTicketsModel.clearSelectedTickets();
      final AlertDialogFragment dialog = AlertDialogFragment.newInstance(message);
      dialog.setPositiveListener((dialog2, which) -> finish());
      dialog.setCancelable(false);
      showDialogFragmentSubject.onNext(dialog);
      refresh();
    }
  }

  /**
   * Any update refreshes every month page and ends the loading state.
   */
  public void eventUpdated(final SchedulerModel.SchedulerModelEvent event) {
    refresh();
    showLoading.set(false);
  }

  @Override
  public void finish() {
    // An empty Intent is set as the result before finishing.
    setResult(new Intent());
    super.finish();
  }

  // endregion

  public TicketScheduleVo getTicketScheduleVo(String date) {
    // Builds the request for a date string. It reclassifies every ticket against that date, copies
    // the scheduleTickets ids into a long array and carries the current forceSchedule flag.
    // Long.valueOf throws on an id that is not numeric.
    TicketScheduleVo ticketScheduleVo = new TicketScheduleVo();
    ticketScheduleVo.setDateToSchedule(date);
    filterOutOverdueTickets(ticketScheduleVo.getDateScheduledWithTime());
    ticketScheduleVo.ticketIds = new long[scheduleTickets.size()];
    ticketScheduleVo.action = "schedule";
    for (int i = 0; i < scheduleTickets.size(); i++) {
      ticketScheduleVo.ticketIds[i] = Long.valueOf(scheduleTickets.get(i));
    }
    ticketScheduleVo.force = forceSchedule;
    return ticketScheduleVo;
  }


  // region public methods

  public void initialize() {
    // show initial data
    totalTicketCounter.set(String.valueOf(ticketsToSchedule.totalTickets));
    totalTimerCounter.set(ticketsToSchedule.totalTime);

    // Builds the current month and the next two, and adds each title to dateTitles at the same
    // index as its page so pageTitles can look it up by pager position.
    DateTime dateTime = DateTime.now();

    dateTitles.add(dateTools.getDateInMonthYear(dateTime));
    MonthViewModel monthViewModel = new MonthViewModel(dateTime, dateItemClicked, scheduling);
    monthViewModel.initialize();
    pagerItems.add(monthViewModel);

    // plusMonths clamps the day where needed, so January 31 plus one month gives the last day of
    // February and no month is skipped.
    dateTime = dateTime.plusMonths(1);
    dateTitles.add(dateTools.getDateInMonthYear(dateTime));
    monthViewModel = new MonthViewModel(dateTime, dateItemClicked, scheduling);
    monthViewModel.initialize();
    pagerItems.add(monthViewModel);

    dateTime = dateTime.plusMonths(1);
    dateTitles.add(dateTools.getDateInMonthYear(dateTime));
    monthViewModel = new MonthViewModel(dateTime, dateItemClicked, scheduling);
    monthViewModel.initialize();
    pagerItems.add(monthViewModel);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final SchedulerModel.SchedulerModelEvent event) {
    // Delivered on the main thread; any other event type is ignored.
    switch (event.type) {
      case STARTED:
        eventStarted(event);
        break;
      case FAILED:
        eventFailed(event);
        break;
      case SUCCEEDED:
        eventSuccess(event);
        break;
      case UPDATED:
        eventUpdated(event);
        break;
    }
  }

  @Override
  public void refresh() {
    for (final MonthViewModel monthViewModel : pagerItems) {
      monthViewModel.refresh();
    }
  }

  @Override
  public void resume() {
    super.resume();
    // Each resume reloads calendar events, passing the scheduler model's own refreshed flag.
    schedulerModel.loadCalendarEvents(schedulerModel.isDataRefreshed());
  }

  public void setDaySchedule(final DayViewModel item) {
    scheduledLastDate = item;
    // The day goes in as its ISO local date string (year-month-day).
    TicketScheduleVo ticketScheduleVo = getTicketScheduleVo(item.dateTime.toLocalDate().toString());
    // If every ticket was filtered out as overdue or not found, nothing is sent and a past-due
    // alert is shown instead.
    if (ticketScheduleVo.ticketIds.length != 0) {
      schedulerModel.scheduleTickets(ticketScheduleVo);
    } else {
      AlertDialogEvent.builder().
          setMessage(getString(R.string.msg_tickets_are_past_due_date)).
          setCancelable(false).
          setTag(SchedulerModel.ALERT_DIALOG_TAG).
          send();
    }
  }
  // endregion

}
