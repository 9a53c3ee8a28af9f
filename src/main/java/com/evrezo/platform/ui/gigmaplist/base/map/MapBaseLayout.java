/*
 * Frame layout that watches touches on their way to its children and reports presses and scrolls
 * to an optional IDragCallback. onInterceptTouchEvent feeds each event to a GestureDetector and
 * always returns false, so the children, such as a map, still get every touch.
 */
package com.evrezo.platform.ui.gigmaplist.base.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapBaseLayout extends FrameLayout {

    /**
     * May stay null; each gesture callback checks it before calling.
     */
    private IDragCallback dragListener;
    private GestureDetector gestureDetector;

    public MapBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }

    public void setOnDragListener(IDragCallback listener) {
        dragListener = listener;
    }

    public interface IDragCallback {
        void onDrag();
        void onDown();
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2,
                               float paramFloat1, float paramFloat2) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent paramMotionEvent) {
            return false;
        }

        /**
         * Every listener method returns false. onInterceptTouchEvent ignores the detector's result
         * anyway, so these values change nothing.
         */
        @Override
        public boolean onDown(MotionEvent paramMotionEvent) {
            if (dragListener != null) {
                dragListener.onDown();
            }
            return false;
        }

        /**
         * The detector calls onScroll repeatedly while a finger moves, so onDrag can fire many
         * times in one gesture.
         */
        @Override
        public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2,
                                float paramFloat1, float paramFloat2) {
            if (dragListener != null) {
                dragListener.onDrag();
            }
            return false;
        }
    }

}
