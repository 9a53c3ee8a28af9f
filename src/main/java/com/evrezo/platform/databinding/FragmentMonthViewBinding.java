/*
 * Declares the month screen's binding: public references to its title strip, calendar toolbar and
 * view pager, the CalendarViewModel slot that a subclass's setViewmodel fills, and static
 * factories. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. Those inflate R.layout.fragment_month_view or bind an existing view, then cast
 * the result.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrezo.platform.R;
import com.evrezo.platform.module.calendar.CalendarViewModel;
import com.evrezo.platform.ui.views.toolbars.ToolBarCalendar;

public abstract class FragmentMonthViewBinding extends ViewDataBinding {
    public final PagerTitleStrip titlestrip;
    public final ToolBarCalendar toolbar;
    public final ViewPager viewpager;
    /**
     * Written by the subclass's setViewmodel; getViewmodel returns it as is, null until set.
     */
    protected CalendarViewModel mViewmodel;

    protected FragmentMonthViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       PagerTitleStrip titlestrip, ToolBarCalendar toolbar, ViewPager viewpager) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titlestrip = titlestrip;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }

    public abstract void setViewmodel(CalendarViewModel viewmodel);

    public CalendarViewModel getViewmodel() {
        return mViewmodel;
    }

    public static FragmentMonthViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMonthViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return DataBindingUtil.<FragmentMonthViewBinding>inflate(inflater, R.layout.fragment_month_view, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    public static FragmentMonthViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMonthViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return DataBindingUtil.<FragmentMonthViewBinding>inflate(inflater, R.layout.fragment_month_view, null, false, (DataBindingComponent) bindingComponent);
    }

    public static FragmentMonthViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMonthViewBinding bind(View view, Object bindingComponent) {
        // Binds a view already inflated from fragment_month_view instead of inflating a new one.
        return (FragmentMonthViewBinding) ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.fragment_month_view);
    }
}
