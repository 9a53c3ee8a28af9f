/*
 * Binds the `options` RadioGroup from a source view into a MultiChoiceFormView. `unbind` clears
 * that field again. The one-argument constructor uses the target view as its own source.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class MultiChoiceFormView_ViewBinding implements Unbinder {
  private MultiChoiceFormView target;

  public MultiChoiceFormView_ViewBinding(MultiChoiceFormView target) {
    this(target, target);
  }

  public MultiChoiceFormView_ViewBinding(MultiChoiceFormView target, View source) {
    this.target = target;

    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MultiChoiceFormView target = this.target;
    // The target is nulled on the first `unbind`, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.options = null;
  }
}
