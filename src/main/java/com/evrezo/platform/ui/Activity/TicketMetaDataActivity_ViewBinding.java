/*
 * Finds the toolbar view by its id under a root view, stores it in the activity's toolbar field,
 * and sets that field back to null on unbind.
 */
package com.evrezo.platform.ui.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;

public class TicketMetaDataActivity_ViewBinding implements Unbinder {
  private TicketMetaDataActivity target;

  public TicketMetaDataActivity_ViewBinding(TicketMetaDataActivity target) {
    // The one-argument form uses the window's decor view as the root, so the layout must already
    // be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public TicketMetaDataActivity_ViewBinding(TicketMetaDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is not a
    // ToolBarBackOnly.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarBackOnly.class);
  }

  @Override
  public void unbind() {
    TicketMetaDataActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
