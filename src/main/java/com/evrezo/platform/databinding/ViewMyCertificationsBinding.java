package com.evrezo.platform.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.profile.certification.MyCertificationsViewModel;

/**
 * Base binding for R.layout.view_my_certifications, with the noCertification view and a
 * MyCertificationsViewModel variable.
 */
public abstract class ViewMyCertificationsBinding extends ViewDataBinding {
    // views
    public final TextView noCertification;
    protected MyCertificationsViewModel mViewmodel;

    protected ViewMyCertificationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView noCertification
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noCertification = noCertification;
    }
    public abstract void setViewmodel(MyCertificationsViewModel Viewmodel);
    public MyCertificationsViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Uses f_2.a() as the binding component. The deprecated overloads below accept one explicitly.
     */
    public static ViewMyCertificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, f_2.a());
    }
    @Deprecated
    public static ViewMyCertificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ViewMyCertificationsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_my_certifications, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static ViewMyCertificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, f_2.a());
    }
    @Deprecated
    public static ViewMyCertificationsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ViewMyCertificationsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_my_certifications, null, false, bindingComponent);
    }
    public static ViewMyCertificationsBinding bind(View view) {
        return bind(view, f_2.a());
    }
    @Deprecated
    public static ViewMyCertificationsBinding bind(View view, Object bindingComponent) {
        // The cast fails if the view does not yield this binding type.
        return (ViewMyCertificationsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_my_certifications);
    }

}
