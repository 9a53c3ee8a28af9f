/*
 * Binds the loading overlay field of any ToolBarBase from the loading_overlay id and clears it on
 * unbind. Subclass bindings extend this class: they call its constructor first and its unbind
 * last. Every layout they bind must therefore contain that view.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class ToolBarBase_ViewBinding implements Unbinder {
    private ToolBarBase target;

    public ToolBarBase_ViewBinding(ToolBarBase target) {
        this(target, target);
    }

    public ToolBarBase_ViewBinding(ToolBarBase target, View source) {
        this.target = target;

        target.loading = Utils.findRequiredViewAsType(source, R.id.loading_overlay, "field 'loading'", ToolBarLoadingOverlay.class);
    }

    @Override
    public void unbind() {
        ToolBarBase target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
    }
}
