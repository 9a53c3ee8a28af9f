/*
 * Binds flexbox, image_enlarged and loading_anim from the source view into PhotoFormView's public
 * fields, failing when any view is missing. `unbind` nulls those fields and the target reference.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.google.android.flexbox.FlexboxLayout;

public class PhotoFormView_ViewBinding implements Unbinder {
  private PhotoFormView target;

  public PhotoFormView_ViewBinding(PhotoFormView target) {
    this(target, target);
  }

  public PhotoFormView_ViewBinding(PhotoFormView target, View source) {
    this.target = target;

    target.flexbox = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexbox'", FlexboxLayout.class);
    target.imageEnlarged = Utils.findRequiredViewAsType(source, R.id.image_enlarged, "field 'imageEnlarged'", ImageView.class);
    // The loading overlay is bound as a plain View, so no type check applies to it.
    target.loadingView = Utils.findRequiredView(source,R.id.loading_anim, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    PhotoFormView target = this.target;
    // A second `unbind` throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.flexbox = null;
    target.imageEnlarged = null;
    target.loadingView = null;
  }
}
