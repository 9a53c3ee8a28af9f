/*
 * Connects a SelfDirectedFilterActivity's four view fields to the views in its layout through
 * ButterKnife, and disconnects them again on unbind. Binding must happen after the content view is
 * set, and the bindings can be cleared only once.
 */
package com.evrezo.platform.ui.gigmaplist.filters;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.gigmaplist.filters.views.StatusFilters;
import com.evrezo.platform.ui.views.toolbars.ToolBarFilters;

public class SelfDirectedFilterActivity_ViewBinding implements Unbinder {
  private SelfDirectedFilterActivity target;

  public SelfDirectedFilterActivity_ViewBinding(SelfDirectedFilterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SelfDirectedFilterActivity_ViewBinding(SelfDirectedFilterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.statusFilersGroup = Utils.findRequiredViewAsType(source, R.id.status_filers_group, "field 'statusFilersGroup'", StatusFilters.class);
    target.wordsField = Utils.findRequiredViewAsType(source, R.id.words_field, "field 'wordsField'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarFilters.class);
    target.wordsContent = Utils.findRequiredViewAsType(source, R.id.words_content, "field 'wordsContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelfDirectedFilterActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusFilersGroup = null;
    target.wordsField = null;
    target.toolbar = null;
    target.wordsContent = null;
  }
}
