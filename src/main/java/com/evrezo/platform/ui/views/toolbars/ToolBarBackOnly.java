/*
 * A toolbar with a back button and a title, built from the toolbar_back_only layout. The
 * ToolBarBase constructor reads the label attribute before initView runs, so initView can show it
 * as the title. ButterKnife binds the fields through ToolBarBackOnly_ViewBinding, which also binds
 * the inherited loading overlay. The bindings are released on detach and rebuilt on the next
 * attach.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;

public class ToolBarBackOnly extends ToolBarBase {

    protected Unbinder unbinder;

    public ImageButton backButton;
    public TextView toolBarTitle;

    public ToolBarBackOnly(Context context) {
        super(context, null);
        initView(context);
    }

    public ToolBarBackOnly(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ToolBarBackOnly(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initView(context);
    }

    @Override
    public void setTitle(CharSequence title) {
        toolBarTitle.setText(title);
    }

    protected void activateUi() {
        // The back press goes to the hosting Activity. If getContext is not an Activity, for
        // example a wrapping context, the cast fails and only an error is logged.
        backButton.setOnClickListener(v -> {
            try {
                ((Activity)getContext()).onBackPressed();
            }
            catch (ClassCastException e) {
                Log.e("val_logs", "ERROR ToolBarBackOnly onClick  - Can't get the activity here" + e.toString());
            }
        });
    }

    protected void initView(Context context) {
        View view = inflate(context, R.layout.toolbar_back_only, this);
        unbinder = ButterKnife.bind(this, view);
        context.getResources();
        activateUi();
        // Removes the toolbar's default start and end content insets.
        setContentInsetsAbsolute(0, 0);

        if(!TextUtils.isEmpty(label)) {
            this.setTitle(label);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The null check avoids a second unbind, which the binding rejects with
        // IllegalStateException.
        if(unbinder != null)  {
             unbinder.unbind();
             unbinder = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only after a detach has cleared the unbinder; the first attach reuses the
        // binding made in initView. The click listener from activateUi stays on the same back
        // button view.
        if(unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }
}
