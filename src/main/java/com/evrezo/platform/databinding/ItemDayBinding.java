/*
 * Base type for the item_day layout's binding. It exposes five of the layout's views as public
 * fields, holds a DayItemViewModel, and creates instances either by inflating R.layout.item_day or
 * by binding a view that already exists. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones, which take it as an Object and cast it.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.calendar.menu.DayItemViewModel;

public abstract class ItemDayBinding extends ViewDataBinding {

    public final TextView addToButtonText;
    public final LinearLayout emptyDay;
    public final LinearLayout nr;
    public final ImageView ticketsIcon;
    public final LinearLayout time;
    /**
     * getViewmodel returns this as is; it stays null until a view model is assigned.
     */
    protected DayItemViewModel mViewmodel;

    protected ItemDayBinding(Object bindingComponent, View root, int localFieldCount, TextView addToButtonText, LinearLayout emptyDay, LinearLayout nr, ImageView ticketsIcon, LinearLayout time) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.addToButtonText = addToButtonText;
        this.emptyDay = emptyDay;
        this.nr = nr;
        this.ticketsIcon = ticketsIcon;
        this.time = time;
    }

    public abstract void setViewmodel(DayItemViewModel viewmodel);

    public DayItemViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root; when it is false, root only
     * supplies layout parameters.
     */
    public static ItemDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemDayBinding) DataBindingUtil.inflate(inflater, R.layout.item_day, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    public static ItemDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDayBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent, the view is inflated detached and without parent layout parameters.
        return (ItemDayBinding) DataBindingUtil.inflate(inflater, R.layout.item_day, null, false, (DataBindingComponent) bindingComponent);
    }

    public static ItemDayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDayBinding bind(View view, Object bindingComponent) {
        // Binds a view already inflated from item_day; the cast expects a binding made for that
        // layout.
        return (ItemDayBinding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.item_day);
    }
}
