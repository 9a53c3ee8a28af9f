/*
 * Start date chip group with five chips, from any through a three-to-seven-day range. initView
 * inflates its layout, stores the chip ids and matching label ids, sets each chip's text and click
 * listener, and then selects the first chip. A click posts the chip's position wrapped in this
 * class's own SelectionUpdate on the default EventBus. The chip highlight follows only later
 * setSelected calls.
 */
package com.evrezo.platform.ui.gigmaplist.filters.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.gigmaplist.filters.overlay.Chip;

import org.greenrobot.eventbus.EventBus;

public class StartDateFilters extends BaseFilters {

  public StartDateFilters(Context context) {
    super(context);
  }

  public StartDateFilters(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public StartDateFilters(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void initView(Context context) {
    super.initView(context);

    view = View.inflate(context, R.layout.flexbox_startdate_filters, this);

    // Positions here are the indices that subscribers receive and that setSelected takes, for
    // example 1 for the today chip. Keep labels in the same order.
    int[] chips = new int[]{
      R.id.any,
      R.id.today,
      R.id.day_1,
      R.id.day_2,
      R.id.day_3_7,
    };

    int[] labels = new int[]{
      R.string.any_lower,
      R.string.today_lower,
      R.string.day_1,
      R.string.day_2,
      R.string.day_3_7
    };

    setChips(chips);
    setLabels(labels);

    for (int i = 0; i < chips.length; i++) {
      int chipId = chips[i];
      Chip chip = (Chip) view.findViewById(chipId);
      chip.setText(resources.getString(labels[i]));
      // Each listener captures its own final copy of the loop position.
      final int index = i;
      chip.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EventBus.getDefault().post(new SelectionUpdate(index));
        }
      });
    }
    // Position 0 is the any chip.
    setSelected(0);
  }

  public static class SelectionUpdate {
    public int index = 0;

    private SelectionUpdate(int index) {
      this.index = index;
    }
  }
}
