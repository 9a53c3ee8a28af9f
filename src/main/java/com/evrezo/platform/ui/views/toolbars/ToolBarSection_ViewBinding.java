/*
 * Fills ToolBarSection's title, menu and logout fields from views with matching ids in the source,
 * after the base binding has bound its own fields. On unbind it nulls them before letting the base
 * release its part. Every lookup is required, so a layout lacking one of these ids stops binding
 * with an exception.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class ToolBarSection_ViewBinding extends ToolBarBase_ViewBinding {
    private ToolBarSection target;

    public ToolBarSection_ViewBinding(ToolBarSection target) {
        this(target, target);
    }

    public ToolBarSection_ViewBinding(ToolBarSection target, View source) {
        super(target, source);

        this.target = target;

        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        target.menuButton = Utils.findRequiredViewAsType(source, R.id.menu_button, "field 'menuButton'", ImageView.class);
        target.logoutButton = Utils.findRequiredViewAsType(source, R.id.logout_button, "field 'logoutButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        ToolBarSection target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a repeated unbind throws above instead of nulling the fields
        // twice.
        this.target = null;

        target.toolBarTitle = null;
        target.menuButton = null;
        target.logoutButton = null;

        super.unbind();
    }
}
