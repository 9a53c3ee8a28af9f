/*
 * Connects PastGigs to its layout: the constructor finds the R.id.toolbar view in the inflated
 * source and assigns it to the fragment's toolbar field, and unbind clears it.
 */
package com.evrezo.platform.ui.gigmaplist.past;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.toolbars.ToolBarSection;

public class PastGigs_ViewBinding implements Unbinder {
    private PastGigs target;

    public PastGigs_ViewBinding(PastGigs target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar,
                "field 'toolbar'",
                ToolBarSection.class);
    }

    @Override
    public void unbind() {
        PastGigs target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
