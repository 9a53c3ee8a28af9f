/*
 * View binding for QuestionListItem: the constructor finds each row view by id in source and
 * assigns it to the item's public field, and unbind sets all of them back to null. The target
 * reference is cleared first, so a second unbind throws instead of nulling the fields again.
 */
package com.evrezo.platform.ui.ticket.execution.views.components;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

/**
 * Binds the views of question_list_item to QuestionListItem's public fields, and clears them on
 * unbind.
 */
public class QuestionListItem_ViewBinding implements Unbinder {
    private QuestionListItem target;

    public QuestionListItem_ViewBinding(QuestionListItem target) {
        // Searches the item itself, for an item that has already inflated its layout into itself.
        this(target, target);
    }

    public QuestionListItem_ViewBinding(QuestionListItem target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // that drops or retypes one of these views fails when the binding is created rather than
        // on first use.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
        target.overdueSubmitted = Utils.findRequiredViewAsType(source, R.id.overdue_submitted, "field 'overdueSubmitted'", TextView.class);
        target.topLine = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'topLine'", FrameLayout.class);
        target.questionNo = Utils.findRequiredViewAsType(source, R.id.question_no, "field 'questionNo'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.questionText = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'questionText'", TextView.class);
        target.firstLine = Utils.findRequiredViewAsType(source, R.id.first_line, "field 'firstLine'", FrameLayout.class);
        target.lastLine = Utils.findRequiredViewAsType(source, R.id.last_line, "field 'lastLine'", FrameLayout.class);
        target.questionTarget = Utils.findRequiredViewAsType(source, R.id.question_target, "field 'questionTarget'", TextView.class);
    }

    @Override
    public void unbind() {
        QuestionListItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here as well; a field added above and
        // left out here would keep its view after unbind.
        target.header = null;
        target.item = null;
        target.overdueSubmitted = null;
        target.topLine = null;
        target.questionNo = null;
        target.icon = null;
        target.questionText = null;
        target.firstLine = null;
        target.lastLine = null;
        target.questionTarget = null;
    }
}
