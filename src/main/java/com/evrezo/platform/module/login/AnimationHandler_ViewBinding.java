/*
 * Binds AnimationHandler's view fields by id from a source view and clears them again. The
 * constructor looks up each required view with its expected type; the description strings name the
 * field in any error raised when a view is missing or of the wrong type. unbind nulls every field
 * and drops the target, so a second call throws.
 */
package com.evrezo.platform.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class AnimationHandler_ViewBinding implements Unbinder {
  private AnimationHandler target;

  public AnimationHandler_ViewBinding(AnimationHandler target, View source) {
    this.target = target;

    target.orangeHand = Utils.findRequiredViewAsType(source, R.id.orange_hand, "field 'orangeHand'", ImageView.class);
    target.purpleHand = Utils.findRequiredViewAsType(source, R.id.purple_hand, "field 'purpleHand'", ImageView.class);
    target.greenHand = Utils.findRequiredViewAsType(source, R.id.green_hand, "field 'greenHand'", ImageView.class);
    target.yellowHand = Utils.findRequiredViewAsType(source, R.id.yellow_hand, "field 'yellowHand'", ImageView.class);
    target.formHolder = Utils.findRequiredViewAsType(source, R.id.form_holder, "field 'formHolder'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AnimationHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.orangeHand = null;
    target.purpleHand = null;
    target.greenHand = null;
    target.yellowHand = null;
    target.formHolder = null;
    target.mainLayout = null;
  }
}
