/*
 * Abstract binding for the update-profile screen, R.layout.activity_update_profile_v2. It exposes
 * seventeen views: text fields for name, contact, address and bio, spinners for choice fields, and
 * two LinearLayouts named buttonHolder and progressBar. It also holds an UpdateProfileViewModel
 * slot that a subclass fills through setViewmodel. Instances come from the static inflate and bind
 * methods. These pass the layout id to DataBindingUtil or ViewDataBinding.bind, use
 * DataBindingUtil.getDefaultComponent() when no component is given, and cast the result to this
 * type.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.evrezo.platform.R;
import com.evrezo.platform.module.profile.update.UpdateProfileViewModel;

public abstract class ActivityUpdateProfileV2Binding extends ViewDataBinding {
    public final TextInputEditText address;

    public final TextInputEditText bio;

    public final LinearLayout buttonHolder;

    public final TextInputEditText city;

    public final Spinner educationLevel;

    public final Spinner employmentStatus;

    public final TextInputEditText firstname;

    public final Spinner gender;

    public final Spinner householdIncome;

    public final TextInputEditText lastname;

    public final Spinner maritalStatus;

    public final TextInputEditText occupation;

    public final TextInputEditText paypal;

    public final TextInputEditText phone;

    /**
     * Despite its name, this field is typed LinearLayout, not a ProgressBar.
     */
    public final LinearLayout progressBar;

    public final TextInputEditText state;

    public final TextInputEditText zip;

    /**
     * Written only by a subclass's setViewmodel, so getViewmodel returns null until a view model
     * is bound.
     */
    protected UpdateProfileViewModel mViewmodel;

    /**
     * The seventeen views arrive in alphabetical order of field name, and each is assigned to its
     * matching final field. bindingComponent is typed Object, so a non-null object that is not a
     * DataBindingComponent throws ClassCastException at the cast.
     */
    protected ActivityUpdateProfileV2Binding(Object bindingComponent, View root, int localFieldCount
        , TextInputEditText address, TextInputEditText bio, LinearLayout buttonHolder, TextInputEditText city
        , Spinner educationLevel, Spinner employmentStatus, TextInputEditText firstname, Spinner gender
        , Spinner householdIncome, TextInputEditText lastname, Spinner maritalStatus, TextInputEditText occupation
        , TextInputEditText paypal, TextInputEditText phone, LinearLayout progressBar, TextInputEditText state
        , TextInputEditText zip
    ) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.address = address;
        this.bio = bio;
        this.buttonHolder = buttonHolder;
        this.city = city;
        this.educationLevel = educationLevel;
        this.employmentStatus = employmentStatus;
        this.firstname = firstname;
        this.gender = gender;
        this.householdIncome = householdIncome;
        this.lastname = lastname;
        this.maritalStatus = maritalStatus;
        this.occupation = occupation;
        this.paypal = paypal;
        this.phone = phone;
        this.progressBar = progressBar;
        this.state = state;
        this.zip = zip;
    }

    public abstract void setViewmodel(UpdateProfileViewModel viewmodel);

    public UpdateProfileViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Inflates through the two-argument overload with a null root and attachToRoot false, so the
     * caller must attach the returned view.
     */
    public static ActivityUpdateProfileV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the layout is added to root. With false, root only provides layout
     * parameters.
     */
    public static ActivityUpdateProfileV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateProfileV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException unless DataBindingUtil maps this layout id to a
        // subclass of this type.
        return (ActivityUpdateProfileV2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_update_profile_v2, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    @Deprecated
    public static ActivityUpdateProfileV2Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityUpdateProfileV2Binding)DataBindingUtil.inflate(inflater, R.layout.activity_update_profile_v2, null, false, (DataBindingComponent) bindingComponent);
    }

    /**
     * Binds to an existing, already-inflated view tree for this layout instead of inflating a new
     * one.
     */
    public static ActivityUpdateProfileV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateProfileV2Binding bind(View view, Object bindingComponent) {
        return (ActivityUpdateProfileV2Binding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.activity_update_profile_v2);
    }
}
