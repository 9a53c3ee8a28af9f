/*
 * Binds ListFragmentAbstract's six public view fields to views looked up by id in the given root
 * view, and clears them again on unbind. Each lookup uses ButterKnife's
 * Utils.findRequiredViewAsType, which throws if the id is absent or the view has another type. The
 * quoted field name is used in that failure message. unbind nulls its own target reference before
 * the fields, so a second unbind throws IllegalStateException instead of running again.
 */
package com.evrezo.platform.ui.gigmaplist.base.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class ListFragmentAbstract_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private ListFragmentAbstract target;

    public ListFragmentAbstract_ViewBinding(ListFragmentAbstract target, View source) {
        this.target = target;
        target.list              = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'",              RecyclerView.class);
        target.errorMsg          = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errorMsg'",          RelativeLayout.class);
        target.loading           = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'loading'",           RelativeLayout.class);
        target.availableGigs     = Utils.findRequiredViewAsType(source, R.id.available_gigs, "field 'availableGigs'",     Button.class);
        target.noWorkImg         = Utils.findRequiredViewAsType(source, R.id.no_work_img, "field 'noWorkImg'",          ImageView.class);
        target.noWorkTxt         = Utils.findRequiredViewAsType(source, R.id.no_work_txt, "field 'noWorkTxt'",          TextView.class);
    }

    @Override
    public void unbind() {
        ListFragmentAbstract target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list              = null;
        target.errorMsg          = null;
        target.loading           = null;
        target.availableGigs     = null;
        target.noWorkImg         = null;
        target.noWorkTxt         = null;
    }
}
