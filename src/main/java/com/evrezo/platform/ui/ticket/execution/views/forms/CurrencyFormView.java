/*
 * Currency form: supplies its own layout to the shared input form and inherits everything else.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.content.Context;
import android.util.AttributeSet;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.ticket.execution.views.base.InputFormView;

/**
 * Currency question form: a decimal amount input. The model checks that the amount is numeric and
 * within the datatype's expected range. Typing, saving and validation are done by InputFormView;
 * an invalid answer shows the form's error message.
 */
public class CurrencyFormView extends InputFormView {

    public CurrencyFormView(Context context) {
        super(context);
    }

    public CurrencyFormView(Context context, AttributeSet attrs) {
        // The two-argument constructor passes a zero style attribute straight to the base.
        super(context, attrs, 0);
    }

    public CurrencyFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // The layout has to be inflated before super.initView runs, or the base finds no input to
        // bind.
        inflate(context, R.layout.task_currency_form_view, this);
        // InputFormView binds the input from this layout.
        super.initView(context);
    }
}
