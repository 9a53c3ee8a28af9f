/*
 * Holds the five view references exposed by the change-password layout and the viewmodel field;
 * subclasses supply setViewmodel. Every inflate and bind overload resolves to
 * R.layout.activity_change_password_v2 through DataBindingUtil or ViewDataBinding.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrezo.platform.R;
import com.evrezo.platform.module.profile.password.ChangePasswordViewModel;

public abstract class ActivityChangePasswordV2Binding extends ViewDataBinding {

    public final android.widget.LinearLayout buttonHolder;
    public final android.support.design.widget.TextInputEditText confirmPassword;
    public final android.support.design.widget.TextInputEditText current;
    public final android.support.design.widget.TextInputEditText newPassword;
    public final android.widget.TextView updateButton;
    /**
     * Filled in by the subclass's setViewmodel; getViewmodel returns it, and it is null until a
     * model is set.
     */
    protected ChangePasswordViewModel mViewmodel;

    protected ActivityChangePasswordV2Binding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout buttonHolder
        , android.support.design.widget.TextInputEditText confirmPassword
        , android.support.design.widget.TextInputEditText current
        , android.support.design.widget.TextInputEditText newPassword
        , android.widget.TextView updateButton
    ) {
        // bindingComponent is typed Object and cast here, so any argument that is not a
        // DataBindingComponent fails with ClassCastException.
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.buttonHolder = buttonHolder;
        this.confirmPassword = confirmPassword;
        this.current = current;
        this.newPassword = newPassword;
        this.updateButton = updateButton;
    }
    public abstract void setViewmodel(ChangePasswordViewModel Viewmodel);
    public ChangePasswordViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Overloads without a component pass DataBindingUtil's default component to the deprecated
     * forms below, which do the inflation.
     */
    public static ActivityChangePasswordV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChangePasswordV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChangePasswordV2Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChangePasswordV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityChangePasswordV2Binding)DataBindingUtil.inflate(inflater, R.layout.activity_change_password_v2, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    @Deprecated
    public static ActivityChangePasswordV2Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, leaving the caller to add the root view
        // to a container.
        return (ActivityChangePasswordV2Binding)DataBindingUtil.inflate(inflater, R.layout.activity_change_password_v2, null, false, (DataBindingComponent) bindingComponent);
    }
    @Deprecated
    public static ActivityChangePasswordV2Binding bind(View view, Object bindingComponent) {
        // Binds an already inflated view; the cast relies on that view having come from
        // activity_change_password_v2.
        return (ActivityChangePasswordV2Binding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.activity_change_password_v2);
    }
}
