// Stand-in for Google Play services Maps' Projection: converts between LatLng and screen pixels
// of the stand-in map (Web Mercator, 256 dp world at zoom 0, camera target at the centre of the
// padded view), and gives the visible region.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double centerX;
    private final double centerY;
    private final double scale;
    private final double screenX;
    private final double screenY;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * Camera tilt and bearing are ignored, so the screen is always a flat north-up view. The
     * library's projection takes both into account, and its visible region can then be a
     * trapezoid.
     */
    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        centerX = worldX(camera.target.longitude);
        centerY = worldY(camera.target.latitude);
        scale = 256.0 * density * Math.pow(2, camera.zoom);
        left = padding[0];
        top = padding[1];
        right = width - padding[2];
        bottom = height - padding[3];
        screenX = (left + right) / 2.0;
        screenY = (top + bottom) / 2.0;
    }

    /** Longitude to world x in [0, 1). */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to world y in [0, 1], 0 at the north edge. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        double lat = 90.0 - 360.0 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
        return new LatLng(lat, x * 360.0 - 180.0);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - centerX;
        dx -= Math.floor(dx + 0.5);
        double dy = worldY(location.latitude) - centerY;
        return new Point((int) Math.round(screenX + dx * scale), (int) Math.round(screenY + dy * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double y = Math.max(0, Math.min(1, centerY + (point.y - screenY) / scale));
        return fromWorld(centerX + (point.x - screenX) / scale, y);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(left, bottom));
        LatLng nearRight = fromScreenLocation(new Point(right, bottom));
        LatLng farLeft = fromScreenLocation(new Point(left, top));
        LatLng farRight = fromScreenLocation(new Point(right, top));
        LatLngBounds bounds = new LatLngBounds(new LatLng(nearLeft.latitude, farLeft.longitude),
                new LatLng(farRight.latitude, nearRight.longitude));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
