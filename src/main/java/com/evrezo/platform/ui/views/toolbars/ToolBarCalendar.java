/*
 * A calendar toolbar with a menu button, a title and a date spinner, inflated from
 * toolbar_calendar. Tapping the menu button posts a ToggleDrawerEvent on the default EventBus, so
 * the toolbar holds no reference to the drawer. selectOption moves the spinner to match a calendar
 * view type. Fields are bound through ToolBarCalendar_ViewBinding, which also binds the loading
 * overlay, and are rebound after each detach and attach.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;
import com.evrezo.platform.events.CalendarNavigationEvent;
import com.evrezo.platform.events.ToggleDrawerEvent;

import org.greenrobot.eventbus.EventBus;

public class ToolBarCalendar extends ToolBarBase {
    protected Unbinder unbinder;

    public ImageView menuButton;
    public TextView toolBarTitle;
    public Spinner menuOptions;

    public ToolBarCalendar(Context context) {
        super(context, null);
        initView(context);
    }


    public ToolBarCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ToolBarCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.toolbar_calendar, this);
        unbinder = ButterKnife.bind(this, this);
        // The listener is attached to the view object, not to the field, so it survives the unbind
        // and rebind cycle.
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 EventBus.getDefault().post(new ToggleDrawerEvent());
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
        // Fields are null between this call and the next attach, so setTitle and selectOption must
        // not be called while detached.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void setTitle(CharSequence title) {
        toolBarTitle.setText(title);
    }

    /**
     * Maps view types to spinner positions: MONTH to 0, WEEK to 1, DAY to 2. These must match the
     * order of the spinner's entries. Any other value leaves the selection unchanged, and a null
     * viewType throws, because a switch on an enum dereferences it.
     */
    public void selectOption(CalendarNavigationEvent.ViewType viewType){
        switch (viewType){
            case DAY: menuOptions.setSelection(2);
                break;
            case WEEK: menuOptions.setSelection(1);
                break;
            case MONTH: menuOptions.setSelection(0);
                break;
        }
    }
}
