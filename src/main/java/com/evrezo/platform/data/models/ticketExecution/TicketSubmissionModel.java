/*
 * Uploads a ticket's stored answers and photos to the server and then submits the ticket. Items
 * are split into plain answers, sent one request at a time by AsyncAnswerUpload, and photo or
 * signature items, whose images go first through a tagged bulk upload and are then sent as
 * answers. Each ticket id maps to an UploadStatus whose flags gate every step. Each upload step
 * ends in onDataItemSubmitted, which fires the submit request once nothing is uploading and every
 * tracked item is saved. Work runs on AppThreads.EXECUTORS, results go out as TicketSubmittedEvent
 * posts on the default EventBus, and saveAndSubmitTicket is the one place here that sets submit.
 */
package com.evrezo.platform.data.models.ticketExecution;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.connectivity.services.AmazonUploadService;
import com.evrezo.platform.connectivity.services.interfaces.IAmazonUploadService;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.interfaces.ITicketSubmissionModel;
import com.evrezo.platform.data.managers.OnlineStatusManager;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;
import com.evrezo.platform.data.vos.AmazonRequestVo;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.PhotoUrlVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.data.vos.execution.DataPointVo;
import com.evrezo.platform.data.vos.execution.DataTypeMapVo;
import com.evrezo.platform.data.vos.execution.DataTypeVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.pools.DataItemsVoPool;
import com.evrezo.platform.pools.DataTypeMapVoPool;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TicketSubmissionModel implements ITicketSubmissionModel {

    /**
     * Bound to the main looper, so saveAndSubmitTicket can post its no-connection dialog from an
     * executor thread onto the UI thread.
     */
    private final Handler requestHandler = new Handler(Looper.getMainLooper());
    // Context
    protected Context context;
    protected IOnlineStatusManager onlineStatusManager;
    protected IAmazonUploadService amazonUploadService;
    protected ICachedFileManager cachedFileManager;
    protected IActivityTracker activityTracker;
    protected IHawkDatabase database;
    // Ticket Information
    protected TicketVo ticket = null;
    /**
     * Maps ticket id to its UploadStatus. getUploadStatus creates entries on first use, and
     * saveAndSubmitTicket replaces an entry wholesale when a submit starts on a usable connection.
     */
    protected HashMap<String, UploadStatus> uploadStatus;
    /**
     * Holds at most one BulkAmazonUpload per ticket id. processToSaveQuestions clears and replaces
     * any existing entry before starting a new one, and the upload removes its own entry when its
     * batch finishes.
     */
    protected HashMap<String, BulkAmazonUpload> bulkUploads = new HashMap<>();

    /**
     * getAsyncAnswerUpload adds every new answer upload here, and processToSaveQuestions walks the
     * list to abort older uploads of the same ticket before starting new ones.
     */
    protected List<AsyncAnswerUpload> queues = new ArrayList<>();

    public TicketSubmissionModel(@ApplicationContext Context context,
                                 IOnlineStatusManager onlineStatusManager,
                                 IAmazonUploadService amazonUploadService,
                                 ICachedFileManager cachedFileManager,
                                 IActivityTracker activityTracker,
                                 IHawkDatabase database) {

        this.context = context;
        this.onlineStatusManager = onlineStatusManager;
        this.amazonUploadService = amazonUploadService;
        this.cachedFileManager = cachedFileManager;
        this.activityTracker = activityTracker;
        this.database = database;
        this.uploadStatus = new HashMap<>();
    }

    /**
     * Builds the number shown in user messages. A top-level question takes its number straight
     * from the execution model. A nested item takes its top-level parent's number and appends the
     * child's value from childrenQuestionMap. STEP_TASK parents use that value as is, and others
     * add one, so a value of 0 under parent "3" gives "3.0" for a step task and "3.1" otherwise.
     * An empty string comes back when no parent is found or the parent lists no children.
     */
    private String getQuestionNumber(DataItemVo dataItem) {
        DataTypeVo dataType = new DataTypeVo();
        dataType.buildFromStringId(dataItem.getStringId());

        ITicketExecutionModel model = EvrezoApp.getAppComponent().getTicketExecutionModel();
        // The execution model is a shared app component, so it is pointed at this ticket before
        // any lookup.
        model.setTicket(this.ticket);

        QuestionVo question = model.getQuestion(this.ticket.getId(), dataItem.getStringId());

        // Top-level questions use their own number
        if (model.isTopLevel(this.ticket.getId(), question.getStringId())) {
            return model.getQuestionNo(this.ticket.getId(), dataType.getStringId());
        }

        String nestedQuestionNo = "";
        // get top level question since, answer item is nested question
        QuestionVo currentVo = model.getTopLevelForNested(this.ticket.getId(), question.getStringId());

        if (currentVo == null ||
                currentVo.getChildrenQuestionIds().length <= 0) {
            return nestedQuestionNo;
        }

        String path = model.getQuestionNo(this.ticket.getId(), currentVo.getStringId());

        int questionNo = currentVo.childrenQuestionMap.get(question.getStringId());
        if (currentVo.type != null &&
                currentVo.type.equals("STEP_TASK")) {
            nestedQuestionNo = path + "." + questionNo;
        } else {
            nestedQuestionNo = path + "." + (questionNo + 1);
        }

        return nestedQuestionNo;
    }

    /**
     * Checks every non-blacklisted item whose id is tracked in the status, passing it if it is
     * completed or not required. Each failure becomes one formatted line with number and title.
     * The lines are joined with newlines and reported through submissionTicketFailed, and false is
     * returned. With no failures it returns true and reports nothing.
     */
    private boolean questionCompleted(TicketVo ticket) {
        DataItemVo[] itemList = removeBlackListed(ticket, database.getDataItemsByTicket(ticket));
        UploadStatus status = getUploadStatus(ticket);
        List<String> unCompletedList = new ArrayList<>();

        ITicketExecutionModel model = EvrezoApp.getAppComponent().getTicketExecutionModel();
        model.setTicket(ticket);

        for (DataItemVo item : itemList) {
            // Only ids listed in status.dataItems, filled by saveAndSubmitTicket from the
            // submitted questions, are checked. Other items on the ticket are ignored here.
            if (Arrays.asList(status.dataItems).indexOf(item.getStringId()) > -1) {

                boolean isValid = item.isCompleted() || !item.required;

                if (!isValid) {
                    String questionNo = getQuestionNumber(item);
                    QuestionVo question = model.getQuestion(ticket.getId(), item.getStringId());
                    unCompletedList.add(String.format(
                            this.context.getString(R.string.question_unsanswered),
                            questionNo + " - " + question.getQuestionTitle()));
                }
            }
        }

        if (unCompletedList.size() > 0) {
            StringBuilder answers = new StringBuilder();

            for (String response : unCompletedList) {
                answers.append(response);
                answers.append("\n");
            }
            // The message is never empty here, so the FAILED event carries it with retryEnable
            // false, unlike the network failures elsewhere, which pass true.
            submissionTicketFailed(answers.toString(), false);

            return false;
        }

        return true;
    }

    /**
     * Copies the list into an array and registers the new upload in queues so a later save can
     * abort it. The caller starts it with next().
     */
    protected AsyncAnswerUpload getAsyncAnswerUpload(TicketVo ticket,
                                                     ArrayList<DataItemVo> items,
                                                     LocationVo currentLocation) {
        DataItemVo[] data = new DataItemVo[items.size()];
        data = items.toArray(data);

        AsyncAnswerUpload upload = new AsyncAnswerUpload(ticket, data, currentLocation);

        queues.add(upload);
        return upload;
    }

    /**
     * Same as the list form, but takes the array as given.
     */
    protected AsyncAnswerUpload getAsyncAnswerUpload(TicketVo ticket,
                                                     DataItemVo[] items,
                                                     LocationVo currentLocation) {
        AsyncAnswerUpload upload = new AsyncAnswerUpload(ticket, items, currentLocation);

        queues.add(upload);
        return upload;
    }

    public Handler getRequestHandler() {
        return requestHandler;
    }

    protected UploadStatus getUploadStatus(TicketVo ticket) {
        return this.getUploadStatus(ticket.getId());
    }

    /**
     * Creates an all-false status for a ticket seen for the first time and stores it, so callers
     * always get the same shared object per id. Its dataItems stays null until saveAndSubmitTicket
     * assigns it.
     */
    protected UploadStatus getUploadStatus(String ticketId) {
        if (this.uploadStatus.containsKey(ticketId)) {
            return uploadStatus.get(ticketId);
        } else {
            UploadStatus status = new UploadStatus(false, false, false);
            this.uploadStatus.put(ticketId, status);

            return status;
        }
    }

    /**
     * Answers only for the ticket most recently set by a save or submit task. Any other id gives
     * false, even if its own status has submitting set.
     */
    @Override
    public boolean isTicketSubmitting(String ticketId) {
        if (this.ticket != null && ticketId.equals(this.ticket.getId())) {
            UploadStatus status = getUploadStatus(this.ticket);

            return status != null && status.submitting;
        }

        return false;
    }

    /**
     * Gate run after each upload step. It goes on only when submit is set, neither upload flag is
     * set and no submit request is in flight, so the request fires once, after the last answer or
     * image upload ends. A tracked item passes if it is untouched and incomplete, or already saved
     * on the server. Each other item is listed as unsaved with its recorded upload error, or a
     * bad-connectivity text when none was recorded.
     */
    protected void onDataItemSubmitted(TicketVo currentTicket) {
        UploadStatus status = getUploadStatus(currentTicket);
        DataItemVo[] itemList = database.getDataItemsByTicket(currentTicket);
        if (!status.submit || status.uploadingImages || status.uploadingAnswers || status.submitting) {
            return;
        }

        boolean canSubmit = true;
        ITicketExecutionModel model = EvrezoApp.getAppComponent().getTicketExecutionModel();
        model.setTicket(currentTicket);

        itemList = removeBlackListed(currentTicket, itemList);

        List<String> unsavedList = new ArrayList<String>();
        List<String> unsavedItemIds = new ArrayList<String>();
        ArrayList<String> uncompleteList = new ArrayList<String>();
        for (DataItemVo item : itemList) {
            if (Arrays.asList(status.dataItems).indexOf(item.getStringId()) > -1) {

                // Example: an answered item not yet saved on the server fails, an empty clean item
                // passes because there is nothing to send, and an edited item passes only once the
                // server has it.
                boolean isValid = (!item.isCompleted() && !item.dirty) || item.isSavedOnServer();
                if (!isValid) {
                    String questionNo = getQuestionNumber(item);
                    QuestionVo question = model.getQuestion(currentTicket.getId(), item.getStringId());
                    unsavedList.add(String.format(
                            this.context.getString(R.string.question_unsaved),
                            questionNo + " - " + question.getQuestionTitle())
                            + "\n > " + (status.dataItemsErrors.get(item.getStringId()) != null ?
                            status.dataItemsErrors.get(item.getStringId()) :
                            context.getString(R.string.bad_connectivity)));
                    unsavedItemIds.add(question.getStringId());
                    canSubmit = false;
                }
            }
            // Every item is returned to the pool after the check, tracked or not, so itemList must
            // not be read after this loop.
            DataItemsVoPool.recycle(item);
        }

        if (canSubmit) {
            // submitting is set before the request is enqueued, so any call arriving while it is
            // in flight stops at the gate above.
            this.getUploadStatus(currentTicket).submitting = true;
            RetrofitUtil.getApi().submitTicket(currentTicket.getId(), currentTicket.getSubscriptionVersionId()).enqueue(
                    new SubmitTicketCallback(currentTicket)
            );

        } else {
            StringBuilder answers = new StringBuilder();
            if (unsavedList.size() > 0) {
                for (String response : unsavedList) {
                    answers.append(response);
                    answers.append("\n");
                }
            }

            String msg = "";
            if (unsavedList.size() > 0) {
                answers.append("\n" + context.getString(R.string.msg_try_again));
                msg = answers.toString();
                // The user sees the unsaved questions plus a try-again line with retry enabled.
                // The tracked copy is prefixed with the ticket id.
                submissionTicketFailed(msg, true);
                msg = currentTicket.getId() + " - msg: " + answers.toString();
            } else {
                this.submissionTicketFailed(null, true);
                msg = currentTicket.getId() + " - " +
                        "uncompleteDataItems: " + GsonUtil.get().toJson(uncompleteList) +
                        " - unsavedDataItems: " + GsonUtil.get().toJson(unsavedItemIds);
            }
            // Two exceptions are tracked: the failure message, and the full list of tracked ids
            // for that ticket.
            EvrezoApp.trackException("Ticket Submission Failed - onDataItemSubmitted", msg);
            EvrezoApp.trackException("Ticket Submission Failed - onDataItemSubmitted",
                    currentTicket.getId() + " - status.dataItems: " + GsonUtil.get().toJson(status.dataItems));
        }

    }

    /**
     * Sorts the ticket's stored items on the executor and starts their uploads. It does nothing
     * when offline or when an answer or image upload already runs for the ticket. Clean items that
     * are saved or incomplete are skipped. Completed photo and signature items with a valid local
     * photo go to the image upload, and everything else goes to the answer upload. It ends with
     * onDataItemSubmitted, so a pending submit still fires when nothing needed uploading.
     */
    protected void processToSaveQuestions(final TicketVo ticket, final LocationVo currentLocation) {
        if (ticket == null) {
            return;
        }

        Runnable submitTask = () -> {
            // The shared ticket field is overwritten by each task. The two-argument
            // submissionTicketFailed and isTicketSubmitting read it afterwards.
            TicketSubmissionModel.this.ticket = ticket;
            DataItemVo[] itemList = database.getDataItemsByTicket(ticket);
            ArrayList<DataItemVo> imageItems = new ArrayList<>();
            ArrayList<DataItemVo> answerItems = new ArrayList<>();
            UploadStatus status = getUploadStatus(ticket);
            boolean isTicketSubmitting =
                    status.uploadingImages ||
                            status.uploadingAnswers;

            HashMap<String, DataTypeMapVo> dataTypeMapVoHashMap = ticket.getDataTypeMap();

            if (!onlineStatusManager.isOnline() || isTicketSubmitting) {
                return;
            }

            for (DataItemVo item : itemList) {
                // The type map is keyed by the item's data type id written as a string.
                DataTypeMapVo dataTypeMapVo = dataTypeMapVoHashMap.get(String.valueOf(item.dataTypeId));
                if (!item.dirty) {
                    if (item.isSavedOnServer() || !item.isCompleted()) {
                        continue;
                    }
                }
                switch (dataTypeMapVo.valueType) {
                    case "PHOTO":
                    case "SIGNATURE":
                        if (!item.isCompleted() || !item.hasValidLocalPhoto()) {
                            answerItems.add(item);
                        } else {
                            imageItems.add(item);
                        }
                        break;
                    default:
                        answerItems.add(item);
                        break;
                }
            }

            // Both flags are set before either upload starts, so the onDataItemSubmitted calls
            // made by one side wait until the other side has cleared its flag too.
            status.uploadingAnswers = answerItems.size() > 0;
            status.uploadingImages = imageItems.size() > 0;

            if (answerItems.size() > 0 || imageItems.size() > 0) {
                // Abort any pending answer uploads of this ticket
                for (AsyncAnswerUpload upload : queues) {
                    if (upload.ticketId.equals(ticket.getId())) {
                        upload.abort();
                    }
                }
            }

            if (answerItems.size() > 0) {
                getAsyncAnswerUpload(ticket, answerItems, currentLocation).next();
            }

            if (imageItems.size() > 0) {
                DataItemVo[] data = new DataItemVo[imageItems.size()];
                data = imageItems.toArray(data);

                // clear() cancels the old batch in the upload service by its tag and unregisters
                // it from EventBus before the new one takes its place.
                if (bulkUploads.get(ticket.getId()) != null) {
                    bulkUploads.get(ticket.getId()).clear();
                    bulkUploads.remove(ticket.getId());
                }
                bulkUploads.put(
                        ticket.getId(),
                        new BulkAmazonUpload(ticket, data, currentLocation, this)
                );
                bulkUploads.get(ticket.getId()).start();
            }
            // Each DataTypeMapVo in the ticket's type map is returned to its pool once the sorting
            // loop no longer needs it.
            for (Map.Entry<String, DataTypeMapVo> entry : dataTypeMapVoHashMap.entrySet()) {
                DataTypeMapVo value = entry.getValue();
                DataTypeMapVoPool.recycle(value);
            }
            // Covers the case where nothing needed uploading: both flags are then false, so if
            // submit is set the request goes out now.
            onDataItemSubmitted(ticket);
        };

        AppThreads.EXECUTORS.submit(submitTask);
    }

    /**
     * Entry point for a user submit, run on the executor. When offline it shows a non-cancellable
     * dialog, but only if an activity is active. It returns early if a submit with uploads is
     * already under way. It records the given questions' ids plus their children, without
     * duplicates, as tracked items, and stops if questionCompleted fails. It then posts STARTED
     * and measures connection quality before saving.
     */
    @Override
    public void saveAndSubmitTicket(TicketVo ticket, LocationVo currentLocation, QuestionVo[] questions) {

        if (ticket == null) {
            return;
        }

        Runnable submitTask = () -> {
            TicketSubmissionModel.this.ticket = ticket;

            if (!onlineStatusManager.isOnline()) {

                if (activityTracker.getActiveActivity() != null) {
                    getRequestHandler().post(() ->
                        AlertDialogEvent.builder()
                            .setMessage(context.getString(R.string.error_internet))
                            .setCancelable(false)
                            .setTag("no_connection")
                            .send());
                }
                return;
            }

            UploadStatus status = getUploadStatus(ticket);
            boolean isTicketSubmitting =
                status.uploadingImages ||
                    status.uploadingAnswers;
            // Background uploads with submit unset do not block this, so the user's submit can
            // proceed and take them over by setting submit.
            if (isTicketSubmitting && status.submit) {
                return;
            }

            //add items to status
            List<String> ids = new ArrayList<String>();

            for (QuestionVo question : questions) {
                ids.add(question.getStringId());
            }
            for (QuestionVo question : questions) {
                if (question.getChildrenQuestionIds().length > 0) {
                    for (String stringId : question.getChildrenQuestionIds()) {
                        if (ids.indexOf(stringId) == -1) {
                            ids.add(stringId);
                        }
                    }
                }
            }

            // These ids decide which items questionCompleted and onDataItemSubmitted check.
            // Example: question A with children B and C, submitted with question B, gives [A, B,
            // C].
            status.dataItems = ids.toArray(new String[ids.size()]);

            final boolean isQuestionCompleted = questionCompleted(ticket);
            if (!isQuestionCompleted) {
                return;
            }

            EventBus.getDefault().post(new TicketSubmittedEvent(Event.STARTED, ticket));

            //check internet quality
            onlineStatusManager.getConnectionQuality(connection -> {
                if (connection == OnlineStatusManager.ConnectionQuality.POOR) {
                    TicketSubmittedEvent event = new TicketSubmittedEvent(Event.FAILED, ticket);
                    event.msg = context.getString(R.string.slow_internet) + "\n\n" +
                        context.getString(R.string.msg_try_again);
                    EventBus.getDefault().post(event);
                } else {
                    UploadStatus newStatus = new UploadStatus(false, false, true);
                    newStatus.dataItems = status.dataItems;
                    uploadStatus.put(ticket.getId(), newStatus);
                    saveTicketQuestions(ticket, currentLocation, connection);
                }
            });

        };
        AppThreads.EXECUTORS.submit(submitTask);
    }

    /**
     * Runs processToSaveQuestions unless the ticket is null, the device is offline or the
     * connection is POOR. A null quality triggers a fresh measurement, and the decision is made in
     * its callback. A known quality is used directly.
     */
    @Override
    public void saveTicketQuestions(TicketVo ticket, LocationVo currentLocation, OnlineStatusManager.ConnectionQuality connection) {

        if (ticket == null) {
            return;
        }

        if (!onlineStatusManager.isOnline()) {
            return;
        }

        if (connection == null) {
            onlineStatusManager.getConnectionQuality(connectionQuality -> {
                if (connectionQuality != OnlineStatusManager.ConnectionQuality.POOR) {
                    processToSaveQuestions(ticket, currentLocation);
                }
            });

        } else if (connection != OnlineStatusManager.ConnectionQuality.POOR) {
            processToSaveQuestions(ticket, currentLocation);
        }
    }

    /**
     * Drops items whose targetId matches any id in the ticket metadata's ignoreTargetsIds,
     * comparing both as strings. The first pass collects matches. The second keeps only items
     * whose string id equals no collected item, so any item sharing a matched item's string id is
     * dropped too. Example: ignore ids [7] with items of targetId 7 and 9 returns only the 9 item.
     * With no match the input array itself is returned, not a copy.
     */
    protected DataItemVo[] removeBlackListed(TicketVo ticket, DataItemVo[] itemList) {

        List<DataItemVo> blackListed = new ArrayList<>();
        for (int i = 0; i < itemList.length; i++) {

            if (ticket.getTicketMetadata().ignoreTargetsIds.length > 0) {
                for (int id : ticket.getTicketMetadata().ignoreTargetsIds) {

                    if (String.valueOf(itemList[i].targetId)
                            .equals(String.valueOf(id))) {

                        blackListed.add(itemList[i]);
                    }
                }
            }
        }

        if (blackListed.size() > 0) {

            List<DataItemVo> temps = new ArrayList<DataItemVo>();
            for (int i = 0; i < itemList.length; i++) {
                boolean isBlackListed = false;
                for (DataItemVo item : blackListed) {
                    if (item.getStringId().equals(itemList[i].getStringId())) {
                        isBlackListed = true;
                    }
                }
                if (!isBlackListed) {
                    temps.add(itemList[i]);
                }
            }
            DataItemVo[] temp = new DataItemVo[temps.size()];
            return temps.toArray(temp);
        }
        return itemList;
    }

    /*
     * Ticket Submission Operation
     */
    protected void submissionTicketFailed(String msg, boolean showRetry) {
        submissionTicketFailed(ticket, msg, showRetry);
    }

    /**
     * Resets the status to idle by clearing all four flags, the errors and the tracked ids, then
     * posts FAILED. A null or empty message leaves event.msg null and retryEnable at its default
     * true, so showRetry only takes effect with a message.
     */
    private void submissionTicketFailed(TicketVo ticket, String msg, boolean showRetry) {

        // This acts on the status of the given ticket. The two-argument form passes this.ticket,
        // the ticket most recently set by a submit or save task.
        UploadStatus status = getUploadStatus(ticket);

        status.submit = false;
        status.submitting = false;
        status.uploadingImages = false;
        status.uploadingAnswers = false;
        status.dataItemsErrors = new HashMap<>();
        status.dataItems = new String[]{};
        TicketSubmittedEvent event = new TicketSubmittedEvent(Event.FAILED, ticket);

        if (msg != null && !msg.isEmpty()) {
            event.msg = msg;
            event.retryEnable = showRetry;
        }

        EventBus.getDefault().post(event);
    }

    /**
     * STARTED is posted once the completeness check passes, SUCCEEDED comes from
     * SubmitTicketCallback, and FAILED comes from failed checks, uploads, server errors and poor
     * connections.
     */
    public enum Event {
        STARTED,
        SUCCEEDED,
        FAILED
    }

    /**
     * Carries the outcome of a submit. Fields are public and filled after construction:
     * retryEnable defaults to true, and showRating is set only on success, from the response
     * metadata.
     */
    public static class TicketSubmittedEvent {
        public Event type = null;
        public TicketVo ticket = null;
        public String msg = null;
        public boolean retryEnable = true;
        public boolean showRating = false;

        public TicketSubmittedEvent(Event type, TicketVo ticket) {
            this.type = type;
            this.ticket = ticket;
        }

        @Override
        public String toString() {
            // Reads ticket.getId(), so the event must carry a non-null ticket.
            return "TicketSubmittedEvent\n" +
                    "type: " + this.type + "\n" +
                    "ticket: " + this.ticket.getId();
        }
    }

    /**
     * Per-ticket state for the submit flow. uploadingAnswers and uploadingImages stay true while
     * their upload runs. submit means the user asked to submit, so onDataItemSubmitted may send
     * the request, and submitting covers the request while it is in flight. dataItemsErrors maps
     * item string ids to their last upload error, and dataItems lists the tracked ids.
     */
    protected class UploadStatus {

        public boolean uploadingAnswers = false;
        public boolean uploadingImages = false;
        public boolean submit = false;
        public boolean submitting = false;
        public HashMap<String, String> dataItemsErrors;
        public String[] dataItems;

        public UploadStatus(boolean uploadingAnswers, boolean uploadingImages, boolean submit) {
            this.uploadingAnswers = uploadingAnswers;
            this.uploadingImages = uploadingImages;
            this.submit = submit;
            this.submitting = false;
            this.dataItemsErrors = new HashMap<>();
        }

        @Override
        public String toString() {
            // Serialized with Gson, so logs show every flag, error and tracked id.
            return GsonUtil.get().toJson(this);
        }
    }

    /**
     * Handles the submit request's reply for the ticket captured when the request was made, not
     * the shared ticket field.
     */
    protected class SubmitTicketCallback extends EvrezoCallback<Long> {
        TicketVo ticket;

        public SubmitTicketCallback(TicketVo ticket) {
            this.ticket = ticket;
        }

        /**
         * Parses a numeric id and falls back to 0 when parsing throws. Long.parseLong throws
         * NumberFormatException on null or non-digit text, so "12" gives 12 and null gives 0.
         */
        private long getId(String num) {
            long id = 0;

            try {
                id = Long.parseLong(num);
            } catch (Exception e) {
                // Unparseable ids fall back to 0
            }

            return id;
        }

        @Override
        public void onError(ApiError error) {

            // For this one error code, the error args name the rejected question. They are rebuilt
            // into the "dataTypeId_targetId_templateId" string id, so args 5, 12 and 3 give
            // "5_12_3". If that question is found and has a title, its number and title form the
            // message. Otherwise the generic message handling below runs.
            if (error.getErrorCode() != null && error.getErrorCode().equals(("0x0001003b"))) {
                HashMap errorArgs = error.getErrorArgs();
                if (errorArgs != null) {

                    ITicketExecutionModel model = EvrezoApp.getAppComponent().getTicketExecutionModel();
                    model.setTicket(this.ticket);

                    String lookup = getId((String) errorArgs.get("data_type_id")) + "_" +
                            getId((String) errorArgs.get("observation_target_id")) + "_" +
                            getId((String) errorArgs.get("template_id"));

                    QuestionVo question = model.getQuestion(ticket.getId(), lookup);
                    // The number is derived from the question's answer item, the same route used
                    // for the local checks.
                    String questionNo = question != null ? getQuestionNumber(question.answer) : null;

                    if (questionNo != null && question != null &&
                            question.getQuestionTitle() != null && !question.getQuestionTitle().isEmpty()) {
                        String msg = "SERVER ERROR:"
                                + "\n\n" + String.format(
                                context.getString(R.string.question_unsanswered),
                                questionNo + " - " + question.getQuestionTitle());

                        submissionTicketFailed(msg + "\n\n" +
                                context.getString(R.string.msg_try_again), true);
                        EvrezoApp.trackException("Ticket Submission Failed - onError", ticket.getId() + " - msg: " + msg);
                        return;
                    }
                }
            }

            if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                submissionTicketFailed(error.getMessage() + "\n\n" +
                        context.getString(R.string.msg_try_again), true);
                EvrezoApp.trackException("Ticket Submission Failed - onError", ticket.getId() + " - msg: " + error.getMessage());
            } else {
                submissionTicketFailed(null, true);
                EvrezoApp.trackException("Ticket Submission Failed - onError", ticket.getId() + " - msg: null");
            }
        }

        @Override
        public void onSuccess(EvrezoResponseJson<Long> response) {

            // Clears submit and submitting but keeps the upload flags and tracked ids. It then
            // posts SUCCEEDED and records a tracking event.
            UploadStatus oldStatus = getUploadStatus(ticket);

            oldStatus.submit = false;
            oldStatus.submitting = false;
            TicketSubmittedEvent event = new TicketSubmittedEvent(Event.SUCCEEDED, ticket);
            event.showRating = response.metaData.isRequestProjectRating();

            EventBus.getDefault().post(event);
            EvrezoApp.trackEvent("ticket_execution", "submit", "");
        }
    }

    /**
     * Sends answer items one request at a time, always taking the first element of pendingItems.
     * Each reply removes that item and calls next(). When the array empties, it clears
     * uploadingAnswers and runs the submit gate. abort() nulls the array, which makes later next()
     * calls do nothing.
     */
    protected class AsyncAnswerUpload {
        TicketVo ticket;
        DataItemVo[] pendingItems;
        DataItemVo currentItem;
        LocationVo location;

        /**
         * Copied from the ticket at creation. processToSaveQuestions matches abort targets against
         * it, and it is the id used for the answer call and the database update.
         */
        String ticketId;

        public AsyncAnswerUpload(TicketVo ticket, DataItemVo[] items, LocationVo currentLocation) {
            this.ticket = ticket;
            this.ticketId = ticket.getId();
            this.pendingItems = items;
            this.location = currentLocation;
        }

        public void abort() {
            pendingItems = null;
        }

        public void next() {

            if (this.pendingItems != null && this.pendingItems.length > 0) {
                this.currentItem = this.pendingItems[0];

                DataPointVo[] dataPoints = new DataPointVo[]{
                        new DataPointVo(this.location, currentItem)
                };

                // An item that cannot form a valid data point is dropped through onDataItemError
                // without any request being made.
                if (!dataPoints[0].isValid()) {
                    this.onDataItemError();
                    return;
                }

                String json = GsonUtil.get().toJson(dataPoints);
                // Set again for each item, so the flag stays true while any answer request is in
                // flight.
                getUploadStatus(ticket).uploadingAnswers = true;

                RetrofitUtil.getUpdateAnswerCall(this.ticketId, json).enqueue(new UploadAnswerCallback());

            } else if (this.pendingItems != null) {
                getUploadStatus(ticket).uploadingAnswers = false;
                onDataItemSubmitted(ticket);
            }
        }

        /**
         * Removes and recycles the failed item, then runs the submit gate. The gate returns early
         * while uploadingAnswers is still set, and the remaining items continue.
         */
        public void onDataItemError() {
            if (this.pendingItems != null) {
                this.pendingItems = ArrayUtils.removeElement(this.pendingItems, this.currentItem);
            }
            DataItemsVoPool.recycle(this.currentItem);
            onDataItemSubmitted(this.ticket);
            next();
        }

        private class UploadAnswerCallback extends EvrezoCallback<String> {

            @Override
            public void onError(ApiError error) {
                // The server's message is stored under the item's string id, so
                // onDataItemSubmitted can show it next to the unsaved question.
                getUploadStatus(ticket).dataItemsErrors.put(currentItem.getStringId(), error.getMessage());
                onDataItemError();
            }

            @Override
            public void onSuccess(EvrezoResponseJson<String> response) {
                // Removes the sent item, marks it clean, stores the id returned by the server and
                // copies the local value into serverValue before persisting. A failure while
                // persisting is only logged, and the item is still recycled before the next one is
                // sent.
                if (pendingItems != null) {
                    pendingItems = ArrayUtils.removeElement(pendingItems, currentItem);
                }

                try {
                    currentItem.dirty = false;
                    currentItem.id = response.getData();
                    currentItem.serverValue = currentItem.dataItemUnserialized;
                    database.updateDataItem(ticketId, currentItem, true);
                } catch (Exception e) {
                    AppLogger.error("UploadAnswerCallback onSuccess  --- Issue with updating the dataItem ");
                }
                DataItemsVoPool.recycle(currentItem);
                next();
            }
        }
    }

    /**
     * Uploads the photos of image items as one batch through amazonUploadService, tagged with its
     * creation time in milliseconds. It then waits for the AmazonBulkUploadEvent carrying the same
     * tag. On success it reloads the items from the database, clears uploadingImages and sends
     * them as answers. On failure it reports a submission failure for its ticket.
     */
    protected class BulkAmazonUpload {

        TicketVo ticket;
        DataItemVo[] dataItems;
        LocationVo location;
        String tag;

        TicketSubmissionModel owner;

        public BulkAmazonUpload(TicketVo ticket, DataItemVo[] items, LocationVo location, TicketSubmissionModel onwer) {
            this.ticket = ticket;
            this.dataItems = items;
            this.location = location;
            this.owner = onwer;
            this.tag = String.valueOf(System.currentTimeMillis());
            // Registered as soon as it is built. The event handler and clear() unregister it.
            EventBus.getDefault().register(this);
        }

        /**
         * Cancels this batch in the service, drops every reference and unregisters. The object
         * cannot be started again afterwards, because owner is null.
         */
        public void clear() {
            this.owner.amazonUploadService.cancelBulk(this.tag);
            this.ticket = null;
            this.dataItems = null;
            this.location = null;
            this.owner = null;
            this.tag = null;

            EventBus.getDefault().unregister(this);

        }

        /**
         * Builds one request per photo, carrying its item and ticket. Only non-empty photo URLs
         * that do not contain "http" are queued.
         */
        protected Stack<AmazonRequestVo> getAmazonRequests() {
            Stack<AmazonRequestVo> requests = new Stack<>();

            for (DataItemVo item : this.dataItems) {
                PhotoUrlVo[] photos = item.dataItemPhotoValue;
                if (photos != null && photos.length > 0) {
                    for (PhotoUrlVo photo : photos) {
                        if (photo.photoUrl != null &&
                                photo.photoUrl.length() > 0 &&
                                !photo.photoUrl.contains("http")) {
                            AmazonRequestVo req = new AmazonRequestVo(Uri.parse(photo.photoUrl), item, this.ticket);
                            requests.add(req);
                        }
                    }
                }
            }

            return requests;
        }

        /**
         * POSTING delivers the event on whichever thread posted it.
         */
        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onEvent(AmazonUploadService.AmazonBulkUploadEvent event) {
            // Other batches' events reach every registered upload, so only events with this
            // batch's tag are handled.
            if (!event.tag.equals(this.tag)) {
                return;
            }

            if (event.type.equals(AmazonUploadService.Event.SUCCEEDED)) {
                EventBus.getDefault().unregister(this);

                ArrayList<DataItemVo> items = new ArrayList<>();
                for (DataItemVo item : dataItems) {
                    // Each item is reread from the database before it is sent as an answer.
                    item = this.owner.database.getDataItem(ticket.getId(), item);
                    items.add(item);
                }

                this.owner.getUploadStatus(this.ticket).uploadingImages = false;
                this.owner.getAsyncAnswerUpload(this.ticket, items, this.location).next();
                // The map entry is removed before clear(), which nulls the ticket this line reads.
                this.owner.bulkUploads.remove(ticket.getId());

                this.clear();
            } else if (event.type.equals(AmazonUploadService.Event.FAILED)) {
                EventBus.getDefault().unregister(this);
                // clear() resets the ticket, so keep its id for the checks below
                String ticketId = this.ticket.getId();
                // The failure resets the status of this upload's own ticket, not the shared ticket
                // field.
                this.owner.submissionTicketFailed(this.ticket, context.getString(R.string.msg_img_upload_error), true);
                this.owner.bulkUploads.remove(ticketId);
                this.clear();

                if (getUploadStatus(ticketId).submit) {
                    submissionTicketFailed(context.getString(R.string.msg_img_upload_error), true);
                }

            }
        }

        /**
         * Starts the batch if any photo qualified. Otherwise it clears uploadingImages at once and
         * sends the items straight to the answer upload.
         */
        public void start() {
            Stack<AmazonRequestVo> requests = this.getAmazonRequests();

            if (requests.size() > 0) {
                this.owner.amazonUploadService.uploadBulkPictures(requests, this.tag);
            } else {
                this.owner.getUploadStatus(this.ticket).uploadingImages = false;
                this.owner.getAsyncAnswerUpload(this.ticket, this.dataItems, this.location).next();
            }
        }
    }
}
