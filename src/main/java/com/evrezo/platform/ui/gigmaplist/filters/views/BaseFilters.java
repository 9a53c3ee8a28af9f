/*
 * Base class for a wrapping row of selectable chips. Each constructor calls initView, where a
 * subclass inflates its layout into view and registers parallel arrays of chip view ids and label
 * string ids. setSelected then highlights one chip by its position in the chip id array, so view
 * must be filled before it runs.
 */
package com.evrezo.platform.ui.gigmaplist.filters.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Unbinder;

import com.evrezo.platform.ui.gigmaplist.filters.overlay.Chip;
import com.google.android.flexbox.FlexboxLayout;

public class BaseFilters extends FlexboxLayout {

  protected Unbinder unbinder;
  protected View view;
  protected Resources resources;
  protected int[] chips = {};
  protected int[] labels = {};
  private int selected = 0;

  public BaseFilters(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public BaseFilters(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    initView(context);
  }

  public BaseFilters(Context context) {
    super(context);
    initView(context);
  }

  /**
   * This runs inside the constructor, before any subclass field initializers, so overrides should
   * keep their state in the fields declared here.
   */
  protected void initView(Context context) {
    resources = context.getResources();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  protected void setChips(int[] chipsIds) {
    this.chips = chipsIds;
  }

  protected void setLabels(int[] labelIds) {
    this.labels = labelIds;
  }

  /**
   * Only the chip at position index is marked. An index outside 0 to chips.length - 1, such as -1,
   * leaves every chip unselected. If view is still null, the lookup throws a NullPointerException.
   */
  public void setSelected(int index) {
    this.selected = index;
    for (int i = 0; i < chips.length; i++) {
      int chipId = chips[i];
      Chip chip = (Chip) view.findViewById(chipId);
      chip.selected(index == i);
    }
  }

  public int getSelected() {
    return selected;
  }
}
