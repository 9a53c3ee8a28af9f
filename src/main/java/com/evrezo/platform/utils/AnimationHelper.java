/*
 * Static helpers that slide a view in from or out to the right edge with the slide_in_from_right
 * and slide_out_to_right animations. Visibility is the state both rely on: slide-in makes the view
 * VISIBLE before it starts, slide-out makes it GONE when it ends, and a slide-in can interrupt a
 * running slide-out.
 */
package com.evrezo.platform.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evrezo.platform.R;

/**
 * Slide animations for views that come and go from the right edge.
 */
public class AnimationHelper {

    /**
     * Shows a hidden view by sliding it in from the right. A visible view is left alone unless
     * it is still animating, for example sliding out.
     */
    public static void slideInFromRight(View view, Context context) {
        Animation current = view.getAnimation();
        // Visible with no animation, or a finished one, counts as already shown; a visible view
        // still sliding out falls through and slides back in.
        if (view.getVisibility() == View.VISIBLE && (current == null || current.hasEnded())) {
            return;
        }
        // A slide-out still running must not hide the view once it is cleared.
        if (current != null) {
            current.setAnimationListener(null);
        }
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right));
    }

    /**
     * Slides a visible view out to the right and hides it (GONE) when the animation ends. A
     * hidden view is left alone.
     */
    public static void slideOutToRight(final View view, Context context) {
        // A view still sliding out is VISIBLE, so a second call restarts the slide-out from the
        // beginning.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_right);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden only at the end, so the view stays visible while it moves out.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
