/*
 * Links SummaryView's questionList field to the RecyclerView with id question_list, and clears
 * that field on unbind. ButterKnife.bind(this, this) in SummaryView.initView finds this class by
 * name and builds it with the view as both target and search root.
 */
package com.evrezo.platform.ui.ticket.execution.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class SummaryView_ViewBinding implements Unbinder {
  private SummaryView target;

  public SummaryView_ViewBinding(SummaryView target) {
    this(target, target);
  }

  public SummaryView_ViewBinding(SummaryView target, View view) {
    this.target = target;

    // Throws if the id is missing from the inflated layout or is not a RecyclerView.
    target.questionList = Utils.findRequiredViewAsType(view, R.id.question_list, "field 'questionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SummaryView target = this.target;
    // Clearing target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionList = null;
  }
}
