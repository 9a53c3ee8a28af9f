/*
 * A compound view that shows how many tickets are selected and their total time, and opens a
 * calendar screen for those tickets when tapped. init inflates the layout, binds the child view
 * fields through ButterKnife, tints the two icons, hides the whole view and installs the click
 * handler. Selection changes come in through onTicketSelected, which stores the count, toggles the
 * enabled state of every child and expands or collapses the row through updateButtonHeight.
 * Visibility is controlled separately, through enableButton.
 */
package com.evrezo.platform.ui.gigmaplist.components;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.models.SelectedTickets;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.calendar.TicketsToScheduleVo;
import com.evrezo.platform.ui.base.components.StateDrawable;
import com.evrezo.platform.utils.interfaces.IIntentUtil;

import java.util.LinkedList;

public class AddToCalendarButton extends RelativeLayout {

    public RelativeLayout addToButton;
    public TextView addToButtonText;
    public ImageView ticketsIcon;
    public TextView ticketsCounter;
    public ImageView clock;
    public TextView timerCounter;
    protected Context context;
    /**
     * Set by onTicketSelected before it calls updateButtonHeight, which reads it to force the
     * collapsed height whenever it is 0.
     */
    protected int collectionSize;

    public AddToCalendarButton(Context context) {
        super(context);
        init(context);
    }

    public AddToCalendarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddToCalendarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Replaces the image with a StateDrawable whose three colors line up by index with the three
     * state specs. Each color is looked up in the list for that single state and falls back to the
     * list's default color, so the icons take the same disabled and pressed colors as the text
     * color resource.
     */
    private void setColorFilters(ImageView imageView, ColorStateList colorStateList){
        int[][] states = new int[][] {
            new int[] { -android.R.attr.state_enabled}, // disabled
            new int[] { android.R.attr.state_pressed},  // pressed
            StateSet.WILD_CARD                          // default
        };

        imageView.setImageDrawable(new StateDrawable(imageView.getDrawable(),
                states,
                new int[] {
                        colorStateList.getColorForState(new int[] { -android.R.attr.state_enabled }, colorStateList.getDefaultColor()),
                        colorStateList.getColorForState(new int[] { android.R.attr.state_pressed }, colorStateList.getDefaultColor()),
                        colorStateList.getDefaultColor()
                }));
    }

    private void setCounters(String ticketsCount, String timer) {
        ticketsCounter.setText(ticketsCount);
        timerCounter.setText(timer);
        // invalidate redraws the new text, and requestLayout lets the view remeasure, since a
        // counter's width can grow, for example from "9" to "10".
        invalidate();
        requestLayout();
    }

    public void enableButton(boolean value) {
        setVisibility(value ? VISIBLE : GONE);
    }

    protected void init(Context context) {
        this.context = context;
        // inflate attaches the layout under this view, and bind fills the public view fields. Both
        // must run before setColorFilters and initClickListener, which dereference those fields.
        inflate(context, R.layout.add_to_calendar_button_layout, this);
        ButterKnife.bind(this, this);

        ColorStateList colorStateList = context.getResources().getColorStateList(R.color.add_to_calendar_button_text_color);
        setColorFilters(ticketsIcon,colorStateList);
        setColorFilters(clock,colorStateList);

        // The view starts hidden. Only enableButton(true) shows it, because onTicketSelected
        // changes just the enabled state and the height.
        setVisibility(View.GONE);
        initClickListener();
    }

    protected void initClickListener() {
        addToButton.setOnClickListener(v -> {
            SelectedTickets selectedTickets = EvrezoApp.getAppComponent().getUpComingTicketsModel().getSelectedTickets();
            IIntentUtil intentUtil = EvrezoApp.getAppComponent().getIntentUtil();
            LinkedList<TicketListVo> collection = selectedTickets.getTicketBeans();
            // Copies the ids by index into an array of the list's size, so an empty selection
            // sends an empty array and totalTickets 0. The cast below requires the view's context
            // to be an Activity.
            String[] ticketIds = new String[collection.size()];
            for (int i = 0; i < ticketIds.length; i++)
                ticketIds[i] = collection.get(i).getId();

            TicketsToScheduleVo ticketsToScheduleVo = new TicketsToScheduleVo();
            ticketsToScheduleVo.tickets = ticketIds;
            ticketsToScheduleVo.totalTickets = ticketIds.length;
            ticketsToScheduleVo.totalTime = selectedTickets.getLengthOfTime();
            intentUtil.launchCalendarActivity((Activity)(context), ticketsToScheduleVo);
        });
    }

    public void onTicketSelected(SelectedTickets selectedTickets) {
        collectionSize = selectedTickets.getCollection().size();
        String timer = selectedTickets.getLengthOfTime();

        // Example: three selected tickets show "3" and the selection's time string at full height.
        // An empty selection disables the children, collapses the row to 0 and shows "0" in both
        // counters.
        if (collectionSize >= 1) {
            setEnabled(true);
            updateButtonHeight(true);
            setCounters(collectionSize + "", timer);
        } else {
            setEnabled(false);
            updateButtonHeight(false);
            setCounters("0", "0");
        }
    }

    /**
     * Passes the flag to the button and to each icon and counter so that their state-based colors
     * switch together. The view's visibility is not touched.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        addToButton.setEnabled(enabled);
        ticketsIcon.setEnabled(enabled);
        ticketsCounter.setEnabled(enabled);
        clock.setEnabled(enabled);
        timerCounter.setEnabled(enabled);
    }

    public void updateButtonHeight(boolean show) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // A zero count overrides the argument, so the row never expands while nothing is selected.
        if (collectionSize == 0) {
            show = false;
        }

        // The layout params are written back only when the height really differs, so repeated
        // calls in the same state cause no extra layout pass.
        boolean changed = false;
        if (show && layoutParams.height != (int)getResources().getDimension(R.dimen.dp_60)) {
            layoutParams.height = (int)getResources().getDimension(R.dimen.dp_60);
            changed = true;
        } else if (!show && layoutParams.height != (int)getResources().getDimension(R.dimen.dp_0)) {
            layoutParams.height = 0;
            changed = true;
        }

        if (changed) {
            setLayoutParams(layoutParams);
            requestLayout();
        }
    }
}
