/*
 * Free text form: supplies its own layout to the shared input form and inherits everything else.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.content.Context;
import android.util.AttributeSet;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.ticket.execution.views.base.InputFormView;

/**
 * Free text question form: one multi-line text input. Typing, saving and validation are done by
 * InputFormView; an invalid answer shows the form's error message.
 */
public class FreeTextFormView extends InputFormView {

    public FreeTextFormView(Context context) {
        super(context);
    }

    public FreeTextFormView(Context context, AttributeSet attrs) {
        // The two-argument constructor passes a zero style attribute straight to the base.
        super(context, attrs, 0);
    }

    public FreeTextFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // Inflating before super.initView is required, since the base binds the input it finds
        // here.
        inflate(context, R.layout.task_free_text_form_view, this);
        // InputFormView binds the input from this layout.
        super.initView(context);
    }
}
