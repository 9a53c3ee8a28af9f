/*
 * Binds the label TextView of SquareButtonBlue by id, using the button itself as the search root
 * when only the target is given, and clears it on unbind. A second unbind throws
 * IllegalStateException because the target reference is cleared first.
 */
package com.evrezo.platform.ui.views.buttons;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class SquareButtonBlue_ViewBinding implements Unbinder {
  private SquareButtonBlue target;

  public SquareButtonBlue_ViewBinding(SquareButtonBlue target) {
    this(target, target);
  }

  public SquareButtonBlue_ViewBinding(SquareButtonBlue target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    SquareButtonBlue target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
