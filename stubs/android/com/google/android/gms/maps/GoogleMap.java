// Stand-in for Google Play services Maps' GoogleMap: no map tiles; keeps the camera, padding,
// markers, lines and listeners as real state on a plain view (MapSurface). Camera moves apply at
// once and report camera-idle (and an animation's onFinish) on the main thread; taps on the view
// reach the map-click and marker-click listeners.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    final MapSurface surface;
    final List<Polyline> polylines = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private boolean myLocationEnabled;
    private boolean idlePending;
    private CancelableCallback pendingCallback;
    private Runnable pendingFinish;

    private OnCameraIdleListener onCameraIdleListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(MapSurface surface) {
        this.surface = surface;
        surface.map = this;
    }

    public void clear() {
        for (int i = surface.getChildCount() - 1; i >= 0; i--) {
            if (surface.getChildAt(i).getTag() instanceof Marker) {
                surface.removeViewAt(i);
            }
        }
        polylines.clear();
        surface.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, surface);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options, polylines, surface);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, surface.getWidth(), surface.getHeight(), padding,
                surface.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(resolve(update));
    }

    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        CameraPosition target = resolve(update);
        stopAnimation();
        // durationMs is ignored. The camera jumps to the target at once, and onFinish runs on a
        // later main-thread turn. The library instead animates over durationMs and only then calls
        // onFinish.
        setCamera(target);
        if (callback != null) {
            pendingCallback = callback;
            pendingFinish = new Runnable() {
                @Override
                public void run() {
                    pendingCallback = null;
                    pendingFinish = null;
                    callback.onFinish();
                }
            };
            handler.post(pendingFinish);
        }
    }

    public void stopAnimation() {
        if (pendingFinish != null) {
            CancelableCallback callback = pendingCallback;
            handler.removeCallbacks(pendingFinish);
            pendingFinish = null;
            pendingCallback = null;
            callback.onCancel();
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        surface.requestLayout();
        surface.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stored: no location dot or button appears and no permission is checked, unlike the
        // library, which throws SecurityException when location permission is missing.
        myLocationEnabled = enabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The stand-in has nothing to load: the callback runs on the main thread soon after. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    /** Turns a camera update into a position; bounds need a laid-out map, as with the real one. */
    private CameraPosition resolve(CameraUpdate update) {
        if (update.position != null) {
            return update.position;
        }
        int width = surface.getWidth() - padding[0] - padding[2] - 2 * update.padding;
        int height = surface.getHeight() - padding[1] - padding[3] - 2 * update.padding;
        if (surface.getWidth() == 0 || surface.getHeight() == 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                    + "Most likely, layout has not yet occured for the map view.");
        }
        LatLngBounds bounds = update.bounds;
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        double unit = 256.0 * surface.getResources().getDisplayMetrics().density;
        double zoomX = east > west ? log2(Math.max(width, 1) / ((east - west) * unit)) : MAX_ZOOM;
        double zoomY = south > north ? log2(Math.max(height, 1) / ((south - north) * unit)) : MAX_ZOOM;
        LatLng center = Projection.fromWorld((west + east) / 2, (north + south) / 2);
        return new CameraPosition(center, (float) Math.min(zoomX, zoomY), 0, 0);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        surface.requestLayout();
        surface.invalidate();
        if (!idlePending) {
            idlePending = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    idlePending = false;
                    if (onCameraIdleListener != null) {
                        onCameraIdleListener.onCameraIdle();
                    }
                }
            });
        }
    }

    void onMapTapped(int x, int y) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(getProjection().fromScreenLocation(new android.graphics.Point(x, y)));
        }
    }

    /** A tap on a marker's view: the listener may consume it, else the default centres and shows the info window. */
    void onMarkerTapped(View view) {
        Marker marker = (Marker) view.getTag();
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
        if (infoWindowAdapter != null && infoWindowAdapter.getInfoWindow(marker) == null) {
            // The returned contents view is dropped and no window is drawn, whereas the library
            // shows the adapter's view, or its default window, above the marker.
            infoWindowAdapter.getInfoContents(marker);
        }
        marker.showInfoWindow();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(android.location.Location location);
    }
}
