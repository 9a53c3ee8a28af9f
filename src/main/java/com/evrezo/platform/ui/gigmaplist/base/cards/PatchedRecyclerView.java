/*
 * Watches every touch that reaches this list and treats a short press-and-release as a tap,
 * calling forceClick with the release point before normal dispatch carries on. forceClick is empty
 * here, so on its own the view behaves like a plain RecyclerView. isViewUnder converts a point in
 * this view's coordinates to screen coordinates and tests it against another view's screen bounds.
 */
package com.evrezo.platform.ui.gigmaplist.base.cards;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class PatchedRecyclerView extends RecyclerView {

    /**
     * Last press and release coordinates, relative to this view, kept between events.
     */
    protected float xposUp;
    protected float yposUp;
    protected float xposDown;
    protected float yposDown;
    protected final Handler requestHandler = new Handler(Looper.getMainLooper());


    public PatchedRecyclerView(Context context) {
        super(context);
    }

    public PatchedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PatchedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While disabled, no coordinates are recorded and no taps are detected.
        if (!isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        // A down followed by an up within 10px is treated as a tap and passed to forceClick
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                xposDown = ev.getX();
                yposDown = ev.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                xposUp = ev.getX();
                yposUp = ev.getY();
                // Both axes must move less than 10 px: a press at (100,200) released at (109,195)
                // counts, but one released at (110,200) does not.
                if (Math.abs(xposDown - xposUp) < 10 && Math.abs(yposDown - yposUp) < 10) {
                    forceClick(PatchedRecyclerView.this, xposUp, yposUp);
                }
                break;
            }
            default:
                break;
        }
        // Every event still goes to normal dispatch, so scrolling and the children's own click
        // handling are unchanged; forceClick runs before that dispatch.
        return super.dispatchTouchEvent(ev);
    }

    protected void forceClick(ViewGroup vg, float x, float y) {
    }

    protected boolean isViewUnder(View view, float x, float y) {
        if (view == null) return false;
        int[] loc1 = new int[2];
        view.getLocationOnScreen(loc1);
        int[] loc2 = new int[2];
        getLocationOnScreen(loc2);
        // Convert coordinates local to this view into screen coordinates
        x = loc2[0] + x;
        y = loc2[1] + y;
        // Left and top edges are inside, right and bottom are outside: a view at screen x 50 with
        // width 100 covers x from 50 up to but not including 150.
        return x >= loc1[0] && x < loc1[0] + view.getWidth() &&
               y >= loc1[1] && y < loc1[1] + view.getHeight();
    }

}
