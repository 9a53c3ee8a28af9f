/*
 * Looks up the bar's two segment views by id, assigns them to its fields, and clears those fields
 * again on unbind. The one-argument constructor searches the bar itself. A missing id or a view of
 * the wrong type makes the lookup throw.
 */
package com.evrezo.platform.ui.ticket.execution.views.components;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class TicketCompletionBar_ViewBinding implements Unbinder {
    private TicketCompletionBar target;

    public TicketCompletionBar_ViewBinding(TicketCompletionBar target) {
        this(target, target);
    }

    public TicketCompletionBar_ViewBinding(TicketCompletionBar target, View source) {
        this.target = target;

        target.completed = Utils.findRequiredViewAsType(source, R.id.completed, "field 'completed'", FrameLayout.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", FrameLayout.class);
    }

    public void unbind() {
        TicketCompletionBar target = this.target;
        // Unbinding is allowed once. After that, target is null and any further call throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.completed = null;
            target.left = null;
        }
    }
}
