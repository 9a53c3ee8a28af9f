/*
 * Binds ProductHistoryActivity's webView and toolbar fields to views in its layout and clears them
 * again on unbind. The one-argument constructor looks the views up in the window's decor view.
 */
package com.evrezo.platform.ui.Activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;

public class ProductHistoryActivity_ViewBinding implements Unbinder {
  private ProductHistoryActivity target;

  public ProductHistoryActivity_ViewBinding(ProductHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductHistoryActivity_ViewBinding(ProductHistoryActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarBackOnly.class);
  }

  @Override
  public void unbind() {
    ProductHistoryActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
  }
}
