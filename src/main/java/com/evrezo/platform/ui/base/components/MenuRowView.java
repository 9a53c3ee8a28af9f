/*
 * Builds a horizontal menu row from an inflated icon-and-title layout. The constructors that take
 * attributes read the Components styleable for the title text, icon, a text color list and a
 * background. When both a color list and an icon are present, the icon is wrapped in a
 * StateDrawable so it takes the title's colors when the row is pressed or selected.
 */
package com.evrezo.platform.ui.base.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.R;

/**
 * Menu row view with an icon and a title
 */
public class MenuRowView extends LinearLayout {
    ImageView imageViewIcon;
    TextView textViewTitle;

    public MenuRowView(Context context) {
        super(context);
        // Without attributes, the title, icon and colors stay unset and no background is applied.
        init();
    }

    public MenuRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(21)
    public MenuRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init() {
        // Inflation must come before ButterKnife.bind, which finds imageViewIcon and textViewTitle
        // among the inflated children through MenuRowView_ViewBinding.
        LayoutInflater.from(getContext()).inflate(R.layout.view_menu_row, this, true);
        ButterKnife.bind(this);

        setOrientation(HORIZONTAL);
        setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.view_menu_row_height));
    }

    private void init(AttributeSet attrs) {
        init();

        // Indexes are read directly: 5 as the title string, 4 as the icon resource (0 when
        // absent), 6 as the color list and 3 as the background resource.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Components);

        // Set Title
        textViewTitle.setText(a.getString(5));

        // Set Icon
        imageViewIcon.setImageResource(a.getResourceId(4, 0));

        ColorStateList textColorState = a.getColorStateList(6);

        // The icon is tinted only when one is set. Pressed is
        // listed before selected, so it wins when both apply.
        if (textColorState != null) {

            textViewTitle.setTextColor(textColorState);

            if (imageViewIcon.getDrawable() != null) {

            // Tint the icon with the text color for each state
            StateDrawable stateDrawable = new StateDrawable(
                    imageViewIcon.getDrawable(),
                    new int[][]{
                            {android.R.attr.state_pressed},
                            {android.R.attr.state_selected},
                            StateSet.WILD_CARD
                    },
                    new int[]{
                            textColorState.getColorForState(new int[]{android.R.attr.state_pressed}, textColorState.getDefaultColor()),
                            textColorState.getColorForState(new int[]{android.R.attr.state_selected}, textColorState.getDefaultColor()),
                            textColorState.getDefaultColor(),
                    });

            imageViewIcon.setImageDrawable(stateDrawable);
            }
        }

        // Without a background attribute, the row falls back to the ticket_tap drawable.
        setBackgroundResource(a.getResourceId(3, R.drawable.ticket_tap));

        // Returns the TypedArray for reuse; no value may be read from it after this.
        a.recycle();
    }
}
