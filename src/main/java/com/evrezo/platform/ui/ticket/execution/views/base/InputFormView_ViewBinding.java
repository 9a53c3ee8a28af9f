/*
 * View binding for InputFormView: the constructor finds the input in the given view and stores it
 * in the form's field, and unbind drops that reference again; each binding can be unbound once.
 */
package com.evrezo.platform.ui.ticket.execution.views.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.inputs.ValidableEditText;

/**
 * Binds the input of a text-like form (the subclass's layout holds it) to InputFormView.input, and
 * clears it on unbind.
 */
public class InputFormView_ViewBinding implements Unbinder {
  private InputFormView target;

  public InputFormView_ViewBinding(InputFormView target) {
    this(target, target);
  }

  public InputFormView_ViewBinding(InputFormView target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a ValidableEditText, so the
    // layout must already be inflated when the binding is made.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", ValidableEditText.class);
  }

  @Override
  public void unbind() {
    InputFormView target = this.target;
    // A second unbind throws rather than clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
  }
}
