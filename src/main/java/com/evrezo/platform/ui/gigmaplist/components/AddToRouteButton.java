/*
 * Selection bar for routing. onTicketSelected reads the size of the selection, enables or disables
 * the bar and its children, sets the counter, and expands the bar to 60dp or collapses it to 0
 * height. Clicking the bar reads the selected tickets again from the upcoming tickets model and
 * starts the route screen with their ids. Visibility is separate from height: the bar stays GONE
 * until enableButton(true), whatever onTicketSelected has done.
 */
package com.evrezo.platform.ui.gigmaplist.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.models.SelectedTickets;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.utils.interfaces.IIntentUtil;

import java.util.LinkedList;

/**
 * Bar that shows how many tickets are selected and opens the route screen for them. The twin of
 * AddToCalendarButton; it starts GONE and appears only through enableButton(true).
 */
public class AddToRouteButton extends RelativeLayout {

    /**
     * Public so owners can reach the inner views that init looks up.
     */
    public RelativeLayout addToButton;
    public TextView addToButtonText;
    public ImageView ticketsIcon;
    public TextView ticketsCounter;
    protected Context context;
    /**
     * The last count from onTicketSelected. It is 0 until that first runs, which keeps
     * updateButtonHeight collapsed.
     */
    protected int collectionSize;

    public AddToRouteButton(Context context) {
        super(context);
        init(context);
    }

    public AddToRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddToRouteButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The text change is followed by a new layout, so a wider count can resize the bar.
     */
    private void setCounter(String ticketsCount) {
        ticketsCounter.setText(ticketsCount);
        invalidate();
        requestLayout();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    public void enableButton(boolean value) {
        setVisibility(value ? VISIBLE : GONE);
    }

    protected void init(Context context) {
        this.context = context;
        inflate(context, R.layout.add_to_route_button_layout, this);
        addToButton = findViewById(R.id.add_to_button);
        addToButtonText = findViewById(R.id.add_to_button_text);
        ticketsIcon = findViewById(R.id.tickets_icon);
        ticketsCounter = findViewById(R.id.tickets_counter);

        // Starts hidden, whatever the layout XML sets.
        setVisibility(View.GONE);
        initClickListener();
    }

    protected void initClickListener() {
        // Reads the selection when clicked, so the current tickets are routed. The ids keep list
        // order; the route screen looks each one up in the upcoming tickets model.
        addToButton.setOnClickListener(v -> {
            SelectedTickets selectedTickets = EvrezoApp.getAppComponent().getUpComingTicketsModel().getSelectedTickets();
            IIntentUtil intentUtil = EvrezoApp.getAppComponent().getIntentUtil();
            LinkedList<TicketListVo> collection = selectedTickets.getTicketBeans();
            // The array matches the list size, so each id keeps its position in the selection.
            String[] ticketIds = new String[collection.size()];
            for (int i = 0; i < ticketIds.length; i++)
                ticketIds[i] = collection.get(i).getId();

            // The cast requires the context the bar was built with to be an Activity.
            intentUtil.launchRouteActivity((Activity)(context), ticketIds);
        });
    }

    /**
     * Runs on each change to the selection and updates the enabled state, height and counter from
     * its size.
     */
    public void onTicketSelected(SelectedTickets selectedTickets) {
        // Stored because updateButtonHeight reads it.
        collectionSize = selectedTickets.getCollection().size();

        // Example: 3 selected tickets enable the bar, expand it and show "3"; an empty selection
        // disables it, collapses it and shows "0".
        if (collectionSize >= 1) {
            setEnabled(true);
            updateButtonHeight(true);
            setCounter(collectionSize + "");
        } else {
            setEnabled(false);
            updateButtonHeight(false);
            setCounter("0");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        addToButton.setEnabled(enabled);
        ticketsIcon.setEnabled(enabled);
        ticketsCounter.setEnabled(enabled);
    }

    /**
     * The view must already have layout params. A zero collectionSize keeps the bar collapsed.
     */
    public void updateButtonHeight(boolean show) {
        // A null result here, before the view is attached to a parent, would fail on the height
        // reads below.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // Forced false on an empty selection, so no caller can expand an empty bar.
        if (collectionSize == 0) {
            show = false;
        }

        boolean changed = false;
        // Each branch compares first, so setting a height that is already in place triggers no new
        // layout.
        if (show && layoutParams.height != (int)getResources().getDimension(R.dimen.dp_60)) {
            layoutParams.height = (int)getResources().getDimension(R.dimen.dp_60);
            changed = true;
        } else if (!show && layoutParams.height != (int)getResources().getDimension(R.dimen.dp_0)) {
            layoutParams.height = 0;
            changed = true;
        }

        // The params object has been changed in place. setLayoutParams is what makes the parent
        // apply the new height.
        if (changed) {
            setLayoutParams(layoutParams);
            requestLayout();
        }
    }
}
