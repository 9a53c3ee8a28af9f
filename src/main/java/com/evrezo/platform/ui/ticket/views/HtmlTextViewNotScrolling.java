/*
 * An HtmlTextView whose scrollTo does nothing, so its content keeps its position; the three
 * constructors just pass through to the parent.
 */
package com.evrezo.platform.ui.ticket.views;

import android.content.Context;
import android.util.AttributeSet;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HtmlTextViewNotScrolling extends HtmlTextView {
    public HtmlTextViewNotScrolling(Context context) {
        super(context);
    }

    public HtmlTextViewNotScrolling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextViewNotScrolling(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Scroll requests are ignored so the text never scrolls inside the view
    @Override
    public void scrollTo(int x, int y) {
           }
}
