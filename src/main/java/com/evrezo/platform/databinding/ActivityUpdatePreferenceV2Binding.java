/*
 * Abstract binding for the update-preference screen, R.layout.activity_update_preference_v2. It
 * exposes nine views, among them a Spinner, a Switch and two TextInputEditText fields, along with
 * an UpdatePreferencesViewModel slot that a subclass fills through setViewmodel. Instances come
 * from the static inflate and bind methods. These pass the layout id to DataBindingUtil or
 * ViewDataBinding.bind, use DataBindingUtil.getDefaultComponent() when no component is given, and
 * cast the result to this type.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel;

public abstract class ActivityUpdatePreferenceV2Binding extends ViewDataBinding {
    public final LinearLayout buttonHolder;

    public final Spinner calendarList;

    public final RelativeLayout calendarListBlock;

    public final RelativeLayout calendarSwitchBlock;

    public final TextInputEditText desiredHours;

    public final TextInputEditText maxHours;

    public final TextView selectCalendar;

    public final Switch toggleCalSync;

    public final TextView updateButton;

    /**
     * Written only by a subclass's setViewmodel, so getViewmodel returns null until one has been
     * bound.
     */
    protected UpdatePreferencesViewModel mViewmodel;

    /**
     * bindingComponent is typed Object and cast to DataBindingComponent; a non-null object of
     * another type throws ClassCastException. localFieldCount comes from the subclass.
     */
    protected ActivityUpdatePreferenceV2Binding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout buttonHolder, Spinner calendarList, RelativeLayout calendarListBlock
        , RelativeLayout calendarSwitchBlock, TextInputEditText desiredHours, TextInputEditText maxHours
        , TextView selectCalendar, Switch toggleCalSync, TextView updateButton
    ) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.buttonHolder = buttonHolder;
        this.calendarList = calendarList;
        this.calendarListBlock = calendarListBlock;
        this.calendarSwitchBlock = calendarSwitchBlock;
        this.desiredHours = desiredHours;
        this.maxHours = maxHours;
        this.selectCalendar = selectCalendar;
        this.toggleCalSync = toggleCalSync;
        this.updateButton = updateButton;
    }

    public abstract void setViewmodel(UpdatePreferencesViewModel viewmodel);

    public UpdatePreferencesViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller is responsible for
     * attaching the returned root view.
     */
    public static ActivityUpdatePreferenceV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the layout is added to root. With false, root only supplies layout
     * parameters.
     */
    public static ActivityUpdatePreferenceV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdatePreferenceV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException unless DataBindingUtil returns a subclass of this
        // type for this layout id.
        return (ActivityUpdatePreferenceV2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_update_preference_v2, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    @Deprecated
    public static ActivityUpdatePreferenceV2Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityUpdatePreferenceV2Binding)DataBindingUtil.inflate(inflater, R.layout.activity_update_preference_v2, null, false, (DataBindingComponent) bindingComponent);
    }

    /**
     * Binds to a view tree that has already been inflated instead of creating a new one.
     */
    public static ActivityUpdatePreferenceV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdatePreferenceV2Binding bind(View view, Object bindingComponent) {
        return (ActivityUpdatePreferenceV2Binding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.activity_update_preference_v2);
    }
}
