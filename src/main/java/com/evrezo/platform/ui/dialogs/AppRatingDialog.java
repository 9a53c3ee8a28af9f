/*
 * Shows a rate-the-app dialog on BaseDialogFragment's OK/Cancel template, with a display-only
 * rating bar and a checkbox. The checkbox state is kept in one OnProceedVo that is handed to the
 * listener on each action.
 */
package com.evrezo.platform.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;

import com.evrezo.platform.R;

public class AppRatingDialog extends BaseDialogFragment {
    public final static String TAG = AppRatingDialog.class.getSimpleName();
    /**
     * A single model instance is passed to every listener callback, and the checkbox updates it in
     * place.
     */
    private final OnProceedVo model = new OnProceedVo();
    private Listener listener;


    public AppRatingDialog() {
    }

    public static AppRatingDialog newInstance(final Listener listener){
        return new AppRatingDialog().setListener(listener);
    }

    @Override
    protected View createView(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.dialog_app_rating, null);
    }

    @Override
    protected void onAction(final Action action) {
        // Without a listener, every action is ignored.
        if (listener == null) return;
        switch (action) {
            case OK:
                listener.onProceed(model);
                break;
            case SHOW:
                break;
            // DISMISSED falls through to here as well. BaseDialogFragment reports DISMISSED on
            // every dismissal, so onCanceled also follows an OK or a cancel.
            case CANCELED:
            default:
                listener.onCanceled(model);
        }
    }

    @Override
    protected void populateBuilder(AlertDialog.Builder builder) {
        builder.setTitle(R.string.rate_the_app);
    }

    @Override
    protected void populateView(View view) {
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        CheckBox neverShow = (CheckBox) view.findViewById(R.id.select);
        neverShow.setOnCheckedChangeListener((buttonView, isChecked) -> model.neverShow = isChecked);
        // The bar is disabled and unfocusable, so the user cannot change the rating here.
        ratingBar.setEnabled(false);
        ratingBar.setFocusable(false);
    }

    public AppRatingDialog setListener(final Listener listener) {
        this.listener = listener;
        return this;
    }

    public interface Listener {
        void onCanceled(OnProceedVo model);
        void onProceed(OnProceedVo model);
    }

    public class OnProceedVo {
        public boolean neverShow = false;
    }
}
