/*
 * Connects ToolBarGigLists's view fields to children of a source view by id, after the base
 * binding has handled the fields it owns, and clears them again on unbind. Each lookup is
 * required, so a layout that lacks one of these ids, or holds a view of another type there, fails
 * binding at once instead of leaving a null field.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class ToolBarGigLists_ViewBinding extends ToolBarBase_ViewBinding {
    private ToolBarGigLists target;

    public ToolBarGigLists_ViewBinding(ToolBarGigLists target) {
        // Binding against the target itself makes the toolbar the source of its own views.
        this(target, target);
    }

    public ToolBarGigLists_ViewBinding(ToolBarGigLists target, View source) {
        super(target, source);

        this.target = target;

        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        target.menuButton = Utils.findRequiredViewAsType(source, R.id.menu_button, "field 'menuButton'", ImageView.class);
        target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", RelativeLayout.class);
        target.filtersDropdown = Utils.findRequiredViewAsType(source, R.id.filters_dropdown, "field 'filtersDropdown'", FrameLayout.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.filter_label, "field 'label'", TextView.class);
        target.bulkUpload = Utils.findRequiredViewAsType(source, R.id.bulk_upload, "field 'bulkUpload'", ImageView.class);
    }

    @Override
    public void unbind() {
        ToolBarGigLists target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the exception above.
        this.target = null;

        target.toolBarTitle = null;
        target.menuButton = null;
        target.toggle = null;
        target.filtersDropdown = null;
        target.label = null;
        target.bulkUpload = null;

        // The base binding releases its fields last, mirroring the constructor, which bound them
        // first.
        super.unbind();
    }
}
