/*
 * Finds each of the seven child views of a PhotoThumbnail by id and stores them in its public
 * fields; unbind later sets those fields back to null. The source view searched defaults to the
 * thumbnail itself when only the target is given.
 */
package com.evrezo.platform.ui.ticket.execution.views.components;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.images.RectRoundedImage;

public class PhotoThumbnail_ViewBinding implements Unbinder {
    private PhotoThumbnail target;

    public PhotoThumbnail_ViewBinding(PhotoThumbnail target) {
        this(target, target);
    }

    public PhotoThumbnail_ViewBinding(PhotoThumbnail target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has another class, and
        // puts the quoted field description in the message, so a broken layout fails during
        // inflation.
        target.photoHolder = Utils.findRequiredViewAsType(source, R.id.photo_holder, "field 'photoHolder'", RectRoundedImage.class);
        target.animSavingLoading = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'animSavingLoading'", RelativeLayout.class);
        target.deleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", RelativeLayout.class);
        target.errorGeoloc = Utils.findRequiredViewAsType(source, R.id.error_geoloc, "field 'errorGeoloc'", RelativeLayout.class);
        target.warning = Utils.findRequiredViewAsType(source, R.id.quality_warning, "field 'warning'", RelativeLayout.class);
        target.brokenLink = Utils.findRequiredViewAsType(source, R.id.broken_link, "field 'brokenLink'", RelativeLayout.class);
        target.mainHolder = Utils.findRequiredViewAsType(source, R.id.main_holder, "field 'mainHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PhotoThumbnail target = this.target;
        // Unbinding is one-shot: target is cleared before the fields, so a second call throws
        // IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoHolder = null;
        target.animSavingLoading = null;
        target.deleteImg = null;
        target.errorGeoloc = null;
        target.warning = null;
        target.brokenLink = null;
        target.mainHolder = null;
    }
}
