/*
 * Keeps the app's calendar of scheduled tickets and blocked dates, loading schedule entries page
 * by page from the server or from the local database, and grouping them by day on a background
 * executor. Changes are never made to the maps directly: server callbacks call loadCalendarEvents,
 * so the maps are rebuilt from a reloaded schedule list. Progress and results are posted on the
 * default EventBus as SchedulerModelEvent, and dialogs are requested through the AlertDialogEvent
 * and ProgressDialogEvent builders. Block-and-unschedule and unblock-and-schedule take two steps:
 * a confirmation dialog sends a SchedulerConfirmationEvent back into onEvent, which makes the
 * first call and chains the second from its callback.
 */
package com.evrezo.platform.data.models;

import android.content.Context;
import android.text.TextUtils;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.ISchedulerModel;
import com.evrezo.platform.data.managers.interfaces.ICalendarDatesManager;
import com.evrezo.platform.data.managers.interfaces.IDevicesCalendarManager;
import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.calendar.BlockVo;
import com.evrezo.platform.data.vos.calendar.DayViewModelVo;
import com.evrezo.platform.data.vos.calendar.ScheduleVo;
import com.evrezo.platform.data.vos.calendar.ScheduledDateVo;
import com.evrezo.platform.data.vos.calendar.SchedulerDataVo;
import com.evrezo.platform.data.vos.calendar.TicketScheduleVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.ProgressDialogEvent;
import com.evrezo.platform.injection.ApplicationContext;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchedulerModel implements ISchedulerModel {
    public static String PROGRESS_DIALOG_TAG = "non_cancelable_scheduler_progress_dialog";
    public static String ALERT_DIALOG_TAG = "scheduler_alert_dialog";
    /**
     * Block entries grouped by their yyyy-MM-dd start date. As a LinkedHashMap it keeps dates in
     * the order rebuildBlockedRescheduledDates first met them, which is the order
     * determineBlockedDays walks.
     */
    protected HashMap<String, List<ScheduledDateVo>> blockedDates = new LinkedHashMap<>();
    /**
     * Ticket entries grouped by start date, holding only entries whose ticket exists in the local
     * database; also the lock object for rebuilds.
     */
    protected HashMap<String, List<ScheduledDateVo>> scheduledDates = new HashMap<>();
    /**
     * Derived by determineBlockedDays from blockedDates: full-day blocks on dates with no
     * scheduled tickets. It is replaced by a new map on each rebuild, so a reference taken earlier
     * from getFullBlocks keeps the older contents.
     */
    private HashMap<String, List<ScheduledDateVo>> fullBlocks = new HashMap<>();
    /**
     * All other blocks: time-of-day blocks, and full-day blocks on dates that also have tickets.
     */
    private HashMap<String, List<ScheduledDateVo>> partialBlocks = new HashMap<>();
    /**
     * Latest raw schedule list, the one source from which blockedDates, scheduledDates and the two
     * block maps are rebuilt.
     */
    protected ScheduleVo[] schedules = new ScheduleVo[0];

    private boolean dataRefreshed = false;
    /**
     * True from the first paged server request until the last page arrives or an error occurs;
     * while it is set, loadCalendarEvents reads the local database instead of starting another
     * paged load.
     */
    private boolean isLoading = false;
    protected IHawkDatabase database;

    private Context context;
    private IDevicesCalendarManager devicesCalendarManager;
    private ICalendarDatesManager calendarDatesManager;
    private IOnlineStatusManager onlineStatusManager;

    public SchedulerModel(@ApplicationContext Context context,
                          IDevicesCalendarManager devicesCalendarManager,
                          ICalendarDatesManager calendarDatesManager,
                          IOnlineStatusManager onlineStatusManager,
                          IHawkDatabase database) {
        this.context = context;
        this.devicesCalendarManager = devicesCalendarManager;
        this.calendarDatesManager = calendarDatesManager;
        this.onlineStatusManager = onlineStatusManager;
        this.database = database;
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isDataRefreshed() {
        return false;
    }

    @Override
    public HashMap<String, List<ScheduledDateVo>> getFullBlocks() {
        return fullBlocks;
    }

    @Override
    public HashMap<String, List<ScheduledDateVo>> getPartialBlocks() {
        return partialBlocks;
    }

    /**
     * Takes the local path when offline, when refresh is true, or while a server load is running:
     * it clears the data and, if any events were stored, hands them to setSchedules. Otherwise it
     * requests from the server the date range that calendarDatesManager covers, one page at a
     * time.
     */
    @Override
    public void loadCalendarEvents(boolean refresh) {
        if (!onlineStatusManager.isOnline() || refresh || isLoading) {
            // Pull data from local database
            database.getCalendarEvents(calendarEvents -> {
                if (calendarEvents != null && calendarEvents.length > 0) {
                    resetOffsetAndData();
                    setSchedules(calendarEvents);
                } else {
                    resetOffsetAndData();
                }
            });
            return;
        }

        // Send out initial "started" event
        EventBus.getDefault().post(new SchedulerModelEvent(Type.STARTED, Action.LOAD));

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The range starts at the first day of the first month and runs daysOfActiveSchedule days
        // further; with 42 days, Calendar.add lands on the 43rd day counted from the start. If the
        // start fails to parse, the calendar keeps the current time and the end is counted from
        // now.
        String startDateString = ((DayViewModelVo[]) calendarDatesManager.getMonths().get(0))[0].getFormattedDate();
        int daysOfActiveSchedule = calendarDatesManager.getDays().length;
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(startDateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, daysOfActiveSchedule);
        String endDateString = dateFormat.format(calendar.getTime());
        // Get events in 0-index
        isLoading = true;
        RetrofitUtil.getScheduleCall(startDateString, endDateString, 0)
                .enqueue(new GetCalendarEventsCallback(startDateString, endDateString, 0));
    }

    /**
     * When upcoming tickets change, this rebuilds from the same schedule list, because
     * rebuildBlockedRescheduledDates keeps a ticket entry only if database.hasTicket finds it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(UpComingTicketsModel.UpComingTicketEvent event) {
        switch (event.type) {
            case UPDATED:
                setSchedules(schedules);
                break;
        }
    }

    /**
     * Empties the grouped maps and the schedule list; fullBlocks and partialBlocks keep their
     * contents until the next determineBlockedDays.
     */
    protected void resetOffsetAndData() {
        blockedDates.clear();
        scheduledDates.clear();
        schedules = new ScheduleVo[0];
    }

    /**
     * Wraps each schedule in a new ScheduledDateVo and returns the first whose ticketId equals id.
     * It returns null when nothing matches, including when id is null.
     */
    protected ScheduledDateVo getScheduleForTicketId(String id) {
        for (ScheduleVo schedule: schedules) {
            ScheduledDateVo scheduledDateVo = new ScheduledDateVo(schedule);
            if (scheduledDateVo.ticketId != null && scheduledDateVo.ticketId.equals(id)) {
                return scheduledDateVo;
            }
        }
        return null;
    }

    /**
     * Groups schedules into blockedDates and scheduledDates, keyed by the first ten characters of
     * each start (the yyyy-MM-dd part). It then derives full and partial blocks and posts an
     * UPDATED event. It runs on the AppThreads executor through setSchedules; holding the
     * scheduledDates lock keeps two submitted rebuilds from interleaving their clear and fill
     * steps.
     */
    protected void rebuildBlockedRescheduledDates() {
        synchronized (scheduledDates) {
            blockedDates.clear();
            scheduledDates.clear();
            for (ScheduleVo schedule: schedules) {
                String date = schedule.start.substring(0, 10);
                ScheduledDateVo scheduledDateVo =  new ScheduledDateVo(schedule);
                if (!scheduledDateVo.blocked) {
                    // Ticket entries with no ticketId, or whose ticket is not in the local
                    // database, are dropped; each kept entry is also synced to the device
                    // calendar.
                    if (scheduledDateVo.ticketId != null && database.hasTicket(scheduledDateVo.ticketId)) {
                        // Add ticket to scheduled dates map
                        if (!scheduledDates.containsKey(date)) {
                            scheduledDates.put(date, new ArrayList<>());
                        }
                        scheduledDates.get(date).add(scheduledDateVo);
                        // Sync schedule with default calendar
                        devicesCalendarManager.syncScheduledEvent(scheduledDateVo.ticketId, result -> {});
                    }
                } else {
                    // Add block to blocked dates map
                    if (!blockedDates.containsKey(date)) {
                        blockedDates.put(date, new LinkedList<>());
                    }
                    blockedDates.get(date).add(scheduledDateVo);
                }
            }
            determineBlockedDays();
            sendCalendarResults();
        }
    }

    /**
     * Sorts each block into fullBlocks or partialBlocks. A full-day block goes to fullBlocks only
     * when scheduledDates has no entry for that date. For example, a date holding one full-day
     * block and one scheduled ticket lands in partialBlocks, so blockDate and scheduleTickets
     * treat it as not fully blocked.
     */
    protected void determineBlockedDays() {
        // New map instances rather than clear(), so a map handed out earlier by getFullBlocks or
        // getPartialBlocks is not emptied under its holder.
        fullBlocks = new HashMap<>();
        partialBlocks = new HashMap<>();
        if (blockedDates.size() > 0) {
            String[] blocksKeys = blockedDates.keySet().toArray(new String[blockedDates.size()]);
            for (int i = 0; i < blocksKeys.length; i++) {
                String date = blocksKeys[i];
                List<ScheduledDateVo> blocks = blockedDates.get(date);
                if (blocks != null) {
                    for (ScheduledDateVo block: blocks) {
                        boolean fullBlock = block.fullDayBlocked();
                        boolean isThereTicketsSchedule = scheduledDates.containsKey(date);
                        if (fullBlock && !isThereTicketsSchedule) {
                            if (!fullBlocks.containsKey(blocksKeys[i])) {
                                fullBlocks.put(date, new LinkedList<>());
                            }
                            fullBlocks.get(date).add(block);
                        } else {
                            if (!partialBlocks.containsKey(date)) {
                                partialBlocks.put(date, new LinkedList<>());
                            }
                            partialBlocks.get(date).add(block);
                        }
                    }
                }
            }
        }
    }

    @Override
    public SchedulerDataVo getScheduledDates() {
        SchedulerDataVo scheduledDatesVo = new SchedulerDataVo();
        // These are the live maps, not copies, so a later rebuild clears and refills what the
        // caller holds.
        scheduledDatesVo.blockedDates = blockedDates;
        scheduledDatesVo.scheduledDates = scheduledDates;
        return scheduledDatesVo;
    }

    /**
     * Sends a block for the span from start to end on date, with no ticket ids, so
     * BlockUnscheduleCallback only reloads on success. For a past date it shows an alert and sends
     * nothing.
     */
    @Override
    public void blockTimeOfDay(String date, String start, String end) {
        if (isDateInThePast(date)) {
            sendPastAlert();
            return;
        }
        BlockVo blockVo = getTimeBlockVo(date, start, end);
        RetrofitUtil.getApi().blockSchedule(blockVo).enqueue(new BlockUnscheduleCallback());
        sendStartedBlockEvent();
    }

    /**
     * Posts STARTED/BLOCK and shows a non-cancelable progress dialog under PROGRESS_DIALOG_TAG,
     * the tag used by every progress dialog this class opens.
     */
    protected void sendStartedBlockEvent() {
        EventBus.getDefault().post(new SchedulerModelEvent(Type.STARTED, Action.BLOCK));
        ProgressDialogEvent.builder()
                .setTitle(context.getString(R.string.msg_blocking_day))
                .setMessage(context.getString(R.string.msg_blocking_day))
                .setCancelable(false)
                .setTag(PROGRESS_DIALOG_TAG)
                .send();
    }

    /**
     * Blocks a whole day. A past date raises an alert, and a date already in fullBlocks is
     * ignored. If tickets are scheduled that day, nothing is sent yet: a confirmation dialog
     * carries an unschedule TicketScheduleVo, and when the user confirms, onEvent passes it to the
     * private blockDate overload.
     */
    @Override
    public void blockDate(String date) {
        if (isDateInThePast(date)) {
            sendPastAlert();
            return;
        }
        if (fullBlocks.get(date) != null) {
            return;
        }
        List<ScheduledDateVo> scheduleForTheDay = scheduledDates.get(date);
        boolean isSchedule = scheduleForTheDay != null && scheduleForTheDay.size() > 0;
        // If there are scheduled tickets for the selected date ask to block and unschedule
        if (isSchedule) {
            TicketScheduleVo scheduleVo = new TicketScheduleVo();
            scheduleVo.setDateToSchedule(date);
            scheduleVo.ticketIds = new long[scheduleForTheDay.size()];
            scheduleVo.action = "unschedule";
            for (int i = 0; i < scheduleForTheDay.size(); i++) {
                // Ticket ids are strings in ScheduledDateVo; an id that is not a decimal number
                // makes Long.valueOf throw NumberFormatException.
                scheduleVo.ticketIds[i] = Long.valueOf(scheduleForTheDay.get(i).ticketId);
            }
            String title = context.getString(R.string.block_day_upper);
            String message = context.getString(R.string.msg_blocking_day_unschedule_tickets);
            AlertDialogEvent.builder()
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setNegativeButtonRes(R.string.cancel_upper)
                    .setPositiveButtonRes(R.string.block_upper)
                    .setOkEvent(new SchedulerConfirmationEvent(ConfirmAction.BLOCK_UNSCHEDULE, scheduleVo))
                    .setTag("request_block_and_unschedule")
                    .send();
        } else {
            // Block and call for update schedule response
            BlockVo blockVo = getBlockVo(date);
            RetrofitUtil.getApi().blockSchedule(blockVo).enqueue(new BlockUnscheduleCallback());
            sendStartedBlockEvent();
        }
    }

    /**
     * A date counts as past only if it is not today's yyyy-MM-dd string and its midnight lies
     * before now. The equality check matters because today's date parses to midnight, which is
     * already earlier than the current time. At 15:00, for example, today's midnight compares as
     * earlier, yet the method returns false for today.
     */
    protected boolean isDateInThePast(String date) {
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dateToTest = null;
        String todayDate = null;
        try {
            dateToTest = sdf.parse(date);
            Date today = new Date();
            todayDate = sdf.format(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return !date.equals(todayDate) && dateToTest.compareTo(currentDate) < 0;
    }

    protected void sendPastAlert() {
        String message = context.getString(R.string.msg_cannot_block_day_before);
        AlertDialogEvent.builder()
                .setMessage(message)
                .setCancelable(false)
                .setTag(ALERT_DIALOG_TAG)
                .send();
    }

    /**
     * A whole-day block from 00:00:00 to 23:59:59 of date, sent with the device's default
     * time-zone ID.
     */
    protected BlockVo getBlockVo(String date) {
        BlockVo blockVo = new BlockVo();
        blockVo.description = context.getString(R.string.blocked_date);
        blockVo.start = date + "T00:00:00";
        blockVo.end = date + "T23:59:59";
        blockVo.summary = context.getString(R.string.msg_date_blocked);
        blockVo.eventType = "BLOCK";
        blockVo.timeZone = TimeZone.getDefault().getID();
        return blockVo;
    }

    /**
     * Like getBlockVo, but start and end are appended verbatim after "T"; a start of 09:00:00
     * gives the date followed by T09:00:00.
     */
    protected BlockVo getTimeBlockVo(String date, String start, String end) {
        BlockVo blockVo = new BlockVo();
        blockVo.description = context.getString(R.string.blocked_date);
        blockVo.start = date + "T" + start;
        blockVo.end = date + "T" + end;
        blockVo.summary = context.getString(R.string.msg_time_blocked);
        blockVo.eventType = "BLOCK";
        blockVo.timeZone = TimeZone.getDefault().getID();
        return blockVo;
    }

    protected void sendCalendarResults() {
        // The UPDATED event carries references to the live maps, not snapshots.
        SchedulerModelEvent schedulerModelEvent = new SchedulerModelEvent(
                Type.UPDATED);
        schedulerModelEvent.scheduledDates = scheduledDates;
        schedulerModelEvent.blockedDates = blockedDates;
        // Send out event
        EventBus.getDefault().post(schedulerModelEvent);
    }

    protected void setSchedules(ScheduleVo[] schedules) {
        this.schedules = schedules;
        // The rebuild runs asynchronously, so the maps still reflect the previous list when this
        // method returns.
        AppThreads.EXECUTORS.submit(this::rebuildBlockedRescheduledDates);
    }

    @Override
    public void clearModel() {
        this.blockedDates.clear();
        this.scheduledDates.clear();
        this.fullBlocks.clear();
        this.partialBlocks.clear();
        this.schedules = new ScheduleVo[0];
        this.isLoading = false;
    }

    /**
     * If the target date is fully blocked, it asks the user first; confirming sends
     * UNBLOCK_SCHEDULE back through onEvent, which deletes the block before scheduling. Otherwise
     * it shows progress, sends the schedule request and posts STARTED/SCHEDULE.
     */
    @Override
    public void scheduleTickets(TicketScheduleVo vo) {
        if (getFullBlocks().containsKey(vo.getDateScheduled())) {
            String title = context.getString(R.string.unblock_and_schedule);
            String message = context.getString(R.string.msg_adding_unblock_this_day);
            AlertDialogEvent.builder()
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setNegativeButtonRes(R.string.cancel_upper)
                    .setPositiveButtonRes(R.string.add_upper)
                    .setOkEvent(new SchedulerConfirmationEvent(ConfirmAction.UNBLOCK_SCHEDULE, vo))
                    .setTag("request_unblock_and_schedule")
                    .send();
            return;
        }
        // Display progress dialog
        ProgressDialogEvent.builder()
                .setTitle(context.getString(R.string.scheduling))
                .setMessage(context.getString(R.string.msg_scheduling_tickets))
                .setCancelable(false)
                .setTag(PROGRESS_DIALOG_TAG)
                .send();
        RetrofitUtil.getApi().scheduleTicket(vo).enqueue(new ScheduleTicketsCallback(vo));
        EventBus.getDefault().post(new SchedulerModelEvent(Type.STARTED,
                Action.SCHEDULE));
    }

    /**
     * Deletes the schedule event with scheduleId on the server; isDay only chooses the progress
     * message. The callback reloads on success and posts its result under Action.UNSCHEDULE.
     */
    @Override
    public void unblockDate(String scheduleId, boolean isDay, String eventType) {
        String progressMsg = context.getString(R.string.msg_unblocking_time);
        if (isDay) {
            progressMsg = context.getString(R.string.msg_unblocking_day);
        }
        ProgressDialogEvent.builder()
                .setTitle(context.getString(R.string.unblocking))
                .setMessage(progressMsg)
                .setCancelable(false)
                .setTag(PROGRESS_DIALOG_TAG)
                .send();
        RetrofitUtil.getApi().deleteScheduleEvent(scheduleId)
                .enqueue(new DeleteScheduledEventCallback());
        EventBus.getDefault().post(new SchedulerModelEvent(Type.STARTED, Action.UNBLOCK));
    }

    /**
     * Receives the confirmation posted when the user accepts a dialog raised by blockDate or
     * scheduleTickets.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final SchedulerConfirmationEvent event) {
        if (event.confirmAction.equals(ConfirmAction.UNBLOCK_SCHEDULE)) {
            // That dialog is raised only when the date was in fullBlocks, which is built from
            // blockedDates, so a block list is expected here; the id of its first block is the one
            // deleted.
            List<ScheduledDateVo> blocks = blockedDates.get(event.ticketScheduleVo.getDateScheduled());
            String scheduleId = blocks.get(0).id;
            String progressMsg = context.getString(R.string.msg_scheduling_tickets);
            ProgressDialogEvent.builder()
                    .setTitle(context.getString(R.string.scheduling))
                    .setMessage(progressMsg)
                    .setCancelable(false)
                    .setTag(PROGRESS_DIALOG_TAG)
                    .send();
            RetrofitUtil.getApi().deleteScheduleEvent(scheduleId).enqueue(new UnblockAndScheduleTicketsCallback(event.ticketScheduleVo));
            EventBus.getDefault().post(new SchedulerModelEvent(Type.STARTED, Action.SCHEDULE));
        } else if (event.confirmAction.equals(ConfirmAction.BLOCK_UNSCHEDULE)) {
            blockDate(event.ticketScheduleVo.getDateScheduled(), event.ticketScheduleVo);
        }
    }

    /**
     * Second step of block-and-unschedule. It repeats the past-date and already-blocked checks,
     * because a rebuild may have run while the dialog was open. It then sends a whole-day block
     * carrying the ticket ids as strings, and the callback goes on to unschedule those tickets.
     */
    private void blockDate(String date, TicketScheduleVo ticketSchedule) {
        if (isDateInThePast(date)) {
            sendPastAlert();
            return;
        } else if (fullBlocks.get(date) != null) {
            return;
        }
        BlockVo blockVo = getBlockVo(date);
        blockVo.ticketIds = new String[ticketSchedule.ticketIds.length];
        for (int i = 0; i < blockVo.ticketIds.length; i++) {
            blockVo.ticketIds[i] = String.valueOf(ticketSchedule.ticketIds[i]);
        }
        // Block and call for update schedule response
        sendStartedBlockEvent();
        RetrofitUtil.getApi().blockSchedule(blockVo).enqueue(new BlockUnscheduleCallback(ticketSchedule));
    }

    // Type of callback for the "getScheduleCall" executions
    private class GetCalendarEventsCallback extends EvrezoCallback<ScheduleVo> {
        private int offset;
        private String start;
        private String end;
        /**
         * Pages received so far. The same callback instance is re-enqueued for each page, so this
         * array builds up across the whole load.
         */
        private ScheduleVo[] loadingSchedules;

        public GetCalendarEventsCallback(String start, String end, int offset) {
            this.start = start;
            this.end = end;
            this.offset = offset;
            this.loadingSchedules = new ScheduleVo[0];
        }

        /**
         * Clears isLoading and posts FAILED/LOAD. A timeout fails without a dialog; any other
         * error is shown in an alert.
         */
        @Override
        public void onError(ApiError apiError) {
            isLoading = false;
            EventBus.getDefault().post(new SchedulerModelEvent(Type.FAILED,
                    Action.LOAD));
            if (apiError.getStatus() != ApiError.HTTP_CODE_REQUEST_TIMEOUT) {
                AlertDialogEvent.builder()
                        .setMessage(apiError.getMessage())
                        .setCancelable(false)
                        .setTag(ALERT_DIALOG_TAG)
                        .send();
            }
        }

        @Override
        public void onSuccess(EvrezoResponseJson<ScheduleVo> evrezoResponseJson) {
            // The server's offset names the page just received. Page 0 starts a fresh load, so the
            // old maps and schedule list are cleared.
            offset = evrezoResponseJson.getMetaData().getOffset();
            if (offset == 0) {
                resetOffsetAndData();
            }
            // Add calendar events to list
            loadingSchedules = ArrayUtils.addAll(loadingSchedules, evrezoResponseJson.getDataArray());
            // Continue getting events if there are more to get
            if (evrezoResponseJson.getMetaData().getPageCount() > (offset + 1)) {
                // With pageCount 3, pages 0 and 1 each request the next page, and page 2 finds 3 >
                // 3 false and finishes.
                RetrofitUtil.getScheduleCall(start, end, (offset + 1)).enqueue(this);
            } else {
                // The whole collected list replaces schedules and is also saved to the database,
                // where the local path of loadCalendarEvents reads it.
                isLoading = false;
                dataRefreshed = true;
                setSchedules(loadingSchedules);
                database.saveCalendarEvents(loadingSchedules, result -> {});
                EventBus.getDefault().post(new SchedulerModelEvent(Type.SUCCEEDED,
                        Action.LOAD));
            }
        }
    }

    private class DeleteScheduledEventCallback extends EvrezoCallback<Long> {
        /**
         * Result of the delete sent by unblockDate. Success reloads from the server with refresh
         * false; failure posts FAILED and shows a try-again message.
         */
        @Override
        public void onError(ApiError apiError) {
            EventBus.getDefault().post(new SchedulerModelEvent(Type.FAILED,
                    Action.UNSCHEDULE));
            String message = context.getString(R.string.error_try_again);
            AlertDialogEvent.builder()
                    .setMessage(message)
                    .setCancelable(false)
                    .setTag(ALERT_DIALOG_TAG)
                    .send();
        }

        @Override
        public void onSuccess(EvrezoResponseJson<Long> result) {
            loadCalendarEvents(false);
            EventBus.getDefault().post(new SchedulerModelEvent(Type.SUCCEEDED,
                    Action.UNSCHEDULE));
        }
    }

    /**
     * Handles the block request. With no ticket ids it is a plain block, and success just reloads.
     * With ticket ids it is the second step of block-and-unschedule, and success sends the
     * unschedule request, whose DeleteTicketEvent callback updates the local tickets.
     */
    private class BlockUnscheduleCallback extends EvrezoCallback<ScheduleVo> {
        TicketScheduleVo ticketScheduleVo;

        BlockUnscheduleCallback() { }

        public BlockUnscheduleCallback(TicketScheduleVo ticketScheduleVo) {
            this.ticketScheduleVo = ticketScheduleVo;
        }

        @Override
        public void onError(ApiError apiError) {
            triggerError(apiError);
        }

        @Override
        public void onSuccess(EvrezoResponseJson<ScheduleVo> evrezoResponseJson) {
            if (ticketScheduleVo == null || ticketScheduleVo.ticketIds == null
                    || ticketScheduleVo.ticketIds.length == 0) {
                loadCalendarEvents(false);
                EventBus.getDefault().post(new SchedulerModelEvent(Type.SUCCEEDED,
                        Action.BLOCK));
                return;
            }
            RetrofitUtil.getApi().unScheduleTicket(ticketScheduleVo).enqueue(new DeleteTicketEvent());
        }

        /**
         * Shared by both stages: posts FAILED/BLOCK, shows the server's message and reloads, so
         * the calendar matches the server even when the block succeeded but the unschedule failed.
         */
        public void triggerError(ApiError apiError) {
            EventBus.getDefault().post(new SchedulerModelEvent(Type.FAILED,
                    Action.BLOCK));
            String msg = apiError.getMessage();
            AlertDialogEvent.builder()
                    .setMessage(msg)
                    .setCancelable(false)
                    .setTag(ALERT_DIALOG_TAG)
                    .send();
            // Update the calendar list
            loadCalendarEvents(false);
        }

        /**
         * After the server unschedules the tickets, this clears each local ticket's scheduled
         * date, removes its device-calendar event and saves all of them in one batch; ids not
         * found in the database are skipped.
         */
        private class DeleteTicketEvent extends EvrezoCallback<Long> {
            public DeleteTicketEvent() { }

            @Override
            public void onError(ApiError apiError) {
                BlockUnscheduleCallback.this.triggerError(apiError);
            }

            @Override
            public void onSuccess(EvrezoResponseJson<Long> longEvrezoResponseJson) {
                // Update tickets dateScheduled
                List<TicketVo> tickets = new LinkedList<>();
                for (Long ticketId: ticketScheduleVo.ticketIds) {
                    TicketVo ticketVo = database.getTicket(String.valueOf(ticketId));
                    if (ticketVo == null) {
                        continue;
                    }
                    ticketVo.setDateScheduled("");
                    tickets.add(ticketVo);
                    // Delete from calendar if there is one
                    devicesCalendarManager.deleteScheduledEvent(ticketVo.getId(), result -> {});
                }
                // Only after the batch save does it refresh the upcoming list, reload the calendar
                // and post SUCCEEDED/BLOCK, so listeners see the cleared dates.
                database.addTickets(tickets.toArray(new TicketVo[tickets.size()]), result -> {
                    EvrezoApp.getAppComponent().getUpComingTicketsModel().refreshList(true);
                    loadCalendarEvents(false);
                    EventBus.getDefault().post(new SchedulerModelEvent(Type.SUCCEEDED,
                            Action.BLOCK));
                });
            }
        }
    }

    /**
     * Second step of unblock-and-schedule: once the block is deleted, it sends the schedule
     * request with the original TicketScheduleVo. If the delete fails, it posts FAILED/UNSCHEDULE
     * and no schedule request is sent.
     */
    private class UnblockAndScheduleTicketsCallback extends EvrezoCallback<Long> {
        private TicketScheduleVo ticketScheduleVo;

        public UnblockAndScheduleTicketsCallback(TicketScheduleVo ticketScheduleVo) {
            this.ticketScheduleVo = ticketScheduleVo;
        }

        @Override
        public void onError(ApiError apiError) {
            EventBus.getDefault().post(new SchedulerModelEvent(Type.FAILED,
                    Action.UNSCHEDULE));
            String message = context.getString(R.string.error_try_again);
            AlertDialogEvent.builder()
                    .setMessage(message)
                    .setCancelable(false)
                    .setTag(SchedulerModel.ALERT_DIALOG_TAG)
                    .send();
        }

        @Override
        public void onSuccess(EvrezoResponseJson<Long> evrezoResponseJson) {
            RetrofitUtil.getApi().scheduleTicket(ticketScheduleVo).enqueue(new ScheduleTicketsCallback(ticketScheduleVo));
            EventBus.getDefault().post(new SchedulerModelEvent(Type.STARTED,
                    Action.SCHEDULE));
        }
    }

    // Callback when Tickets have been scheduled
    private class ScheduleTicketsCallback extends EvrezoCallback<Long> {
        private TicketScheduleVo ticketScheduleVo;

        public ScheduleTicketsCallback(TicketScheduleVo ticketScheduleVo) {
            this.ticketScheduleVo = ticketScheduleVo;
        }

        /**
         * A failure posts FAILED/SCHEDULE with the server's message, or an empty string if there
         * is none; no alert is shown here.
         */
        @Override
        public void onError(final ApiError apiError) {
            SchedulerModelEvent eventModel = new SchedulerModelEvent(
                    Type.FAILED, Action.SCHEDULE);
            eventModel.message = TextUtils.isEmpty(apiError.getMessage()) ? "" : apiError.getMessage();
            EventBus.getDefault().post(eventModel);
        }

        @Override
        public void onSuccess(EvrezoResponseJson<Long> evrezoResponseJson) {
            // SUCCEEDED is posted before the response errors are checked. If errors are present,
            // an alert is shown and the method returns without updating tickets or reloading.
            EventBus.getDefault().post(new SchedulerModelEvent(Type.SUCCEEDED,
                    Action.SCHEDULE));
            if (evrezoResponseJson.getErrors() != null && evrezoResponseJson.getErrors().length > 0) {
                String message = context.getString(R.string.msg_tickets_not_scheduled_properly);
                AlertDialogEvent.builder()
                        .setMessage(message)
                        .setCancelable(false)
                        .setTag(ALERT_DIALOG_TAG)
                        .send();
                return;
            }
            // Each ticket found locally gets the scheduled date with time and offset, is saved
            // (which refreshes the upcoming list) and is synced to the device calendar on the
            // executor.
            for (long ticketId : ticketScheduleVo.ticketIds) {
                TicketVo ticketVo = database.getTicket(String.valueOf(ticketId));
                if (ticketVo == null) {
                    continue;
                }
                ticketVo.setDateScheduled(ticketScheduleVo.getDateScheduledWithTimeAndOffset());
                database.saveTicket(ticketVo, result ->
                        EvrezoApp.getAppComponent().getUpComingTicketsModel().refreshList(true));
                if (ticketVo != null) {
                    AppThreads.EXECUTORS.submit(() -> devicesCalendarManager.syncScheduledEvent(ticketVo, result -> {}));
                }
            }
            // Refresh scheduled dates
            loadCalendarEvents(false);
        }
    }

    /**
     * Posted on the default EventBus at every stage. STARTED, FAILED and SUCCEEDED events carry an
     * action. UPDATED, from sendCalendarResults, carries no action but holds the two date maps.
     * message is set only by ScheduleTicketsCallback on failure.
     */
    public static class SchedulerModelEvent {
        public Action action;
        public Type type;
        public String message;
        public HashMap<String, List<ScheduledDateVo>> scheduledDates;
        public HashMap<String, List<ScheduledDateVo>> blockedDates;

        public int offset;

        public SchedulerModelEvent(final Type type) {
            this.type = type;
        }

        public SchedulerModelEvent(final Type type, Action action) {
            this.type = type;
            this.action = action;
        }

        /**
         * Serializes the whole event with Gson, including the date maps when they are present.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    public enum Action { LOAD, UNSCHEDULE, SCHEDULE, BLOCK, UNBLOCK }

    public enum Type { STARTED, FAILED, SUCCEEDED, UPDATED }

    /**
     * Used as the OK event of a confirmation dialog and handled by onEvent in this class;
     * confirmAction picks the flow and ticketScheduleVo is its payload.
     */
    public static class SchedulerConfirmationEvent {
        public ConfirmAction confirmAction;
        public TicketScheduleVo ticketScheduleVo;

        SchedulerConfirmationEvent(final ConfirmAction confirmAction,
                                   final TicketScheduleVo ticketScheduleVo) {
            this.confirmAction = confirmAction;
            this.ticketScheduleVo = ticketScheduleVo;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    /**
     * UNBLOCK_SCHEDULE comes from scheduleTickets, BLOCK_UNSCHEDULE from blockDate.
     */
    public enum ConfirmAction {
        UNBLOCK_SCHEDULE, BLOCK_UNSCHEDULE
    }
}
