/*
 * Static view helpers that share nothing: dp-to-pixel conversion by the system display density, in
 * a rounded and a truncated form, link detection on a TextView, and margin updates made in place.
 */
package com.evrezo.platform.utils;

import android.content.res.Resources;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View helpers: sizes in dp, margins and links.
 */
public class ViewUtil {

    /**
     * Listener for a click on an item of a list.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    /**
     * Pixels for a size in dp, rounded to the nearest pixel.
     */
    public static int dpToPx(int dp) {
        // With density 1.5, 3 dp is 4.5 px and rounds to 5; dpToPixels below truncates the same
        // value to 4.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Pixels for a size in dp, cut to whole pixels.
     */
    public static int dpToPixels(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Turns web addresses, e-mail addresses and phone numbers in the text into links.
     */
    public static void linkify(TextView textView) {
        Linkify.addLinks(textView, Linkify.ALL);
    }

    /**
     * Sets the margins in pixels, when the view's layout parameters have margins.
     */
    public static void setMargins(TextView view, int left, int top, int right, int bottom) {
        // Other layout parameter types have no margins, so the call then does nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Changing the parameters in place does not lay the view out again, so a layout pass
            // is requested for the new margins to show.
            view.requestLayout();
        }
    }
}
