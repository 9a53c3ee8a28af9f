/*
 * Sets ToolBarFilters' title, cancel and reset fields from ids in the source view and clears them
 * on unbind. It implements Unbinder directly because ToolBarFilters extends Toolbar, not
 * ToolBarBase, so no loading overlay is bound.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.buttons.SquareButtonBlue;
import com.evrezo.platform.ui.views.buttons.SquareButtonWhite;

public class ToolBarFilters_ViewBinding implements Unbinder {
    private ToolBarFilters target;

    public ToolBarFilters_ViewBinding(ToolBarFilters target) {
        this(target, target);
    }

    public ToolBarFilters_ViewBinding(ToolBarFilters target, View source) {
        this.target = target;

        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        // Lookups check the type as well as the id, so cancel_button must be a SquareButtonBlue
        // and reset_button a SquareButtonWhite.
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", SquareButtonBlue.class);
        target.resetButton = Utils.findRequiredViewAsType(source, R.id.reset_button, "field 'resetButton'", SquareButtonWhite.class);
    }

    @Override
    public void unbind() {
        ToolBarFilters target = this.target;
        // A second unbind throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarTitle = null;
        target.cancelButton = null;
        target.resetButton = null;
    }
}
