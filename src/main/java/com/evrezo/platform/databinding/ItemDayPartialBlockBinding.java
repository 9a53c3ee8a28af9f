/*
 * Gives typed access to the item_day_partial_block layout: its one identified child, unblockTime,
 * and the PartialBlockItemViewModel bound to it. The static inflate and bind methods create or
 * attach an instance through DataBindingUtil with the layout id fixed, and the overloads without a
 * component use the default one. Subclasses provide setViewmodel, and getViewmodel reads
 * mViewmodel back.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.calendar.menu.PartialBlockItemViewModel;

public abstract class ItemDayPartialBlockBinding extends ViewDataBinding {
  /**
   * This image view receives the click listener that removes the item in the concrete binding.
   */
  public final ImageView unblockTime;

  protected PartialBlockItemViewModel mViewmodel;

  /**
   * The component is cast from Object, so a non-null value that is not a DataBindingComponent
   * throws ClassCastException.
   */
  protected ItemDayPartialBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView unblockTime) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.unblockTime = unblockTime;
  }

  public abstract void setViewmodel(PartialBlockItemViewModel viewmodel);

  public PartialBlockItemViewModel getViewmodel() {
    return mViewmodel;
  }

  public static ItemDayPartialBlockBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDayPartialBlockBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ItemDayPartialBlockBinding)DataBindingUtil.inflate(inflater, R.layout.item_day_partial_block, root, attachToRoot, (DataBindingComponent) component);
  }

  /**
   * Inflates with a null parent and no attach, so the caller must add the returned root to a
   * container itself.
   */
  public static ItemDayPartialBlockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDayPartialBlockBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ItemDayPartialBlockBinding)DataBindingUtil.<ItemDayPartialBlockBinding>inflate(inflater, R.layout.item_day_partial_block, null, false, (DataBindingComponent) component);
  }

  public static ItemDayPartialBlockBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDayPartialBlockBinding bind(View view, Object component) {
    // item_day_partial_block is passed as the expected layout for the view being bound.
    return (ItemDayPartialBlockBinding)bind((DataBindingComponent) component, view, R.layout.item_day_partial_block);
  }
}
