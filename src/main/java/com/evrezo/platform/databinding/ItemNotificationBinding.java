/*
 * Holds the views of a notification row and the NotificationItemViewModel bound to them, and
 * offers static ways to inflate the item_notification layout or attach to an already inflated one.
 * Each entry point without a component parameter takes DataBindingUtil's default component and
 * calls the overload that has one. That overload casts the component to DataBindingComponent and
 * casts the result to this type. A subclass gets the views through the constructor and decides how
 * setViewmodel updates them.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrezo.platform.module.notification.NotificationItemViewModel;

/**
 * Subclasses must implement setViewmodel; the views and mViewmodel live here so that callers can
 * use them without knowing the subclass.
 */
public abstract class ItemNotificationBinding extends ViewDataBinding {

    // views
    public final View divider;
    /**
     * The view fields are final and set once by the constructor from the views the subclass finds.
     */
    public final ImageView eventIcon;
    public final TextView item;
    public final TextView newNotification;
    // variables
    protected NotificationItemViewModel mViewmodel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register. The views are
     * passed in already resolved.
     */
    protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider, ImageView eventIcon, TextView item, TextView newNotification
    ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.eventIcon = eventIcon;
        this.item = item;
        this.newNotification = newNotification;
    }
    //getters and abstract setters
    public abstract void setViewmodel(NotificationItemViewModel viewmodel);
    /**
     * Returns the last model given to setViewmodel, or null before one is set.
     */
    public NotificationItemViewModel getViewmodel() {
        return mViewmodel;
    }
    //static bind methods
    public static ItemNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNotificationBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return (ItemNotificationBinding)DataBindingUtil.inflate(inflater, com.evrezo.platform.R.layout.item_notification, null, false, (DataBindingComponent) bindingComponent);
    }
    public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The view is added to root only when attachToRoot is true.
        return (ItemNotificationBinding)DataBindingUtil.inflate(inflater, com.evrezo.platform.R.layout.item_notification, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    public static ItemNotificationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNotificationBinding bind(View view, Object bindingComponent) {
        // Binds to an existing view, which must have been inflated from item_notification.
        return (ItemNotificationBinding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, com.evrezo.platform.R.layout.item_notification);
    }
}
