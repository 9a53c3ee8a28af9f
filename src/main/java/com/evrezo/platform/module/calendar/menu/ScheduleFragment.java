/*
 * Base class for the calendar view fragments. It owns the ToolBarCalendar, fills its dropdown with
 * view types and posts a ViewTypeUpdate on the default EventBus when the user picks a type other
 * than the one recorded in selectedViewType. Subclasses must call setToolBar from their binding
 * callback; until they do, selectOption and setTitle return without effect.
 */
package com.evrezo.platform.module.calendar.menu;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.AdapterView;

import com.evrezo.platform.basev2.DataBindingFragment;
import com.evrezo.platform.events.CalendarNavigationEvent;
import com.evrezo.platform.ui.calendar.adapter.CustomDropDownAdapter;
import com.evrezo.platform.ui.views.toolbars.ToolBarCalendar;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public abstract class ScheduleFragment<B extends ViewDataBinding> extends DataBindingFragment<B> {

    private CalendarNavigationEvent.ViewType selectedViewType;
    public ToolBarCalendar toolBar;

    public ScheduleFragment(int layout, String tagFragment) {
        super(layout, tagFragment);
    }

    private void initSpinnerOptions() {
        final CustomDropDownAdapter adapter = new CustomDropDownAdapter(getContext());
        toolBar.menuOptions.setAdapter(adapter);
        toolBar.menuOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is used directly as the ViewType ordinal, so the adapter's
                // item order must match the enum's declaration order; for example, position 1 maps
                // to values()[1].
                final CalendarNavigationEvent.ViewType viewType = CalendarNavigationEvent.ViewType.values()[position];
                // selectOption records the type before selecting it on the toolbar, so a selection
                // callback caused by that programmatic change finds an equal type and posts
                // nothing. selectedViewType starts as null, so the first pick always posts.
                if (selectedViewType != viewType) {
                    EventBus.getDefault().post(new CalendarNavigationEvent.ViewTypeUpdate(viewType));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void selectOption(CalendarNavigationEvent.ViewType viewType) {
        if (toolBar == null) {
            return;
        }
        selectedViewType = viewType;
        toolBar.selectOption(viewType);
    }

    protected void setTitle(String title) {
        if (toolBar == null) {
            return;
        }
        this.toolBar.setTitle(title);
    }

    protected void setToolBar(ToolBarCalendar toolBar) {
        this.toolBar = toolBar;
        initSpinnerOptions();
    }

    /**
     * Carries the date of a clicked day; WeekViewModel posts it on the default EventBus.
     */
    public static final class DayViewEvent {
        public final DateTime dateTime;

        public DayViewEvent(DateTime dateTime) {
            this.dateTime = dateTime;
        }
    }
}
