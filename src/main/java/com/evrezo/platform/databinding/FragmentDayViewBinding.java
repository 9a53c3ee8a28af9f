/*
 * Abstract binding for the day view, R.layout.fragment_day_view. It exposes five views, a calendar
 * toolbar, two FrameLayouts and two ImageViews, plus a DayFragmentViewModel slot that a subclass
 * fills through setViewmodel. The static inflate and bind methods pass the layout id to
 * DataBindingUtil or ViewDataBinding.bind, use DataBindingUtil.getDefaultComponent() when no
 * component is given, and cast the result to this type.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.calendar.menu.DayFragmentViewModel;
import com.evrezo.platform.ui.views.toolbars.ToolBarCalendar;

public abstract class FragmentDayViewBinding extends ViewDataBinding {
    public final ImageView addBlock;

    public final FrameLayout frameLayout;

    public final FrameLayout mapFragment;

    public final ToolBarCalendar toolbar;

    public final ImageView tree;

    /**
     * Written only by a subclass's setViewmodel, so getViewmodel returns null until a view model
     * is bound.
     */
    protected DayFragmentViewModel mViewmodel;

    /**
     * bindingComponent is cast to DataBindingComponent, so a non-null object of any other type
     * throws ClassCastException.
     */
    protected FragmentDayViewBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView addBlock, FrameLayout frameLayout, FrameLayout mapFragment, ToolBarCalendar toolbar
        , ImageView tree
    ) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.addBlock = addBlock;
        this.frameLayout = frameLayout;
        this.mapFragment = mapFragment;
        this.toolbar = toolbar;
        this.tree = tree;
    }

    public abstract void setViewmodel(DayFragmentViewModel viewmodel);

    public DayFragmentViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
     * view to a parent itself.
     */
    public static FragmentDayViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDayViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDayViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only when DataBindingUtil returns a subclass of this type for this
        // layout id; otherwise it throws ClassCastException.
        return (FragmentDayViewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_day_view, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    @Deprecated
    public static FragmentDayViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentDayViewBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_day_view, null, false, (DataBindingComponent) bindingComponent);
    }

    /**
     * Binds to a view tree that is already inflated instead of creating a new one.
     */
    public static FragmentDayViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDayViewBinding bind(View view, Object bindingComponent) {
        return (FragmentDayViewBinding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.fragment_day_view);
    }
}
