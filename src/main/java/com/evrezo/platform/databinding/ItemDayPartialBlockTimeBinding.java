/*
 * Gives typed access to the item_day_partial_block_time layout, exposing its unblockTime image and
 * the bound PartialBlockItemViewModel. It uses the same model type as the item_day_partial_block
 * binding but a different layout. The static inflate and bind methods go through DataBindingUtil
 * with the layout id fixed, and the overloads without a component use the default one. Subclasses
 * implement setViewmodel, and getViewmodel reads mViewmodel.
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

public abstract class ItemDayPartialBlockTimeBinding extends ViewDataBinding {
  /**
   * This is the tap target that the concrete binding connects to the model's removeItem.
   */
  public final ImageView unblockTime;

  protected PartialBlockItemViewModel mViewmodel;

  /**
   * Casting the Object component means that a non-null value of another type throws
   * ClassCastException.
   */
  protected ItemDayPartialBlockTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView unblockTime) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.unblockTime = unblockTime;
  }

  public abstract void setViewmodel(PartialBlockItemViewModel viewmodel);

  public PartialBlockItemViewModel getViewmodel() {
    return mViewmodel;
  }

  public static ItemDayPartialBlockTimeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDayPartialBlockTimeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ItemDayPartialBlockTimeBinding)DataBindingUtil.inflate(inflater, R.layout.item_day_partial_block_time, root, attachToRoot, (DataBindingComponent) component);
  }

  /**
   * With no parent and no attach, the returned root has no parent layout parameters until the
   * caller adds it to a container.
   */
  public static ItemDayPartialBlockTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDayPartialBlockTimeBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ItemDayPartialBlockTimeBinding)DataBindingUtil.<ItemDayPartialBlockTimeBinding>inflate(inflater, R.layout.item_day_partial_block_time, null, false, (DataBindingComponent) component);
  }

  public static ItemDayPartialBlockTimeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDayPartialBlockTimeBinding bind(View view, Object component) {
    // Binding checks against item_day_partial_block_time, so the view must be inflated from that
    // layout, not from the similar item_day_partial_block.
    return (ItemDayPartialBlockTimeBinding)bind((DataBindingComponent) component, view, R.layout.item_day_partial_block_time);
  }
}
