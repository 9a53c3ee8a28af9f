/*
 * Binds QuestionTasksActivity's view fields to views found by id in a layout and clears them again
 * on unbind. The constructor does every lookup at once, and unbind may run only once per binding.
 */
package com.evrezo.platform.ui.ticket.execution;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.ticket.execution.views.SummaryView;
import com.evrezo.platform.ui.ticket.execution.views.TaskView;
import com.evrezo.platform.ui.ticket.execution.views.components.TicketCompletionBar;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;

/**
 * Holds the activity only between binding and unbind; after unbind it keeps no reference.
 */
public class QuestionTasksActivity_ViewBinding implements Unbinder {
  private QuestionTasksActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * before this runs, or the required lookups fail.
   */
  public QuestionTasksActivity_ViewBinding(QuestionTasksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the fields in a fixed order; a missing view stops the constructor partway and leaves the
   * earlier fields set.
   */
  public QuestionTasksActivity_ViewBinding(QuestionTasksActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // class; the quoted field name serves only that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarBackOnly.class);
    target.completionBar = Utils.findRequiredViewAsType(source, R.id.completion_bar, "field 'completionBar'", TicketCompletionBar.class);
    target.animSaving = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'animSaving'", RelativeLayout.class);
    target.warningTicker = Utils.findRequiredViewAsType(source, R.id.warning_ticker, "field 'warningTicker'", RelativeLayout.class);
    target.warningText = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'warningText'", TextView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", LinearLayout.class);
    target.prevButton = Utils.findRequiredViewAsType(source, R.id.prev_button, "field 'prevButton'", LinearLayout.class);
    target.submitButtonHolder = Utils.findRequiredViewAsType(source, R.id.submit_button_holder, "field 'submitButtonHolder'", LinearLayout.class);
    target.navigationBackground = Utils.findRequiredViewAsType(source, R.id.navigation_background, "field 'navigationBackground'", FrameLayout.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", FrameLayout.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    target.scrollingTaskHolder = Utils.findRequiredViewAsType(source, R.id.scrolling_task_holder, "field 'scrollingTaskHolder'", ScrollView.class);
    target.fixedTaskHolder = Utils.findRequiredViewAsType(source, R.id.fixed_task_holder, "field 'fixedTaskHolder'", FrameLayout.class);
    target.taskView = Utils.findRequiredViewAsType(source, R.id.task_view, "field 'taskView'", TaskView.class);
    target.summaryView = Utils.findRequiredViewAsType(source, R.id.summary_view, "field 'summaryView'", SummaryView.class);
  }

  /**
   * Clears this.target before the fields, so a second call finds null and throws. Every bound
   * field is nulled so the activity stops holding the views.
   */
  @Override
  public void unbind() {
    // Copied to a local because this.target is cleared before the activity's fields are.
    QuestionTasksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.completionBar = null;
    target.animSaving = null;
    target.warningTicker = null;
    target.warningText = null;
    target.nextButton = null;
    target.prevButton = null;
    target.submitButtonHolder = null;
    target.navigationBackground = null;
    target.navigation = null;
    target.submitButton = null;
    target.scrollingTaskHolder = null;
    target.fixedTaskHolder = null;
    target.taskView = null;
    target.summaryView = null;
  }
}
