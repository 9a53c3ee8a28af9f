package com.evrezo.platform.ui.gigmaplist.base.map;

import android.view.View;

import com.evrezo.platform.data.vos.ILeanTicket;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.e_2;

import java.util.List;

/**
 * Both info methods return null, so this class never supplies a view; getInfoWindow calls
 * getGigForMarker and discards the result.
 */
public abstract class GigMapAdapter implements c_2.b_2 {
    protected abstract List<ILeanTicket> getGigForMarker(e_2 marker);

    @Override
    public View getInfoContents(e_2 marker) {
        return null;
    }

    @Override
    public View getInfoWindow(e_2 marker) {
        this.getGigForMarker(marker);
        return null;
    }

    public void onInfoWindowClicked(e_2 marker) {
        marker.b();
        this.getGigForMarker(marker);
    }
}
