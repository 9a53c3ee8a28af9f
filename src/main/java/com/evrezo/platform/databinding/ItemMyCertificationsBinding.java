/*
 * Gives typed access to the item_my_certifications layout, holding its certToggle switch, its item
 * text view and the bound MyCertificationItemViewModel. The static inflate and bind methods create
 * or attach an instance through DataBindingUtil with the layout id fixed. The overloads without a
 * component pass the default binding component. Subclasses implement setViewmodel, and
 * getViewmodel returns whatever they stored in mViewmodel.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.profile.certification.MyCertificationItemViewModel;

public abstract class ItemMyCertificationsBinding extends ViewDataBinding {
  public final Switch certToggle;

  public final TextView item;

  /**
   * getViewmodel returns this field unchanged, so a subclass must assign it when a model is set.
   */
  protected MyCertificationItemViewModel mViewmodel;

  /**
   * The component argument is cast from Object, so a non-null value that is not a
   * DataBindingComponent throws ClassCastException. The two views are stored as given.
   */
  protected ItemMyCertificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch certToggle, TextView item) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.certToggle = certToggle;
    this.item = item;
  }

  public abstract void setViewmodel(MyCertificationItemViewModel viewmodel);

  public MyCertificationItemViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters and the view is not added to
   * it.
   */
  public static ItemMyCertificationsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyCertificationsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ItemMyCertificationsBinding)DataBindingUtil.inflate(inflater, R.layout.item_my_certifications, root, attachToRoot, (DataBindingComponent) component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container.
   */
  public static ItemMyCertificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyCertificationsBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ItemMyCertificationsBinding)DataBindingUtil.<ItemMyCertificationsBinding>inflate(inflater, R.layout.item_my_certifications, null, false, (DataBindingComponent) component);
  }

  /**
   * Wraps a view already inflated from item_my_certifications instead of inflating a new one.
   */
  public static ItemMyCertificationsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyCertificationsBinding bind(View view, Object component) {
    // item_my_certifications is passed as the expected layout, so the view must come from it.
    return (ItemMyCertificationsBinding)bind((DataBindingComponent) component, view, R.layout.item_my_certifications);
  }
}
