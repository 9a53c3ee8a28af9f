/*
 * Assigns HintFormView's text field from the view with the matching id and clears it on unbind;
 * unbinding twice throws.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HintFormView_ViewBinding implements Unbinder {
  private HintFormView target;

  public HintFormView_ViewBinding(HintFormView target) {
    this(target, target);
  }

  public HintFormView_ViewBinding(HintFormView target, View source) {
    this.target = target;

    // The lookup is required, so a missing or mismatched view fails here.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", HtmlTextView.class);
  }

  @Override
  public void unbind() {
    HintFormView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
