/*
 * Links CategoryCard's view fields to the children of a source view and clears them again; the
 * one-argument constructor looks the views up inside the card itself.
 */
package com.evrezo.platform.ui.gigmaplist.available.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class CategoryCard_ViewBinding implements Unbinder {
  private CategoryCard target;

  public CategoryCard_ViewBinding(CategoryCard target) {
    this(target, target);
  }

  public CategoryCard_ViewBinding(CategoryCard target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has the wrong type, and
    // names the field in the message.
    target.holder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'holder'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'countText'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryCard target = this.target;
    // A second unbind throws, because the first clears target before nulling the card's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holder = null;
    target.title = null;
    target.icon = null;
    target.description = null;
    target.countText = null;
  }
}
