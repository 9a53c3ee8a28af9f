/*
 * Shows one category aggregation as a card: initView inflates the item layout into the card and
 * binds its child views, setData fills the count, icon, title and description, and showFooter
 * styles the card by whether it is last in the list. All three constructors call initView, so the
 * view fields are set before setData or showFooter can run.
 */
package com.evrezo.platform.ui.gigmaplist.available.cards;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;
import com.evrezo.platform.constants.Categories;
import com.evrezo.platform.data.vos.AggregationVo;

public class CategoryCard extends RelativeLayout {

  public AggregationVo data;
  /**
   * Stays -1 until setData records the bound position.
   */
  public int position = -1;

  public RelativeLayout holder;
  public TextView title;
  public ImageView icon;
  public TextView description;
  public TextView countText;

  protected Context context;
  protected Resources resources;
  protected Unbinder unbinder;

  public CategoryCard(Context context) {
    super(context);
    initView(context);
  }

  public CategoryCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public CategoryCard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public void initView(Context context) {
    // The layout is inflated before binding because binding looks up holder, title, icon,
    // description and countText among the inflated children.
    inflate(context, R.layout.category_listitem, this);
    this.context = context;
    this.resources = context.getResources();
    ButterKnife.bind(this, this);
  }

  public void setData(AggregationVo data, int position) {
    this.data = data;
    this.position = position;

    // Only a count of exactly 1 takes the singular string; 0 and larger counts take the plural
    // one.
    if (data.count != 1) {
      countText.setText(String.format(getResources().getString(R.string.n_gigs), data.count));
    }
    else {
      countText.setText(String.format(getResources().getString(R.string.n_gig), data.count));
    }

    // The icon changes only when the category's string id has an entry in the icon map.
    if(Categories.ICON_TYPES.get(data.stringId) != null){
      icon.setImageResource(Categories.ICON_TYPES.get(data.stringId));
    }

    title.setText(data.name);
    description.setText(data.description);
  }

  public void showFooter(boolean show) {
    // Both branches set padding and background explicitly, so a card moved away from the last
    // position loses the footer styling: the last card gets dp_15 bottom padding on white, the
    // others no padding on light blue grey.
    if (show) {
      holder.setPadding(
          (int)getResources().getDimension(R.dimen.dp_0),
          (int)getResources().getDimension(R.dimen.dp_0),
          (int)getResources().getDimension(R.dimen.dp_0),
          (int)getResources().getDimension(R.dimen.dp_15)
      );
      setBackgroundColor(getResources().getColor(R.color.white));
    }
    else {
      holder.setPadding(
          (int)getResources().getDimension(R.dimen.dp_0),
          (int)getResources().getDimension(R.dimen.dp_0),
          (int)getResources().getDimension(R.dimen.dp_0),
          (int)getResources().getDimension(R.dimen.dp_0)
      );
      setBackgroundColor(getResources().getColor(R.color.light_blue_grey));
    }
  }
}
