/*
 * Binds SignatureFormView's public view fields to children of the inflated
 * task_signature_form_view layout by id, and sets them back to null on unbind.
 * SignatureFormView.initView creates it through ButterKnife.bind and keeps the result as its
 * unbinder; findRequiredViewAsType fails if a required id is missing or has the wrong view type.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.ticket.execution.views.components.SignatureView;

public class SignatureFormView_ViewBinding implements Unbinder {
  private SignatureFormView target;

  public SignatureFormView_ViewBinding(SignatureFormView target) {
    this(target, target);
  }

  public SignatureFormView_ViewBinding(SignatureFormView target, View source) {
    this.target = target;

    // Both constructors bind against the form view, since it is both the target and the view
    // source.
    target.imgLoader = Utils.findRequiredViewAsType(source, R.id.img_loader, "field 'imgLoader'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'clear'", Button.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", SignatureView.class);
    target.animSavingLoading = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'animSavingLoading'", RelativeLayout.class);
    target.testPic = Utils.findRequiredViewAsType(source, R.id.test_pic, "field 'testPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignatureFormView target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLoader = null;
    target.clear = null;
    target.signature = null;
    target.animSavingLoading = null;
    target.testPic = null;
  }
}
