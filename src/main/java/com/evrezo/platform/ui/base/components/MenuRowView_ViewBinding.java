/*
 * Connects MenuRowView's icon and title fields to the views with matching ids in a source view,
 * and clears them again on unbind.
 */
package com.evrezo.platform.ui.base.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class MenuRowView_ViewBinding implements Unbinder {
  private MenuRowView target;

  public MenuRowView_ViewBinding(MenuRowView target) {
    // The one-argument form looks the views up inside the row itself.
    this(target, target);
  }

  public MenuRowView_ViewBinding(MenuRowView target, View source) {
    this.target = target;

    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuRowView target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewIcon = null;
    target.textViewTitle = null;
  }
}
