/*
 * Number form: supplies its own layout to the shared input form and inherits everything else.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.content.Context;
import android.util.AttributeSet;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.ticket.execution.views.base.InputFormView;

/**
 * Number question form: a numeric input. The model checks that the answer is numeric and within
 * the datatype's expected range. Typing, saving and validation are done by InputFormView; an
 * invalid answer shows the form's error message.
 */
public class NumberFormView extends InputFormView {

    public NumberFormView(Context context) {
        super(context);
    }

    public NumberFormView(Context context, AttributeSet attrs) {
        // The two-argument constructor passes a zero style attribute straight to the base.
        super(context, attrs, 0);
    }

    public NumberFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // The layout has to be inflated before super.initView runs, or the base finds no input to
        // bind.
        inflate(context, R.layout.task_number_form_view, this);
        // InputFormView binds the input from this layout.
        super.initView(context);
    }
}
