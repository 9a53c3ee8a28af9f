package com.evrezo.platform.ui.gigmaplist.available.cards;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evrezo.platform.data.vos.AggregationVo;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for category cards. A tap is reported by posting a ClickEvent on the default EventBus,
 * not through a callback.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

  public static class ClickEvent {
    public AggregationVo aggregation;

    public ClickEvent(AggregationVo aggregation) {
      this.aggregation = aggregation;
    }
  }

  // Provide a reference to the views for each data item
  // Complex data items may need more than one view per item, and
  // you provide access to all the views for a data item in a view holder
  public static class ViewHolder extends RecyclerView.ViewHolder {
    public CategoryCard categoryCard;

    public ViewHolder(CategoryCard vh) {
      super(vh);
      categoryCard = vh;
      // vh.data is read when the tap happens, so the event carries the aggregation bound at that
      // moment, or null before the first bind.
      categoryCard.setOnClickListener(view -> EventBus.getDefault().post(new CategoryAdapter.ClickEvent(vh.data)));
      categoryCard.setClickable(true);
    }
  }

  private AggregationVo[] dataSource;

  public CategoryAdapter(AggregationVo[] dataSource) {
    this.dataSource = dataSource;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // dataSource must not be null, or this throws a NullPointerException.
    return dataSource.length;
  }

  // Replace the contents of a view (invoked by the layout manager)
  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.categoryCard.setData(dataSource[position], position);
    // Only the last row gets the footer styling.
    holder.categoryCard.showFooter(position == dataSource.length - 1);
  }

  // Create new views (invoked by the layout manager)
  @Override
  public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // create a new view
    CategoryCard categoryCard = new CategoryCard(viewGroup.getContext());
    ViewHolder vh = new ViewHolder(categoryCard);
    return vh;
  }

  public void updateDataSource(AggregationVo[] newDataSource) {
    // The array is kept by reference, and the whole list is redrawn.
    this.dataSource = newDataSource;
    notifyDataSetChanged();
  }

}
