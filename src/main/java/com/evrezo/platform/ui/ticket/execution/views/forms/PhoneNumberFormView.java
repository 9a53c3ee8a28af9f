/*
 * Phone number form: supplies its own layout to the shared input form and inherits everything
 * else.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.content.Context;
import android.util.AttributeSet;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.ticket.execution.views.base.InputFormView;

/**
 * Phone number question form: a phone input. The model checks the number with libphonenumber
 * against the device country. Typing, saving and validation are done by InputFormView; an invalid
 * answer shows the form's error message.
 */
public class PhoneNumberFormView extends InputFormView {

    public PhoneNumberFormView(Context context) {
        super(context);
    }

    public PhoneNumberFormView(Context context, AttributeSet attrs) {
        // The two-argument constructor passes a zero style attribute straight to the base.
        super(context, attrs, 0);
    }

    public PhoneNumberFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // The layout has to be inflated before super.initView runs, or the base finds no input to
        // bind.
        inflate(context, R.layout.task_phone_number_form_view, this);
        // InputFormView binds the input from this layout.
        super.initView(context);
    }
}
