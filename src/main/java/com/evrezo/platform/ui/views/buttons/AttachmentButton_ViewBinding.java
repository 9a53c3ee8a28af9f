/*
 * Looks up each required child of the attachment button layout by id and writes it into the
 * matching public field of AttachmentButton; unbind sets them all back to null. The one-argument
 * constructor searches the button's own view hierarchy. A binding can be unbound only once: the
 * target reference is cleared first, so a second unbind throws IllegalStateException.
 */
package com.evrezo.platform.ui.views.buttons;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.images.RectRoundedImage;

public class AttachmentButton_ViewBinding implements Unbinder {
  private AttachmentButton target;

  public AttachmentButton_ViewBinding(AttachmentButton target) {
    this(target, target);
  }

  public AttachmentButton_ViewBinding(AttachmentButton target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted string names the field in that error.
    target.pdf = Utils.findRequiredViewAsType(source, R.id.pdf_type, "field 'pdf'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img'", ImageView.class);
    target.filename = Utils.findRequiredViewAsType(source, R.id.filename, "field 'filename'", TextView.class);
    target.imgHolder = Utils.findRequiredViewAsType(source, R.id.img_holder, "field 'imgHolder'", RelativeLayout.class);
    target.photoHolder = Utils.findRequiredViewAsType(source, R.id.photo_holder, "field 'photoHolder'", RectRoundedImage.class);
    target.animSavingLoading = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'animSavingLoading'", RelativeLayout.class);
    target.brokenLink = Utils.findRequiredViewAsType(source, R.id.broken_link, "field 'brokenLink'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AttachmentButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdf = null;
    target.img = null;
    target.filename = null;
    target.imgHolder = null;
    target.photoHolder = null;
    target.animSavingLoading = null;
    target.brokenLink = null;
  }
}
