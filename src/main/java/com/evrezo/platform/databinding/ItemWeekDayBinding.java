/*
 * Base type for a single day cell that binds a DayViewModel. It exposes the day text and the
 * ticketInfo container as public views. Each static entry point either inflates item_week_day or
 * attaches to a view already inflated from it. The overloads without a component take
 * DataBindingUtil's default one, and the overloads with one cast it to DataBindingComponent and
 * return the result cast to this type. A subclass must implement setViewmodel.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrezo.platform.module.calendar.DayViewModel;

/**
 * The views and mViewmodel live here, and a subclass decides how setViewmodel updates them.
 */
public abstract class ItemWeekDayBinding extends ViewDataBinding {

    // views
    public final TextView day;
    /**
     * Like day, it is final and set once by the constructor.
     */
    public final LinearLayout ticketInfo;
    // variables
    protected DayViewModel mViewmodel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. The two views
     * arrive already resolved.
     */
    protected ItemWeekDayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView day, LinearLayout ticketInfo
    ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        // Stores the views passed in, which may not be reassigned later.
        this.day = day;
        this.ticketInfo = ticketInfo;
    }
    //getters and abstract setters
    public abstract void setViewmodel(DayViewModel viewmodel);
    /**
     * Returns null until setViewmodel is first called.
     */
    public DayViewModel getViewmodel() {
        return mViewmodel;
    }
    //static bind methods
    public static ItemWeekDayBinding inflate(LayoutInflater inflater) {
        // Supplies the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWeekDayBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and leaves the view unattached.
        return (ItemWeekDayBinding)DataBindingUtil.inflate(inflater, com.evrezo.platform.R.layout.item_week_day, null, false, (DataBindingComponent) bindingComponent);
    }
    public static ItemWeekDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The component-free form of the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWeekDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Attaches to root only when attachToRoot is true.
        return (ItemWeekDayBinding)DataBindingUtil.inflate(inflater, com.evrezo.platform.R.layout.item_week_day, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    public static ItemWeekDayBinding bind(View view) {
        // Passes the default component to the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWeekDayBinding bind(View view, Object bindingComponent) {
        // Expects a view inflated from item_week_day.
        return (ItemWeekDayBinding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, com.evrezo.platform.R.layout.item_week_day);
    }
}
