/*
 * Binds the eight views FilterActivity uses to its package-private fields by id, and nulls them
 * again on unbind. ButterKnife.bind in FilterActivity.safelyOnCreate reaches this class through
 * its (target, source) constructor.
 */
package com.evrezo.platform.ui.gigmaplist.filters;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.gigmaplist.filters.views.DeadlineFilters;
import com.evrezo.platform.ui.gigmaplist.filters.views.ScheduleFilters;
import com.evrezo.platform.ui.views.toolbars.ToolBarFilters;

public class FilterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as its once-only guard.
     */
    private FilterActivity target;

    public FilterActivity_ViewBinding(FilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FilterActivity_ViewBinding(FilterActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws, naming the
        // field, so activity_filter must hold all eight views, including schedule, which
        // safelyOnCreate later hides or shows.
        target.deadlineFilersGroup = Utils.findRequiredViewAsType(source, R.id.deadline_filers_group, "field 'deadlineFilersGroup'", DeadlineFilters.class);
        target.scheduleFilersGroup = Utils.findRequiredViewAsType(source, R.id.schedule_filers_group, "field 'scheduleFilersGroup'", ScheduleFilters.class);
        target.completion = Utils.findRequiredViewAsType(source, R.id.completion, "field 'completion'", LinearLayout.class);
        target.completionTime = Utils.findRequiredViewAsType(source, R.id.completion_time, "field 'completionTime'", TextView.class);
        target.wordsField = Utils.findRequiredViewAsType(source, R.id.words_field, "field 'wordsField'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarFilters.class);
        target.schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'schedule'", LinearLayout.class);
        target.wordsContent = Utils.findRequiredViewAsType(source, R.id.words_content, "field 'wordsContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FilterActivity target = this.target;
        // The target reference is cleared before the views, so any later unbind call hits this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so loadFilterOptions or
        // collectFilterOptions run afterwards would throw.
        target.deadlineFilersGroup = null;
        target.scheduleFilersGroup = null;
        target.completion = null;
        target.completionTime = null;
        target.wordsField = null;
        target.toolbar = null;
        target.schedule = null;
        target.wordsContent = null;
    }
}
