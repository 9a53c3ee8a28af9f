/*
 * Binds ToolBarTicketDetail's actionButton on top of the back-only toolbar's bindings, which the
 * super constructor sets up first. On unbind it clears actionButton before handing off to the base
 * to clear the rest. The action button id is required, so the ticket detail layout must contain a
 * SquareButtonWhite with that id.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.view.View;

import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.buttons.SquareButtonWhite;

public class ToolBarTicketDetail_ViewBinding extends ToolBarBackOnly_ViewBinding {

    private ToolBarTicketDetail target;

    public ToolBarTicketDetail_ViewBinding(ToolBarTicketDetail target) {
        this(target, target);
    }

    public ToolBarTicketDetail_ViewBinding(ToolBarTicketDetail target, View source) {
        super(target, source);

        this.target = target;

        target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", SquareButtonWhite.class);
    }

    @Override
    public void unbind() {
        ToolBarTicketDetail target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target makes a second unbind throw IllegalStateException.
        this.target = null;

        target.actionButton = null;

        super.unbind();
    }
}
