/*
 * Binds five views of the bulk uploader screen to fields of BulkUploaderActivity by resource id,
 * and clears those fields again on unbind.
 */
package com.evrezo.platform.ui.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;

public class BulkUploaderActivity_ViewBinding implements Unbinder {
  private BulkUploaderActivity target;

  public BulkUploaderActivity_ViewBinding(BulkUploaderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BulkUploaderActivity_ViewBinding(BulkUploaderActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from source or the
    // view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarBackOnly.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.saving = Utils.findRequiredViewAsType(source, R.id.saving, "field 'saving'", RelativeLayout.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.no_work_txt, "field 'errorMsg'", TextView.class);
    target.uploaderButton = Utils.findRequiredViewAsType(source, R.id.upload_button, "field 'uploaderButton'", Button.class);
  }

  @Override
  public void unbind() {
    BulkUploaderActivity target = this.target;
    // Because target is cleared before the fields, a second unbind() throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
    target.saving = null;
    target.errorMsg = null;
    target.uploaderButton = null;
  }
}
