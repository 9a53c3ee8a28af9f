/*
 * Looks up the spinner, title and icon views by id in the inflated header layout and assigns them
 * to the header's public fields after the base binding has run. unbind clears them again before
 * the base class unbinds its own fields, and findRequiredViewAsType fails if any of the three ids
 * is missing.
 */
package com.evrezo.platform.ui.gigmaplist.available;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.gigmaplist.base.ListHeaderWithSort_ViewBinding;

public class AvailableListHeader_ViewBinding extends ListHeaderWithSort_ViewBinding {
  private AvailableListHeader target;

  public AvailableListHeader_ViewBinding(AvailableListHeader target, View source) {
    super(target, source);

    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AvailableListHeader target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.title = null;
    target.icon = null;

    super.unbind();
  }
}
