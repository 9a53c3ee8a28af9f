/*
 * Binder for a ProfileMenuRow: the constructor finds the icon, image and label views in the source
 * and stores them in the target's public fields, and unbind sets each of them back to null. The
 * row reads attributes into these fields during initView, so they must be bound first.
 */
package com.evrezo.platform.ui.profile.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class ProfileMenuRow_ViewBinding implements Unbinder {
    private ProfileMenuRow target;

    public ProfileMenuRow_ViewBinding(ProfileMenuRow target) {
        this(target, target);
    }

    public ProfileMenuRow_ViewBinding(ProfileMenuRow target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not the expected type.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileMenuRow target = this.target;
        // A binder can be unbound only once; the row nulls its unbinder to avoid a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.image = null;
        target.label = null;
    }
}
