/*
 * Turns one TicketVo into observable display strings and visibility flags for a ticket row. The
 * constructor stores the ticket, runs initialize and then subscribes to isGigChecked, so every
 * checkbox change republishes this item on the shared reschedule subject. initialize clears some
 * flags through reset, then each setter fills one area: title and price, address, distance, due
 * time and date. The time estimate is added only for organizations that are not crowdsource, and a
 * total duration only when the filtered group header has a header. Recycled tickets skip title,
 * price, address and distance.
 */
package com.evrezo.platform.module.calendar.menu;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Html;
import android.text.TextUtils;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.vos.InTimeStringsVo;
import com.evrezo.platform.data.vos.LocationBeanVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.rx.RxUtils;

import io.reactivex.subjects.PublishSubject;

import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class TicketItemViewModel extends NavViewModel {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subTitle = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>();
    public final ObservableField<String> dueTime = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> distance = new ObservableField<>();
    public final ObservableField<String> date = new ObservableField<>();
    public final ObservableField<String> totalDuration = new ObservableField<>();
    public final ObservableField<String> price = new ObservableField<>();

    public final ObservableBoolean showSubTitle = new ObservableBoolean();
    public final ObservableBoolean showAddress = new ObservableBoolean();
    public final ObservableBoolean showTime = new ObservableBoolean();
    public final ObservableBoolean showPrice = new ObservableBoolean();
    public final ObservableBoolean showDistance = new ObservableBoolean();
    public final ObservableBoolean showDate = new ObservableBoolean();
    public final ObservableBoolean showTotalDuration = new ObservableBoolean();
    public final ObservableBoolean showCheckBox = new ObservableBoolean();
    public final ObservableBoolean showCanRescheduleBlock = new ObservableBoolean();
    public final ObservableBoolean showScheduleApprovalBlock = new ObservableBoolean();
    public final ObservableBoolean isGigChecked = new ObservableBoolean();
    public final ObservableBoolean isDueDateNear = new ObservableBoolean();
    public final PublishSubject<TicketItemViewModel> updateRescheduleTickets;

    public final TicketVo ticketVo;

    public TicketItemViewModel(TicketVo ticket, PublishSubject<TicketItemViewModel> updateRescheduleSubject) {
        this.updateRescheduleTickets = updateRescheduleSubject;
        ticketVo = ticket;
        initialize();
        // The subscription is kept in compositeDisposable, so it is released along with the view
        // model's other subscriptions.
        compositeDisposable.add(RxUtils.toObservable(isGigChecked).subscribe(i -> updateRescheduleSubject.onNext(this)));
    }

    /**
     * reset clears only the total-duration, subtitle, distance, time and price flags. If this runs
     * again, showAddress, showDate and isDueDateNear keep their earlier values unless a setter
     * overwrites them.
     */
    public void initialize() {
        reset();
        setBasicData();
        setAddress();
        setDistance();
        setDueTime();
        setDate();
        if (!sessionModel.getOrg().isCrowdsource()) {
            setTimeEstimate();
        }
        if (ticketVo.getFilteredGroupHeader() != null && ticketVo.getFilteredGroupHeader().hasHeader()) {
            totalDuration.set(ticketVo.getFilteredGroupHeader().getHeader());
            showTotalDuration.set(true);
        }
    }

    /**
     * Gathers the localized texts that getEndTime chooses from when building the due-time text.
     */
    private InTimeStringsVo getEndTimeResource() {
        final InTimeStringsVo time = new InTimeStringsVo();
        time.overdue = getString(R.string.overdue_upper);
        time.hourMinute = getString(R.string.ends_in_hours);
        time.oneHourLeft = getString(R.string.ends_in_hour_minute);
        time.lessThan2Days = getString(R.string.in_hours_bbcode);
        time.twoDaysPlus = getString(R.string.ends_in_days);
        return time;
    }

    private void reset() {
        showTotalDuration.set(false);
        showSubTitle.set(false);
        showDistance.set(false);
        showTime.set(false);
        showPrice.set(false);
    }

    private void setAddress() {
        if (!ticketVo.isRecycled() && ticketVo.getLocation() != null) {
            subTitle.set(ticketVo.getLocation().getTitle());
            address.set(ticketVo.getLocation().getFormatedAddress());
            showAddress.set(true);
            showSubTitle.set(true);
        }
    }

    private void setBasicData() {
        if (ticketVo.isRecycled()) {
            return;
        }
        title.set(ticketVo.getTitle());

        // The price is appended as a Java double, so 25.0 becomes "$25.0". A zero or negative
        // price leaves showPrice false as reset left it.
        if (ticketVo.getPrice() > 0.0) {
            price.set("$" + ticketVo.getPrice());
            showPrice.set(true);
        }
    }

    /**
     * The order of steps decides the shown date. When the ticket cannot be rescheduled and has a
     * due date, the due date overwrites a scheduled date set just above. A route-enabled
     * organization always shows the checkbox, whatever the ticket allows.
     */
    private void setDate() {
        showCheckBox.set(false);
        showCanRescheduleBlock.set(false);
        showScheduleApprovalBlock.set(false);

        // A null or empty string counts as no date.
        boolean hasDateScheduled = ticketVo.getDateScheduled() != null && !ticketVo.getDateScheduled().isEmpty();
        boolean hasDueDate = ticketVo.getDueDate() != null && !ticketVo.getDueDate().isEmpty();

        // Only this branch turns showDate on; a ticket with only a due date fills date but leaves
        // showDate as it was.
        if (hasDateScheduled) {
            DateTime newDate = new DateTime(dateTools.getDate(ticketVo.getDateScheduled()));
            date.set(dateTools.formatDateTime(newDate, "MMM dd"));
            showScheduleApprovalBlock.set(true);
            showDate.set(true);
        }

        if (ticketVo.getCanReschedule()) {
            showCheckBox.set(true);
            showCanRescheduleBlock.set(true);
        }
        if (!ticketVo.getCanReschedule() && hasDueDate) {
            DateTime newDate = new DateTime(dateTools.getDate(ticketVo.getDueDate()));
            date.set(dateTools.formatDateTime(newDate, "MMM dd"));
            showCanRescheduleBlock.set(true);
            showScheduleApprovalBlock.set(true);
        }
        if (sessionModel.getOrg().routeEnabled()) {
            showCheckBox.set(true);
        }
    }

    /**
     * Distance is shown for a non-recycled ticket with a location that is either not "anywhere" or
     * is "anywhere" at CITY level.
     */
    private void setDistance() {
        if (!ticketVo.isRecycled() && ticketVo.getLocation() != null &&
            (!ticketVo.getLocation().isAnywhere() ||
                (ticketVo.getLocation().isAnywhere() && ticketVo.getLocation()
                    .locationLevel()
                    .equals(LocationBeanVo.LocationLevel.CITY)))) {

            // Html.fromHtml(...).toString() removes the markup and keeps only the plain text.
            String format = Html.fromHtml(EvrezoApp.getAppComponent()
                .getTicketViewUtils()
                .getDistanceTxtLean(appContext, ticketVo)).toString();

            distance.set(format);
            showDistance.set(true);
        }
    }

    private void setDueTime() {
        final Date dueDate = dateTools.getDate(
            dateTools.normalizeDate(ticketVo.getDeadline())
        );

        // Both times are truncated to whole seconds before subtracting, so mills holds the
        // remaining seconds, which are negative once the deadline has passed.
        long mills = dueDate.getTime() / 1000L - DateTime.now()
            .getMillis() /
            1000L;

        // toHours truncates toward zero: 172799 s gives 47 hours, which is near, and 172800 s
        // gives 48 hours, which is not. Any overdue ticket is also near.
        long hours = TimeUnit.SECONDS.toHours(mills);
        isDueDateNear.set(hours < 48L);

        try {
            String endString = EvrezoApp.getAppComponent()
                .getTicketViewUtils()
                .getEndTime(dueDate, getEndTimeResource()).text;
            dueTime.set(endString);
        } catch (ParseException e) {
            AppLogger.error("AvailableGigCardItem showDueTimeForAvailableAndPending " + e.toString());
        }
    }

    private void setTimeEstimate() {
        // The estimate is read as seconds: 5400 gives 90 minutes, then 1 hour and 30 minutes.
        // Leftover seconds are dropped, so 5459 gives the same result.
        long totalMinutes = ticketVo.getTimeEstimate() / 60L;
        long hours = totalMinutes / 60L;
        long minutes = totalMinutes % 60L;

        String format = EvrezoApp.getAppComponent()
            .getTicketViewUtils()
            .getFormattedDuration(appContext, hours, minutes);
        // Remove bbcode markers from the duration text
        if (!TextUtils.isEmpty(format)) {
            format = format.replace("$[b]$", "").replace("$[/b]$", "");
        }
        // A null or empty format is stored as it is, and the time row is still made visible.
        time.set(format);
        showTime.set(true);
    }

    /**
     * The activity opens through start() with the CALENDAR origin and this ticket's id.
     */
    public void openTicketDetails() {
        start(activity -> intentUtil.launchTicketDetailActivity(activity,
            TicketActivity.From.CALENDAR,
            ticketVo.getId()));
    }

}
