/*
 * Builds one chip per certification at run time inside the flexbox bound from the inflated empty
 * layout, and selects by certification id rather than by position. setData clears and refills the
 * chips and then resets the selection. A click posts the chip's certification id on the default
 * EventBus, and the highlight changes only when setSelected is later called with that id.
 */
package com.evrezo.platform.ui.gigmaplist.filters.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.gigmaplist.filters.overlay.Chip;
import com.google.android.flexbox.FlexboxLayout;

import org.greenrobot.eventbus.EventBus;

public class CertificationsFilters extends RelativeLayout {

  protected Unbinder unbinder;
  protected View view;
  protected Resources resources;
  public FlexboxLayout flexbox;
  private Long[] chips = {};
  private String[] labels = {};
  private long selected = 0;

  public CertificationsFilters(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public CertificationsFilters(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    initView(context);
  }

  public CertificationsFilters(Context context) {
    super(context);
    initView(context);
  }

  protected void initView(Context context) {
    view = View.inflate(context, R.layout.flexbox_empty_filters, this);
    ButterKnife.bind(this);
    // ButterKnife.bind fills flexbox from R.id.container through the generated binding, so flexbox
    // is non-null only after this step.
    resources = context.getResources();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * labels needs at least chipsIds.length entries, and a null id throws when it is unboxed. For
   * example, ids {12, 40} give chips with view ids 0 and 1 that post 12 and 40 when clicked.
   */
  public void setData(String[] labels, Long[] chipsIds) {
    flexbox.removeAllViews();
    this.labels = labels;
    chips = chipsIds;
    for (int i = 0; i < chipsIds.length; i++) {
      final long index = chipsIds[i];
      Chip chip = new Chip(getContext());
      chip.setText(labels[i]);
      // each chip's view id is its position in the list
      chip.setId(i);
      flexbox.addView(chip);
      chip.setOnClickListener(view -> {
        EventBus.getDefault().post(new SelectionUpdate(index));
      });
    }
    // No chip matches -1 unless one of the ids is -1, so a refilled list starts with nothing
    // selected.
    setSelected(-1);
  }

  /**
   * Chips are found by the position ids set in setData and then compared by certification id. With
   * ids {12, 40}, setSelected(40) highlights only the chip whose view id is 1.
   */
  public void setSelected(long index) {
    this.selected = index;
    for (int i = 0; i < chips.length; i++) {
      final long chipIndex = chips[i];
      Chip chip = (Chip) view.findViewById(i);
      chip.selected(index == chipIndex);
    }
  }

  public long getSelected() {
    return selected;
  }

  /**
   * Carries the certification id of the clicked chip, not its position.
   */
  public static class SelectionUpdate {
    public long index = 0;

    private SelectionUpdate(long index) {
      this.index = index;
    }
  }
}
