/*
 * Declares the views and the view model slot for the forgot-password layout, together with static
 * factories that inflate or bind that layout into a binding object. The constructor only stores
 * the views it is handed, and subclasses supply setViewmodel and fill mViewmodel. The factories
 * without a component argument pass DataBindingUtil's default component on to the @Deprecated
 * overloads, which call DataBindingUtil with R.layout.activity_forgot_password_v2.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.forgotpwd.ForgotPasswordViewModel;
import com.evrezo.platform.ui.views.buttons.TextButton;

public abstract class ActivityForgotPasswordV2Binding extends ViewDataBinding {
    public final TextButton cancelButton;
    public final TextInputLayout confirmEmailLayout;
    public final TextInputEditText emailField;
    public final RelativeLayout mainForm;
    public final TextInputEditText password;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText passwordVerify;
    public final TextInputLayout passwordVerifyLayout;
    public final RelativeLayout resetForm;
    public final Button sendEmailButton;
    public final Button setNewPwdButton;
    public final TextView title;
    public final TextView titleReset;

    /**
     * _bindingComponent is typed Object and cast to DataBindingComponent before reaching the
     * superclass, so a non-null argument of another type fails with ClassCastException.
     */
    protected ActivityForgotPasswordV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextButton cancelButton
        , TextInputLayout confirmEmailLayout
        , TextInputEditText emailField
        , RelativeLayout mainForm
        , TextInputEditText password
        , TextInputLayout passwordLayout
        , TextInputEditText passwordVerify
        , TextInputLayout passwordVerifyLayout
        , RelativeLayout resetForm
        , Button sendEmailButton
        , Button setNewPwdButton
        , TextView title
        , TextView titleReset
    ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmEmailLayout = confirmEmailLayout;
        this.emailField = emailField;
        this.mainForm = mainForm;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.passwordVerify = passwordVerify;
        this.passwordVerifyLayout = passwordVerifyLayout;
        this.resetForm = resetForm;
        this.sendEmailButton = sendEmailButton;
        this.setNewPwdButton = setNewPwdButton;
        this.title = title;
        this.titleReset = titleReset;
    }
    public abstract void setViewmodel(ForgotPasswordViewModel viewmodel);
    /**
     * Returns whatever a subclass stored in mViewmodel, which is null until setViewmodel has run.
     */
    public ForgotPasswordViewModel getViewmodel() {
        return mViewmodel;
    }
    protected ForgotPasswordViewModel mViewmodel;
    public static ActivityForgotPasswordV2Binding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // These overloads use the component returned by getDefaultComponent(); the deprecated ones below take it
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied to the
     * root.
     */
    public static ActivityForgotPasswordV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that was already inflated from activity_forgot_password_v2 instead of inflating
     * a new one.
     */
    public static ActivityForgotPasswordV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityForgotPasswordV2Binding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes DataBindingUtil returns a binding of this type for this layout id.
        return (ActivityForgotPasswordV2Binding)DataBindingUtil.inflate(inflater, R.layout.activity_forgot_password_v2, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    @Deprecated
    public static ActivityForgotPasswordV2Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Same as the four-argument overload with a null root and attachToRoot false.
        return (ActivityForgotPasswordV2Binding)DataBindingUtil.inflate(inflater, R.layout.activity_forgot_password_v2, null, false, (DataBindingComponent) bindingComponent);
    }
    @Deprecated
    public static ActivityForgotPasswordV2Binding bind(View view, Object bindingComponent) {
        // Argument order differs from DataBindingUtil.inflate: the component comes first, then the
        // view, then the layout id.
        return (ActivityForgotPasswordV2Binding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.activity_forgot_password_v2);
    }
}
