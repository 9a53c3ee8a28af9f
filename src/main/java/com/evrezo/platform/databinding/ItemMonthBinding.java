/*
 * Gives typed access to the item_month layout, which exposes no child views here, only the bound
 * MonthViewModel. The static inflate and bind methods go through DataBindingUtil with the layout
 * id fixed, and the overloads without a component use the default one. Subclasses implement
 * setViewmodel, and getViewmodel reads mViewmodel.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrezo.platform.R;
import com.evrezo.platform.module.calendar.MonthViewModel;

public abstract class ItemMonthBinding extends ViewDataBinding {
  protected MonthViewModel mViewmodel;

  /**
   * The component is cast from Object, so a non-null value of another type throws
   * ClassCastException.
   */
  protected ItemMonthBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewmodel(MonthViewModel viewmodel);

  public MonthViewModel getViewmodel() {
    return mViewmodel;
  }

  public static ItemMonthBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMonthBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ItemMonthBinding)DataBindingUtil.inflate(inflater, R.layout.item_month, root, attachToRoot, (DataBindingComponent) component);
  }

  /**
   * Inflates with a null parent and no attach; the caller adds the returned root itself.
   */
  public static ItemMonthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMonthBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ItemMonthBinding)DataBindingUtil.<ItemMonthBinding>inflate(inflater, R.layout.item_month, null, false, (DataBindingComponent) component);
  }

  public static ItemMonthBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMonthBinding bind(View view, Object component) {
    // The view must come from item_month, which is passed as the expected layout.
    return (ItemMonthBinding)bind((DataBindingComponent) component, view, R.layout.item_month);
  }
}
