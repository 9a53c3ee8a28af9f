package com.evrezo.platform.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;

/**
 * Loading dialog with a spinning icon and an optional cancel button.
 */
public class ProgressDialogFragment extends DialogFragment implements IDialogFragment {

	public static final String KEY_TITLE = "key_title";

	private static final String KEY_MESSAGE = "key_message";

	public static final String KEY_CANCELABLE = "key_cancelable";

	/**
	 * This fragment instance key.
	 */
	public static final String TAG = ProgressDialogFragment.class.getSimpleName();

	/**
	 * The positive button label resource id
	 */
	private int positiveButtonRes = android.R.string.ok;

	/**
	 * The negative button label resource id
	 */
	private int negativeButtonRes = android.R.string.cancel;

	/**
	 * The positive listener
	 */
	private DialogInterface.OnClickListener positiveListener;

	/**
	 * The negative listener
	 */
	private DialogInterface.OnClickListener negativeListener;

	/**
	 * Creates a new instance of a loading dialog with the specified message.
	 *
	 * @return a new instance of a loading dialog fragment
	 */
	public static ProgressDialogFragment newInstance(final String message) {
		// The single-argument form makes the dialog cancelable and gives it no title.
		return newInstance(null, message, true);
	}

	/**
	 * Creates a new instance of a loading dialog with the specified message.
	 *
	 * @return a new instance of a loading dialog fragment
	 */
	public static ProgressDialogFragment newInstance(final String title, final String message) {
		return newInstance(title, message, true);
	}

	/**
	 * Creates a new instance of a loading dialog with the specified message.
	 *
	 * @return a new instance of a loading dialog fragment
	 */
	public static ProgressDialogFragment newInstance(
		final String title,
		final String message,
		final boolean isCancelable
	) {
		final ProgressDialogFragment fragment = new ProgressDialogFragment();

		fragment.setShowsDialog(true);

		final Bundle args = new Bundle();

		// A null title leaves the key out, and the containsKey check in getDialog then skips the
		// title.
		if (title != null) {
			args.putString(KEY_TITLE, title);
		}

		args.putString(KEY_MESSAGE, message);
		args.putBoolean(KEY_CANCELABLE, isCancelable);

		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Creates a new instance of a loading dialog with the specified message.
	 *
	 * @return a new instance of a loading dialog fragment
	 */
	public static ProgressDialogFragment newInstance(final String message, final boolean isCancelable) {
		return newInstance(null, message, isCancelable);
	}

	/**
	 * Builds a new dialog and view on every call, using the activity reported by the tracker as
	 * context.
	 */
	@Override
	public Dialog getDialog() {
		final Activity activity = EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();

		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final LayoutInflater inflater = LayoutInflater.from(activity);
		final View dialogView = inflater.inflate(R.layout.loading_dialog, null);
		builder.setView(dialogView);

		//set loading text
		TextView loadingText = (TextView) dialogView.findViewById(R.id.loading_text);
		if (loadingText != null) {
			loadingText.setText(getArguments().getString(KEY_MESSAGE));
		}

		// Cancelability also decides whether a cancel button is added below.
		boolean isCancelable = getArguments().getBoolean(KEY_CANCELABLE, true);
		builder.setCancelable(isCancelable);
		setCancelable(isCancelable);

		// display title only if there's any set
		if (getArguments().containsKey(KEY_TITLE)) {
			builder.setTitle(getArguments().getString(KEY_TITLE));
		}

    // One full turn around the icon's centre (0.5 of its own width and height), linear and
    // restarting forever, at 1500 ms per turn.
    RotateAnimation rotateAnimation = new RotateAnimation(
    	0.0f,
      360.0f,
      Animation.RELATIVE_TO_SELF,
      0.5f,
      Animation.RELATIVE_TO_SELF,
      0.5f
    );
		rotateAnimation.setRepeatCount(Animation.INFINITE);
 		rotateAnimation.setRepeatMode(Animation.RESTART);
 		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(1500);

		ImageView loadingIcon = (ImageView) dialogView.findViewById(R.id.loading_icon);
		// The layout must provide loading_icon, because this lookup is used without a null check.
		loadingIcon.setAnimation(rotateAnimation);
		loadingIcon.startAnimation(rotateAnimation);

		// add cancel button if isCancelable is true
		if (isCancelable) {
			// If no listener is set, the cancel button just dismisses. The default is stored in
			// the field, so later builds reuse it.
			if (negativeListener == null) {
				negativeListener = (dialog, which) -> dismiss();
			}

			builder.setNegativeButton(negativeButtonRes, negativeListener);
		}

		return builder.create();
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		return getDialog();
	}

	@Override
	public void setNegativeButtonRes(final int res) {
		negativeButtonRes = res;
	}

	@Override
	public void setNegativeListener(final DialogInterface.OnClickListener listener) {
		negativeListener = listener;
	}

	@Override
	public void setPositiveButtonRes(final int res) {
		positiveButtonRes = res;
	}

	@Override
	public void setPositiveListener(final DialogInterface.OnClickListener listener) {
		positiveListener = listener;
	}
}
