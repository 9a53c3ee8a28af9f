package com.evrezo.platform.ui.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.interfaces.ITicketSubmissionModel;
import com.evrezo.platform.data.models.ticketExecution.TicketSubmissionModel;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.ui.dialogs.AlertDialogFragment;
import com.evrezo.platform.ui.gigmaplist.available.cards.AvailableGigCardAdapter;
import com.evrezo.platform.ui.gigmaplist.base.cards.GigCardAdapterBase;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;
import com.evrezo.platform.utils.FragmentUtil;
import com.evrezo.platform.utils.ICallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists submittable started or scheduled gigs and uploads them one at a time, asking the user what
 * to do after each failure.
 */
public class BulkUploaderActivity extends EvrezoBaseActivity {

    public ToolBarBackOnly toolbar;

    public RecyclerView listView;

    public RelativeLayout saving;

    public TextView errorMsg;

    public Button uploaderButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so injected fields are set before the superclass's
        // onCreate runs.
        EvrezoApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    private TicketVo[] ticketToSubmit = new TicketVo[]{};

    protected ILeanTicket[] dataSource = new ILeanTicket[]{};
    protected GigCardAdapterBase adapter;
    protected ITicketExecutionModel ticketExecutionModel;
    protected ITicketSubmissionModel ticketSubmissionModel;

    @Override
    protected void safelyOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bulk_upload);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.bulk_uploader));
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AvailableGigCardAdapter(dataSource);
        listView.setAdapter(adapter);

        ticketExecutionModel = EvrezoApp.getAppComponent().getTicketExecutionModel();
        ticketSubmissionModel = EvrezoApp.getAppComponent().getTicketSubmissionModel();
        uploaderButton.setOnClickListener(view -> uploadNext());

    }

    /**
     * Runs on a background executor and calls completion on that thread, so callers must switch to
     * the UI thread before touching views. Only STARTED or SCHEDULED tickets that the execution
     * model reports as submittable are kept; if none match, completion gets an empty array.
     */
    private void getFilteredTickets(ICallBack<TicketVo[]> completion) {
        AppThreads.EXECUTORS.submit(() -> {
            List<TicketVo> filteredTickets = new ArrayList<>();
            for (TicketListVo listVo : upComingTicketsModel.getTickets()) {
                if (listVo.getStatus().equals("STARTED")
                        || listVo.getStatus().equals("SCHEDULED")) {
                    TicketVo vo = database.getTicket(listVo.getId());
                    // Each candidate is loaded into the shared ticketExecutionModel to test it, so
                    // the model holds the last ticket checked when the loop ends.
                    ticketExecutionModel.setTicket(vo, true);
                    if (ticketExecutionModel.isSubmittable())
                        filteredTickets.add(vo);

                }
            }
            completion.onCompleted(filteredTickets.toArray(new TicketVo[filteredTickets.size()]));
        });
    }

    private void updateList() {

        // The button stays disabled while loading and is re-enabled only when at least one ticket
        // is found.
        uploaderButton.setEnabled(false);
        toolbar.showLoading();
        getFilteredTickets((vos) -> {
            runOnUiThread(() -> {
                toolbar.hideLoading();
                // Replaces the upload queue with the fresh result.
                ticketToSubmit = vos;

                uploaderButton.setEnabled(vos.length > 0);
                if (vos.length == 0) {
                    errorMsg.setText(R.string.no_gigs_to_upload);
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                }
                adapter.updateDataSource(vos);
            });
        });
    }


    @Override
    public void safelyOnResume() {
        // Every resume reloads the list and hides any saving overlay left from an earlier upload.
        updateList();
        EvrezoApp.trackScreen("Bulk upload");
        saving.setVisibility(View.GONE);
    }


    /**
     * Submits the first queued ticket and shows the saving overlay; an empty queue only hides the
     * overlay. The next ticket is sent from onEvent after a success, so each upload waits for the
     * previous result.
     */
    private void uploadNext() {
        if (ticketToSubmit.length > 0) {
            TicketVo head = ticketToSubmit[0];
            ticketToSubmit = ArrayUtils.remove(ticketToSubmit, 0);
            ticketSubmissionModel.saveAndSubmitTicket(head, sessionModel.getLocation(), ticketExecutionModel.getTopLevelQuestionsList());
            saving.setVisibility(View.VISIBLE);
        } else {
            saving.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, so views can be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TicketSubmissionModel.TicketSubmittedEvent event) {
        switch (event.type) {
            case SUCCEEDED:
                // The next upload starts only after the ticket is removed from the upcoming list.
                EvrezoApp.getAppComponent().getUpComingTicketsModel().removeTicket(event.ticket.getId(), (isremoved) -> {
                    updateList();
                    uploadNext();
                });
                break;
            case FAILED:
                // The queue pauses here until the user answers the dialog.
                saving.setVisibility(View.GONE);
                event.ticket.getId();
                showFailedDialog(event.ticket, event.msg);
                break;
        }
    }


    private void showFailedDialog(TicketVo ticketVo, String error) {
        AlertDialogFragment dialog;
        // A null or empty message falls back to the connection-check text.
        if (error != null && !error.isEmpty())
            dialog = AlertDialogFragment.newInstance(getString(R.string.error),
                    error);
        else dialog = AlertDialogFragment.newInstance(getString(R.string.error),
                getString(R.string.error_upload_ticket_check_connection));
        dialog.setPositiveButtonRes(R.string.try_again);
        dialog.setNegativeButtonRes(R.string.skip);
        // Put the failed ticket back at the head of the queue and retry
        dialog.setPositiveListener((d, b) -> {
            ticketToSubmit = ArrayUtils.add(ticketToSubmit, 0, ticketVo);
            uploadNext();
        });

        // Skip drops the failed ticket and continues with the rest of the queue.
        dialog.setNegativeListener((d, b) -> {
            uploadNext();
            d.dismiss();
        });
        FragmentUtil.showDialogFragment(dialog, "error_bulk_upload", getFragmentManager());

    }


}
