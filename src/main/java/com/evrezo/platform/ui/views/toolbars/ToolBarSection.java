/*
 * Builds a simple section toolbar with a title, a drawer button and a logout button. Pressing the
 * drawer button posts a ToggleDrawerEvent on the default EventBus. Pressing logout does not log
 * out directly: it sends an AlertDialogEvent asking for confirmation, with a LogOutEvent as its OK
 * event. Views are bound in initView, released on detach and rebound on reattach, so setTitle
 * relies on the toolbar being bound at the time.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.LogOutEvent;
import com.evrezo.platform.events.ToggleDrawerEvent;

import org.greenrobot.eventbus.EventBus;

public class ToolBarSection extends ToolBarBase {
    public ImageView menuButton;
    public TextView toolBarTitle;
    public ImageView logoutButton;
    protected Unbinder unbinder;

    @SuppressWarnings("unused")
    public ToolBarSection(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @SuppressWarnings("unused")
    public ToolBarSection(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressWarnings("unused")
    public ToolBarSection(final Context context) {
        super(context, null);
        initView(context);
    }

    /**
     * Binding must come before the listener setup, since both buttons are bound fields; insets are
     * then zeroed so the custom layout reaches the toolbar edges.
     */
    private void initView(final Context context) {
        View.inflate(context, R.layout.toolbar_drawer_only, this);
        unbinder = ButterKnife.bind(this, this);
        menuButton.setOnClickListener(view -> EventBus.getDefault().post(new ToggleDrawerEvent()));

        logoutButton.setOnClickListener(new LogoutClickListener());
        context.getResources();

        setContentInsetsAbsolute(0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only when a detach has cleared the previous binding.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.toolBarTitle.setText(title);
    }

    /**
     * The LogOutEvent is attached as the dialog's OK event rather than posted here, and the
     * request is cancelable and carries a fixed tag.
     */
    private class LogoutClickListener implements OnClickListener {
        @Override
        @SuppressWarnings("unused")
        public void onClick(final View view) {
            AlertDialogEvent.builder()
                    .setTitle(ToolBarSection.this.getResources().getString(R.string.logout))
                    .setMessage(ToolBarSection.this.getResources().getString(R.string.are_you_sure_logout))
                    .setCancelable(true)
                    .setTag("Request_logout_confirmation")
                    .setOkEvent(new LogOutEvent())
                    .send();

        }
    }
}
