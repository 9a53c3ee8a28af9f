/*
 * Binder that looks up the flexbox container for CertificationsFilters inside a source view and
 * clears that reference again on unbind.
 */
package com.evrezo.platform.ui.gigmaplist.filters.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.google.android.flexbox.FlexboxLayout;

public class CertificationsFilters_ViewBinding implements Unbinder {
  private CertificationsFilters target;

  public CertificationsFilters_ViewBinding(CertificationsFilters target) {
    // The target itself is the view searched, since it holds the inflated layout.
    this(target, target);
  }

  public CertificationsFilters_ViewBinding(CertificationsFilters target, View source) {
    this.target = target;

    target.flexbox = Utils.findRequiredViewAsType(source, R.id.container, "field 'flexbox'", 
        FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    CertificationsFilters target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexbox = null;
  }
}
