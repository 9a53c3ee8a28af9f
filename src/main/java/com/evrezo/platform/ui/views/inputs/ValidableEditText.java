/*
 * An AppCompatEditText whose look follows its enabled state and a validation feedback state, and
 * which takes focus when enabled. setEnabled swaps the background and text color between an
 * enabled and a disabled pair. setFeedbackState replaces only the background. setFocusOnInput sets
 * the enabled state and, when enabled, shows the soft keyboard and requests focus.
 * onAttachedToWindow runs setFocusOnInput with the current enabled state, so an enabled field
 * grabs focus as soon as it is attached.
 */
package com.evrezo.platform.ui.views.inputs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.evrezo.platform.R;
import com.evrezo.platform.utils.KeyboardUtils;

public class ValidableEditText extends AppCompatEditText {
    Context context;
    /**
     * Passed unchanged to KeyboardUtils.showSoftKeyboard each time the field is focused. Set it
     * before the view is attached for it to affect the first focus.
     */
    public Boolean forceInput = true;

    public ValidableEditText(Context context) {
        super(context);
        this.context = context;
    }

    public ValidableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ValidableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        setFocusOnInput(this.isEnabled());
    }

    /**
     * Reapplies the background and colors for the current enabled state, which replaces any
     * feedback background, then refocuses if enabled. setEnabled runs twice here with the same
     * value: once directly and once inside setFocusOnInput.
     */
    public void resetState() {
        this.setEnabled(this.isEnabled());
        setFocusOnInput(this.isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        final Context context = getContext();

        final Drawable background;
        final int textColor;
        // Disabled uses white text on the disabled background. Enabled uses gray_2 text on the
        // enabled background, the same background that DEFAULT sets.
        if(!enabled) {
            background = ContextCompat.getDrawable(context, R.drawable.edit_text_background_disabled);
            textColor = ContextCompat.getColor(context, R.color.white);
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.edit_text_background_enabled);
            textColor = ContextCompat.getColor(context, R.color.gray_2);
        }

        setBackground(background);
        setTextColor(textColor);
    }

    public enum FeedbackState {
        DEFAULT,
        ERROR,
        WARNING,
        VALIDATED
    }

    /**
     * Any state other than ERROR, WARNING and DEFAULT, including null, gets the validated
     * background. Text color is left as it is, and a later setEnabled call replaces this
     * background.
     */
    public void setFeedbackState(FeedbackState feedbackState) {

        final int backgroundRes;

        if(feedbackState == FeedbackState.ERROR) {
            backgroundRes = R.drawable.edit_text_background_error;
        } else if(feedbackState == FeedbackState.WARNING) {
            backgroundRes = R.drawable.edit_text_background_warning;
        } else if(feedbackState == FeedbackState.DEFAULT) {
            backgroundRes = R.drawable.edit_text_background_enabled;
        } else {
            backgroundRes = R.drawable.edit_text_background_validated;
        }

        setBackground(ContextCompat.getDrawable(context, backgroundRes));
    }

    public void setFocusOnInput(Boolean enabled) {
        this.setEnabled(enabled);
        if (enabled) {
            KeyboardUtils.showSoftKeyboard(this.getContext(), forceInput);
            requestFocus();
        }
    }
}
