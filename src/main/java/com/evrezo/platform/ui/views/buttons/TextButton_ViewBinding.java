/*
 * Binds the view with id textView into TextButton.textViewTitle, using the button itself as the
 * search root in the one-argument form. unbind sets the field to null and throws
 * IllegalStateException if it is called a second time.
 */
package com.evrezo.platform.ui.views.buttons;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class TextButton_ViewBinding implements Unbinder {
  private TextButton target;

  public TextButton_ViewBinding(TextButton target) {
    this(target, target);
  }

  public TextButton_ViewBinding(TextButton target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TextButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
  }
}
