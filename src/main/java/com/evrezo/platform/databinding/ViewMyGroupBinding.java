/*
 * Typed handle for the view_my_group layout, holding the one TextView it exposes and the
 * MyGroupViewModel it displays. Static factories inflate or bind that layout through
 * DataBindingUtil. Subclasses supply setViewmodel and the update logic, and callers obtain an
 * instance from inflate or bind before setting the view model.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.profile.group.MyGroupViewModel;

public abstract class ViewMyGroupBinding extends ViewDataBinding {

    /**
     * TextView from the layout, assigned once in the constructor.
     */
    public final TextView groupList;
    /**
     * Current view model, written by subclasses in setViewmodel and returned by getViewmodel; it
     * is null until one is set.
     */
    protected MyGroupViewModel mViewmodel;

    /**
     * _localFieldCount is the number of observables the subclass tracks; the component is cast to
     * DataBindingComponent before it reaches the superclass.
     */
    protected ViewMyGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView groupList
    ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.groupList = groupList;
    }

    /**
     * Implementations store the model and schedule a rebind so the views pick up its values.
     */
    public abstract void setViewmodel(MyGroupViewModel Viewmodel);

    public MyGroupViewModel getViewmodel() {
        return mViewmodel;
    }

    public static ViewMyGroupBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the component from getDefaultComponent().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewMyGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the deprecated overload, with the component taken from getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMyGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails if the component passed is not a DataBindingComponent.
        return (ViewMyGroupBinding) DataBindingUtil.inflate(inflater, R.layout.view_my_group, root, attachToRoot, (DataBindingComponent) component);
    }

    @Deprecated
    public static ViewMyGroupBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and does not attach, so the caller adds the root view itself.
        return (ViewMyGroupBinding) DataBindingUtil.inflate(inflater, R.layout.view_my_group, null, false, (DataBindingComponent) component);
    }

    public static ViewMyGroupBinding bind(View view) {
        // Binds an already-inflated view_my_group view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMyGroupBinding bind(View view, Object component) {
        // Links an existing view to the view_my_group layout rather than inflating a new one.
        return (ViewMyGroupBinding) ViewDataBinding.bind((DataBindingComponent) component, view, R.layout.view_my_group);
    }
}
