/*
 * Extends the base binding: the parent constructor binds the loading overlay first, then the
 * title, menu button and date spinner are looked up by id in the source view. Unbind nulls these
 * three and then calls the parent to null loading.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class ToolBarCalendar_ViewBinding extends ToolBarBase_ViewBinding {
    private ToolBarCalendar target;

    public ToolBarCalendar_ViewBinding(ToolBarCalendar target) {
        this(target, target);
    }

    public ToolBarCalendar_ViewBinding(ToolBarCalendar target, View source) {
        super(target, source);

        this.target = target;

        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
        target.menuButton = Utils.findRequiredViewAsType(source, R.id.menu_button, "field 'menuButton'", ImageView.class);
        target.menuOptions = Utils.findRequiredViewAsType(source, R.id.date_spinner, "field 'menuOptions'", Spinner.class);
    }

    @Override
    public void unbind() {
        ToolBarCalendar target = this.target;
        // Clearing target before the fields makes a repeated unbind throw instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarTitle = null;
        target.menuButton = null;
        target.menuOptions = null;

        super.unbind();
    }
}
