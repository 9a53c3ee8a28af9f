/*
 * Abstract binding for the item_date layout that holds a DayViewModel. Subclasses implement
 * setViewmodel. The static helpers inflate the layout or attach to an existing view, using
 * DataBindingUtil's default component when none is given.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrezo.platform.R;
import com.evrezo.platform.module.calendar.DayViewModel;

public abstract class ItemDateBinding extends ViewDataBinding {
    /**
     * Set through the subclass's setViewmodel and returned by getViewmodel.
     */
    protected DayViewModel mViewmodel;

    protected ItemDateBinding(Object bindingComponent, View root, int localFieldCount) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
    }
    public abstract void setViewmodel(DayViewModel Viewmodel);
    public DayViewModel getViewmodel() {
        return mViewmodel;
    }
    @Deprecated
    public static ItemDateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only because the item_date layout maps to this binding type.
        return (ItemDateBinding)DataBindingUtil.inflate(inflater, R.layout.item_date, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    public static ItemDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDateBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching; the caller places the root view.
        return (ItemDateBinding)DataBindingUtil.inflate(inflater, R.layout.item_date, null, false, (DataBindingComponent) bindingComponent);
    }
    public static ItemDateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDateBinding bind(View view, Object bindingComponent) {
        // Expects a view already inflated from item_date.
        return (ItemDateBinding)bind((DataBindingComponent) bindingComponent, view, R.layout.item_date);
    }
}
