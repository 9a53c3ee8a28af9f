/*
 * Status chip group with four chips: any, answered, unanswered and incomplete. initView inflates
 * the layout, registers the aligned id and label arrays, labels each chip, and makes a click post
 * that chip's position as this class's SelectionUpdate on the default EventBus. The group starts
 * on the any chip and changes highlight only through setSelected.
 */
package com.evrezo.platform.ui.gigmaplist.filters.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.gigmaplist.filters.overlay.Chip;

import org.greenrobot.eventbus.EventBus;

public class StatusFilters extends BaseFilters {

  public StatusFilters(Context context) {
    super(context);
  }

  public StatusFilters(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public StatusFilters(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void initView(Context context) {
    super.initView(context);

    view = View.inflate(context, R.layout.flexbox_status_filters, this);

    // A chip's position here is both the posted index and the setSelected argument, for example 3
    // for incomplete. Labels must follow the same order.
    int[] chips = new int[]{
      R.id.any,
      R.id.answered,
      R.id.unanswered,
      R.id.incomplete,
    };

    int[] labels = new int[]{
      R.string.any_lower,
      R.string.answered,
      R.string.unanswered,
      R.string.incomplete
    };

    setChips(chips);
    setLabels(labels);

    for (int i = 0; i < chips.length; i++) {
      int chipId = chips[i];
      Chip chip = (Chip) view.findViewById(chipId);
      chip.setText(resources.getString(labels[i]));
      // The final copy lets the lambda capture this iteration's position.
      final int index = i;
      chip.setOnClickListener(view -> {
        EventBus.getDefault().post(new SelectionUpdate(index));
      });
    }
    // Position 0 selects the any chip.
    setSelected(0);
  }

  public static class SelectionUpdate {
    public int index = 0;

    private SelectionUpdate(int index) {
      this.index = index;
    }
  }
}
