/*
 * Deadline chip group. initView inflates its layout and registers four chip ids with label strings
 * in the same order. It gives each chip its text and a click listener, then selects the first
 * chip. A click posts the chip's position in this group's own SelectionUpdate class on the default
 * EventBus, so subscribers tell filter groups apart by event type. The highlight changes only when
 * setSelected is called.
 */
package com.evrezo.platform.ui.gigmaplist.filters.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.gigmaplist.filters.overlay.Chip;

import org.greenrobot.eventbus.EventBus;

public class DeadlineFilters extends BaseFilters {

  public DeadlineFilters(Context context) {
    super(context);
  }

  public DeadlineFilters(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public DeadlineFilters(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void initView(Context context) {
    super.initView(context);

    view = View.inflate(context, R.layout.flexbox_deadline_filters, this);

    // A chip's position in this array is the index posted on click and passed to setSelected, so
    // the labels array must stay in the same order.
    int[] chips = new int[]{
      R.id.any,
      R.id.less_3days,
      R.id.between_3_7days,
      R.id.more_7days
    };

    int[] labels = new int[]{
      R.string.any_lower,
      R.string.less_3_days,
      R.string.between_3_7_days,
      R.string.more_7_days
    };

    setChips(chips);
    setLabels(labels);

    for (int i = 0; i < chips.length; i++) {
      int chipId = chips[i];
      Chip chip = (Chip) view.findViewById(chipId);
      chip.setText(resources.getString(labels[i]));
      // Copied into a final local so each listener keeps its own position.
      final int index = i;
      chip.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EventBus.getDefault().post(new SelectionUpdate(index));
        }
      });
    }
    // Position 0 is the any chip, so the group starts with no deadline limit shown as selected.
    setSelected(0);
  }

  public static class SelectionUpdate {
    public int index = 0;

    private SelectionUpdate(int index) {
      this.index = index;
    }
  }
}
