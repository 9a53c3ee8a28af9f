/*
 * A list row for one product target. setData fills the title, picture, started or completed label
 * and separator from a ProductBarcodeStateVo and wires the taps. Tapping the row toggles checked,
 * reports it to the nested question model and shows or hides the tick. The clear button has the
 * model clear that target's answers and resets the local flags. The info and history links open
 * product screens for the target id; setData must run before any tap, since every listener reads
 * data or ticketId.
 */
package com.evrezo.platform.ui.ticket.execution.views.components;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.IBulkNestedQuestionModel;
import com.evrezo.platform.data.vos.ProductBarcodeStateVo;

public class ProductBarcodeListItem extends RelativeLayout {

    ImageView productImage;
    TextView productInfo;
    TextView productHistory;
    TextView title;
    ImageView selected;
    TextView completion;
    FrameLayout separationLine;
    ImageView clearButton;
    boolean checked;

    private IBulkNestedQuestionModel nestedQuestionModel;

    private ProductBarcodeStateVo data;

    private String ticketId;

    public ProductBarcodeListItem(Context context) {
        super(context);
        initView(context);
    }

    public ProductBarcodeListItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public ProductBarcodeListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        inflate(context, R.layout.product_barcode_list_item, this);
        initBinding();
    }

    private void updateCheckedState() {
        selected.setVisibility(checked ? VISIBLE : GONE);
    }

    public void initBinding() {
        ButterKnife.bind(this, this);
        // The context is cast to Activity, so the row has to be inflated with an Activity context.
        productInfo.setOnClickListener(view -> EvrezoApp.getAppComponent().getIntentUtil().launchProductMetaData((Activity) getContext(), String.valueOf(data.targetId)));
        // The ticket is loaded by id through a callback, and history opens only when that ticket
        // has a location with a non-empty id.
        productHistory.setOnClickListener(view -> EvrezoApp.getAppComponent().getDatabase().getTicket(ticketId, ticket -> {
            if (ticket.getLocation() != null && !ticket.getLocation().getId().isEmpty()) {
                EvrezoApp.getAppComponent().getIntentUtil().launchProductHistoryActivity((Activity) getContext(), String.valueOf(data.targetId), ticket.getLocation().getId());
            }
        }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the field is dropped; the listeners set in setData keep their own captured
        // reference to the model.
        this.nestedQuestionModel = null;
    }

    public void setData(ProductBarcodeStateVo data, int index, String ticketId, IBulkNestedQuestionModel nestedQuestionModel) {
        this.nestedQuestionModel = nestedQuestionModel;
        // The row listener captures this call's arguments, so binding a reused row again replaces
        // it with listeners for the new target.
        setOnClickListener(view -> {
            checked = !checked;
            nestedQuestionModel.updateSelectedTargets(data.targetId, checked);
            updateCheckedState();
        });
        clearButton.setOnClickListener(view -> {
            if (nestedQuestionModel != null) {
                nestedQuestionModel.clearAllQuestions(data.targetId);
                data.started = false;
                data.completed = false;
                clearButton.setVisibility(GONE);
                completion.setVisibility(GONE);
            }
        });
        this.data = data;
        this.ticketId = ticketId;
        // checked is reloaded from data on every bind, so the tick shows the stored state rather
        // than taps made on this view for an earlier item.
        checked = data.checked;
        // The first row (index 0) hides its separator, and every later row shows one.
        if (index == 0) {
            separationLine.setVisibility(GONE);
        } else {
            separationLine.setVisibility(VISIBLE);
        }
        title.setText(data.title);
        // Completed outranks started for the label: a target with both flags shows the completed
        // text.
        if (data.completed || data.started) {
            completion.setVisibility(VISIBLE);
            clearButton.setVisibility(VISIBLE);
            if (data.completed) {
                completion.setText(getContext().getText(R.string.completed));
            } else {
                completion.setText(getContext().getText(R.string.started));
            }
            completion.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(GONE);
            completion.setVisibility(GONE);
        }
        // With no picture url, a placeholder icon is tinted gray. A loaded picture clears the
        // filter so that a reused row does not keep the gray tint.
        if (data.getProductPicUrl() == null || data.getProductPicUrl().isEmpty()) {
            productImage.setImageResource(R.drawable.vector_icon_description);
            productImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray_9));
        } else {
            Glide.with(getContext())
                    .load(data.getProductPicUrl())
                    .into(productImage);
            productImage.setColorFilter(null);
        }
        updateCheckedState();
    }

}
