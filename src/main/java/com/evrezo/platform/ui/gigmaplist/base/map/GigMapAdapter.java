/*
 * Base info-window adapter for map markers. Both the window lookup and the click handler call the
 * subclass's getGigForMarker and discard its result. Returning null from both view methods makes
 * the map fall back to its default info window.
 */
package com.evrezo.platform.ui.gigmaplist.base.map;

import android.view.View;

import com.evrezo.platform.data.vos.ILeanTicket;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

public abstract class GigMapAdapter implements GoogleMap.InfoWindowAdapter {
    protected abstract List<ILeanTicket> getGigForMarker(Marker marker);

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        this.getGigForMarker(marker);
        return null;
    }

    public void onInfoWindowClicked(Marker marker) {
        marker.hideInfoWindow();
        this.getGigForMarker(marker);
    }
}
