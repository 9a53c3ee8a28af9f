/*
 * Lets the user pick a reservation window for a ticket from a number picker, then applies to the
 * ticket with that window and the stored comment. getDialog builds a new Dialog on the active
 * activity every time it is called, and fills the picker from the ticket's valid reservation
 * minutes. It reads ticket when the dialog is built, so setTicket only has effect before that. The
 * inner ViewHolder's apply button maps the chosen index back to those minutes, tracks the event
 * and dismisses.
 */
package com.evrezo.platform.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.TicketVo;

import java.util.LinkedList;

public class ReservationWindowPickerDialog extends DialogFragment {

  /**
   * The class is non-static so the click handler can read ticket and comment and call the
   * enclosing fragment's dismiss.
   */
  public class ViewHolder {

    @BindView(R.id.options)
    NumberPicker options;

    @BindView(R.id.apply)
    Button apply;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
      apply.setOnClickListener(v -> {
        // The picker value is an index into getValidReservationMinutes, because the displayed
        // values are built in that array's order starting at 0.
        int valueIndex = options.getValue();
        EvrezoApp.getAppComponent().getSingleTicketModel().applyToTicket(ticket.getId(), ticket.getValidReservationMinutes()[valueIndex], comment);
        EvrezoApp.trackEvent("ticket_execution", "apply to with reservation window", "");
        dismiss();
      });
    }
  }

  private TicketVo ticket;
  private String comment;

  public ReservationWindowPickerDialog() {}

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps the ticket and comment across configuration changes.
    setRetainInstance(true);
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState) {
    return getDialog();
  }

  @Override
  public Dialog getDialog() {
    final Activity activity = EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();

    // The R.style.Dialog theme is applied only on Lollipop and later; older versions get the
    // default dialog.
    final Dialog dialog = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new Dialog(activity, R.style.Dialog) : new Dialog(activity);
    dialog.setTitle(activity.getResources().getString(R.string.reservation_window_title));

    LayoutInflater inflater = LayoutInflater.from(activity);

    View view = inflater.inflate(R.layout.dialog_reservation_window, null);

    dialog.setContentView(view);

    // the view holder binds the views and handles the apply click
    ViewHolder holder = new ViewHolder(view);

    // Without a ticket, the picker keeps its default range and labels.
    if(ticket != null) {
      int[] reservationMinutes = ticket.getValidReservationMinutes();
      holder.options.setMinValue(0);
      holder.options.setMaxValue(reservationMinutes.length - 1);
      LinkedList<String> values = new LinkedList<>();
      for(int i = 0; i < reservationMinutes.length; i++) {
        // Splits the total into whole hours and the rest, so 90 gives 1 hour and 30 minutes.
        int hours = reservationMinutes[i] / 60;
        int minutes = reservationMinutes[i] - hours * 60;
        // Strips the $[b]$ and $[/b]$ markers so the picker shows plain text.
        values.add(EvrezoApp.getAppComponent().getTicketViewUtils().getFormattedDuration(activity, hours, minutes)
            .replace("$[b]$", "")
            .replace("$[/b]$", ""));
      }
      holder.options.setDisplayedValues(values.toArray(new String[values.size()]));
      // Preselects the middle entry: 5 options select index 2, and 4 options also select index 2.
      holder.options.setValue(reservationMinutes.length / 2);
    }

    return dialog;
  }

  @Override
  public void onDestroyView() {
    // This uses super.getDialog, because this class's getDialog would build a new dialog. Clearing
    // the dismiss message keeps the retained fragment from being dismissed when its dialog is
    // destroyed on a configuration change.
    if (super.getDialog() != null && getRetainInstance()) {
      super.getDialog().setDismissMessage(null);
    }
    super.onDestroyView();
  }

  public void setTicket(TicketVo ticket) {
    this.ticket = ticket;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }
}
