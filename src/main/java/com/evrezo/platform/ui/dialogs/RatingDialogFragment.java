/*
 * Shows a rating dialog with a star bar and a comment field, built through the hooks of
 * BaseDialogFragment: createView inflates the layout, populateView binds the widgets,
 * populateBuilder sets the title, and onAction turns dialog actions into listener calls. One
 * RatingVo is kept for the fragment's lifetime. SHOW copies it into the widgets, and OK copies the
 * widgets back into it before handing it to the listener. The OK button is disabled on SHOW and
 * enabled again by the first rating change.
 */
package com.evrezo.platform.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.RatingVo;

public class RatingDialogFragment extends BaseDialogFragment {

    /**
     * The simple class name of this fragment let's us know who's committing this fragment
     */
    public static final String TAG = RatingDialogFragment.class.getSimpleName();

    private RatingBar ratingBar;

    private TextView textViewRatingInfo;

    private EditText editTextComment;
    
    /**
     * The same object is filled again on every OK, so a listener that keeps the reference sees
     * later edits as well.
     */
    private final RatingVo model = new RatingVo();

    /**
     * interact with this listener when we have a click on the dialog
     */
    private Listener listener;

    public RatingDialogFragment() {}

    public static RatingDialogFragment newInstance(final Listener rateListener) {
        // setListener returns this, so the factory creates and wires the fragment in one
        // expression.
        return new RatingDialogFragment().setListener(rateListener);
    }

    private void populateRating() {
    	if (model == null) return;
    	ratingBar.setRating(model.rating);
    	editTextComment.setText(model.comments);
    }

    @Override
    protected View createView(final Activity activity) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        return inflater.inflate(R.layout.dialog_fragment_rating, null);
    }

    @Override
    public AlertDialog getDialog() {
        // The cast requires the base class to build an AlertDialog; any other dialog type throws
        // ClassCastException.
        return (AlertDialog) super.getDialog();
    }

    @Override
    protected void onAction(final Action action) {
        // With no listener, every action is ignored, SHOW included, so the OK button stays enabled
        // and the fields stay unfilled.
        if (listener == null) return;
        switch(action) {
        case OK:
        	// The cast drops the fraction, so 3.5 stars is stored as 3.
        	model.rating = (int) ratingBar.getRating();
        	model.comments = editTextComment.getText().toString();
            listener.onProceed(model);
            break;
        case SHOW:
        	// OK stays disabled until RatingBarChangeListener sees a rating change.
        	getDialog().getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        	populateRating();
            break;
        default:
            listener.onCanceled();
            break;
        }
    }

    @Override
    protected void populateBuilder(final AlertDialog.Builder builder) {
        builder.setTitle(R.string.rating_dialog_title);
    }

    @Override
    protected void populateView(final View view) {
        ratingBar = (RatingBar)view.findViewById(R.id.ratingBar);
        textViewRatingInfo = (TextView)view.findViewById(R.id.textViewRatingInfo);
        editTextComment = (EditText) view.findViewById(R.id.editTextComment);
        ratingBar.setOnRatingBarChangeListener(new RatingBarChangeListener());
    }

    public RatingDialogFragment setListener(final Listener listener) {
        this.listener = listener;
        return this;
    }

    private class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
        @Override
        public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
            // The label shows whole stars, so 4.5 becomes 4. fromUser is not checked, so any
            // change enables OK.
            textViewRatingInfo.setText(getString(R.string.rating_info, (int) rating));
            getDialog().getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        }
    }

    /**
     * onProceed gets the filled model on OK. onCanceled gets every action other than OK and SHOW.
     */
    public interface Listener {
        void onProceed(RatingVo model);
        void onCanceled();
    }

}
