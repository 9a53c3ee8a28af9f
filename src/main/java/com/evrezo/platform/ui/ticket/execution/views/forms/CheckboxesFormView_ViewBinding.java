/*
 * Looks up the options container by id for CheckboxesFormView and sets the field back to null on
 * unbind. The one-argument constructor searches the form view itself, and a second unbind throws.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class CheckboxesFormView_ViewBinding implements Unbinder {
    private CheckboxesFormView target;

    public CheckboxesFormView_ViewBinding(CheckboxesFormView target) {
        this(target, target);
    }

    public CheckboxesFormView_ViewBinding(CheckboxesFormView target, View source) {
        this.target = target;

        target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", LinearLayout.class);
    }

    public void unbind() {
        CheckboxesFormView target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.options = null;
        }
    }
}
