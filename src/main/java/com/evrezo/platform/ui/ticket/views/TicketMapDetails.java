/*
 * Shows a ticket's location as a bold place title, up to two address lines and a map fragment, and
 * opens the address in Google Maps when tapped. The map fragment is added in a post after
 * construction, so setTicketData may run before or after the fragment exists. setMapFragment
 * pushes a ticket that is already set into the new fragment, and setTicketData pushes into a
 * fragment that already exists. The map container stays INVISIBLE until one of those paths hands
 * it a ticket, and resetMap hides it again.
 */
package com.evrezo.platform.ui.ticket.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.ui.gigmaplist.base.map.MapViewFragment;

import java.util.ArrayList;
import java.util.Locale;

public class TicketMapDetails extends LinearLayout {

    public FrameLayout map;

    public LinearLayout addressBlock;

    public TextView location;

    public TextView address;

    public TextView address2;

    protected Unbinder unbinder;
    /**
     * The most recent ticket; both the deferred setMapFragment and the click handler read it.
     */
    private ILeanTicket ticketData;
    /**
     * Null until the posted setMapFragment runs, and it stays null if the context is not a
     * FragmentActivity.
     */
    private MapViewFragment gigMapFragment;

    public TicketMapDetails(Context context) {
        super(context);
        initView(context);
    }

    public TicketMapDetails(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public TicketMapDetails(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        View rootView = inflate(context, R.layout.ticket_map_details, this);
        ButterKnife.bind(this, this);

        map.setVisibility(INVISIBLE);

        // Adding the fragment is deferred to a later main-thread pass instead of being done inside
        // the constructor.
        rootView.post(() -> setMapFragment());
    }

    private void setMapFragment() {
        try {
            // Requires the view's context to be a FragmentActivity; otherwise the cast throws, the
            // error is logged, and no map is shown.
            FragmentActivity activity = (FragmentActivity) getContext();
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            gigMapFragment = new MapViewFragment();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state; the cost is that the add is not kept in that saved state.
            fragmentTransaction.add(R.id.map, gigMapFragment, "ticket_gigMapFragment");
            fragmentTransaction.commitAllowingStateLoss();

            if (ticketData != null) {
                ILeanTicket ticketList[] = {ticketData};
                gigMapFragment.setTicketsList(ticketList);
                map.setVisibility(VISIBLE);
            }
        } catch (ClassCastException cce) {
            Log.e("dev_logs", String.format("TicketMapDetails setMapFragment - %s",
                    "Can't get the fragment manager here"));
        }
    }


    /**
     * Reset, clear, and hide the map fragment.
     */
    public void resetMap(){
        if(gigMapFragment != null) {
            gigMapFragment.clearMap();
            map.setVisibility(INVISIBLE);
        }
    }

    public void setTicketData(ILeanTicket ticket) {
        if (ticket == null || ticket.isRecycled()) {
            return;
        }
        ticketData = ticket;

        // The place title is hidden when it only repeats the formatted address.
        if (ticketData.getLocation().getTitle().equals(ticketData.getLocation().getFormatedAddress())) {
            location.setText("");
            location.setVisibility(GONE);
        } else {
            String htmlTitle = "<b>" + this.ticketData.getLocation().getTitle() + "</b>";
            location.setText(Html.fromHtml(htmlTitle));
            location.setVisibility(VISIBLE);
        }

        ArrayList<String> addressLines = this.ticketData.getLocation().getLocationAddressLines();

        address.setText(addressLines.get(0));

        if (addressLines.size() > 1) {
            String addressSecondLine = addressLines.size() > 2
                    ? addressLines.get(1) + ", " + addressLines.get(2)
                    : addressLines.get(1);
            address2.setText(addressSecondLine);
        }

        ILeanTicket ticketList[] = {ticketData};
        // Old markers are cleared before the new single-ticket list is set.
        if (gigMapFragment != null) {
            gigMapFragment.resetTicketBeans();
            gigMapFragment.setTicketsList(ticketList);
            map.setVisibility(VISIBLE);
        }

        // The listener is replaced on each call and reads ticketData at tap time, so it always
        // opens the latest ticket's address.
        this.setOnClickListener(view -> {
            if(this.ticketData != null && this.ticketData.getLocation() != null) {
                try {
                    // Each ", ," pair left by an empty address part collapses to ",", so "12 Main
                    // St, , Springfield" becomes "12 Main St, Springfield".
                    String address = String.format(Locale.ENGLISH, "%s", ticketData.getLocation().getFormatedAddress().replace(", ,", ","));
                    // If the context is not an Activity, the error is logged and the tap does
                    // nothing.
                    Activity activity = (Activity) getContext();
                    EvrezoApp.getAppComponent().getIntentUtil().launchGoogleMaps(activity, address);
                } catch (ClassCastException ignored) {
                    Log.e("dev_logs", String.format("TicketMapDetails setMapFragment - %s",
                            "Can't get the activity here"));
                }
            }
        });
        setVisibility(View.VISIBLE);
    }
}
