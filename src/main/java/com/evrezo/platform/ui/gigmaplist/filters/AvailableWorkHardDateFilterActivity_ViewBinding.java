/*
 * Looks up nine views by id in a source view tree and stores each in a field of an
 * AvailableWorkHardDateFilterActivity, then clears those same fields on unbind. The binding keeps
 * a reference to its target between the two calls, and unbind may run only once per binding.
 */
package com.evrezo.platform.ui.gigmaplist.filters;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.gigmaplist.filters.views.CertificationsFilters;
import com.evrezo.platform.ui.gigmaplist.filters.views.TodayTomorrowFilters;
import com.evrezo.platform.ui.views.toolbars.ToolBarFilters;

public class AvailableWorkHardDateFilterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind; a null value marks the binding as
     * already released.
     */
    private AvailableWorkHardDateFilterActivity target;

    public AvailableWorkHardDateFilterActivity_ViewBinding(AvailableWorkHardDateFilterActivity target) {
        // Uses the window's decor view as the root, so every id below is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public AvailableWorkHardDateFilterActivity_ViewBinding(AvailableWorkHardDateFilterActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has a
        // different type, so the layout must contain all nine views.
        target.deadlineFilersGroup = Utils.findRequiredViewAsType(source, R.id.deadline_filers_group, "field 'deadlineFilersGroup'", TodayTomorrowFilters.class);
        target.certificationFiltersGroup = Utils.findRequiredViewAsType(source, R.id.certifications_filers_group, "field 'certificationFiltersGroup'", CertificationsFilters.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarFilters.class);
        target.fromField = Utils.findRequiredViewAsType(source, R.id.from_field, "field 'fromField'", TextView.class);
        target.toField = Utils.findRequiredViewAsType(source, R.id.to_field, "field 'toField'", TextView.class);
        target.fromBlock = Utils.findRequiredViewAsType(source, R.id.from_block, "field 'fromBlock'", LinearLayout.class);
        target.toBlock = Utils.findRequiredViewAsType(source, R.id.to_block, "field 'toBlock'", LinearLayout.class);
        target.fromToBlock = Utils.findRequiredViewAsType(source, R.id.from_to_block, "field 'fromToBlock'", LinearLayout.class);
        target.wordsField = Utils.findRequiredViewAsType(source, R.id.words_field, "field 'wordsField'", EditText.class);
    }

    @Override
    public void unbind() {
        AvailableWorkHardDateFilterActivity target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deadlineFilersGroup = null;
        target.certificationFiltersGroup = null;
        target.toolbar = null;
        target.fromField = null;
        target.toField = null;
        target.fromBlock = null;
        target.toBlock = null;
        target.fromToBlock = null;
        target.wordsField = null;
    }
}
