/*
 * Declares the view fields and the view model slot of the registration screen binding, along with
 * static entry points that inflate the register layout or bind an existing view. Each inflate or
 * bind call without a component passes DataBindingUtil's default component to the matching
 * overload, which casts the result to this type. setViewmodel is left to a subclass, and
 * getViewmodel returns whatever mViewmodel holds, which is null until a subclass stores one.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.register.RegisterViewModel;
import com.evrezo.platform.ui.views.buttons.TextButton;

public abstract class ActivityRegisterV2Binding extends ViewDataBinding {
    public final TextButton cancelButton;
    public final TextInputEditText confirmEmail;
    public final TextInputLayout confirmEmailLayout;
    public final ScrollView confirmForm;
    public final RelativeLayout contentLink;
    public final TextView email;
    public final ScrollView finalizeForm;
    public final Button finalizeSignupButton;
    public final TextInputEditText firstname;
    public final TextInputLayout firstnameLayout;
    public final RelativeLayout header;
    public final TextInputEditText lastname;
    public final TextInputLayout lastnameLayout;
    public final TextView linkSent;
    public final RelativeLayout mainLayout;
    public final TextInputEditText password;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText passwordVerify;
    public final TextInputLayout passwordVerifyLayout;
    public final Button requestLink;
    public final TextView title;
    public final TextView youAreVerified;
    /**
     * Protected so the subclass implementing setViewmodel can store the model it binds.
     */
    protected RegisterViewModel mViewmodel;

    protected ActivityRegisterV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextButton cancelButton, TextInputEditText confirmEmail, TextInputLayout confirmEmailLayout,
        ScrollView confirmForm, RelativeLayout contentLink, TextView email,
        ScrollView finalizeForm, Button finalizeSignupButton, TextInputEditText firstname,
        TextInputLayout firstnameLayout, RelativeLayout header, TextInputEditText lastname,
        TextInputLayout lastnameLayout, TextView linkSent, RelativeLayout mainLayout,
        TextInputEditText password, TextInputLayout passwordLayout,
        TextInputEditText passwordVerify, TextInputLayout passwordVerifyLayout, Button requestLink,
        TextView title, TextView youAreVerified) {
        // The component arrives as Object and is cast here. _localFieldCount sizes the
        // superclass's slots for observable fields.
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmEmail = confirmEmail;
        this.confirmEmailLayout = confirmEmailLayout;
        this.confirmForm = confirmForm;
        this.contentLink = contentLink;
        this.email = email;
        this.finalizeForm = finalizeForm;
        this.finalizeSignupButton = finalizeSignupButton;
        this.firstname = firstname;
        this.firstnameLayout = firstnameLayout;
        this.header = header;
        this.lastname = lastname;
        this.lastnameLayout = lastnameLayout;
        this.linkSent = linkSent;
        this.mainLayout = mainLayout;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.passwordVerify = passwordVerify;
        this.passwordVerifyLayout = passwordVerifyLayout;
        this.requestLink = requestLink;
        this.title = title;
        this.youAreVerified = youAreVerified;
    }
    /**
     * Implementations receive the model for this screen, and may receive null.
     */
    public abstract void setViewmodel(RegisterViewModel Viewmodel);
    public RegisterViewModel getViewmodel() {
        return mViewmodel;
    }
    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). The overloads marked deprecated take the component
     * explicitly.
     */
    public static ActivityRegisterV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegisterV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Always inflates R.layout.activity_register_v2. The cast succeeds only if that layout's
        // binding is this type.
        return (ActivityRegisterV2Binding)DataBindingUtil.inflate(inflater, R.layout.activity_register_v2, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    public static ActivityRegisterV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegisterV2Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attach set to false, the inflated root is not added to any view
        // group, and layout params that a parent would supply are not applied.
        return (ActivityRegisterV2Binding)DataBindingUtil.inflate(inflater, R.layout.activity_register_v2, null, false, (DataBindingComponent) bindingComponent);
    }
    public static ActivityRegisterV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegisterV2Binding bind(View view, Object bindingComponent) {
        // The view passed should be the root of activity_register_v2, since the layout id given
        // decides which binding is created.
        return (ActivityRegisterV2Binding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.activity_register_v2);
    }
}
