/*
 * A horizontal button row with one title TextView, inflated from its layout and given a minimum
 * height from a dimension resource. Constructors that receive attributes read the title text, an
 * optional text color list and a background drawable from the Components styleable. The
 * constructor that takes only a context keeps the layout's defaults.
 */
package com.evrezo.platform.ui.views.buttons;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.R;

public class TextButton extends LinearLayout {

    TextView textViewTitle;

    public TextButton(final Context context) {
        super(context);
        init();
    }

    public TextButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextButton(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        // This four-argument superclass constructor exists only from Lollipop on, so this
        // constructor is marked with TargetApi for that level.
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_button_text, this, true);
        // Binds textViewTitle before init(attrs) writes to it.
        ButterKnife.bind(this);
        setOrientation(LinearLayout.HORIZONTAL);
        setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.dp_45));
    }

    private void init(final AttributeSet attrs) {
        init();
        // Indices into the Components styleable: 1 is read as the title text, 2 as the text colors
        // and 0 as the background resource.
        final TypedArray styles = getContext().obtainStyledAttributes(attrs, R.styleable.Components);
        textViewTitle.setText(styles.getString(1));
        final ColorStateList colorStateList = styles.getColorStateList(2);
        // A missing color attribute returns null, which leaves the layout's text color unchanged.
        if (colorStateList != null) {
            textViewTitle.setTextColor(colorStateList);
        }
        // Falls back to the tap_text_button_background drawable when index 0 is not set.
        setBackgroundResource(styles.getResourceId(0, R.drawable.tap_text_button_background));
        // The TypedArray is recycled after the last read and must not be read again afterwards.
        styles.recycle();
    }
}
