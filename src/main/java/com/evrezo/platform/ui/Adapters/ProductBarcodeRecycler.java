/*
 * Feeds an array of product barcode states to a RecyclerView, one ProductBarcodeListItem per
 * element. Each bind passes the item its element and position, plus the ticket id and nested
 * question model last given to the three-argument updateDataSource. Until that call, both stay
 * null. Both updateDataSource forms replace the array and redraw all rows.
 */
package com.evrezo.platform.ui.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evrezo.platform.data.interfaces.IBulkNestedQuestionModel;
import com.evrezo.platform.data.vos.ProductBarcodeStateVo;
import com.evrezo.platform.ui.ticket.execution.views.components.ProductBarcodeListItem;

public class ProductBarcodeRecycler extends RecyclerView.Adapter<ProductBarcodeRecycler.ViewHolder> {
    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ProductBarcodeListItem listItem;
        public ViewHolder(ProductBarcodeListItem v) {
            super(v);
            listItem = v;
        }
    }

    private ProductBarcodeStateVo[] dataSource;
    private String ticketId;
    private IBulkNestedQuestionModel nestedQuestionModel;

    public ProductBarcodeRecycler(ProductBarcodeStateVo[] dataSource) {
        this.updateDataSource(dataSource);
    }

    @Override
    public int getItemCount() {
        // The array must be non-null, since its length is read directly.
        return dataSource.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // initBinding runs before setData on every bind, because RecyclerView hands back holders
        // that last showed another row.
        holder.listItem.initBinding();
        holder.listItem.setData(dataSource[position], position, ticketId, nestedQuestionModel);
    }

    @Override
    public ProductBarcodeRecycler.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        ProductBarcodeListItem questionView = new ProductBarcodeListItem(parent.getContext());
        ViewHolder vh = new ViewHolder(questionView);
        return vh;
    }

    public void updateDataSource(ProductBarcodeStateVo[] dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    // Also sets the ticket id and the nested question model
    public void updateDataSource(ProductBarcodeStateVo[] dataSource, String ticketId, IBulkNestedQuestionModel nQModel) {
        // Sets the model and ticket id before the array, so the redraw below already sees all
        // three values.
        this.nestedQuestionModel = nQModel;
        this.ticketId = ticketId;
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

}
