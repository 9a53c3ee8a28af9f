/*
 * Shows a bulk nested question's product barcode targets in a RecyclerView and forwards "next" to
 * nested-question navigation over EventBus. Every use of `nestedQuestionModel` casts it to
 * IBulkNestedQuestionModel, so a different model type fails with a ClassCastException.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.IBulkNestedQuestionModel;
import com.evrezo.platform.data.vos.ProductBarcodeStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.events.RequestNestedQuestionEvent;
import com.evrezo.platform.ui.Adapters.ProductBarcodeRecycler;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;

import org.greenrobot.eventbus.EventBus;

public class SelfDirectedFormView extends BaseFormView {
  private RecyclerView productsList;
  private ProductBarcodeRecycler adapter;
  private ProductBarcodeStateVo[] dataSource;

  public SelfDirectedFormView(final Context context) {
    super(context);
  }

  public SelfDirectedFormView(final Context context, final AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public SelfDirectedFormView(final Context context, final AttributeSet attrs,
      final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean delegateNext() {
    if (nestedQuestionModel.getNextEnabled()) {
        RequestNestedQuestionEvent requestNestedQuestionEvent = new RequestNestedQuestionEvent(
                question.ticketId, "SELF_DIRECTED", RequestNestedQuestionEvent.Direction.next);
        EventBus.getDefault().post(requestNestedQuestionEvent);
        return true;
    }
    return false;
  }

  @Override
  protected void initView(Context context) {
    inflate(context, R.layout.task_self_directed_form_view, this);
    // The list is looked up right after inflating, before the base `initView` runs.
    this.productsList = findViewById(R.id.products_list);
    super.initView(context);

    this.productsList.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter starts with an empty array; rows arrive only through `updateTargetSelection`.
    ProductBarcodeStateVo[] barcodes = new ProductBarcodeStateVo[0];
    this.adapter = new ProductBarcodeRecycler(barcodes);
    this.productsList.setAdapter(this.adapter);
  }

  @Override
  public void setQuestion(QuestionVo question) {
    super.setQuestion(question);
    ((IBulkNestedQuestionModel) nestedQuestionModel).resetSelectedTargets();
    updateTargetSelection();
  }

  public void updateTargetSelection() {
    // Non-editable questions leave the adapter's previous data in place, which is empty if none
    // was loaded yet.
    if (question.editable) {
      dataSource = ((IBulkNestedQuestionModel) nestedQuestionModel).getTargetsState(question);
      adapter.updateDataSource(dataSource, question.ticketId,
          ((IBulkNestedQuestionModel) nestedQuestionModel));
    }
  }
}
