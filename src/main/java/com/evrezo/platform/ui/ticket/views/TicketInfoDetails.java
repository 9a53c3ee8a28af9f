/*
 * Shows a ticket's header details: title, start and end dates, a description with a read-more
 * toggle, earnings, distance, duration, a live due-time countdown and, for crowdsource orgs, a
 * randomized 'others viewing' line. setTicketData is the entry point. It fills the date, price and
 * distance views at once, then posts the description, title, countdown and visibility updates to a
 * main-looper Handler, where they run in that order. The countdown update reschedules itself every
 * 10 seconds on the same Handler. setTicketData and onDetachedFromWindow both clear that Handler's
 * queue, so one refresh loop runs per bound ticket and it stops when the view leaves the window.
 * The view fields are filled by ButterKnife in initView and must be bound before any update runs.
 */
package com.evrezo.platform.ui.ticket.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;
import com.evrezo.platform.data.vos.DateElementsVo;
import com.evrezo.platform.data.vos.InTimeStringsVo;
import com.evrezo.platform.data.vos.InTimeVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.pools.DateElementsVoPool;
import com.evrezo.platform.pools.InTimeVoPool;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.HtmlUtil;
import com.evrezo.platform.utils.ViewUtil;
import com.evrezo.platform.utils.interfaces.IDateTools;
import com.evrezo.platform.utils.interfaces.ITicketViewUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;

public class TicketInfoDetails extends LinearLayout {

    /**
     * Public view fields like this one are assigned by TicketInfoDetails_ViewBinding from the ids
     * in R.layout.ticket_info_details, and unbind sets them back to null.
     */
    public TextView title;

    public TextView startDate;

    public TextView endDate;

    public LinearLayout viewingGig;

    public TextView viewingGigTxt;

    public HtmlTextViewNotScrolling description;

    public TextView readMore;

    public RelativeLayout earningsBlock;

    public TextView earningsText;

    public RelativeLayout earningsSeparation;

    public RelativeLayout durationBlock;

    public TextView durationText;

    public RelativeLayout distanceBlock;

    public TextView distanceText;

    public RelativeLayout distanceSeparation;

    /**
     * Hidden on each setTicketData call; updateDueDate shows it only when the deadline is less
     * than a day away or already past.
     */
    public TextView countdown;

    /**
     * Parses and normalizes the ticket's date strings; it is taken from the app component in
     * initView.
     */
    private IDateTools dateTools;
    /**
     * Handle returned by ButterKnife.bind; calling unbind on it nulls the bound view fields.
     */
    protected Unbinder unbinder;
    Resources resources;
    /**
     * The last ticket passed to setTicketData; the posted updates and the countdown loop read it
     * when they run, so they always use the most recently set ticket.
     */
    TicketVo ticket;

    /**
     * All deferred UI work runs on this main-thread Handler, which lets setTicketData and
     * onDetachedFromWindow cancel all of it with one call.
     */
    private final Handler requestHandler = new Handler(Looper.getMainLooper());

    public TicketInfoDetails(Context context) {
        super(context);
        initView(context);
    }

    public TicketInfoDetails(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public TicketInfoDetails(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the display date from the date_no_time string resource, looked up by name and filled
     * with short month, day and the given time text, in that order. The DateElementsVo goes back
     * to its pool right after formatting, so it must not be used after that.
     */
    private String getDate(Date date, String time) {
        Context c = getContext();
        DateElementsVo dateElements = EvrezoApp.getAppComponent().getTicketViewUtils().getDateElements(getContext(), date);
        int stringID = resources.getIdentifier("date_no_time", "string",
                c.getPackageName());
        String formattedDate = String.format(c.getString(stringID), dateElements.shortMonth, dateElements.day, time);
        DateElementsVoPool.recycle(dateElements);
        return formattedDate;
    }

    /**
     * Turns the ticket deadline into a Date and asks the ticket view utils to choose one of the
     * supplied templates (overdue, hour-minute, one hour, under two days, two days plus) together
     * with a color name. A ParseException yields a fresh empty InTimeVo. Either result is later
     * returned to InTimeVoPool by updateDueDate.
     */
    private InTimeVo getDueInTime() {
        Date dueDate = dateTools.getDate(dateTools.normalizeDate(ticket.getDeadline()));
        final Context ctx = getContext();
        final InTimeStringsVo inTimeStringsVo = new InTimeStringsVo();
        inTimeStringsVo.overdue = ctx.getResources().getString(R.string.overdue_upper);
        inTimeStringsVo.hourMinute = ctx.getResources().getString(R.string.due_hour_minute_bbcode);
        inTimeStringsVo.oneHourLeft = ctx.getResources().getString(R.string.in_1_hour_bbcode);
        inTimeStringsVo.lessThan2Days = ctx.getResources().getString(R.string.in_hours_bbcode);
        inTimeStringsVo.twoDaysPlus = ctx.getResources().getString(R.string.in_days_bbcode);
        try {
            final ITicketViewUtils viewUtils = EvrezoApp.getAppComponent().getTicketViewUtils();
            return viewUtils.getInTimeStrings(dueDate, inTimeStringsVo);
        } catch (ParseException e) {
            // an unparsable deadline yields an empty result
        }
        return new InTimeVo();
    }

    /**
     * Shared by all three constructors. It inflates the layout into this view, binds the view
     * fields, and caches the resources and date tools that every later method depends on.
     */
    private void initView(Context context) {
        inflate(context, R.layout.ticket_info_details, this);
        unbinder = ButterKnife.bind(this, this);

        resources = context.getResources();

        dateTools = EvrezoApp.getAppComponent().getDateTools();
    }

    /**
     * Measures the description twice at its current width: once with up to 1000 lines and once
     * capped at 5. If the capped height is smaller, the text overflows and the read-more link is
     * shown. The cap is left at 5, which is the state the readMore toggle in setTicketData expects
     * to start from.
     */
    private void updateDescription() {
        readMore.setVisibility(View.GONE);
        if (ticket.getDescription() != null && !ticket.getDescription().isEmpty()) {
            ITicketDataHelper ticketDataHelper = EvrezoApp.getAppComponent().getTicketDataHelper();
            String html = ticket.getDescription();
            // Fills ticket metadata into the description HTML before it is rendered.
            html = ticketDataHelper.metadataReplace(ticket, html);
            description.setHtml(html);
            // Wraps at the view's current width, so the measured heights depend on layout having
            // already given the view a size.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(description.getWidth(), View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            description.setMaxLines(1000);
            description.measure(widthSpec, heightSpec);
            int normalHeight = description.getMeasuredHeight();
            description.setMaxLines(5);
            description.measure(widthSpec, heightSpec);
            if (description.getMeasuredHeight() < normalHeight) {
                readMore.setVisibility(View.VISIBLE);
                readMore.setText(resources.getString(R.string.read_more));
            }
            description.setVisibility(View.VISIBLE);

            // Each link tap is routed back to its own URLSpan's onClick, using the description
            // view.
            description.setMovementMethod(new HtmlUtil.TextViewLinkHandler() {
                @Override
                public void onLinkClick(String url, URLSpan span) {
                    span.onClick(TicketInfoDetails.this.description);
                }
            });

        } else {
            description.setVisibility(View.GONE);
            readMore.setVisibility(View.GONE);
        }


    }

    /**
     * Schedules its own next run 10 seconds ahead before doing any work, so the refresh continues
     * even if a run throws. Later runs are wrapped so that failures are only logged. The loop ends
     * only when the Handler queue is cleared.
     */
    private void updateDueDate() {
        requestHandler.postDelayed(() -> {
            try {
                updateDueDate();
            } catch (Exception e) {
                AppLogger.error("TicketInfoDetails updateDueDate " + e.toString());
            }
        },10000);

        //don't show the countdown if the ticket is not available anymore
        boolean countdownVisible = !(ticket.getStatus().equals("EXPIRED")
                || ticket.getStatus().equals("CANCELED")
                || ticket.getStatus().equals("AUTO_CANCELED")
                || ticket.getStatus().equals("SUBMITTED"));

        // For the four listed statuses nothing is drawn, so the countdown keeps the GONE state set
        // by setTicketData.
        if (countdownVisible) {
            InTimeVo dueInTime = getDueInTime();
            Spanned text = null;
            if (dueInTime.text != null) {
                // The value object names its color as a resource name; this resolves the name to
                // an id at runtime and then to an ARGB int.
                int dueTimeColorRes = resources.getIdentifier(dueInTime.color,
                        "color", getContext().getPackageName());
                int dueTimeColor = resources.getColor(dueTimeColorRes);

                //format the color
                String colorHEX = (String.format("%X", dueTimeColor)).substring(2);
                // The hex string drops its first two characters, the alpha byte. For example, an
                // opaque 0xFFE53935 formats as FFE53935 and becomes E53935 for the font tag. When
                // the deadline is under a day away, line breaks in the text are flattened to
                // spaces; overdue text keeps them. Any other case leaves text null and the
                // countdown unchanged.
                if (dueInTime.islessThanAday()) {
                    text = Html.fromHtml("<font color='#" + colorHEX + "'>" + dueInTime.text.replace("<br>", " ") + "</font>");
                } else if (dueInTime.isOverdue()) {
                    text = Html.fromHtml("<font color='#" + colorHEX + "'>"
                            + dueInTime.text + "</font>");
                }

                if(text != null) {
                    countdown.setText(text);
                    countdown.setVisibility(View.VISIBLE);
                }
            }
            // Returned to the pool whether or not it was shown, including the empty object from a
            // failed parse.
            InTimeVoPool.recycle(dueInTime);
        }
    }

    /**
     * Sets the title text again and turns any URLs in it into links; setTicketData has already set
     * the plain title, and this posted pass adds the links.
     */
    private void updateTitle() {
        title.setText(ticket.getTitle());
        ViewUtil.linkify(title);
    }

    /**
     * Drops every pending post, including the next countdown refresh, so the 10-second loop stops
     * when the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        requestHandler.removeCallbacks(null);
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Fills the views with the given ticket's data.
     *
     * @param ticket the ticket to show
     */
    public void setTicketData(TicketVo ticket) {
        // A null or recycled ticket leaves every view as it was.
        if (ticket == null || ticket.isRecycled()) {
            return;
        }

        this.ticket = ticket;
        final String startDateStr = this.ticket.getStartDate();
        final String dueDateStr = this.ticket.getDeadline();
        final ITicketViewUtils viewUtils = EvrezoApp.getAppComponent().getTicketViewUtils();
        // Missing dates are only logged; the method carries on and passes them to the date tools.
        if(startDateStr == null || dueDateStr == null){
            AppLogger.error("TicketInfoDetails setTicketData --- something is wrong with this ticket " + ticket.toJson());
        }
        final Date startDate = this.dateTools.getDate(startDateStr);
        final Date endDate = this.dateTools.getDate(this.dateTools.normalizeDate(dueDateStr));
        Spanned endDateSpanned = HtmlUtil.fromHtml("<b>" + resources.getString(R.string.ends) + ": </b>" + getDate(endDate, viewUtils.getTime(getContext(), endDate)));
        Spanned startDateSpanned = HtmlUtil.fromHtml("<b>" + resources.getString(R.string.starts) + ": </b>" + getDate(startDate, viewUtils.getTime(getContext(), startDate)));
        this.endDate.setText(endDateSpanned);
        this.startDate.setText(startDateSpanned);


        title.setText(this.ticket.getTitle());

        viewingGig.setVisibility(GONE);
        countdown.setVisibility(GONE);

        // For an available ticket in a crowdsource org, Math.random() > 0.3 shows the 'others
        // viewing' line on roughly 70 percent of calls.
        boolean showOtherPeopleOnline = this.ticket.isAvailable() && EvrezoApp.getAppComponent().getSessionModel().getOrg().isCrowdsource() && Math.random() > 0.3;
        if (showOtherPeopleOnline) {
            // Weighted table: repeated entries make the smaller counts more likely.
            int[] numberOfPeople = {1, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 3, 4, 4, 4, 5, 5, 6};

            // The index is (int)(random * 19), which ranges from 0 to 18. For example, random 0.5
            // gives 9.5, so index 9, count 2, and the plural string is formatted with "2".
            int numberOfOthers = numberOfPeople[(int) (Math.random() * (double) (numberOfPeople.length - 1))];

            if (numberOfOthers == 1) {
                viewingGigTxt.setText(resources.getString(R.string.other_seeing_gig));
            } else {
                viewingGigTxt.setText(String.format(resources.getString(R.string.n_others_seeing_gig), Integer.toString(numberOfOthers)));
            }

            viewingGig.setVisibility(VISIBLE);
        }

        // The '#.#' pattern keeps at most one decimal and drops a trailing zero, so 3.14 shows as
        // 3.1 and 3.0 shows as 3.
        DecimalFormat df = new DecimalFormat("#.#");

        distanceText.setText(df.format(viewUtils.getDistanceDouble(this.ticket)));
        durationText.setText(Html.fromHtml(viewUtils.getTimeEstimateNoUnit(this.ticket)));

        // Earnings are shown when the price is nonzero or the org is set to show prices. A whole
        // price such as 5.0 prints as $5; any other price is formatted to one decimal, so 5.5
        // prints as $5.5.
        if(this.ticket.getPrice() != 0 || EvrezoApp.getAppComponent().getSessionModel().getOrg().showPrice()) {
            if ((int) this.ticket.getPrice() == this.ticket.getPrice()) {
                earningsText.setText("$" + (int) this.ticket.getPrice());
            } else {
                earningsText.setText("$" + df.format(this.ticket.getPrice()));
            }
            earningsBlock.setVisibility(VISIBLE);
            earningsSeparation.setVisibility(VISIBLE);
        } else {
            earningsBlock.setVisibility(GONE);
            earningsSeparation.setVisibility(GONE);
        }

        distanceBlock.setVisibility(VISIBLE);
        distanceSeparation.setVisibility(VISIBLE);

        // Clearing the queue first cancels any countdown loop started for an earlier ticket, so
        // only the one posted below keeps running. The four posts run later on the main thread in
        // order, and the view becomes visible last.
        requestHandler.removeCallbacksAndMessages(null);
        requestHandler.post(() -> updateDescription());
        requestHandler.post(() -> updateTitle());
        requestHandler.post(() -> updateDueDate());
        requestHandler.post(() -> setVisibility(View.VISIBLE));

        // Toggles between the 5-line cap and the 1000-line limit; any other max-lines value leaves
        // both the cap and the label unchanged.
        readMore.setOnClickListener(v -> {

            if (description.getMaxLines() == 5) {
                description.setMaxLines(1000);
                readMore.setText(resources.getString(R.string.read_less));
            } else if (description.getMaxLines() == 1000) {
                description.setMaxLines(5);
                readMore.setText(resources.getString(R.string.read_more));
            }

        });
    }
}
