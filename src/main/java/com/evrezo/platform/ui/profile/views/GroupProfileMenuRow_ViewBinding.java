/*
 * Binder for a GroupProfileMenuRow: the constructor finds the two ProfileMenuRow toggles and the
 * group list TextView in the source and assigns them to the target's public fields. unbind nulls
 * all three. The row sets its unbinder to null after unbinding, because a binder rejects a second
 * unbind.
 */
package com.evrezo.platform.ui.profile.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class GroupProfileMenuRow_ViewBinding implements Unbinder {
    private GroupProfileMenuRow target;

    public GroupProfileMenuRow_ViewBinding(GroupProfileMenuRow target) {
        this(target, target);
    }

    public GroupProfileMenuRow_ViewBinding(GroupProfileMenuRow target, View source) {
        this.target = target;

        // Both toggle ids must resolve to ProfileMenuRow views, or the lookup throws.
        target.menuClosed = Utils.findRequiredViewAsType(source, R.id.menu_closed, "field 'menuClosed'", ProfileMenuRow.class);
        target.menuOpen = Utils.findRequiredViewAsType(source, R.id.menu_open, "field 'menuOpen'", ProfileMenuRow.class);
        target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupProfileMenuRow target = this.target;
        // Clearing the target first makes any later unbind on this binder fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuClosed = null;
        target.menuOpen = null;
        target.groupList = null;
    }
}
