/*
 * Binds the five @BindView fields of HardDateFilterActivity to views found by id and clears them
 * again on unbind.
 */
package com.evrezo.platform.ui.gigmaplist.filters;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.gigmaplist.filters.views.StartDateFilters;
import com.evrezo.platform.ui.views.toolbars.ToolBarFilters;

public class HardDateFilterActivity_ViewBinding implements Unbinder {
  private HardDateFilterActivity target;

  public HardDateFilterActivity_ViewBinding(HardDateFilterActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HardDateFilterActivity_ViewBinding(HardDateFilterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so a layout lacking any of these ids stops binding.
    target.startFilersGroup = Utils.findRequiredViewAsType(source, R.id.start_filers_group, "field 'startFilersGroup'", StartDateFilters.class);
    target.completion = Utils.findRequiredViewAsType(source, R.id.completion, "field 'completion'", LinearLayout.class);
    target.completionTime = Utils.findRequiredViewAsType(source, R.id.completion_time, "field 'completionTime'", TextView.class);
    target.wordsField = Utils.findRequiredViewAsType(source, R.id.words_field, "field 'wordsField'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarFilters.class);
  }

  @Override
  public void unbind() {
    HardDateFilterActivity target = this.target;
    // A second unbind throws rather than clearing twice; the target is dropped before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startFilersGroup = null;
    target.completion = null;
    target.completionTime = null;
    target.wordsField = null;
    target.toolbar = null;
  }
}
