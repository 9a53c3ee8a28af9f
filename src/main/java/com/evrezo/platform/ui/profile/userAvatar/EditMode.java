/*
 * Round overlay that shows either an edit panel or a loading panel, never both at once.
 * Construction inflates one of two layouts chosen by platform level, binds both panels through
 * ButterKnife and starts in the non-loading state. On newer platforms, dispatchDraw clips the
 * children to a rounded shape, which is a circle when the view is square. Bindings are made again
 * on attach and cleared on detach, so setLoadingStatus works only while the panels are bound.
 */
package com.evrezo.platform.ui.profile.userAvatar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;

public class EditMode extends RelativeLayout {

    public LinearLayout editMode;
    public FrameLayout loading;

    protected Unbinder unbinder;

    public EditMode(Context context) {
        super(context);
        initView(context);
    }

    public EditMode(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public EditMode(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Below API 18 the older layout is used, and dispatchDraw also skips clipping there.
        View.inflate(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ?
                R.layout.user_avatar_edit_mode:
                R.layout.user_avatar_edit_mode_old_api, this);
        unbinder = ButterKnife.bind(this,this);

        // Start with the edit panel shown and the loading panel hidden.
        setLoadingStatus(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Clip the content to a rounded (circular) shape
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Path path = new Path();
            int width = getWidth();
            int height = getHeight();
            // The radii are half of each side, and width / 2 is integer division: a 97 by 97 view
            // gets radius 48.
            path.addRoundRect(new RectF(0, 0, width, height), Math.round(width / 2), Math.round(height / 2), Path.Direction.CW);
            // Clipping before super.dispatchDraw keeps every child inside the round shape.
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        // Binds before super so that the panels are set again after a detach has cleared them.
        unbinder = ButterKnife.bind(this,this);
        super.onAttachedToWindow();
        // Each attach resets to non-loading, so a loading state set before a re-attach is lost.
        setLoadingStatus(false);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this the panels are null, and setLoadingStatus would throw a NullPointerException
        // until the next attach.
        unbinder.unbind();
    }

    public void setLoadingStatus(boolean status){
        if(status){
            loading.setVisibility(View.VISIBLE);
            editMode.setVisibility(View.GONE);
        }else{
            loading.setVisibility(View.GONE);
            editMode.setVisibility(View.VISIBLE);
        }
    }

}
