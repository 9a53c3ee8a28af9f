/*
 * Connects ToolBarBackOnly's title and back-button fields to views found by id, after the parent
 * binding has set the loading overlay. Unbind clears these fields, then lets the parent clear its
 * own, and may run only once.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class ToolBarBackOnly_ViewBinding extends ToolBarBase_ViewBinding {
    private ToolBarBackOnly target;

    public ToolBarBackOnly_ViewBinding(ToolBarBackOnly target) {
        // Uses the toolbar itself as the view in which the ids are searched.
        this(target, target);
    }

    public ToolBarBackOnly_ViewBinding(ToolBarBackOnly target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.action_bar_back, "field 'backButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        ToolBarBackOnly target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarTitle = null;
        target.backButton = null;

        super.unbind();
    }
}
