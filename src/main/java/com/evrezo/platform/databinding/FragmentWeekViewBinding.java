/*
 * Gives the base type for the week view layout: three views, a WeekViewModel slot and static
 * factories. The inflate and bind methods all pass R.layout.fragment_week_view to DataBindingUtil
 * and cast the result to this type. Overloads without a component use DataBindingUtil's default
 * component; the setter for the viewmodel is left to a subclass.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrezo.platform.R;
import com.evrezo.platform.module.calendar.menu.WeekViewModel;
import com.evrezo.platform.ui.views.toolbars.ToolBarCalendar;

/**
 * Subclasses supply setViewmodel and the binding logic; this class keeps only the views and the
 * viewmodel reference.
 */
public abstract class FragmentWeekViewBinding extends ViewDataBinding {

    public final PagerTitleStrip titlestrip;
    public final ToolBarCalendar toolbar;
    public final ViewPager viewpager;
    /**
     * Read by getViewmodel; it stays null until a subclass's setViewmodel assigns it.
     */
    protected WeekViewModel mViewmodel;

    protected FragmentWeekViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PagerTitleStrip titlestrip
        , ToolBarCalendar toolbar
        , ViewPager viewpager
        ) {
        // The component is declared as Object but cast here, so any argument other than a
        // DataBindingComponent or null throws ClassCastException.
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.titlestrip = titlestrip;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }
    public abstract void setViewmodel(WeekViewModel Viewmodel);
    public WeekViewModel getViewmodel() {
        return mViewmodel;
    }

    public static FragmentWeekViewBinding inflate(LayoutInflater inflater) {
            // Inflates with no parent and does not attach, through the overload below.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWeekViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWeekViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root is used only for layout parameters and the caller must add
        // the view.
        return (FragmentWeekViewBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_week_view, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    @Deprecated
    public static FragmentWeekViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentWeekViewBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_week_view, null, false, (DataBindingComponent) bindingComponent);
    }
    public static FragmentWeekViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWeekViewBinding bind(View view, Object bindingComponent) {
        // Binds a view that is already inflated; this assumes the view came from
        // fragment_week_view.
        return (FragmentWeekViewBinding)bind((DataBindingComponent) bindingComponent, view, R.layout.fragment_week_view);
    }
}
