/*
 * Frame, hidden until shown, holding one horizontal determinate ProgressBar that fills its width;
 * setVisible shows or hides the frame and updateProgress sets the bar's values.
 */
package com.evrezo.platform.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A thin horizontal progress bar, shown by MainActivity under the toolbar while upcoming tickets
 * download.
 */
public class ProgressBarView extends FrameLayout {

    /**
     * progressView shows the bar; invisible hides it.
     */
    public enum Visibility {
        progressView,
        invisible
    }

    private final ProgressBar progressBar;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in code with the platform horizontal style; no layout file is involved.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(false);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setVisible(Visibility visibility) {
        // invisible maps to GONE, so the hidden bar takes no space.
        setVisibility(visibility == Visibility.progressView ? VISIBLE : GONE);
    }

    /**
     * Shows progress out of max, for example 25 of 100.
     */
    public void updateProgress(int progress, int max) {
        // Max is set before progress because the bar clamps progress to its current max: with an
        // old max of 100, 150 of 200 set in the other order would stop at 100.
        progressBar.setMax(max);
        progressBar.setProgress(progress);
    }
}
