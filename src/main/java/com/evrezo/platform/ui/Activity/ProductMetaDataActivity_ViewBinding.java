/*
 * Connects a ProductMetaDataActivity to two views of its inflated layout and clears those fields
 * again on unbind. The grid field is filled from the view whose id is examples.
 */
package com.evrezo.platform.ui.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.ExpandableHeightGridView;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;

public class ProductMetaDataActivity_ViewBinding implements Unbinder {
  private ProductMetaDataActivity target;

  public ProductMetaDataActivity_ViewBinding(ProductMetaDataActivity target) {
    // Looks the ids up under the window's decor view, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProductMetaDataActivity_ViewBinding(ProductMetaDataActivity target, View source) {
    this.target = target;

    target.attachmentGrid = Utils.findRequiredViewAsType(source, R.id.examples, "field 'attachmentGrid'", ExpandableHeightGridView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarBackOnly.class);
  }

  @Override
  public void unbind() {
    ProductMetaDataActivity target = this.target;
    // A second unbind on the same binding throws, because the first call already dropped the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachmentGrid = null;
    target.toolbar = null;
  }
}
