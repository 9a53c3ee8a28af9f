/*
 * Marker for a map clustering layer that implements ClusterItem with a fixed position and carries
 * a ticket id, a price and "anywhere"/"scheduled" flags for the cluster renderer. Title and
 * snippet are always null, so the library gets no info-window text from these items.
 */
package com.evrezo.platform.data.vos;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.ClusterItem;

public class ClusterItemVo implements ClusterItem {
    /**
     * Final because ClusterItem consumers read the position, and this class never changes it after
     * construction.
     */
    private final LatLng position;
    private Boolean isAnywhere;
    private Boolean isScheduled;
    private String ticketId;
    private double price;

    public ClusterItemVo(LatLng position, String ticketId, double price, boolean isAnywhere, boolean isScheduled){
        this.position = position;
        this.ticketId = ticketId;
        this.isScheduled = isScheduled;
        this.isAnywhere = isAnywhere;
        this.price = price;
    }

    /**
     * Builds an item without a ticket; getTicketId returns null for it.
     */
    public ClusterItemVo(LatLng position, boolean isAnywhere, boolean isScheduled) {
        this.position = position;
        this.ticketId = null;
        this.isAnywhere = isAnywhere;
        this.isScheduled = false;
        this.price = isScheduled ? 1.0 : 0.0;
    }

    public Boolean getIsAnywhere() {
        return isAnywhere;
    }

    public Boolean getIsScheduled() {
        return isScheduled;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }
    public double getPrice() {
        return price;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    public String getTicketId() {
        return ticketId;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
