/*
 * Fills the four view fields of ToolBarBarcode from ids in the given source view and clears them
 * again on unbind. It implements Unbinder directly, since ToolBarBarcode is not a ToolBarBase, so
 * no loading overlay is bound.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class ToolBarBarcode_ViewBinding implements Unbinder {
    private ToolBarBarcode target;

    public ToolBarBarcode_ViewBinding(ToolBarBarcode target) {
        this(target, target);
    }

    public ToolBarBarcode_ViewBinding(ToolBarBarcode target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is of another type, so the layout
        // must contain all four views.
        target.barcode = Utils.findRequiredViewAsType(source, R.id.imgbtn_menu_barcode, "field 'barcode'", ImageButton.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.imgbtn_menu_delete, "field 'delete'", ImageButton.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.action_bar_back, "field 'backButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // running again.
        ToolBarBarcode target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barcode = null;
        target.delete = null;
        target.toolBarTitle = null;
        target.backButton = null;
    }
}
