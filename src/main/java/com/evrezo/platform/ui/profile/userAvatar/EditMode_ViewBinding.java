/*
 * Binder used by ButterKnife.bind for an EditMode: the constructor finds the edit and loading
 * views in the source view and assigns them to the target's public fields, and unbind sets them
 * back to null. Each instance can be unbound only once.
 */
package com.evrezo.platform.ui.profile.userAvatar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class EditMode_ViewBinding implements Unbinder {
    private EditMode target;

    public EditMode_ViewBinding(EditMode target) {
        this(target, target);
    }

    public EditMode_ViewBinding(EditMode target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, naming the
        // field in the message.
        target.editMode = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editMode'", LinearLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        EditMode target = this.target;
        // A second unbind on the same binder throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editMode = null;
        target.loading = null;
    }
}
