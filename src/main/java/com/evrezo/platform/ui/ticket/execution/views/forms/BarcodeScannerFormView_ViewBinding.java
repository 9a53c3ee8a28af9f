/*
 * Looks up the scanner frame and the retake button by id, assigns them to BarcodeScannerFormView's
 * fields, and sets both fields back to null on unbind. The one-argument constructor searches the
 * form view itself, and a second unbind throws.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class BarcodeScannerFormView_ViewBinding implements Unbinder {
    private BarcodeScannerFormView target;

    public BarcodeScannerFormView_ViewBinding(BarcodeScannerFormView target) {
        this(target, target);
    }

    public BarcodeScannerFormView_ViewBinding(BarcodeScannerFormView target, View source) {
        this.target = target;

        target.scannerFrame = Utils.findRequiredViewAsType(source, R.id.scanner_frame, "field 'scannerFrame'", FrameLayout.class);
        // The retake_button view is typed only as TextView, so a Button in the layout also
        // satisfies the lookup.
        target.openScannerBtn = Utils.findRequiredViewAsType(source, R.id.retake_button, "field 'openScannerBtn'", TextView.class);
    }

    public void unbind() {
        BarcodeScannerFormView target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.scannerFrame = null;
            target.openScannerBtn = null;
        }
    }
}
