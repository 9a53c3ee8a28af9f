// Stand-in for Google Play services Maps' Polyline: a line the stand-in map draws on its plain
// view.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final float width;
    private final int color;

    /** Stand-in constructor (the library's takes an internal delegate): joins the map's lines. */
    public Polyline(PolylineOptions options, List<Polyline> layer, View surface) {
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        layer.add(this);
        surface.invalidate();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
