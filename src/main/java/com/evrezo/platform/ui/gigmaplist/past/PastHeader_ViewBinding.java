/*
 * Binds the header_text TextView into PastHeader.headerText on construction and sets it back to
 * null on unbind.
 */
package com.evrezo.platform.ui.gigmaplist.past;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class PastHeader_ViewBinding implements Unbinder {
    private PastHeader target;

    public PastHeader_ViewBinding(PastHeader target, View source) {
        this.target = target;

        target.headerText = Utils.findRequiredViewAsType(source,
                R.id.header_text,
                "field 'headerText'",
                TextView.class);
    }

    @Override
    public void unbind() {
        PastHeader target = this.target;
        // Unbinding twice throws, as the first call clears the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerText = null;
    }
}
