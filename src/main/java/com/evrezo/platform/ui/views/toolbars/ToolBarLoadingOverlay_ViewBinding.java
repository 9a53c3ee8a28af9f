/*
 * Binds the overlay's loadingTitle to the view with the loading title id and clears it on unbind.
 * It has no base binding to chain to, so it implements Unbinder directly, and calling unbind twice
 * throws IllegalStateException.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class ToolBarLoadingOverlay_ViewBinding implements Unbinder {
    private ToolBarLoadingOverlay target;

    public ToolBarLoadingOverlay_ViewBinding(ToolBarLoadingOverlay target) {
        this(target, target);
    }

    public ToolBarLoadingOverlay_ViewBinding(ToolBarLoadingOverlay target, View source) {
        this.target = target;

        // A missing view or a view of another type fails here instead of leaving loadingTitle
        // null.
        target.loadingTitle = Utils.findRequiredViewAsType(source, R.id.loading_title, "field 'loadingTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ToolBarLoadingOverlay target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loadingTitle = null;
    }
}
