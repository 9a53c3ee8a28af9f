/*
 * Assigns ten TaskView fields to views from the inflated task_view layout by id, and sets them
 * back to null on unbind. TaskView.initBindings triggers it through ButterKnife.bind(this, this),
 * with the TaskView as both target and search root. Each lookup throws if its id is missing or has
 * another view type, so the layout must contain all ten ids. TaskView keeps the returned Unbinder
 * and calls unbind when detached from the window.
 */
package com.evrezo.platform.ui.ticket.execution.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.google.android.flexbox.FlexboxLayout;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TaskView_ViewBinding implements Unbinder {
  private TaskView target;

  public TaskView_ViewBinding(TaskView target) {
    this(target, target);
  }

  /**
   * All lookups happen at construction, so the fields are usable as soon as ButterKnife.bind
   * returns in initBindings.
   */
  public TaskView_ViewBinding(TaskView target, View view) {
    this.target = target;

    target.attachmentsTitle = Utils.findRequiredViewAsType(view, R.id.attachments_title, "field 'attachmentsTitle'", TextView.class);
    target.labelType = Utils.findRequiredViewAsType(view, R.id.label_type, "field 'labelType'", TextView.class);
    target.iconType = Utils.findRequiredViewAsType(view, R.id.icon_type, "field 'iconType'", ImageView.class);
    target.filterImg = Utils.findRequiredViewAsType(view, R.id.filter_img, "field 'filterImg'", ImageView.class);
    target.questionTitle = Utils.findRequiredViewAsType(view, R.id.question_title, "field 'questionTitle'", HtmlTextView.class);
    target.questionTarget = Utils.findRequiredViewAsType(view, R.id.question_target, "field 'questionTarget'", HtmlTextView.class);
    target.questionDescription = Utils.findRequiredViewAsType(view, R.id.question_description, "field 'questionDescription'", HtmlTextView.class);
    target.answersHolder = Utils.findRequiredViewAsType(view, R.id.answer_holder, "field 'answersHolder'", FrameLayout.class);
    target.attachmentsHolder = Utils.findRequiredViewAsType(view, R.id.attachments_holder, "field 'attachmentsHolder'", LinearLayout.class);
    target.flexbox = Utils.findRequiredViewAsType(view, R.id.flexbox, "field 'flexbox'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    TaskView target = this.target;
    // Clearing target before the fields makes a second unbind throw. That is why TaskView sets its
    // unbinder to null after calling this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachmentsTitle = null;
    target.labelType = null;
    target.iconType = null;
    target.filterImg = null;
    target.questionTitle = null;
    target.questionTarget = null;
    target.questionDescription = null;
    target.answersHolder = null;
    target.attachmentsHolder = null;
    target.flexbox = null;
  }
}
