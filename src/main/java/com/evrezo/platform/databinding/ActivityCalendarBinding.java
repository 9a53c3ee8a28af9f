/*
 * Declares typed handles for the four named views of the activity_calendar layout and a
 * CalendarViewModel slot, plus static factories that inflate or bind that layout through
 * DataBindingUtil. A subclass passes the views it found in the layout to the constructor, which
 * stores each one in a final field. setViewmodel is abstract so the subclass can react to a new
 * view model, while getViewmodel simply returns the stored mViewmodel. The factories without a
 * component argument forward DataBindingUtil's default component to the deprecated overloads. Each
 * path ends in a single DataBindingUtil call keyed by R.layout.activity_calendar.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrezo.platform.R;
import com.evrezo.platform.module.calendar.CalendarViewModel;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;

public abstract class ActivityCalendarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLt;

  @NonNull
  public final PagerTitleStrip titlestrip;

  @NonNull
  public final ToolBarBackOnly toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Null until the subclass's setViewmodel assigns it; getViewmodel returns it as stored.
   */
  protected CalendarViewModel mViewmodel;

  protected ActivityCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLt, PagerTitleStrip titlestrip, ToolBarBackOnly toolbar,
      ViewPager viewpager) {
    // Casting the Object parameter lets a null component pass through unchanged.
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.bottomLt = bottomLt;
    this.titlestrip = titlestrip;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  public abstract void setViewmodel(CalendarViewModel viewmodel);

  public CalendarViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot is handed on as given: with a non-null root and true, the inflated layout is
    // added to root, but the returned object is still this layout's binding.
    return DataBindingUtil.<ActivityCalendarBinding>inflate(inflater, R.layout.activity_calendar, root, attachToRoot, (DataBindingComponent) bindingComponent);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view to a hierarchy itself.
    return DataBindingUtil.<ActivityCalendarBinding>inflate(inflater, R.layout.activity_calendar, null, false, (DataBindingComponent) bindingComponent);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Works on a view that is already inflated; the layout id tells the binding lookup which
    // binding type to produce for the cast.
    return (ActivityCalendarBinding)bind((DataBindingComponent) bindingComponent, view, R.layout.activity_calendar);
  }
}
