/*
 * Converts between HTML strings and styled text, using the flag-taking Html calls from API 24 (N)
 * and the older ones below. A link movement method reports tapped URLs to a subclass instead of
 * the default link handling.
 */
package com.evrezo.platform.utils;

import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class HtmlUtil {

    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // LEGACY mode keeps the older blank-line separation between block elements, matching
            // the below-N branch.
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    public static String toHtml(Spannable spannedText) {
        String result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.toHtml((Spannable)spannedText, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
        } else {
            result = Html.toHtml((Spannable)spannedText);
        }
        return result;
    }


    public static abstract class TextViewLinkHandler extends LinkMovementMethod {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable text, MotionEvent event) {
            int action = event.getAction();
            // Every action other than lift goes to the default handling; only a lift is checked
            // for a link.
            if (action != MotionEvent.ACTION_UP) {
                return super.onTouchEvent(widget, text, event);
            }
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Touch coordinates become layout coordinates by removing padding and adding scroll,
            // e.g. x 120 with 16 padding and 0 scroll gives 104.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            URLSpan[] link = text.getSpans(off, off, URLSpan.class);
            // A tap on text without a link still consumes the event.
            if (link.length == 0) return true;
            onLinkClick(link[0].getURL(), link[0]);
            return true;
        }

        public abstract void onLinkClick(String url, URLSpan urlSpan);
    }
}
