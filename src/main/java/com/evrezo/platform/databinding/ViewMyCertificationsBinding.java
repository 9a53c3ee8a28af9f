/*
 * Abstract binding for the view_my_certifications layout: it exposes the noCertification text view
 * and holds a MyCertificationsViewModel, which a concrete subclass applies through setViewmodel.
 * Static factories either inflate the layout or bind an existing view through DataBindingUtil and
 * cast the result to this type.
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
import com.evrezo.platform.module.profile.certification.MyCertificationsViewModel;

public abstract class ViewMyCertificationsBinding extends ViewDataBinding {
    // views
    public final TextView noCertification;
    /**
     * Returned as is by getViewmodel; it stays null until a subclass's setViewmodel assigns it.
     */
    protected MyCertificationsViewModel mViewmodel;

    protected ViewMyCertificationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView noCertification
        ) {
        // _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
        // tracks.
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.noCertification = noCertification;
    }
    public abstract void setViewmodel(MyCertificationsViewModel Viewmodel);
    public MyCertificationsViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the binding component. The deprecated overloads below accept one explicitly.
     */
    public static ViewMyCertificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMyCertificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The view is attached to root only when attachToRoot is true; root may be null, as in the
        // single-argument overload.
        return (ViewMyCertificationsBinding)DataBindingUtil.inflate(inflater, R.layout.view_my_certifications, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    public static ViewMyCertificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMyCertificationsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Same as the four-argument inflate with a null parent and attachToRoot false, so the
        // returned view is unattached.
        return (ViewMyCertificationsBinding)DataBindingUtil.inflate(inflater, R.layout.view_my_certifications, null, false, (DataBindingComponent) bindingComponent);
    }
    public static ViewMyCertificationsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMyCertificationsBinding bind(View view, Object bindingComponent) {
        // Wraps a view hierarchy that already exists instead of inflating a new one.
        return (ViewMyCertificationsBinding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.view_my_certifications);
    }

}
