/*
 * Declares the notification screen's binding: public references to the no-notifications TextView
 * and the section toolbar, the NotificationViewModel slot that a subclass's setViewmodel fills,
 * and static factories for R.layout.fragment_notification_view. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those inflate the layout or
 * bind an existing view, then cast the result.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.notification.NotificationViewModel;
import com.evrezo.platform.ui.views.toolbars.ToolBarSection;

public abstract class FragmentNotificationViewBinding extends ViewDataBinding {
    public final TextView noNotificationsText;
    public final ToolBarSection toolbar;
    /**
     * Holds whatever the subclass's setViewmodel last stored; getViewmodel returns null before
     * that.
     */
    protected NotificationViewModel mViewmodel;

    protected FragmentNotificationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              TextView noNotificationsText, ToolBarSection toolbar) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.noNotificationsText = noNotificationsText;
        this.toolbar = toolbar;
    }

    public abstract void setViewmodel(NotificationViewModel viewmodel);

    public NotificationViewModel getViewmodel() {
        return mViewmodel;
    }

    public static FragmentNotificationViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotificationViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return DataBindingUtil.<FragmentNotificationViewBinding>inflate(inflater, R.layout.fragment_notification_view, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    public static FragmentNotificationViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotificationViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and false for attaching, so the returned root is detached.
        return DataBindingUtil.<FragmentNotificationViewBinding>inflate(inflater, R.layout.fragment_notification_view, null, false, (DataBindingComponent) bindingComponent);
    }

    public static FragmentNotificationViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotificationViewBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from fragment_notification_view rather than inflating a
        // new one.
        return (FragmentNotificationViewBinding) ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.fragment_notification_view);
    }
}
