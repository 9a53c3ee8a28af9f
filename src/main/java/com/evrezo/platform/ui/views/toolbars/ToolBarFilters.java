/*
 * A filters toolbar with a title and two square buttons, inflated from toolbar_filters. The cancel
 * button is labelled with the upper-cased drawer_close string and triggers a back press on the
 * hosting Activity. The reset button is labelled with the upper-cased reset string, has no
 * listener here and is exposed for callers. Bindings come from ToolBarFilters_ViewBinding; they
 * are released on detach and made again on attach.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.buttons.SquareButtonBlue;
import com.evrezo.platform.ui.views.buttons.SquareButtonWhite;

public class ToolBarFilters extends Toolbar {

    protected Unbinder unbinder;
    public TextView toolBarTitle;
    public SquareButtonBlue cancelButton;
    public SquareButtonWhite resetButton;

    public ToolBarFilters(Context context) {
        super(context, null);
        initView(context);
    }

    public ToolBarFilters(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ToolBarFilters(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.toolbar_filters, this);
        unbinder = ButterKnife.bind(this, this);

        // Labels are set right after binding, since the button fields are null before it.
        // toUpperCase uses the default locale.
        cancelButton.setLabel(context.getString(R.string.drawer_close).toUpperCase());
        resetButton.setLabel(context.getString(R.string.reset).toUpperCase());

        // If the context is not an Activity, the cast fails and the tap only logs an error.
        cancelButton.setOnClickListener(v -> {
            try {
                ((Activity)getContext()).onBackPressed();
            }
            catch (ClassCastException e) {
                Log.e("val_logs", "ERROR cancelButton onClick  - Can't get the activity here" + e.toString());
            }
        });

        context.getResources();
        setContentInsetsAbsolute(0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unbound here and bound again in onAttachedToWindow.
        super.onDetachedFromWindow();
        // unbinder is nulled so that onAttachedToWindow rebinds.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void setTitle(CharSequence title) {
        toolBarTitle.setText(title);
    }
}
