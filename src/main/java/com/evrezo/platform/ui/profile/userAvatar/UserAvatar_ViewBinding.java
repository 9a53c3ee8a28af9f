/*
 * Binder for a UserAvatar: it looks up the thumbnail, initial and edit_mode views in the source
 * and stores them in the target's public fields. unbind nulls all three, which is why the avatar
 * checks its edit mode for null while detached. A binder instance can be unbound only once.
 */
package com.evrezo.platform.ui.profile.userAvatar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.images.CircleImage;

public class UserAvatar_ViewBinding implements Unbinder {
    private UserAvatar target;

    public UserAvatar_ViewBinding(UserAvatar target) {
        this(target, target);
    }

    public UserAvatar_ViewBinding(UserAvatar target, View source) {
        this.target = target;

        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", CircleImage.class);
        target.initial = Utils.findRequiredViewAsType(source, R.id.initial, "field 'initial'", TextView.class);
        // The layout's edit_mode view must be an EditMode, or this lookup throws.
        target.editMode = Utils.findRequiredViewAsType(source, R.id.edit_mode, "field 'editMode'", EditMode.class);
    }

    @Override
    public void unbind() {
        UserAvatar target = this.target;
        // Repeated unbinds on one binder throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnail = null;
        target.initial = null;
        target.editMode = null;
    }
}
