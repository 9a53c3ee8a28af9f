/*
 * Binds the overlay's close button and chip container to the views inflated into it, and clears
 * them on unbind. initView binds before it wires the close button, which needs the bound field.
 */
package com.evrezo.platform.ui.gigmaplist.filters.overlay;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.google.android.flexbox.FlexboxLayout;

public class SelectedFiltersOverlay_ViewBinding implements Unbinder {
  private SelectedFiltersOverlay target;

  public SelectedFiltersOverlay_ViewBinding(SelectedFiltersOverlay target) {
    // The overlay is its own search root, since its layout is inflated into it.
    this(target, target);
  }

  public SelectedFiltersOverlay_ViewBinding(SelectedFiltersOverlay target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at bind time.
    target.close = Utils.findRequiredViewAsType(source, R.id.imgbtn_close, "field 'close'", ImageButton.class);
    target.flexbox = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexbox'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    SelectedFiltersOverlay target = this.target;
    // A second unbind throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.flexbox = null;
  }
}
