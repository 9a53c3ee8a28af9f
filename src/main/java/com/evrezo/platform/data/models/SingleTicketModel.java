/*
 * Keeps one displayed ticket and runs its server actions (load, start, apply, opt-in, withdraw,
 * unassign), reporting each one as SingleTicketEvent posts on the default EventBus. Each public
 * action posts STARTED, stores its Retrofit Call in a field so clearModel can cancel it, and
 * enqueues an inner callback that posts SUCCEEDED or FAILED, sometimes with an alert dialog. The
 * static selectedTicketID is shared by all instances and by the event constructors, which compare
 * ticket ids with it to set isSelected. Loaded tickets pass through the database before they are
 * shown, a started ticket is saved or deleted there, and an unassigned ticket is deleted. Failed
 * apply and opt-in requests on "anywhere" tickets are retried with an alternative id from the map
 * search model.
 */
package com.evrezo.platform.data.models;

import android.content.Context;
import android.text.TextUtils;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallbackDataObject;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EmptyBean;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseObjectJson;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.IMapSearchTicketModel;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.pools.TicketsVoPool;
import com.evrezo.platform.utils.AppLogger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import retrofit.Call;

/**
 * Only one load, apply and opt-in request is tracked at a time, because starting a new one
 * replaces or cancels the field holding the previous Call.
 */
public class SingleTicketModel implements ISingleTicketModel {
    
    /**
     * Posted by setTicketToDisplay only when the call is not silent and the new ticket is
     * non-null, so toString can dereference ticketBean without a check.
     */
    public static class SelectedTicketUpdated {
        
        public TicketVo ticketBean = null;
        
        public SelectedTicketUpdated(TicketVo ticketVo) {
            
            ticketBean = ticketVo;
        }
        
        @Override
        public String toString() {
            
            return ("SelectedTicketUpdated" + "\ncategory: " + ticketBean.getCategory() + "\nticketId: " + ticketBean.getId());
        }
    }
    
    /**
     * STARTED precedes a request and SUCCEEDED or FAILED ends it; DISMISS_FAILURE is the OK event
     * of the load error dialog; UPDATED follows a database write in updateTicketInDb and carries a
     * null action.
     */
    public enum Event {
        STARTED, SUCCEEDED, FAILED, DISMISS_FAILURE, UPDATED
    }
    
    public enum Action {
        LOAD, SET_STARTED, APPLY_TO, OPTIN_TO, WITHDRAW, UNASSIGN
    }
    
    /**
     * Fields are public and written only by the constructors; ticketId stays "" unless a ticket or
     * an explicit id is given.
     */
    public static class SingleTicketEvent {
        
        public Event type = null;
        public Action action = null;
        public ApiError apiError = null;
        public TicketVo ticketBean = null;
        public String ticketId = "";
        public boolean isSelected = false;
        
        /**
         * Derives ticketId and isSelected from the ticket at construction time. Example: with
         * selectedTicketID "42" and a ticket whose id is "42", isSelected is true; a null ticket
         * gives "" and false.
         */
        public SingleTicketEvent(Event eventType, TicketVo ticketVo, Action actionType) {
            
            type = eventType;
            ticketBean = ticketVo;
            ticketId = (ticketVo != null) ? ticketVo.getId() : "";
            action = actionType;
            isSelected = (ticketVo != null) ? ticketVo.getId().equals(selectedTicketID) : false;
        }
        
        /**
         * The caller decides isSelected, and ticketId keeps its "" default, so subscribers cannot
         * tell which ticket this is.
         */
        public SingleTicketEvent(Event eventType, boolean isTicketSelected, Action actionType) {
            
            type = eventType;
            ticketBean = null;
            action = actionType;
            isSelected = isTicketSelected;
        }
        
        /**
         * Used for withdraw and unassign results, which carry the id so subscribers can act on a
         * ticket that is not the selected one.
         */
        public SingleTicketEvent(Event eventType, boolean isTicketSelected, String failedTicketId, Action actionType) {
            
            type = eventType;
            ticketBean = null;
            action = actionType;
            ticketId = failedTicketId;
            isSelected = isTicketSelected;
        }
        
        @Override
        public String toString() {
            
            return ("SingleTicketEvent" + "\ntype: " + type + "\naction: " + action + "\nisSelected: " +
                  isSelected + "\nticketId: " + ticketId);
        }
    }
    
    /**
     * Static, so it is shared across instances and read inside SingleTicketEvent's constructor;
     * null means nothing is selected.
     */
    protected static String selectedTicketID = null;
    
    protected TicketVo ticketToDisplay = null;
    /**
     * Id of the load in flight, or "" when none; it both blocks a second load of the same id and
     * lets callbacks of superseded loads drop out.
     */
    protected String loadingId = "";
    private Context context;
    /**
     * Each Call field keeps the latest request of its kind so clearModel can cancel it.
     */
    protected Call<EvrezoResponseObjectJson<TicketVo>> loadCall = null;
    protected Call<EvrezoResponseJson<Long>> setStartedCall = null;
    protected Call<EvrezoResponseJson<EmptyBean>> applyToCall = null;
    protected Call<EvrezoResponseJson<Long>> optinToCall = null;
    protected Call<EvrezoResponseJson<String>> withdrawFromApplyCall = null;
    protected Call<EvrezoResponseJson<Long>> unassignUserCall = null;
    protected IHawkDatabase database;
    
    public SingleTicketModel(@ApplicationContext Context context, IHawkDatabase database) {
        this.context = context;
        this.database = database;
    }
    
    @Override
    public void clearModel() {
        
        // Cancels and drops every pending call; ticketToDisplay, selectedTicketID and loadingId
        // keep their values. Any exception from a cancel is logged, and the cancels after it are
        // skipped.
        try {
            if (applyToCall != null) {
                applyToCall.cancel();
                applyToCall = null;
            }
            if (loadCall != null) {
                loadCall.cancel();
                loadCall = null;
            }
            if (withdrawFromApplyCall != null) {
                withdrawFromApplyCall.cancel();
                withdrawFromApplyCall = null;
            }
            if (optinToCall != null) {
                optinToCall.cancel();
                optinToCall = null;
            }
            if (unassignUserCall != null) {
                unassignUserCall.cancel();
                unassignUserCall = null;
            }
            if (setStartedCall != null) {
                setStartedCall.cancel();
                setStartedCall = null;
            }
        } catch (Exception e) {
            AppLogger.error("SingleTicketModel clearModel " + e.toString());
        }
    }
    
    @Override
    public TicketVo getSelectedTicketBean() {
        
        return ticketToDisplay;
    }
    
    @Override
    public void loadSingleTicket(String ticketId, boolean setSelected, TicketVo.TicketCategory category) {
        // Selection is updated before the duplicate check, so asking again for an in-flight ticket
        // with setSelected still marks it selected.
        if (setSelected) {
            selectedTicketID = ticketId;
        }
        // a load for this ticket is already running
        if (loadingId.equals(ticketId)) {
            return;
        }
        // Only selected loads announce STARTED; background loads report only through their
        // callback.
        if (setSelected) {
            EventBus.getDefault().post(new SingleTicketEvent(Event.STARTED, setSelected, Action.LOAD));
        }
        // Example: loading "A" and then "B" before A answers sets loadingId to "B", so A's
        // callback sees a mismatch and returns without posting anything.
        loadingId = ticketId;
        loadCall = RetrofitUtil.getApi().getSingleTicket(ticketId);
        loadCall.enqueue(new LoadedTicketCallBack(ticketId, setSelected, category));
    }
    
    @Override
    public void setTicketToDisplay(TicketVo ticketVo) {
        setTicketToDisplay(ticketVo, false);
    }
    
    @Override
    public void setTicketToDisplay(TicketVo ticketVo, boolean silent) {
        // The old ticket goes back to TicketsVoPool only when both tickets exist and their ids
        // differ, so a refresh of the same ticket never recycles the object being shown.
        if (ticketToDisplay != null && ticketToDisplay != null && ticketVo != null && ticketVo != null &&
            !ticketToDisplay.getId().equals(ticketVo.getId())) {
            TicketsVoPool.recycle(ticketToDisplay);
        }
        ticketToDisplay = ticketVo;
        // The selection id always follows the displayed ticket; passing null clears both.
        selectedTicketID = ((ticketVo != null) ? ticketVo.getId() : null);
        if (!silent && selectedTicketID != null) {
            EventBus.getDefault().post(new SelectedTicketUpdated(ticketVo));
        }
    }
    
    /**
     * Handles one load request; it is bound to the ticket id, selection flag and category passed
     * to loadSingleTicket.
     */
    private class LoadedTicketCallBack extends EvrezoCallbackDataObject<TicketVo> {
        
        private boolean setSelected = false;
        private TicketVo.TicketCategory category = TicketVo.TicketCategory.UP_COMING;
        /**
         * Set after the first handled completion so repeated callbacks for the same request do
         * nothing.
         */
        private boolean once = false;
        private String ticketId;
        
        public LoadedTicketCallBack(String ticketId, boolean selected, TicketVo.TicketCategory category) {
            
            this.ticketId = ticketId;
            // setSelected is only ever raised from its false default, never lowered.
            if (selected) {
                setSelected = selected;
            }
            this.category = category;
        }
        
        private void triggerAlert(String message) {
            // A missing or empty server message falls back to the ticket-not-found string; the
            // dialog cannot be cancelled and its OK button posts DISMISS_FAILURE carrying this
            // request's selection flag.
            if ((message == null) || message.isEmpty()) {
                message = EvrezoApp.get().getResources().getString(R.string.error_ticket_not_found);
            }
            AlertDialogEvent.builder().setMessage(message).setCancelable(false)
                  .setOkEvent(new SingleTicketEvent(Event.DISMISS_FAILURE, setSelected, Action.LOAD))
                  .setTag("single_ticket_model_error").send();
        }
        
        @Override
        public void onError(ApiError error) {
            // Only the first completion of the current load is handled; later callbacks are ignored.
            if (once || !TextUtils.equals(loadingId, ticketId)) {
                return;
            }
            // Clearing loadingId before reporting lets the same ticket be loaded again right away.
            loadingId = "";
            triggerAlert(error.getMessage());
            // A null ticket gives an event with ticketId "" and isSelected false.
            EventBus.getDefault().post(new SingleTicketEvent(Event.FAILED, null, Action.LOAD));
            once = true;
        }
        
        @Override
        public void onSuccess(EvrezoResponseObjectJson<TicketVo> responseJson) {
            if (once || !TextUtils.equals(loadingId, ticketId)) {
                return;
            }
            loadingId = "";
            if (responseJson != null) {
                if (responseJson.getData() != null && responseJson.getData() != null) {
                    // The ticket is stored first, and the rest runs in the database callback on
                    // the ticket it hands back; the requested category is then applied to that
                    // ticket.
                    database.saveTicket(responseJson.getData(), ticketVo -> {
                        ticketVo.setCategory(category);
                        boolean shouldTriggerError = false;
                        // Only these five statuses can be displayed; any other status string shows
                        // the not-found alert.
                        switch (ticketVo.getStatus())
                        {
                            case "SCHEDULED":
                            case "STARTED":
                            case "SUBMITTED":
                            case "ASSIGNED":
                            case "UNASSIGNED":
                                break;
                            default: shouldTriggerError = true; 
                        }
                        if (shouldTriggerError) {
                            triggerAlert("");
                            // A background load with an unusable status only shows the alert and
                            // posts no FAILED event.
                            if (!setSelected) {
                                return;
                            }
                            EventBus.getDefault().post(new  SingleTicketEvent(Event.FAILED, ticketVo, Action.LOAD));
                        } else {
                            // Any good ticket, selected or not, becomes the displayed one;
                            // setTicketToDisplay sets selectedTicketID first, so the SUCCEEDED
                            // event that follows has isSelected true.
                            setTicketToDisplay(ticketVo);
                            EventBus.getDefault().post(new  SingleTicketEvent(Event.SUCCEEDED, ticketVo, Action.LOAD));
                        }
                    });                  
                } else {
                    triggerAlert("");
                    EventBus.getDefault().post(new SingleTicketEvent(Event.FAILED, null, Action.LOAD));
                }
            } else {
                triggerAlert("");
                EventBus.getDefault().post(new SingleTicketEvent(Event.FAILED, null, Action.LOAD));
            }
            once = true;
        }
    }
    
    // Returns true if ticket is submitted
    @Override
    public boolean isSubmitted() {
        // False when nothing is displayed; otherwise an exact, case-sensitive match on
        // "SUBMITTED".
        return (ticketToDisplay != null) && ticketToDisplay.getStatus().equals("SUBMITTED");
    }
    
    @Override
    public void setTicketStarted(String timeZoneId, String ticketId) {
        
        // STARTED is always posted as selected, since starting applies to the displayed ticket.
        EventBus.getDefault().post(new SingleTicketEvent(Event.STARTED, true, Action.SET_STARTED));
        
        // The previous start request is not cancelled; only the field is replaced.
        setStartedCall = RetrofitUtil.getStartTicketCall(timeZoneId, ticketId);
        setStartedCall.enqueue(new StartedTicketCallBack());
    }
    
    @Override
    public void applyToTicket(String ticketId, String comment) {
        
        // isSelected is taken before the request and reused by listeners to decide whether the
        // event concerns the displayed ticket.
        boolean isSelected = ticketId.equals(selectedTicketID);
        EventBus.getDefault().post(new SingleTicketEvent(Event.STARTED, isSelected, Action.APPLY_TO));
        
        // Cancelling the pending apply keeps only one apply in flight, including the retries
        // started by ApplyTicketCallBack.
        if (applyToCall != null) {
            applyToCall.cancel();
            applyToCall = null;
        }
        
        // This overload sends 0 reservation minutes, so the body holds at most the comment.
        JsonObject params = getApplyJson(new ApplyVo(comment, 0));
        if (params == null) {
            // When the body cannot be built, nothing is sent; getApplyJson has already logged and
            // tracked the failure.
            return;
        }
        applyToCall = RetrofitUtil.getApi().applyToJob(ticketId, params);
        applyToCall.enqueue(new ApplyTicketCallBack(ticketId, comment, 0));
    }
    
    @Override
    public void applyToTicket(String ticketId, int reservationMinutes, String comment) {
        
        boolean isSelected = ticketId.equals(selectedTicketID);
        EventBus.getDefault().post(new SingleTicketEvent(Event.STARTED, isSelected, Action.APPLY_TO));
        
        if (applyToCall != null) {
            applyToCall.cancel();
            applyToCall = null;
        }
        
        JsonObject params = getApplyJson(new ApplyVo(comment, reservationMinutes));
        if (params == null) {
            return;
        }
        applyToCall = RetrofitUtil.getApi().applyToJob(ticketId, params);
        applyToCall.enqueue(new ApplyTicketCallBack(ticketId, comment, reservationMinutes));
    }
    
    /**
     * Request body of an apply; toJson picks the fields by which of the two values are set.
     */
    static private class ApplyVo { // apply parameter
        
        int reservationMinutes = 0;
        String comment = "";
        
        public ApplyVo(String comment, int reservationMinutes) {
            this.comment = comment;
            this.reservationMinutes = reservationMinutes;
        }
        
        public String toJson() {
            
            // Example: ("hi", 30) gives {"reservation_minutes": 30, "comment": "hi"}, (null, 30)
            // gives only the minutes, ("hi", 0) only the comment and (null, 0) "{}". Gson escapes
            // the comment, and negative minutes fall through to the final "{}".
            if (reservationMinutes > 0 && comment != null && !comment.isEmpty()) {
                return "{\"reservation_minutes\": " + reservationMinutes + ", \"comment\": " + new Gson().toJson(comment) + "}";
            } else if (reservationMinutes > 0 && (comment == null || comment.isEmpty())) {
                return "{\"reservation_minutes\": " + reservationMinutes + "}";
            } else if (reservationMinutes == 0 && (comment == null || comment.isEmpty())) {
                return "{}";
            } else if (reservationMinutes == 0) {
                return "{\"comment\": " + new Gson().toJson(comment) + "}";
            }
            return "{}";
        }
    }
    
    /**
     * Parses the built string back into a JsonObject for the Retrofit body; any parse failure
     * returns null after logging and reporting the raw string.
     */
    private JsonObject getApplyJson(ApplyVo params) {
        JsonObject decodedObject = null;
        try {
            JsonParser parser = new JsonParser();
            decodedObject = parser.parse(params.toJson()).getAsJsonObject();
        } catch (Exception e) {
            decodedObject = null;
            AppLogger.error("SingleTicketModel applyToTicket " + e.toString());
            EvrezoApp.trackException("SingleTicketModel_applyToTicket", "failed to parse: " + params.toJson());
        }
        return decodedObject;
    }
    
    @Override
    public void withdrawFromAppliedJob(String ticketId) {
        
        boolean isSelected = ticketId.equals(selectedTicketID);
        EventBus.getDefault().post(new SingleTicketEvent(Event.STARTED, isSelected, Action.WITHDRAW));
        
        // An earlier withdraw request is not cancelled; only the field is replaced.
        withdrawFromApplyCall = RetrofitUtil.getApi().withdrawFromAppliedJob(ticketId);
        withdrawFromApplyCall.enqueue(new WithdrawCallBack(ticketId));
    }
    
    @Override
    public void optinToTicket(String ticketId) {
        
        boolean isSelected = ticketId.equals(selectedTicketID);
        EventBus.getDefault().post(new SingleTicketEvent(Event.STARTED, isSelected, Action.OPTIN_TO));
        
        // Cancelling first keeps one opt-in in flight, including the retries started by
        // OptinTicketCallBack.
        if (optinToCall != null) {
            optinToCall.cancel();
            optinToCall = null;
        }
        
        optinToCall = RetrofitUtil.getOptInCall(ticketId);
        optinToCall.enqueue(new OptinTicketCallBack(ticketId));
    }
    
    @Override
    public void unassignFromTicket(String ticketId) {
        
        boolean isSelected = ticketId.equals(selectedTicketID);
        EventBus.getDefault().post(new SingleTicketEvent(Event.STARTED, isSelected, Action.UNASSIGN));
        
        // An earlier unassign request is not cancelled; only the field is replaced.
        unassignUserCall = RetrofitUtil.getUnassignUserCall(ticketId);
        unassignUserCall.enqueue(new UnassignCallBack(ticketId));
    }
    
    /**
     * Counts as success only when the returned id, as a decimal string, equals selectedTicketID.
     * Example: selected "1234" and data 1234L match; a null selection becomes "" and never
     * matches.
     */
    public class StartedTicketCallBack extends EvrezoCallback<Long> {
        
        @Override
        public void onError(ApiError error) {
            
            EventBus.getDefault().post(new SingleTicketEvent(Event.FAILED, null, Action.SET_STARTED));
        }
        
        @Override
        public void onSuccess(EvrezoResponseJson<Long> responseJson) {
            
            if (responseJson != null) {
                if (responseJson.getData() != null) {
                    long startedId = responseJson.getData();
                    String tmpTicketId = (selectedTicketID == null) ? "" : selectedTicketID;
                    if (tmpTicketId.equals(Long.toString(startedId))) {
                        // The status is changed locally, then set again silently so no
                        // SelectedTicketUpdated is posted, and then persisted through
                        // updateTicketInDb.
                        ticketToDisplay.setStatus("STARTED");
                        setTicketToDisplay(ticketToDisplay, true);
                        updateTicketInDb(ticketToDisplay);
                        EventBus.getDefault().post(new SingleTicketEvent(Event.SUCCEEDED, ticketToDisplay, Action.SET_STARTED));
                    } else {
                        // Any other outcome posts FAILED with a null ticket, so isSelected is
                        // false.
                        EventBus.getDefault().post(new SingleTicketEvent(Event.FAILED, null, Action.SET_STARTED));
                    }
                } else {
                    EventBus.getDefault().post(new SingleTicketEvent(Event.FAILED, null, Action.SET_STARTED));
                }
            } else {
                EventBus.getDefault().post(new SingleTicketEvent(Event.FAILED, null, Action.SET_STARTED));
            }
        }
        
    }
    
    /**
     * A ticket that is no longer upcoming is deleted from the database and an upcoming one is
     * saved; both paths post UPDATED with a null action once the database call finishes.
     */
    private void updateTicketInDb(TicketVo ticketVo) {
        if (!ticketVo.isUpcoming()) {
            database.deleteTicket(ticketVo.getId(),
                                  tmpTicket -> EventBus.getDefault().post(new SingleTicketEvent(Event.UPDATED, ticketVo, null)));
            return;
        }
        database.saveTicket(ticketVo,
                            tmpTicket -> EventBus.getDefault().post(
                                  new SingleTicketEvent(Event.UPDATED, ticketVo, null)));
    }
    
    /**
     * Handles one apply request; ticketId, comment and reservationWindow are kept so a retry can
     * resend the same request to another id.
     */
    public class ApplyTicketCallBack extends EvrezoCallback<EmptyBean> {
        private boolean once = false;
        private String ticketId;
        private int reservationWindow;
        private String comment;
        
        public ApplyTicketCallBack(String ticketId, String comment, int reservationWindow) {
            this.ticketId = ticketId;
            this.comment = comment;
            this.reservationWindow = reservationWindow;
        }
        
        /**
         * For an "anywhere" ticket a failed apply is retried against an alternative ticket id. When
         * the failed ticket is the displayed one, the selection and its id move to that id first.
         * The retry gets a new callback with its own once flag.
         */
        private void triggerAlert(ApiError error) {
            IMapSearchTicketModel mapmodel = EvrezoApp.getAppComponent().getMapSearchTicketModel();
            // The ticket is looked up in the map search model's list; a ticket not found there is
            // treated as an ordinary failure.
            TicketListVo currentTicket = mapmodel.getTicketById(ticketId);
            if (currentTicket != null && currentTicket.getLocation().isAnywhere()) {
                String newId = mapmodel.getAlternativeAnywhereTicketId(currentTicket);
                // An empty alternative id means no similar ticket is left, so FAILED is posted
                // without retrying.
                if (!newId.isEmpty()) {
                    if (ticketToDisplay != null && ticketId.equals(ticketToDisplay.getId())) {
                        selectedTicketID = newId;
                        ticketToDisplay.updateIdFromSimilarGigId(newId);
                    }
                    // The retry goes back through applyToTicket, which posts STARTED again and
                    // replaces applyToCall.
                    applyToTicket(newId, reservationWindow, comment);
                } else {
                    boolean isSelected = ticketId.equals(selectedTicketID);
                    EventBus.getDefault().post(new SingleTicketEvent(Event.FAILED, isSelected, Action.APPLY_TO));
                }
            } else {
                boolean isSelected = ticketId.equals(selectedTicketID);
                EventBus.getDefault().post(new SingleTicketEvent(Event.FAILED, isSelected, Action.APPLY_TO));
            }
        }
        
        /**
         * Reports only the first failure; the error itself is not shown to the user.
         */
        @Override
        public void onError(ApiError error) {
            
            if (once) {
                return;
            }
            once = true;
            triggerAlert(error);
        }
        
        @Override
        public void onSuccess(EvrezoResponseJson<EmptyBean> responseJson) {
            
            if (once) {
                return;
            }
            // For the selected ticket the displayed object is moved to PENDING locally and sent
            // with the event; for any other ticket the event carries no ticket.
            boolean isSelected = ticketId.equals(selectedTicketID);
            if (isSelected) {
                TicketVo updatedTicket = getSelectedTicketBean();
                updatedTicket.setCategory(TicketVo.TicketCategory.PENDING);
                EventBus.getDefault().post(new SingleTicketEvent(Event.SUCCEEDED, updatedTicket, Action.APPLY_TO));
            } else {
                EventBus.getDefault().post(new SingleTicketEvent(Event.SUCCEEDED, isSelected, Action.APPLY_TO));
            }
            
            once = true;
        }
    }
    
    /**
     * Has no once flag, so every callback invocation posts an event.
     */
    public class WithdrawCallBack extends EvrezoCallback<String> {
        
        private String ticketId;
        
        public WithdrawCallBack(String ticketId) {
            this.ticketId = ticketId;
        }
        
        private void triggerAlert(ApiError error) {
            // The dialog shows the server's message, and the FAILED event carries no ticket id.
            AlertDialogEvent.builder().setMessage(error.getMessage()).setCancelable(false)
                  .setTag("single_ticket_model_withdraw_error").send();
    
            boolean isSelected = ticketId.equals(selectedTicketID);
            EventBus.getDefault().post(new SingleTicketEvent(Event.FAILED, isSelected, Action.WITHDRAW));
        }
        
        @Override
        public void onError(ApiError error) {
            
            triggerAlert(error);
        }
        
        @Override
        public void onSuccess(EvrezoResponseJson<String> responseJson) {
            // The SUCCEEDED event carries the id so listeners can drop the withdrawn ticket even
            // when it is not selected.
            boolean isSelected = ticketId.equals(selectedTicketID);
            EventBus.getDefault().post(new SingleTicketEvent(Event.SUCCEEDED, isSelected, ticketId, Action.WITHDRAW));
        }
    }
    
    /**
     * Has no once flag; on failure the dialog shows the server's message and FAILED carries the
     * ticket id.
     */
    public class UnassignCallBack extends EvrezoCallback<Long> {
        
        private String ticketId;
        
        public UnassignCallBack(String ticketId) {
            this.ticketId = ticketId;
        }
        
        private void triggerAlert(ApiError error) {
            AlertDialogEvent.builder().setMessage(error.getMessage()).setCancelable(false)
                  .setTag("single_ticket_model_unassign_error").send();
            
            boolean isSelected = ticketId.equals(selectedTicketID);
            EventBus.getDefault().post(new SingleTicketEvent(Event.FAILED, isSelected, ticketId, Action.UNASSIGN));
        }
        
        @Override
        public void onError(ApiError error) {
            
            triggerAlert(error);
        }
        
        @Override
        public void onSuccess(EvrezoResponseJson<Long> responseJson) {
            // isSelected is captured before the delete, and SUCCEEDED is posted only in the
            // database's completion callback, after the row is gone.
            boolean isSelected = ticketId.equals(selectedTicketID);
            database.deleteTicket(ticketId,
                                  ticketVo -> EventBus.getDefault().post(new SingleTicketEvent(Event.SUCCEEDED, isSelected, ticketId, Action.UNASSIGN)));
        }
    }
    
    /**
     * Handles one opt-in request; a response that carries errors is treated like an error
     * callback.
     */
    public class OptinTicketCallBack extends EvrezoCallback<Long> {
        
        private String ticketId;
        private boolean once = false;
        
        public OptinTicketCallBack(String ticketId) {
            this.ticketId = ticketId;
        }
        
        /**
         * Retries with an alternative id like the apply callback; otherwise it shows the fixed
         * opt-in error string instead of the error's message, removes the ticket from the map
         * search model and posts FAILED.
         */
        private void triggerAlert(ApiError error) {
            IMapSearchTicketModel mapmodel = EvrezoApp.getAppComponent().getMapSearchTicketModel();
            TicketListVo currentTicket = mapmodel.getTicketById(ticketId);
            if (currentTicket != null && currentTicket.getLocation().isAnywhere()) {
                String newId = mapmodel.getAlternativeAnywhereTicketId(currentTicket);
                if (!newId.isEmpty()) {
                    if (ticketToDisplay != null && ticketId.equals(ticketToDisplay.getId())) {
                        selectedTicketID = newId;
                        ticketToDisplay.updateIdFromSimilarGigId(newId);
                    }
                    // The retry returns early, so no dialog, removal or FAILED event is produced
                    // for this id.
                    optinToTicket(newId);
                    return;
                }           
            }
            AlertDialogEvent.builder().setMessage(context.getString(R.string.error_ticket_optin)).setCancelable(false)
                .setTag("single_ticket_model_optin_error").send();
            EvrezoApp.getAppComponent().getMapSearchTicketModel().removeTicket(ticketId);
            boolean isSelected = ticketId.equals(selectedTicketID);
            EventBus.getDefault().post(new SingleTicketEvent(Event.FAILED, isSelected, Action.OPTIN_TO));
        }
        
        @Override
        public void onError(ApiError error) {
            // The flag is set before triggerAlert so a retry started from here cannot be reported
            // twice by this callback.
            if(once) {
                return;
            }
            once = true;
            triggerAlert(error);
        }
        
        @Override
        public void onSuccess(EvrezoResponseJson<Long> responseJson) {
            
            if(once) {
                return;
            }
            once = true;
            
            // Success means the response is null, has no errors array, an empty one, or a null
            // first entry; any non-null first error turns into an ApiError holding the JSON of all
            // errors.
            if (responseJson == null || responseJson.getErrors() == null || responseJson.getErrors().length == 0 ||
                  responseJson.getErrors()[0] == null) {
                boolean isSelected = ticketId.equals(selectedTicketID);
                if (isSelected) {
                    // For the selected ticket the status and category change only on the in-memory
                    // object; nothing is written to the database here.
                    TicketVo updatedTicket = getSelectedTicketBean();
                    updatedTicket.setStatus("ASSIGNED");
                    updatedTicket.setCategory(TicketVo.TicketCategory.UP_COMING);
                    EventBus.getDefault().post(new SingleTicketEvent(Event.SUCCEEDED, getSelectedTicketBean(), Action.OPTIN_TO));
                } else {
                    EventBus.getDefault().post(new SingleTicketEvent(Event.SUCCEEDED, isSelected, Action.OPTIN_TO));
                }
            } else {
                ApiError error = new ApiError();
                // The message lists the whole errors array as JSON, though triggerAlert does not
                // show it.
                error.setMessage("Error: " + (new Gson()).toJson(responseJson.getErrors()));
                triggerAlert(error);
            }
        }
    }
}
