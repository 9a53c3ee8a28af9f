// Stand-in for Google Play services Maps' Marker: a marker on the stand-in map, shown as an image
// view on the map's plain view (its view tag is this Marker, its content description the title),
// so markers can be listed and tapped.
package com.google.android.gms.maps.model;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class Marker {
    private static int nextId;

    private final String id;
    private final ViewGroup surface;
    private final ImageView view;
    private final LatLng position;
    private final String title;
    private boolean infoWindowShown;

    /** Stand-in constructor (the library's takes an internal delegate): adds the marker's view. */
    public Marker(MarkerOptions options, ViewGroup surface) {
        this.id = "m" + (nextId++);
        this.surface = surface;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.view = new ImageView(surface.getContext());
        view.setTag(this);
        view.setContentDescription(title);
        setIcon(options.getIcon());
        surface.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor iconDescriptor) {
        if (iconDescriptor != null && iconDescriptor.bitmap != null) {
            view.setImageBitmap(iconDescriptor.bitmap);
        } else {
            // Default marker: a plain red dot.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xffe53935);
            int size = (int) (20 * surface.getResources().getDisplayMetrics().density);
            dot.setSize(size, size);
            view.setImageDrawable(dot);
        }
        surface.requestLayout();
    }

    public void showInfoWindow() {
        // Only sets the flag: no info window is drawn, while the library shows a window with the
        // title or the adapter's view.
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        surface.removeView(view);
    }

    @Override
    public String toString() {
        return "Marker{" + id + " " + position + (title != null ? " " + title : "") + "}";
    }
}
