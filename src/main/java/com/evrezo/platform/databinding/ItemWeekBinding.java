/*
 * Base type for a week row that binds a WeekItemViewModel. It exposes no view fields, only the
 * model. Each static entry point either inflates item_week or attaches to a view already inflated
 * from it. The overloads without a component take DataBindingUtil's default one, and the overloads
 * with one cast it and return the result cast to this type.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrezo.platform.module.calendar.menu.WeekItemViewModel;

/**
 * setViewmodel is abstract, so the subclass decides how a model reaches the views.
 */
public abstract class ItemWeekBinding extends ViewDataBinding {

    // variables
    protected WeekItemViewModel mViewmodel;

    /**
     * Takes no views, because none of the layout's views are public here.
     */
    protected ItemWeekBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
    //getters and abstract setters
    public abstract void setViewmodel(WeekItemViewModel viewmodel);
    /**
     * Returns null until setViewmodel is called.
     */
    public WeekItemViewModel getViewmodel() {
        return mViewmodel;
    }
    //static bind methods
    public static ItemWeekBinding inflate(LayoutInflater inflater) {
        // Uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWeekBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The result is not attached to any parent.
        return (ItemWeekBinding)DataBindingUtil.inflate(inflater, com.evrezo.platform.R.layout.item_week, null, false, (DataBindingComponent) bindingComponent);
    }
    public static ItemWeekBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The component-free form of the attachable overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWeekBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Adds the view to root only when attachToRoot is true.
        return (ItemWeekBinding)DataBindingUtil.inflate(inflater, com.evrezo.platform.R.layout.item_week, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    public static ItemWeekBinding bind(View view) {
        // Passes the default component to the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWeekBinding bind(View view, Object bindingComponent) {
        // Expects a view inflated from item_week.
        return (ItemWeekBinding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, com.evrezo.platform.R.layout.item_week);
    }
}
