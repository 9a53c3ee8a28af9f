/*
 * Static binding adapters that move values between view models and views. Each two-way attribute
 * comes as a trio: a setter that writes the model value into the view only when it differs, a
 * getter that reads it back, and a listener setter whose InverseBindingListener is told of every
 * change. The check for a difference keeps a write-back from setting the view again in a loop. The
 * other adapters turn a value into an error text, image, tint, scroll or animation, and skip null,
 * empty or zero input as each one notes.
 */
package com.evrezo.platform.utils;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableList;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Binding adapters that the generated data-binding classes call for the app's own attributes:
 * errors on input fields, two-way pager, spinner, switch and check box state, images and small
 * animations.
 */
public final class BindingUtilAdapter {

    /**
     * Length of one fade of the pulse, in milliseconds; with REVERSE both the fade out and the
     * fade back in take this long.
     */
    private static final long PULSE_DURATION = 700;
    /**
     * Length of the counter's bounce, in milliseconds.
     */
    private static final long BOUNCE_DURATION = 600;

    /**
     * Only static methods are used, so no instance is ever made.
     */
    private BindingUtilAdapter() {
    }

    /** Shows the error on the field; null or empty clears it. */
    public static void setEditTextError(EditText editText, String error) {
        // TextUtils.isEmpty treats null and the empty string alike, so both reach setError as
        // null.
        editText.setError(TextUtils.isEmpty(error) ? null : error);
    }

    /** Shows the error under the input layout; null or empty clears it. */
    public static void setTextInputError(TextInputLayout layout, String error) {
        layout.setError(TextUtils.isEmpty(error) ? null : error);
    }

    /**
     * Moves the pager to the page unless it is already there. The bindings set the page before
     * the pages, and a pager without that page yet ignores it, so it is set again after the pages,
     * unless the pager was moved in the meantime.
     */
    public static void setCurrentPage(ViewPager viewPager, int page) {
        // Too few pages to show the page yet, e.g. three pages and page 3, or no adapter at all:
        // the move is posted to the view's queue so it runs after this binding pass.
        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= page) {
            // The page before the wait is kept; if it differs when the post runs, something else
            // has moved the pager and that page is left in place.
            final int before = viewPager.getCurrentItem();
            viewPager.post(() -> {
                if (viewPager.getCurrentItem() == before) {
                    viewPager.setCurrentItem(page);
                }
            });
        } else if (viewPager.getCurrentItem() != page) {
            // Skipping an equal page keeps onPageSelected from firing again, which would write the
            // page back and call this setter once more.
            viewPager.setCurrentItem(page);
        }
    }

    /** The page shown, read back into the view model when the user swipes. */
    public static int getCurrentTab(ViewPager viewPager) {
        return viewPager.getCurrentItem();
    }

    /** Reports every page change so the current page is written back. */
    public static void setTabChangedListener(ViewPager viewPager, final InverseBindingListener listener) {
        // Each call adds one more page listener and none is removed here, so earlier listeners
        // stay attached; a null listener adds nothing.
        if (listener == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onChange();
            }
        });
    }

    /** Selects the tab at the position unless it is selected already. */
    public static void setCurrentTab(TabLayout tabLayout, int position) {
        // getTabAt gives null for a position outside the tabs, which is ignored; the isSelected
        // check avoids re-selecting a tab that is already shown.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    /** Fills the spinner with the strings of the list. */
    public static void setAdapter(Spinner spinner, ObservableList<String> items) {
        // A null list leaves whatever adapter the spinner already has.
        if (items == null) {
            return;
        }
        // The adapter is built over the list itself, with the platform's simple spinner layouts
        // for the closed view and the drop-down rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(),
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /** Selects the item at the position unless it is selected already. */
    public static void setCurrentSelection(Spinner spinner, int position) {
        // Equal positions are skipped to stop a selection loop with the listener; with no adapter,
        // or past its count, e.g. position 5 of 3 items, nothing is selected.
        if (spinner.getSelectedItemPosition() != position
                && spinner.getAdapter() != null && position < spinner.getAdapter().getCount()) {
            spinner.setSelection(position);
        }
    }

    /** The selected position, read back into the view model. */
    public static int getCurrentSelection(Spinner spinner) {
        return spinner.getSelectedItemPosition();
    }

    /** Reports every selection so the selected position is written back. */
    public static void setSpinnerSelectionListener(Spinner spinner, final InverseBindingListener listener) {
        if (listener == null) {
            // A null listener removes any earlier one, since a spinner holds only one.
            spinner.setOnItemSelectedListener(null);
            return;
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onChange();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Losing the selection is reported too, so the getter writes back the spinner's
                // no-selection position.
                listener.onChange();
            }
        });
    }

    public static void setSwitchStatus(Switch view, boolean checked) {
        // An unchanged state is not set, since setChecked would call the checked listener and
        // start another write-back.
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    public static boolean getSwitchStatus(Switch view) {
        return view.isChecked();
    }

    /** Reports every toggle so the checked state is written back. */
    public static void setSwitchStatusListener(Switch view, InverseBindingListener listener) {
        setCheckedListener(view, listener);
    }

    public static void setCheckBoxStatus(CheckBox view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    public static boolean getCheckBoxStatus(CheckBox view) {
        return view.isChecked();
    }

    /** Reports every toggle so the checked state is written back. */
    public static void setCheckBoxStatusListener(CheckBox view, InverseBindingListener listener) {
        setCheckedListener(view, listener);
    }

    /**
     * Shared by the switch and the check box; setOnCheckedChangeListener replaces the view's
     * previous listener, and null removes it.
     */
    private static void setCheckedListener(CompoundButton view, final InverseBindingListener listener) {
        if (listener == null) {
            view.setOnCheckedChangeListener(null);
            return;
        }
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onChange();
            }
        });
    }

    /** Scrolls back to the top; the view models toggle the flag to ask for it. */
    public static void setScrollToTop(ScrollView scrollView, boolean scrollToTop) {
        // The flag's value is not read: any change of the bound value scrolls, and smoothScrollTo
        // animates the move.
        scrollView.smoothScrollTo(0, 0);
    }

    /** Scrolls the list back to its first item; the view models toggle the flag to ask for it. */
    public static void setScrollToTop(RecyclerView recyclerView, boolean scrollToTop) {
        // Jumps without animation, unlike the ScrollView version.
        recyclerView.scrollToPosition(0);
    }

    /** Shows the profile completeness, 0 to 100. */
    public static void sethorizontalProgessBar(ProgressBar progressBar, int progress) {
        // Max is set on every call so that progress reads as a percentage; ProgressBar clamps
        // values outside 0 to 100.
        progressBar.setMax(100);
        progressBar.setProgress(progress);
    }

    /** Tints the completeness bar with the colour resource; a value that is no resource id is skipped. */
    public static void setSwitchProgressColor(ProgressBar progressBar, int colorRes) {
        // Android resource ids carry a nonzero package byte at the top, so a value such as 0 gives
        // 0 after the shift and is left alone.
        if ((colorRes >>> 24) == 0) {
            return;
        }
        int color = ContextCompat.getColor(progressBar.getContext(), colorRes);
        if (progressBar.getProgressDrawable() != null) {
            // mutate gives this bar its own drawable state, so the tint does not spread to other
            // bars that share the drawable; SRC_IN keeps the drawable's shape and fills it with
            // the colour.
            progressBar.getProgressDrawable().mutate().setColorFilter(color,
                    android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /** Loads the picture file into the image view. */
    public static void setImageFileUrl(ImageView imageView, File file) {
        // A null file clears the view so no earlier picture stays; Glide loads the file in the
        // background and sets it when ready.
        if (file == null) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView.getContext()).load(file).into(imageView);
    }

    /** Loads the picture from the url, cropped to a circle. */
    public static void setCircularImageUrl(ImageView imageView, String url) {
        // Unlike the file adapter, an empty url leaves the current image in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** Shows the drawable resource; 0 clears the image. */
    public static void setImageId(ImageView imageView, int drawableRes) {
        if (drawableRes == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(drawableRes);
        }
    }

    /** A negative value stops the pulse; 0 or more makes the view fade in and out until reset. */
    public static void setPulseAnimation(View view, int pulse) {
        // Any negative value, e.g. -1, stops a running pulse; no other value changes the
        // animation.
        if (pulse < 0) {
            view.clearAnimation();
            return;
        }
        // Alpha runs from full to 30 percent; REVERSE with INFINITE repeats fades it back and
        // forth until clearAnimation.
        Animation animation = new AlphaAnimation(1f, 0.3f);
        animation.setDuration(PULSE_DURATION);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    /** Bounces the counter whenever it shows a new non-empty value. */
    public static void bounceAnimation(TextView textView, String count) {
        if (TextUtils.isEmpty(count)) {
            return;
        }
        // Grows from half to full size around the view's centre (pivot 0.5 of its own width and
        // height), and the bounce interpolator makes it bounce as it reaches full size.
        Animation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(BOUNCE_DURATION);
        animation.setInterpolator(new BounceInterpolator());
        textView.startAnimation(animation);
    }
}
