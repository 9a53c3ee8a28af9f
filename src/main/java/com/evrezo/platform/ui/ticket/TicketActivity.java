/*
 * Shows one ticket's details and runs the actions a user can take on it: opt in, apply (with
 * optional comment, due-soon and reservation-window steps), start, continue or edit execution,
 * withdraw, unassign, and download attachments. The ticket id and the "from" source come from the
 * intent or saved state. safelyOnStart then either renders the ticket the singleTicketModel
 * already has selected or asks the model to load it. Model results arrive as EventBus events;
 * setUpTicket and setUpUi render the detail views in timed steps and finally configure the start
 * button. ticketBean, from, ticketRendered and startState are shared across these steps, and the
 * button's click action depends on the startState that updateStartButton last chose.
 */
package com.evrezo.platform.ui.ticket;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.interfaces.ITicketCommentsModel;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.models.SingleTicketModel;
import com.evrezo.platform.data.models.ticketExecution.ticketjs.RuntimeJs;
import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;
import com.evrezo.platform.data.vos.AttachmentVo;
import com.evrezo.platform.data.vos.DateElementsVo;
import com.evrezo.platform.data.vos.LocationBeanVo;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.ExitTicketExecutionEvent;
import com.evrezo.platform.events.ReloadTicketEvent;
import com.evrezo.platform.events.RequestDownloadAttachments;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.ui.dialogs.AlertDialogFragment;
import com.evrezo.platform.ui.dialogs.ApplyCommentDialog;
import com.evrezo.platform.ui.dialogs.ReservationWindowPickerDialog;
import com.evrezo.platform.ui.ticket.views.TicketCommentsDetails;
import com.evrezo.platform.ui.ticket.views.TicketInfoDetails;
import com.evrezo.platform.ui.ticket.views.TicketMapDetails;
import com.evrezo.platform.ui.ticket.views.TicketMetadataDetails;
import com.evrezo.platform.ui.views.toolbars.ToolBarTicketDetail;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.FragmentUtil;
import com.evrezo.platform.utils.GsonUtil;
import com.evrezo.platform.utils.MapUtils;
import com.evrezo.platform.utils.interfaces.IDateTools;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields used here but not declared in this class, such as requestHandler, intentUtil,
 * sessionModel, permissionsManager, mapSearchTicketModel, activityTracker, deviceLocationManager
 * and database, are inherited from EvrezoBaseActivity. The safely* methods are that base class's
 * lifecycle hooks.
 */
public class TicketActivity extends EvrezoBaseActivity {

    /**
     * updateStartButton chooses the state and the start button's click listener acts on it.
     * PENDING reaches the listener's default branch, so a click in that state does nothing.
     */
    public static enum StartStates {START, CONTINUE, EDIT, PENDING, APPLY, OPTIN}
    /**
     * The screen that opened the ticket. It picks the toolbar title and action, the category used
     * to load and to render the ticket, and where back navigation goes. DEEPLINK is handled like
     * UPCOMING for loading and category, and like NOTIFICATION for the toolbar.
     */
    public static enum From {AVAILABLE, UPCOMING, CALENDAR, SIMILAR, NOTIFICATION, PAST, PENDING, DEEPLINK}

    public ScrollView scrollView;
    public RelativeLayout ticketLayout;
    public Button startButton;
    public RelativeLayout loadingAnim;
    public LinearLayout commentsDivider;

    //details views
    public TicketInfoDetails infoDetails;
    public TicketMapDetails mapDetails;
    public TicketMetadataDetails metadataDetails;
    public TicketCommentsDetails commentsDetails;

    /**
     * The ticket being shown. setUpTicket overwrites it with the model's selected ticket, the
     * SelectedTicketUpdated handler sets it, and an apply or opt-in success for a different id
     * replaces it. It is null before the first render and after destroy.
     */
    private TicketVo ticketBean;
    private StartStates startState = StartStates.START;
    /**
     * ticketRendered holds the id of the last ticket whose rendering finished, set in setUpUi's
     * final step. safelyOnStart compares against it to skip re-rendering the same ticket. The
     * empty string means nothing has been rendered yet.
     */
    private String ticketId, transitionDir, ticketRendered = "";
    private From from;
    
    /**
     * Each dialog instance is created once per activity and reused. finalizeApply checks isAdded
     * before showing the reservation dialog, and safelyOnDestroy removes both dialogs by their
     * tags.
     */
    private ReservationWindowPickerDialog reservationDialog = new ReservationWindowPickerDialog();
    private ApplyCommentDialog applyCommentDialog = new ApplyCommentDialog();
    private View view;
    /**
     * Holds the attachments from a download request while the storage permission prompt is open.
     * onPermissionStorageResult reads it.
     */
    private AttachmentVo[] attachmentsToDownload;

    /**
     * Nothing in this class assigns these fields, so they depend on the inject call in onCreate.
     */
    protected ISingleTicketModel singleTicketModel;
    protected ITicketCommentsModel ticketCommentsModel;
    protected ITicketExecutionModel ticketExecutionModel;
    protected IDateTools dateTools;
    protected ITicketDataHelper ticketDataHelper;
    protected ICachedFileManager attachmentsManager;

    ToolBarTicketDetail toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so every injected field is set before any code in super.onCreate
        // runs.
        EvrezoApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void safelyOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ticket_frag_layout);

        // Binding must follow setContentView so the layout's views exist when they are bound.
        ButterKnife.bind(this);

        // Saved state takes priority over the intent. Only ticketIds and from are read back here,
        // so transitionDir stays null after a restore and safelyOnStart falls back to the fade
        // animations.
        if(savedInstanceState != null){
            ticketId = savedInstanceState.getString("ticketIds");
            from = (TicketActivity.From) savedInstanceState.getSerializable("from");
        } else {

            // Each extra is copied only when present, so a missing extra leaves the field at its
            // default.
            if(getIntent().getStringExtra("ticketIds") != null){
                ticketId = getIntent().getStringExtra("ticketIds");
            }

            if(getIntent().getStringExtra("transitionDir") != null){
                transitionDir = getIntent().getStringExtra("transitionDir");
            }

            if(getIntent().getSerializableExtra("from") != null){
                from = (TicketActivity.From) getIntent().getSerializableExtra("from");
            }
        }

        // Defaulting to AVAILABLE keeps the switches on from in safelyOnStart and updateToolBar
        // from receiving null on a normal start.
        if(from == null){
            from = From.AVAILABLE;
        }

        // The subscription lasts from creation until safelyOnDestroy, so the onEvent handlers also
        // run while the screen is stopped.
        registerEventBus();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is written only after a ticket is loaded. Before that the bundle gets none of this
        // screen's keys.
        if(outState != null && ticketBean != null){
            setBundle(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds a fresh bundle with the same keys used for saved state. If ticketBean is null, getId
     * throws inside setBundle; the error is logged and the returned bundle has no keys.
     */
    public Bundle getBundle(){
        Bundle outState = new Bundle();
        setBundle(outState);
        return outState;
    }

    /**
     * The keys match the extras read in safelyOnCreate and onNewIntent, so the bundle can be used
     * as intent extras to reopen this screen. Exceptions are logged, not rethrown.
     */
    private void setBundle(Bundle outState){
        try{
            if(outState == null){
                outState = new Bundle();
            }
            outState.putString("ticketIds", ticketBean.getId());
            outState.putSerializable("from", from);
            outState.putString("transitionDir", transitionDir);
        } catch (Exception e){
            AppLogger.error("TicketActivity setBundle " + e.toString());
        }
    }

    @Override
    protected void safelyOnStart() {

        //GA
        EvrezoApp.trackScreen("Ticket Detail View");

        // Fade is the default. "left" slides the new screen in from the right, "right" slides it
        // in from the left, and null or any other value keeps the fade.
        int enterAnim = R.anim.fragment_fade_in;
        int exitAnim = R.anim.fragment_fade_out;

        if(transitionDir != null && transitionDir.equals("left")){
            enterAnim = R.anim.slide_in_from_right;
            exitAnim = R.anim.slide_out_to_left;
        } else if (transitionDir != null && transitionDir.equals("right")){
            enterAnim = R.anim.slide_in_from_left;
            exitAnim = R.anim.slide_out_to_right;
        }

        overridePendingTransition(enterAnim, exitAnim);

        // The toolbar is refreshed on every start because from may have changed through
        // onNewIntent or an apply or opt-in success.
        updateToolBar(from);
        
        TicketListVo ticketToRender = singleTicketModel.getSelectedTicketBean();
        
        // Rendering is skipped only when a ticket is already shown and the selected ticket's id
        // equals ticketRendered. For example, coming back from the question list for ticket "A"
        // with ticketRendered "A" leaves the screen as it is.
        if(ticketBean != null && ticketToRender != null){
            //same ticket
            if(ticketToRender.getId().equals(ticketRendered)){
                return;
            }
        }

        //Reset
        scrollView.setVisibility(View.GONE);
        // Hides the content and disables the button until setUpUi's final step makes them usable
        // again.
        startButton.setText("");
        startButton.setEnabled(false);
        loadingAnim.setVisibility(View.VISIBLE);

        // The model's current selection is reused only when its id matches ticketId and the source
        // is not AVAILABLE or SIMILAR; those two sources always reload. Reloads use category
        // AVAILABLE for SIMILAR and AVAILABLE, PENDING for PENDING, and UP_COMING for every other
        // source. Rendering after a load happens through the SelectedTicketUpdated handler.
        if(ticketId != null &&
                ticketToRender != null &&
                ticketId.equals(ticketToRender.getId()) &&
                !from.equals(From.AVAILABLE) &&
                !from.equals(From.SIMILAR)){

            setUpTicket();

        } else {
            switch (from) {
                case SIMILAR:
                case AVAILABLE:
                    singleTicketModel.loadSingleTicket(ticketId, true, TicketVo.TicketCategory.AVAILABLE);
                    break;
                case PENDING:
                    singleTicketModel.loadSingleTicket(ticketId, true, TicketVo.TicketCategory.PENDING);
                    break;
                default:
                    singleTicketModel.loadSingleTicket(ticketId, true, TicketVo.TicketCategory.UP_COMING);
                    break;
            }
        }
    }

    @Override
    protected void safelyOnResume() {

    }

    @Override
    public void safelyOnPause() {

    }


    @Override
    public void safelyOnStop() {
        // Drops the queued render steps and setUpTicket's delayed task. A stop before setUpUi
        // finishes leaves ticketRendered unchanged, so the next start renders again.
        requestHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void safelyOnRestart() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Unlike safelyOnCreate, missing extras set these fields to null, and from falls back to
        // AVAILABLE. ticketRendered keeps the previous ticket's id.
        ticketId = intent.getStringExtra("ticketIds");
        transitionDir = intent.getStringExtra("transitionDir");
        from = (TicketActivity.From) intent.getSerializableExtra("from");
        if(from == null){
            from = From.AVAILABLE;
        }
    }

    @Override
    protected void safelyOnDestroy() {

        // With ticketBean null, the checks in setUpUi's final step, updateButtonVisibility and
        // updateStartButton skip their work if a queued callback still runs.
        ticketBean = null;
        ticketRendered = "";
        from = null;


        try {
            // Each dialog is removed only if it is currently added, and its field is cleared only
            // in that case. Failures are logged so the rest of teardown, including unregistering,
            // still runs.
            if(applyCommentDialog != null && applyCommentDialog.isAdded()){
                FragmentUtil.removeDialogFragment("comment_dialog", getFragmentManager());
                applyCommentDialog = null;
            }
            if(reservationDialog != null && reservationDialog.isAdded()){
                FragmentUtil.removeDialogFragment("reservation_window", getFragmentManager());
                reservationDialog =  null;
            }
        } catch (Exception e){
            AppLogger.error("TicketActivity safelyOnDestroy " + e.toString());
        }


        // Matches registerEventBus in safelyOnCreate. After this no onEvent handler runs for this
        // instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {

        if(mapDetails != null){
            // The map is reset before leaving the screen.
            mapDetails.resetMap();
        }

        //this will remove any callbacks that are being
        // run so they don't run when we are not on this screen
        requestHandler.removeCallbacksAndMessages(null);

        // Tickets opened from a notification return to the notifications section of the main
        // activity. Every other source returns to the main activity's current screen.
        if(from.equals(From.NOTIFICATION)){
            intentUtil.startMainActivity(this, AppScreens.Section.NOTIFICATION.toString());
        } else {
            intentUtil.returnToMainActivity(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // With a hardware keyboard exposed, the button visibility is recomputed. With it hidden,
        // the button is hidden. Any other keyboard state leaves the button as it is.
        if(startButton != null && newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO){
            updateButtonVisibility();
        } else if (startButton != null && newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES){
            hideButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleTicketModel.SelectedTicketUpdated event) {
        // setUpTicket reads the model's selected ticket again after its short delay, so the value
        // set here is replaced then.
        ticketBean = event.ticketBean;
        setUpTicket();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleTicketModel.SingleTicketEvent event) {
        
        // Events about tickets other than the selected one are ignored.
        if(!event.isSelected) { return; }

        // STARTED shows loading text. APPLY_TO and OPTIN_TO disable the button and return, and
        // LOAD returns at once. WITHDRAW and UNASSIGN break out so the final enableButton(false)
        // also runs.
        switch(event.type) {
            case STARTED:
                switch (event.action) {
                    case APPLY_TO:
                    case OPTIN_TO:
                        enableButton(false);
                        toolbar.showLoading();
                        return;
                    case LOAD:
                        toolbar.showLoading(getResources().getString(R.string.loading_dots));
                        return;
                    case WITHDRAW:
                        toolbar.showLoading(getResources().getString(R.string.withdrawing));
                        break;
                    case UNASSIGN:
                        toolbar.showLoading(getResources().getString(R.string.unassigning));
                        break;
                    default:
                        return;
                }
                break;
            case SUCCEEDED:
                // ticketId follows the event, taking the event's ticket id first and the plain id
                // otherwise. It is left unchanged when the event has neither.
                if(event.ticketBean != null || !event.ticketId.isEmpty()) {
                    ticketId = event.ticketBean != null ? event.ticketBean.getId() : event.ticketId;
                }

                AlertDialogFragment successDialog = null;
                switch (event.action) {
                    case APPLY_TO:
                        
                        // When the applied ticket is not the one displayed, the ticket is rebuilt
                        // by serialising mapSearchTicketModel's entry to JSON and parsing it as a
                        // TicketVo. This converts whatever type that model stores into a new
                        // TicketVo object.
                        if (!ticketBean.getId().equals(ticketId)) {
                            String jsonString = GsonUtil.get().toJson(mapSearchTicketModel.getTicketById(ticketId));
                            ticketBean = GsonUtil.get().fromJson(jsonString, TicketVo.class);
                        }

                        successDialog = AlertDialogFragment.newInstance(getString(R.string.msg_apply_in), false);
                        // A ticket reached from the similar list counts as AVAILABLE from here on,
                        // for later renders and for loading.
                        from = from.equals(From.SIMILAR) ? From.AVAILABLE : from;
                        break;

                    case OPTIN_TO:

                        if (!ticketBean.getId().equals(ticketId)) {
                            String jsonString = GsonUtil.get().toJson(mapSearchTicketModel.getTicketById(ticketId));
                            ticketBean = GsonUtil.get().fromJson(jsonString, TicketVo.class);
                        }

                        from = from.equals(From.SIMILAR) ? From.AVAILABLE : from;

                        successDialog = AlertDialogFragment.newInstance(getString(R.string.msg_opt_in), false);
                        break;

                    case WITHDRAW:
                        successDialog = AlertDialogFragment.newInstance(getString(R.string.msg_withdraw_in), false);
                        break;
                    case UNASSIGN:
                        successDialog = AlertDialogFragment.newInstance(getString(R.string.msg_you_been_unassigned), false);
                        break;
                    case SET_STARTED:
                        // SET_STARTED and LOAD create no dialog, so they return below without
                        // disabling the button.
                        initStartButton();
                        updateStartButton();
                        break;

                    case LOAD:
                        toolbar.hideLoading();
                        break;
                }

                if (successDialog != null) {
                    // Confirming a success dialog leaves the screen through onBackPressed. The
                    // button is disabled afterwards at the end of the handler.
                    successDialog.setPositiveListener((dialog, which) -> onBackPressed());
                    FragmentUtil.showDialogFragment(successDialog, null, getFragmentManager());
                    toolbar.hideLoading();
                } else {
                    return;
                }
                break;

            case FAILED:
                AlertDialogFragment failureDialog = null;
                String tag = "";
                // Only apply and opt-in failures show a dialog. Its OK removes the ticket from
                // mapSearchTicketModel and leaves the screen. Any other failed action hides the
                // loading text and re-enables the button so the user can try again.
                if(event.action.equals(SingleTicketModel.Action.OPTIN_TO) || event.action.equals(SingleTicketModel.Action.APPLY_TO)) {
                    switch (event.action) {
                        case APPLY_TO:
                            tag = "single_ticket_model_apply_error";
                            failureDialog = AlertDialogFragment.newInstance(getString(R.string.error_ticket_apply), false);
                            break;

                        case OPTIN_TO:
                            tag = "single_ticket_model_apply_error";
                            failureDialog = AlertDialogFragment.newInstance(getString(R.string.error_ticket_optin), false);
                            break;
                    }

                    if (failureDialog == null) {
                        return;
                    }

                    failureDialog.setPositiveListener((dialog, which) -> {
                        mapSearchTicketModel.removeTicket(ticketId);
                        onBackPressed();
                    });

                    FragmentUtil.showDialogFragment(failureDialog, tag, getFragmentManager());
                    toolbar.hideLoading();
                } else {
                    toolbar.hideLoading();
                    enableButton(true);
                    return;
                }
                break;

            case DISMISS_FAILURE:
                // DISMISS_FAILURE leaves the screen at once.
                onBackPressed();
                return;

            default:
                return;
        }

        // Reached after STARTED for WITHDRAW or UNASSIGN, after a success dialog is shown, or
        // after an apply or opt-in failure dialog. In each case the button stays disabled while
        // the action or dialog is pending.
        enableButton(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadTicketEvent event) {
        // A reload happens only for the ticket being shown, and always with category UP_COMING.
        if(ticketBean == null || !event.ticketId.equals(ticketBean.getId())) { return; }
        singleTicketModel.loadSingleTicket(event.ticketId, true, TicketVo.TicketCategory.UP_COMING);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitTicketExecutionEvent event) {
        // The alerts posted by setUpTicket send this event when confirmed, so confirming them
        // leaves the screen.
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestDownloadAttachments event) {

        // Without storage permission, the attachments are stored and the permission is requested;
        // the download then happens in onPermissionStorageResult. With permission, the download
        // starts at once and any stored request is cleared.
        if(!permissionsManager.hasStoragePermissions()) {
            attachmentsToDownload = event.attachments;
            permissionsManager.requestStoragePermissions();
        } else {
            attachmentsToDownload = null;
            attachmentsManager.downloadAttachments(ticketBean.getId(), event.attachments);
        }
    }

    @Override
    protected void onPermissionStorageResult(int[] results) {
        try {
            // Only the first grant result is checked. A denial or an empty array does nothing. Any
            // exception is rethrown as a RuntimeException whose message holds the results as JSON,
            // the cause, the user's email and the server.
            if(results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED){
                attachmentsManager.downloadAttachments(ticketBean.getId(), attachmentsToDownload);
            }
        } catch (Exception ex) {
            String errorMessage = "TicketActivity onPermissionStorageResult does not return the right value for grantResults: "
                    + GsonUtil.get().toJson(results) + " - the following Exception occured: " + ex.getMessage() +
                    " - user: " + sessionModel.getUser().email + " - env: " + database.getServer();

            throw new RuntimeException(errorMessage);
        }

    }


    /**
     * Rendering is delayed 10 ms on requestHandler. It stops if another activity has become
     * active. It reloads ticketBean from the model, leaves the screen if there is none, posts any
     * blocking alert, and then calls setUpUi.
     */
    protected void setUpTicket(){

        requestHandler.removeCallbacks(null);
        requestHandler.postDelayed(() -> {

            //return if this activity is not the active one
            if(!activityTracker.getActiveActivity().equals(this)){ return; }

            ticketBean = singleTicketModel.getSelectedTicketBean();

            //if ticket Bean is null leave the screen
            if(ticketBean == null){
                onBackPressed();
                return;
            }

            if(from == null || from.equals(From.NOTIFICATION)){
                ticketBean.isAvailable();
            }

            // Compares the assigned customer id with the current user's id as text. For example,
            // "42" against user id 42 gives false. A null assignedCustomerId never counts as
            // assigned to someone else.
            boolean isAssignedToOther = ticketBean.assignedCustomerId != null && !ticketBean.assignedCustomerId.equals(String.valueOf(sessionModel.getUser().id));


            // One condition requires the ticket not to be expired or canceled and the other
            // requires it to be, so at most one of the two alerts is posted. Rendering continues
            // either way, and the alert's OK exits through ExitTicketExecutionEvent.
            if ( (!ticketBean.isExpiredCanceled() && !ticketBean.isOptinEnabled()) && isAssignedToOther)
            {
                String message = getResources().getString(R.string.not_assigned);
                AlertDialogEvent.builder().setMessage(message).setCancelable(false).setTag("unassigned_ticket_not_executable").setOkEvent(new ExitTicketExecutionEvent()).send();
            }

            if(ticketBean.isExpiredCanceled()){
                String message = getResources().getString(R.string.not_available);
                AlertDialogEvent.builder().setMessage(message).setCancelable(false).setTag("unassigned_ticket_not_available").setOkEvent(new ExitTicketExecutionEvent()).send();
            }

            // Keeps the soft keyboard hidden when the details appear.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            setUpUi();
        }, 10L);
    }

    public void setUpUi(){

        // Comments start hidden. updateCommentsVisibility shows them again only for tickets that
        // qualify.
        commentsDetails.setVisibility(View.GONE);
        commentsDivider.setVisibility(View.GONE);


        if(ticketBean == null || from == null){
            onBackPressed();
            return;
        }

        // Category follows the source: AVAILABLE and SIMILAR give AVAILABLE, PENDING gives
        // PENDING, and every other source gives UP_COMING, including DEEPLINK through the default
        // label.
        switch (from){
            case AVAILABLE:
            case SIMILAR:
                ticketBean.setCategory(TicketVo.TicketCategory.AVAILABLE);
                break;
            default:
            case UPCOMING:
            case CALENDAR:
            case PAST:
            case NOTIFICATION:
                ticketBean.setCategory(TicketVo.TicketCategory.UP_COMING);
                break;

            case PENDING:
                ticketBean.setCategory(TicketVo.TicketCategory.PENDING);
                break;
        }

        ticketLayout.setVisibility(View.VISIBLE);

        //reset loading • • •
        if(toolbar != null){
            toolbar.hideLoading();
        }

        // Each runnable is posted 30 ms after the previous one. Info runs at 0 ms, the scroll view
        // appears at 30 ms, the map at 60 ms and the metadata at 90 ms.
        int delay = 0;
        requestHandler.removeCallbacks(null);
        List<Runnable> runnables = new LinkedList<Runnable>();

        runnables.add(() -> infoDetails.setTicketData(ticketBean));
        runnables.add(() -> scrollView.setVisibility(View.VISIBLE));
        runnables.add(() -> mapDetails.setTicketData(ticketBean));
        runnables.add(() -> metadataDetails.setTicketData(ticketBean));

        // stagger the detail views by 30 ms each
        for(Runnable r : runnables){
            requestHandler.postDelayed(r, delay);
            delay += 30;
        }

        // Clearing the list does not affect the runnables already posted to requestHandler.
        runnables.clear();

        // Captured for the active-activity check inside the background task.
        TicketActivity that = this;

        // Runs off the main thread. The execution model is given the ticket when the ticket is
        // upcoming, or when it is SUBMITTED and ticketDataHelper says it is still editable; &&
        // binds tighter than ||. UI work is then posted back to requestHandler.
        AppThreads.EXECUTORS.submit(() -> {

            //return if this activity is not the active one
            if(!activityTracker.getActiveActivity().equals(that)) { return; }
            if (ticketBean.isUpcoming()
                    || ticketBean.getStatus().equals("SUBMITTED")
                    && ticketDataHelper.isPastTicketEditable(ticketBean, false)) {
                ticketExecutionModel.setTicket(ticketBean, true);
            }

            requestHandler.post(() -> {

                // The final step hides the loading view, wires and labels the button, sets the
                // button and comments visibility, and records ticketRendered so the next start for
                // the same id skips rendering.
                if (ticketBean != null) {
                    loadingAnim.setVisibility(View.GONE);
                    initStartButton();
                    updateStartButton();
                    updateButtonVisibility();
                    updateCommentsVisibility();
                    ticketRendered = ticketBean.getId();
                }

            });
        });
    }

    private void updateCommentsVisibility(){

                if(ticketBean == null){
                    return;
                }

                // Comments are loaded and shown for UP_COMING tickets and for SUBMITTED ones,
                // whatever their category.
                if( (ticketBean.getCategory().equals(TicketVo.TicketCategory.UP_COMING))
                    || (ticketBean.getStatus().equals("SUBMITTED")))
                {
                    ticketCommentsModel.loadAllComments(ticketBean.getId());

                    commentsDetails.setTicketData(ticketBean);
                    commentsDetails.setVisibility(View.VISIBLE);
                    commentsDivider.setVisibility(View.VISIBLE);
                }
    }



    public void updateButtonVisibility(){

        if(ticketBean == null){
            return;
        }

        // A SUBMITTED ticket always has its button hidden. Otherwise the button shows if
        // rescheduling is allowed or if the due date plus grace period is still ahead. For
        // example, a due time one hour away shows the button, and one that passed yesterday
        // without reschedule hides it.
        if(!ticketBean.getStatus().equals("SUBMITTED")){

            long dueDate = dateTools.getDueDateWithGracePeriod(ticketBean);
            boolean isWithinDue = dueDate > new Date().getTime();  //the ticket is not past due


            if( ticketBean.isAllowedToReschedule() || isWithinDue)
            {
                startButton.setVisibility(View.VISIBLE);
                return;
            }
        }

        hideButton();
    }


    public void updateStartButton(){

        if(ticketBean == null){
            return;
        }

        // Starts from the START defaults. Categories without a case below keep them.
        startButton.setEnabled(true);
        startButton.setText(getResources().getString(R.string.start_ticket_upper));
        startState = StartStates.START;

        TicketVo.TicketCategory ticketCategory = ticketBean.getCategory();

        //a notification ticket assigned to someone else but still available is treated as available
        if(from.equals(From.NOTIFICATION)
            && (ticketBean.assignedCustomerId != null && !ticketBean.assignedCustomerId.equals(String.valueOf(sessionModel.getUser().id)))
            && ticketBean.isAvailable()){
            ticketCategory = TicketVo.TicketCategory.AVAILABLE;
        }

        // For UP_COMING, status STARTED gives CONTINUE and SUBMITTED gives EDIT; other statuses
        // keep START, and the button is enabled only if canBeSubmitted. PENDING is disabled.
        // AVAILABLE gives APPLY for double opt-in tickets and OPTIN otherwise.
        switch(ticketCategory){

            case UP_COMING:
                switch(ticketBean.getStatus()){

                    case "STARTED":
                        startButton.setText(getResources().getString(R.string.continue_upper));
                        startState = StartStates.CONTINUE;
                        break;

                    case "SUBMITTED":
                        startButton.setText(getResources().getString(R.string.edit_ticket_upper));
                        startState = StartStates.EDIT;
                        break;
                }

                enableButton(ticketBean.canBeSubmitted());

                break;

            case PENDING:
                startButton.setEnabled(false);
                startButton.setText(getString(R.string.pending));
                startState = StartStates.PENDING;
                break;

            case AVAILABLE:
                if(ticketBean.isDoubleOptin()){
                    startButton.setText(getResources().getString(R.string.apply_to));
                    startState = StartStates.APPLY;
                } else {
                    startState = StartStates.OPTIN;
                    startButton.setText(getResources().getString(R.string.opt_in));
                }

                break;
        }
    }

    /**
     * Compares whole seconds left until the normalized deadline. For example, a deadline two hours
     * away leaves 7200, which is under 10800, so the result is true. A past deadline gives a
     * negative number and is also true.
     */
    private boolean getLessThan3Hours(){
        Date deadline = dateTools.getDate(dateTools.normalizeDate(ticketBean.getDeadline()));
        // 10800 seconds = 3 hours
        return (deadline.getTime() / 1000) - (new Date().getTime() / 1000)  < 10800L;
    }

    private void applyWithComment() {
        // The comment dialog appears only for crowdsource organisations with a double opt-in
        // ticket whose opt-in type is "DOUBLE_OPTIN". Its button reads apply_to when applying is
        // the last step, and next_upper when finalizeApply will still show a due-soon or
        // reservation dialog. Every other ticket applies at once with no comment.
        if(sessionModel.getOrg().isCrowdsource() && ticketBean.isDoubleOptin()
                && ticketBean.getOptinType().equals("DOUBLE_OPTIN")) {
            applyCommentDialog.setTicket(ticketBean);
            applyCommentDialog.setButtonResource(!getLessThan3Hours()
                    && !hasValidReservationMinutes()
                    ? R.string.apply_to
                    : R.string.next_upper);

            applyCommentDialog.setPositiveListener(comment -> finalizeApply(comment));
            FragmentUtil.showDialogFragment(applyCommentDialog, "comment_dialog", getFragmentManager());
        } else {
            finalizeApply(null);
        }
    }

    private void finalizeApply(String comment) {
        DialogFragment currentDialog = null;
        FragmentManager manager = null;
        String tag = "";
        // A deadline under three hours is checked first and gets a confirmation dialog. Otherwise,
        // a ticket with reservation minutes gets the reservation window dialog, which receives the
        // ticket and comment and is not shown again while already added. Otherwise the application
        // is sent and tracked directly.
        if(getLessThan3Hours()) {
           currentDialog = getLessThanHourDialog(comment);
           manager = getFragmentManager();
           tag = "apply";
        } else if (hasValidReservationMinutes()) {
            reservationDialog.setTicket(ticketBean);
            reservationDialog.setComment(comment);

            if(!reservationDialog.isAdded()) {
                currentDialog = reservationDialog;
                manager = getFragmentManager();
                tag = "reservation_window";
            } else {
                return;
            }
        } else {
            singleTicketModel.applyToTicket(ticketBean.getId(), comment);
            EvrezoApp.trackEvent("ticket_execution", "apply to", "");
            return;
        }

        FragmentUtil.showDialogFragment(currentDialog, tag, manager);
    }

    private boolean hasValidReservationMinutes(){
        // True only for a non-null, non-empty array.
        return ticketBean.getValidReservationMinutes() != null && ticketBean.getValidReservationMinutes().length > 0;
    }

    private AlertDialogFragment getLessThanHourDialog(String comment){
        Date deadline = dateTools.getDate(dateTools.normalizeDate(ticketBean.getDeadline()));

        // The normalized deadline is turned into date elements and then a full date string, which
        // is placed into the due-soon message.
        DateElementsVo elements = EvrezoApp.getAppComponent().getTicketViewUtils().getDateElements(getApplicationContext(), deadline);
        String dateAndTime = EvrezoApp.getAppComponent().getTicketViewUtils().getFullDate(getApplicationContext(), elements);

        String message = String.format(getString(R.string.you_need_to_complete), dateAndTime);
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.gig_due_soon), message, true);
        dialog.setPositiveButtonRes(R.string.apply_to);
        dialog.setNegativeButtonRes(R.string.cancel);
        // Confirming sends the application with the comment captured when the dialog was built.
        dialog.setPositiveListener((dialog1, which) -> {
            singleTicketModel.applyToTicket(ticketBean.getId(), comment);
            EvrezoApp.trackEvent("ticket_execution", "apply to", "");
        });
        return dialog;
    }

    /**
     * Shows a yes/no confirmation. On yes, it unassigns the current user if a ticket is still
     * shown. updateToolBar attaches it for UPCOMING and CALENDAR unless the organisation forbids
     * opting out.
     */
    protected class OnUnassign implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            String title = getResources().getString(R.string.unassign_upper);
            String message = getResources().getString(R.string.msg_are_sure_be_unassigned);
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(title, message, false);
            dialog.setPositiveListener((dialog2, which) -> {
                if(ticketBean != null) {
                    singleTicketModel.unassignFromTicket(ticketBean.getId());
                    EvrezoApp.trackEvent("ticket_execution", "unassign", "");
                }
            });
            setDialogDefaultBehavior(dialog);
        }
    }

    /**
     * Shows a yes/no confirmation. On yes, it withdraws the application if a ticket is still
     * shown. updateToolBar attaches it for PENDING.
     */
    protected class OnWithdraw implements View.OnClickListener{
        @Override
        public void onClick(View v) {

            String title = getResources().getString(R.string.withdraw_upper);
            String message = getResources().getString(R.string.msg_are_sure_be_withdrawn);
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(title, message, false);
            setDialogDefaultBehavior(dialog);
            dialog.setPositiveListener((dialog2, which) -> {
                if(ticketBean != null){
                    singleTicketModel.withdrawFromAppliedJob(ticketBean.getId());
                }
            });
        }
    }


    private void finalizeOptin(){
        // Sends the opt-in and records the tracking event. The result comes back through the
        // SingleTicketEvent handler.
        singleTicketModel.optinToTicket(ticketBean.getId());
        EvrezoApp.trackEvent("ticket_execution", "optin", "");
    }

    private void startTicket(){

        // Branches are checked in order: inside the date window but outside the geofence gives a
        // distance warning; inside the window with no known location gives the cannot-locate
        // dialog; outside the window gives a message only; otherwise the ticket starts. The
        // geofence is checked only when the organisation enables the warning, otherwise the user
        // counts as inside it.
        boolean isBetweenStartAndDueDate = dateTools.isBetweenStartAndDeadlineDate(ticketBean);

        ISessionModel sessionModel = EvrezoApp.getAppComponent().getSessionModel();
        boolean activeGoLocation = sessionModel.getLocation() != null;
        boolean isWithinGeofence = true;
        if(sessionModel.getOrg().hasGeoFenceWarning()){
            isWithinGeofence = ticketDataHelper.isLocationInGeofence(sessionModel.getLocation(), ticketId);
        }

        long distance = ticketBean.getNearTicketDistance().longValue();

        if(isBetweenStartAndDueDate && !isWithinGeofence){
            // The ticket's near-ticket distance is shown as a whole number in the warning.
            String message = String.format(getString(R.string.msg_you_more_n_mile_away), distance);
            AlertDialogFragment dialogFragment = getDistanceWarningDialog(message);
            // On yes, the ticket is marked started for the current user and the question list
            // opens.
            dialogFragment.setPositiveListener((dialog, which) -> {
                String userId = String.valueOf(sessionModel.getUser().id);
                singleTicketModel.setTicketStarted(ticketBean.getId(), userId);
                openQuestionList();
            });

            FragmentUtil.showDialogFragment(dialogFragment, null, getFragmentManager());

        } else if (isBetweenStartAndDueDate && !activeGoLocation){
            showCantLocateWarningDialog();

        } else if(!isBetweenStartAndDueDate){
            AlertDialogFragment.showMessageDialog(getFragmentManager(), getString(R.string.msg_cannot_start_date_out_ticket_range));

        } else {
            // Marks the ticket started for the current user's id before opening the question list.
            String userId = String.valueOf(sessionModel.getUser().id);
            singleTicketModel.setTicketStarted(ticketBean.getId(), userId);
            openQuestionList();
        }
    }



    protected void openQuestionList(){
        // The runtime script gets its started event before the question list opens with a "left"
        // transition. CONTINUE and EDIT use this same path without marking the ticket started.
        ticketExecutionModel.getRuntimeJs().on(RuntimeJs.ExecutionEvent.TICKET_ON_STARTED, null);
        intentUtil.launchQuestionListActivity(this, from, ticketBean.getId(), "left");
    }

    public void enableButton(boolean enable){
        startButton.setEnabled(enable);
    }

    public void hideButton(){
        startButton.setVisibility(View.GONE);
    }

    private void initStartButton(){
        // Mocked device locations make clicks do nothing. The distance is computed for every
        // state. START is tracked as "start", and CONTINUE and EDIT as "continue". OPTIN and APPLY
        // return before the shared tracking call because they track inside finalizeOptin and
        // finalizeApply.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deviceLocationManager.isMocked()) {
                    return;
                }

                String action = "";
                LocationBeanVo location = ticketBean.getLocation();
                double dist = getTicketsDistanceInMiles();
                AlertDialogFragment alertDialog;
                switch (startState){
                    case START:
                        startTicket();
                        action = "start";
                        break;
                    case CONTINUE:
                        openQuestionList();
                        action = "continue";
                        break;
                    case EDIT:
                        openQuestionList();
                        action = "continue";
                        break;
                    case OPTIN:

                        // "Anywhere" tickets or a distance from 0 up to under 50 proceed at once.
                        // A distance of -1, meaning no location, asks for confirmation first, and
                        // so does any distance of 50 or more. For example, 12.5 opts in directly
                        // and 80 shows the too-far dialog.
                        if(location.isAnywhere() || (dist >= 0 && dist < 50)) {
                            finalizeOptin();
                        } else if (dist == -1){
                            alertDialog = getEnableToLocateDialog();
                            alertDialog.setPositiveListener((dialog, which) -> finalizeOptin());
                            FragmentUtil.showDialogFragment(alertDialog, "optin_no_location", getFragmentManager());
                        } else{
                            String message = getString(R.string.msg_you_more_50_mile_away);
                            alertDialog = getDistanceWarningDialog(message);
                            alertDialog.setPositiveListener((dialog, which) -> finalizeOptin());
                            FragmentUtil.showDialogFragment(alertDialog, "optin_too_far", getFragmentManager());
                        }
                        return;

                    case APPLY:
                        // Same distance rules as OPTIN, but each path continues into
                        // applyWithComment instead of opting in.
                        if (location.isAnywhere() || (dist >= 0 && dist < 50)) {
                            applyWithComment();
                        } else if (dist == -1){
                            alertDialog = getEnableToLocateDialog();
                            alertDialog.setPositiveListener((dialog, which) -> applyWithComment());
                            FragmentUtil.showDialogFragment(alertDialog, "apply_no_location", getFragmentManager());
                        } else {
                            String message = getString(R.string.msg_you_more_50_mile_away);
                            alertDialog = getDistanceWarningDialog(message);
                            alertDialog.setPositiveListener((dialog, which) -> applyWithComment());
                            FragmentUtil.showDialogFragment(alertDialog, "apply_too_far", getFragmentManager());
                        }
                        return;

                    default:
                        return;
                }

                EvrezoApp.trackEvent("ticket_execution", action, "");
            }
        });
    }

    private double getTicketsDistanceInMiles(){

        // Returns -1 when the ticket has no location, is marked anywhere, or the session has no
        // current location. Callers treat -1 as unknown.
        double distanceInMiles = -1;
        LocationBeanVo location = ticketBean.getLocation();
        LocationVo currentLocation = sessionModel.getLocation();

        if (location == null || location.isAnywhere() || currentLocation == null) {
            return distanceInMiles;
        }

        distanceInMiles = MapUtils.distFrom(currentLocation.latitude, currentLocation.longitude, location.getLatitude(), location.getLongitude());

        return distanceInMiles;

    }

    /**
     * Yes/cancel dialog under the location title. It differs from getDistanceWarningDialog only in
     * its message and the flag passed to newInstance.
     */
    private AlertDialogFragment getEnableToLocateDialog() {
        String message = getString(R.string.msg_we_unable_locate_you);
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.location), message, false);
        dialog.setPositiveButtonRes(R.string.yes);
        dialog.setNegativeButtonRes(R.string.cancel);
        return dialog;
    }

    private AlertDialogFragment getDistanceWarningDialog(String message){
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.location), message, true);
        dialog.setPositiveButtonRes(R.string.yes);
        dialog.setNegativeButtonRes(R.string.cancel);
        return dialog;
    }


    private void showCantLocateWarningDialog() {
        AlertDialogFragment dialog = getEnableToLocateDialog();

        // Confirming starts the ticket without a known location and opens the question list.
        dialog.setPositiveListener((dialog1, which) -> {
            String userId = String.valueOf(sessionModel.getUser().id);
            singleTicketModel.setTicketStarted(ticketBean.getId(), userId);
            openQuestionList();
        });
        FragmentUtil.showDialogFragment(dialog, "start_no_location", getFragmentManager());
    }


    /**
     * Sets yes/no labels and shows the dialog with no tag. A positive listener set after this call
     * still applies only if the dialog reads it when clicked.
     */
    private void setDialogDefaultBehavior(AlertDialogFragment dialog){
        dialog.setPositiveButtonRes(R.string.yes);
        dialog.setNegativeButtonRes(R.string.no);
        FragmentUtil.showDialogFragment(dialog, null, getFragmentManager());
    }


    private void registerEventBus() {
        try{
            // The isRegistered check prevents a second registration. Failures are logged only.
            if (!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
        } catch (Exception e){
            Log.e("val_logs", "ERROR TicketDetailActivity registerEventBus " + e.toString());
        }
    }

    private void setUnassignButtonlabel() {
        // Organisations that forbid opting out get no action button. Otherwise the button
        // unassigns.
        if(sessionModel.getOrg().isCannotOptOut()) {
            toolbar.actionButton.setVisibility(View.GONE);
        } else {
            toolbar.actionButton.setLabel(getResources().getString(R.string.unassign_upper));
            toolbar.actionButton.setOnClickListener(new OnUnassign());
        }
    }

    private void updateToolBar(From from){

        // Visibility is reset first so a button hidden for an earlier source does not stay hidden.
        toolbar.actionButton.setVisibility(View.VISIBLE);

        // Only UPCOMING and CALENDAR (unassign) and PENDING (withdraw) keep an action. AVAILABLE,
        // SIMILAR, PAST, NOTIFICATION and DEEPLINK hide it.
        switch (from){

            case AVAILABLE:
            case SIMILAR:
                toolbar.setTitle(getResources().getString(R.string.available_work));
                toolbar.actionButton.setVisibility(View.GONE);
                break;
            case UPCOMING:
                toolbar.setTitle(getResources().getString(R.string.upcoming_gigs));
                setUnassignButtonlabel();
                break;
            case CALENDAR:
                toolbar.setTitle(getResources().getString(R.string.calendar));
                setUnassignButtonlabel();
                break;
            case PENDING:
                toolbar.setTitle(getResources().getString(R.string.pending_work));
                toolbar.actionButton.setLabel(getResources().getString(R.string.withdraw_upper));
                toolbar.actionButton.setOnClickListener(new OnWithdraw());
                break;
            case PAST:
                toolbar.setTitle(getResources().getString(R.string.past_work));
                toolbar.actionButton.setVisibility(View.GONE);
                break;
            case NOTIFICATION:
            case DEEPLINK:
                toolbar.setTitle(getResources().getString(R.string.notifications));
                toolbar.actionButton.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }
}
