/*
 * Binds a Chip's two label fields to the views inflated into the chip, and clears them again on
 * unbind.
 */
package com.evrezo.platform.ui.gigmaplist.filters.overlay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class Chip_ViewBinding implements Unbinder {
  private Chip target;

  public Chip_ViewBinding(Chip target) {
    // The chip is its own search root, because its layout is inflated directly into it.
    this(target, target);
  }

  public Chip_ViewBinding(Chip target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label_selected, "field 'label'", TextView.class);
    target.labelNonSelected = Utils.findRequiredViewAsType(source, R.id.label_non_selected, "field 'labelNonSelected'", TextView.class);
  }

  @Override
  public void unbind() {
    Chip target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.labelNonSelected = null;
  }
}
