// Stand-in for CameraView 2.0.0-beta's CameraView: no camera device; a plain view that is "open"
// between open() and close()/destroy(). takePicture() on an open view compresses a plain frame
// the size of the view (640x480 before layout) to JPEG and hands it to the listeners on the main
// thread. Gesture mappings and the location are kept as state.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CameraView extends FrameLayout {
    private static final int FRAME_COLOR = 0xff404040;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Map<Gesture, GestureAction> gestures = new EnumMap<>(Gesture.class);
    private Location location;
    private boolean open;

    public CameraView(Context context) {
        super(context);
        setBackgroundColor(FRAME_COLOR);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(FRAME_COLOR);
    }

    public void addCameraListener(CameraListener cameraListener) {
        if (cameraListener != null) {
            listeners.add(cameraListener);
        }
    }

    public boolean mapGesture(Gesture gesture, GestureAction action) {
        // Unlike the library, which returns false when an action does not fit the gesture, every
        // pairing is stored and reported as accepted.
        gestures.put(gesture, action);
        return true;
    }

    public void setLocation(Location location) {
        // The location is kept but never attached to a picture, unlike the library, which records
        // it with the taken picture.
        this.location = location;
    }

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
    }

    public void destroy() {
        open = false;
        listeners.clear();
    }

    public void takePicture() {
        if (!open) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : 640;
        int height = getHeight() > 0 ? getHeight() : 480;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(FRAME_COLOR);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        frame.recycle();
        final PictureResult result = new PictureResult(jpeg.toByteArray());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onPictureTaken(result);
                }
            }
        });
    }
}
