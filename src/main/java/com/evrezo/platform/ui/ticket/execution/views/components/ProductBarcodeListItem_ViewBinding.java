/*
 * Finds each of the eight child views of a ProductBarcodeListItem by id and stores them in its
 * package-visible fields; unbind sets them back to null. The source view searched defaults to the
 * item itself.
 */
package com.evrezo.platform.ui.ticket.execution.views.components;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;

public class ProductBarcodeListItem_ViewBinding implements Unbinder {
    private ProductBarcodeListItem target;

    public ProductBarcodeListItem_ViewBinding(ProductBarcodeListItem target) {
        this(target, target);
    }

    public ProductBarcodeListItem_ViewBinding(ProductBarcodeListItem target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws here, naming the field, so a mismatch
        // between layout and item fails as soon as initView binds.
        target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
        target.productHistory = Utils.findRequiredViewAsType(source, R.id.product_history_link, "field 'productHistory'", TextView.class);
        target.productInfo = Utils.findRequiredViewAsType(source, R.id.product_info_link, "field 'productInfo'", TextView.class);
        target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'title'", TextView.class);
        target.completion = Utils.findRequiredViewAsType(source, R.id.completion, "field 'completion'", TextView.class);
        target.separationLine = Utils.findRequiredViewAsType(source, R.id.separation_line, "field 'separationLine'", FrameLayout.class);
        target.clearButton = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'clearButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductBarcodeListItem target = this.target;
        // target is read and cleared before the fields are nulled, so calling unbind again throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productImage = null;
        target.productHistory = null;
        target.productInfo = null;
        target.selected = null;
        target.title = null;
        target.completion = null;
        target.separationLine = null;
        target.clearButton = null;
    }
}
