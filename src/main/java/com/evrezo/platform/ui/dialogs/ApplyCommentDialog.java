/*
 * Asks the user for a comment and returns it through an ICallBack only when it is between 50 and
 * 299 characters long. getDialog inflates the layout, and the ViewHolder binds the input and
 * counter into the fragment's fields and attaches a text watcher. The watcher updates the counter
 * and calls checkValueLength on each edit. The positive button is wired only in the show listener,
 * where it starts disabled and gets a click handler that reports the text and dismisses. Cancel
 * and dismiss both clear that handler and the callback.
 */
package com.evrezo.platform.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.ui.views.inputs.ValidableEditText;
import com.evrezo.platform.utils.ICallBack;

public class ApplyCommentDialog extends DialogFragment {
    private ICallBack<String> positiveListener;
    private int positiveButtonRes = R.string.apply_to;
    private int negativeButtonRes = android.R.string.cancel;
    private ValidableEditText commentInput;
    private TextView charCountView;
    /**
     * Holds the latest text of the input, refreshed by the text watcher; it stays null until the
     * first edit.
     */
    private String commentValue;
    private Button okButton;
    private TicketVo ticket;

    public ApplyCommentDialog() {

    }

    private void checkValueLength() {
        // Example: 49 characters disables the button and turns the counter red, while 50 or 299
        // enables it with both shown in blue. The enable branch runs only while the button is
        // disabled, so colours are not reset on every keystroke.
        if (commentValue.length() >= 50 && commentValue.length() < 300) {
            if (!okButton.isEnabled()) {
                okButton.setEnabled(true);
                okButton.setTextColor(getResources().getColor(R.color.gig_main_blue));
                charCountView.setTextColor(getResources().getColor(R.color.gig_main_blue));
            }
        } else if (okButton.isEnabled() && (commentValue.length() < 50 || commentValue.length() > 300)) {
            okButton.setEnabled(false);
            okButton.setTextColor(getResources().getColor(R.color.gray_9));
            charCountView.setTextColor(getResources().getColor(R.color.error_red));
        }
    }

    /**
     * Detaches the positive click handler and drops the callback, so a later click cannot report
     * the comment.
     */
    private void clearDialogListeners(DialogInterface dialog) {
        Button posbtn = okButton;
        posbtn.setOnClickListener(null);
        positiveListener = null;
    }

    @Override
    public Dialog getDialog() {
        final Activity activity = EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();
        final AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(activity, R.style.Dialog);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setTitle(this.getString(R.string.why_would_you));
        // A null listener here only creates the button; its real handler is attached in
        // ShowListener once the button exists.
        builder.setPositiveButton(positiveButtonRes, null);
        builder.setNegativeButton(negativeButtonRes, (dialog, which) -> dismiss());

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_apply_comment, null);
        builder.setView(dialogView);
        // Constructed for its side effects: it fills commentInput and charCountView and attaches
        // the watcher.
        ViewHolder holder = new ViewHolder(dialogView);

        final Dialog dialog = builder.create();
        dialog.setOnShowListener(new ShowListener());

        return dialog;
    }

    public boolean getValidComment() {
        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        clearDialogListeners(dialog);
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return getDialog();
    }

    @Override
    public void onDestroyView() {
        // super.getDialog() is used because this class's getDialog builds a new dialog instead of
        // returning the one that is shown.
        if (super.getDialog() == null || !getRetainInstance()) {
            super.onDestroyView();
            return;
        }
        // For a retained instance, clearing the dismiss message stops the dialog's teardown in
        // super.onDestroyView from reporting a dismissal to this fragment.
        super.getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        clearDialogListeners(dialog);
        super.onDismiss(dialog);
    }

    public void setButtonResource(int positiveButtonRes) {
        this.positiveButtonRes = positiveButtonRes;
    }

    public void setPositiveListener(ICallBack<String> positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setTicket(TicketVo ticket) {
        this.ticket = ticket;
    }

    private class InputTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            commentValue = commentInput.getText().toString();

            // The counter shows the length over the 300 limit, for example 42/300.
            charCountView.setText(commentValue.length() + "/300");
            checkValueLength();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public class ViewHolder {

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            commentInput = (ValidableEditText) view.findViewById(R.id.comment);
            charCountView = (TextView) view.findViewById(R.id.char_count);
            commentInput.addTextChangedListener(new InputTextWatcher());
            // The counter starts at zero in red, since an empty comment is below the 50-character
            // minimum.
            charCountView.setText("0/300");
            charCountView.setTextColor(getResources().getColor(R.color.error_red));
        }
    }

    private class ShowListener implements DialogInterface.OnShowListener {
        @Override
        public void onShow(final DialogInterface dialog) {
            // Returns early when the fragment is detached, because getResources below needs an
            // attached fragment.
            if (!isAdded()) return;

            final AlertDialog alertDialog = (AlertDialog) dialog;
            okButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            okButton.setEnabled(false);
            okButton.setTextColor(getResources().getColor(R.color.gray_9));
            // Replacing the button's own click listener bypasses AlertDialog's automatic dismiss,
            // so the dialog closes only through the explicit dismiss after the callback.
            okButton.setOnClickListener(view -> {
                positiveListener.onCompleted(commentValue);
                dismiss();
            });
        }
    }
}
