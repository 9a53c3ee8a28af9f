/*
 * A compact card that renders one TicketListVo. initView inflates the layout into this frame,
 * binds the child views, and fetches date tools, so it must run before setTicketData or any
 * helper. setTicketData casts the ticket and runs setBasicData, which hides the optional rows and
 * fills the title and price. The protected helpers setDistance, setAddress and the two
 * showDueTime… methods each fill one more part from the stored ticket and must be called after
 * setTicketData. setInDueDate and showHeader do nothing in this class.
 */
package com.evrezo.platform.ui.gigmaplist.base.cards;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.IFilterGroupHeader;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.InTimeStringsVo;
import com.evrezo.platform.data.vos.LocationBeanVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.interfaces.IDateTools;

import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MiniGigCardItemBase extends FrameLayout implements ICard {

    //---------------------------------------------------------------------------------
    //VIEW FIELDS
    //---------------------------------------------------------------------------------
    public RelativeLayout ticketHolder;
    public RelativeLayout locationHeader;
    public TextView locationHeaderText;
    public CheckBox select;
    public RelativeLayout scheduleApprovalBlock;
    public ImageView scheduleIcon;
    public TextView scheduleText;
    //Info
    public RelativeLayout titleSideBlock;
    public TextView groupExtra;
    public TextView distance;
    public TextView time;
    public TextView group;
    public TextView title;
    public TextView price;
    public TextView timeEstimate;


    //---------------------------------------------------------------------------------
    //DATA FIELDS
    //---------------------------------------------------------------------------------
    protected Unbinder unbinder;
    protected TicketListVo ticketData;
    /**
     * Used to turn the ticket's deadline into a Date; it stays null until initView runs.
     */
    protected IDateTools dateTools;
    protected Resources resources;
    protected Context context;
    public int position = -1;


    //---------------------------------------------------------------------------------
    //INIT
    //---------------------------------------------------------------------------------
    public MiniGigCardItemBase(Context context) {
        super(context);
    }

    public MiniGigCardItemBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniGigCardItemBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView(Context context) {
        // With this as the root, the inflated layout becomes the frame's children.
        inflate(context, R.layout.minicard_layout, this);
        this.context = context;
        this.resources = context.getResources();
        this.dateTools = EvrezoApp.getAppComponent().getDateTools();
        // The card is both the target and the view root, so every required view must exist in
        // minicard_layout.
        ButterKnife.bind(this, this);
    }


    //---------------------------------------------------------------------------------
    //INTERFACE ACTIONS
    //---------------------------------------------------------------------------------
    @Override
    public void setInDueDate() {
    }

    @Override
    public void showFooter(boolean isShow) {
        // Both branches set all four paddings and the background, so a recycled card never keeps
        // its old footer style; the last card gets dp_20 bottom padding on white instead of dp_8
        // on light_blue_grey.
        if (isShow) {
            ticketHolder.setPadding(
                (int)getResources().getDimension(R.dimen.dp_12),
                (int)getResources().getDimension(R.dimen.dp_12),
                (int)getResources().getDimension(R.dimen.dp_12),
                (int)getResources().getDimension(R.dimen.dp_20)
            );
            setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            ticketHolder.setPadding(
                (int)getResources().getDimension(R.dimen.dp_12),
                (int)getResources().getDimension(R.dimen.dp_12),
                (int)getResources().getDimension(R.dimen.dp_12),
                (int)getResources().getDimension(R.dimen.dp_8)
            );
            setBackgroundColor(getResources().getColor(R.color.light_blue_grey));
        }
    }

    @Override
    public void showHeader(IFilterGroupHeader filteredGroupHeader) {
    }


    //---------------------------------------------------------------------------------
    //FIELDS GETTERS
    //---------------------------------------------------------------------------------
    @Override
    public RelativeLayout getTicketHolder() {
        return ticketHolder;
    }

    @Override
    public CheckBox getSelect() {
        return select;
    }

    @Override
    public TicketListVo getTicketData() {
        return ticketData;
    }

    private InTimeStringsVo getEndTimeResource() {
        Context c = getContext();
        // Built fresh on each call from the current context's strings; getEndTime picks which of
        // these strings to use.
        InTimeStringsVo res = new InTimeStringsVo();
        res.overdue = c.getResources().getString(R.string.overdue_upper);
        res.hourMinute = c.getResources().getString(R.string.ends_in_hours);
        res.oneHourLeft = c.getResources().getString(R.string.ends_in_hour_minute);
        res.lessThan2Days = c.getResources().getString(R.string.in_hours_bbcode);
        res.twoDaysPlus = c.getResources().getString(R.string.ends_in_days);
        return res;
    }


    //---------------------------------------------------------------------------------
    //FIELDS SETTERS
    //---------------------------------------------------------------------------------
    @Override
    public void setTicketData(ILeanTicket ticketData, int position) {
        // Any ILeanTicket that is not a TicketListVo throws ClassCastException here.
        this.ticketData = (TicketListVo)ticketData;
        setBasicData();
    }

    protected void showDueTimeForUpComing() {
        // Requires a non-null deadline; the deadline is normalized and then parsed into a Date.
        Date deadline =  dateTools.getDate(dateTools.normalizeDate(ticketData.getDeadline()));
        long nowSeconds = new Date().getTime() / 1000;
        long deadlineSeconds = deadline.getTime() / 1000;
        // Difference in whole seconds; it is negative when the deadline has passed.
        long diff = deadlineSeconds - nowSeconds;
        // toHours truncates: a diff of 172,799 s gives 47 hours and red text, 172,800 s gives 48
        // and dark text, and any overdue ticket is red.
        long hours = TimeUnit.SECONDS.toHours(diff);
        time.setTextAppearance(getContext(), hours < 48 ? R.style.RedXSmall : R.style.DarkXSmall);
        try {
            // If getEndTime throws, the time view keeps its earlier text and the error is only
            // logged.
            String inDueTime = EvrezoApp.getAppComponent().getTicketViewUtils().getEndTime(deadline, getEndTimeResource()).text;
            time.setText(inDueTime);
        } catch (ParseException e) {
            AppLogger.error("AvailableGigCardItem showDueTimeForAvailableAndPending " + e.toString());
        }
    }

    protected void showDueTimeForAvailableAndPending() {
        if (ticketData.getDeadline() == null) {
            return;
        }
        Date deadline =  dateTools.getDate(dateTools.normalizeDate(ticketData.getDeadline()));
        long nowSeconds = new Date().getTime() / 1000;
        long deadlineSeconds = deadline.getTime() / 1000;
        long diff = deadlineSeconds - nowSeconds;
        // Shown only under 48 hours, overdue included; 259,200 s, which is three days or 72 hours,
        // hides the view.
        if (TimeUnit.SECONDS.toHours(diff) < 48) {
            time.setVisibility(VISIBLE);
            try {
                String inDueTime = EvrezoApp.getAppComponent().getTicketViewUtils().getEndTime(deadline, getEndTimeResource()).text;
                time.setText(inDueTime);
            } catch (ParseException e) {
                AppLogger.error("AvailableGigCardItem showDueTimeForAvailableAndPending " + e.toString());
            }
        } else {
            time.setVisibility(GONE);
        }
    }

    protected void setDistance() {
        // For a recycled ticket or one with no location, the distance view is left exactly as it
        // was.
        if (!ticketData.isRecycled() && ticketData.getLocation() != null) {
            // Distance shows for a fixed location, or for an "anywhere" location at CITY level;
            // any other "anywhere" location hides it.
            if (!ticketData.getLocation().isAnywhere() ||
                (ticketData.getLocation().isAnywhere() && ticketData.getLocation().locationLevel().equals(LocationBeanVo.LocationLevel.CITY))) {
                // The distance text is parsed as HTML before it is shown.
                distance.setText(Html.fromHtml(EvrezoApp.getAppComponent().getTicketViewUtils().getDistanceTxtLean(getContext(), ticketData)));
                distance.setVisibility(VISIBLE);
            } else {
                distance.setVisibility(GONE);
            }
        }
    }

    protected void setAddress() {
        if (!ticketData.isRecycled() && ticketData.getLocation() != null) {
            // The location title goes to groupExtra and the formatted address to group, and both
            // are made visible.
            groupExtra.setText(ticketData.getLocation().getTitle());
            group.setText(ticketData.getLocation().getFormatedAddress());
            group.setVisibility(VISIBLE);
            groupExtra.setVisibility(VISIBLE);
        }
    }

    protected void setBasicData() {
        // A recycled ticket returns before anything is reset, so the views keep whatever the
        // previous bind left in them.
        if (ticketData.isRecycled()) {
            return;
        }
        // Rows that the helpers may turn on are hidden first, so a reused card does not show the
        // previous ticket's values.
        locationHeader.setVisibility(GONE);
        groupExtra.setVisibility(GONE);
        distance.setVisibility(GONE);
        timeEstimate.setVisibility(GONE);
        title.setText(ticketData.getTitle());
        // A price of zero or less hides the price view.
        if (ticketData.getPrice() > 0) {
            price.setText("$" + ticketData.getPrice());
            price.setVisibility(VISIBLE);
        } else {
            price.setVisibility(GONE);
        }
    }
}
