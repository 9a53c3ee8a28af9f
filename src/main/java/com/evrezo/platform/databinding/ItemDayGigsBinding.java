/*
 * Gives typed access to the item_day_gigs layout by holding a reference to each of its seventeen
 * identified child views and to the TicketItemViewModel bound to it. The static inflate and bind
 * methods create or attach an instance through DataBindingUtil with the layout id fixed. The
 * overloads without a component argument pass the default binding component. A concrete subclass
 * supplies setViewmodel.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.calendar.menu.TicketItemViewModel;

public abstract class ItemDayGigsBinding extends ViewDataBinding {
  public final TextView distance;

  public final TextView group;

  public final TextView groupExtra;

  public final ImageView labelIcon;

  public final RelativeLayout left;

  public final RelativeLayout locationHeader;

  public final TextView locationHeaderText;

  public final TextView price;

  public final RelativeLayout right;

  public final RelativeLayout scheduleApprovalBlock;

  public final TextView scheduleDate;

  public final CheckBox select;

  public final RelativeLayout ticketHolder;

  public final TextView time;

  public final TextView timeEstimate;

  public final TextView title;

  public final RelativeLayout titleSideBlock;

  /**
   * Returned as is by getViewmodel. A subclass's setViewmodel has to assign this field for the
   * getter to reflect the bound model.
   */
  protected TicketItemViewModel mViewmodel;

  /**
   * _bindingComponent is typed Object and cast here, so any argument other than null or a
   * DataBindingComponent throws ClassCastException. Each view argument is stored in the final
   * field of the same name.
   */
  protected ItemDayGigsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView distance, TextView group, TextView groupExtra, ImageView labelIcon,
      RelativeLayout left, RelativeLayout locationHeader, TextView locationHeaderText,
      TextView price, RelativeLayout right, RelativeLayout scheduleApprovalBlock,
      TextView scheduleDate, CheckBox select, RelativeLayout ticketHolder, TextView time,
      TextView timeEstimate, TextView title, RelativeLayout titleSideBlock) {
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.distance = distance;
    this.group = group;
    this.groupExtra = groupExtra;
    this.labelIcon = labelIcon;
    this.left = left;
    this.locationHeader = locationHeader;
    this.locationHeaderText = locationHeaderText;
    this.price = price;
    this.right = right;
    this.scheduleApprovalBlock = scheduleApprovalBlock;
    this.scheduleDate = scheduleDate;
    this.select = select;
    this.ticketHolder = ticketHolder;
    this.time = time;
    this.timeEstimate = timeEstimate;
    this.title = title;
    this.titleSideBlock = titleSideBlock;
  }

  public abstract void setViewmodel(TicketItemViewModel viewmodel);

  public TicketItemViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  public static ItemDayGigsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDayGigsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on item_day_gigs being bound by a subclass of this type; any other result
    // throws ClassCastException.
    return (ItemDayGigsBinding)DataBindingUtil.inflate(inflater, R.layout.item_day_gigs, root, attachToRoot, (DataBindingComponent) component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout parameters and stays detached
   * until the caller adds it.
   */
  public static ItemDayGigsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDayGigsBinding inflate(LayoutInflater inflater, Object component) {
    return (ItemDayGigsBinding)DataBindingUtil.<ItemDayGigsBinding>inflate(inflater, R.layout.item_day_gigs, null, false, (DataBindingComponent) component);
  }

  /**
   * Binds a view that has already been inflated from item_day_gigs instead of inflating a new one.
   */
  public static ItemDayGigsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDayGigsBinding bind(View view, Object component) {
    // Passes item_day_gigs as the expected layout, so the view handed in must come from that
    // layout.
    return (ItemDayGigsBinding)bind((DataBindingComponent) component, view, R.layout.item_day_gigs);
  }
}
