/*
 * Button labels (resource ids) and click listeners that can be set on a dialog fragment before it
 * is shown.
 */
package com.evrezo.platform.ui.dialogs;

import android.content.DialogInterface;

/**
 * A dialog fragment whose button labels and button listeners ApplicationDialogHandler sets from
 * a dialog event before showing it.
 */
public interface IDialogFragment {

    void setNegativeButtonRes(int negativeButtonRes);

    void setNegativeListener(DialogInterface.OnClickListener negativeListener);

    void setPositiveButtonRes(int positiveButtonRes);

    void setPositiveListener(DialogInterface.OnClickListener positiveListener);
}
