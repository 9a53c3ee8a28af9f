/*
 * Keeps the execution state of one ticket at a time: an ordered array of top-level questions, an
 * id-to-question map over them, a cached list of question ids, and per-question caches of nested
 * models. setTicket must run first. It clears and recycles the previous state, builds the question
 * list from the ticket's data types, and hands it to the runtime JS component. When runtime JS is
 * enabled, that component supplies the question ids and submittability, and its TicketJsUpdateVo
 * events, delivered through EventBus, patch cached questions and rebuild the list. Navigation,
 * numbering and completion read from these caches, and updateQuestion writes answers back and
 * saves the ticket.
 */
package com.evrezo.platform.data.models.ticketExecution;

import android.content.Context;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.IBulkNestedQuestionModel;
import com.evrezo.platform.data.interfaces.INestedQuestionModel;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.managers.interfaces.IDeviceLocationManager;
import com.evrezo.platform.data.models.ticketExecution.ticketjs.IRuntimeJs;
import com.evrezo.platform.data.models.ticketExecution.ticketjs.QuestionJs;
import com.evrezo.platform.data.models.ticketExecution.ticketjs.TicketJsUpdateVo;
import com.evrezo.platform.data.models.ticketExecution.utils.DataItemValidation;
import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.DataTypeMapVo;
import com.evrezo.platform.data.vos.execution.DataTypeVo;
import com.evrezo.platform.data.vos.execution.NestedQuestionStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.pools.DataTypeMapVoPool;
import com.evrezo.platform.pools.DatatypeVoPool;
import com.evrezo.platform.pools.QuestionsVoPool;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.GsonUtil;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TicketExecutionModel implements ITicketExecutionModel {

    protected IRuntimeJs runtimeJs;
    /**
     * Stays null until setTicket receives a ticket with data items. Most public methods
     * dereference it without a null check, so they need setTicket to have run.
     */
    protected TicketVo ticket = null;
    /**
     * The array stored by setTicket and onEvent. getCompletion and getQuestionNo read this field
     * directly, while getTopLevelQuestionsList may return a freshly rebuilt array without storing
     * it.
     */
    protected QuestionVo[] questionsList;
    /**
     * Cached ids in data type order, used only when runtime JS is disabled. It also serves as the
     * lock object in getQuestionIds.
     */
    protected List<String> questionIds = new LinkedList<>();
    protected Context context;
    protected IHawkDatabase database;
    /**
     * Maps each question's string id to the QuestionVo built for it. buildTopLevelQuestionsList
     * reuses these objects, and onEvent patches them in place.
     */
    protected HashMap<String, QuestionVo> questionMap = new HashMap<>();
    protected DataItemValidation dataValidation = new DataItemValidation();
    protected ITicketDataHelper ticketDataHelper;
    /**
     * Reusable buffer for buildTopLevelQuestionsList. It is cleared on each call, and only an
     * array copy of it is returned, so callers never hold the buffer itself.
     */
    private ArrayList<QuestionVo> tempQuestionList = new ArrayList<>();

    /**
     * Nested models are cached by root question id, so repeated requests for the same root
     * question get the same instance. setTicket empties both maps when the ticket changes.
     */
    protected HashMap<String, IBulkNestedQuestionModel> bulkNestedQuestionModels = new HashMap<>();
    protected HashMap<String, INestedQuestionModel> nestedQuestionModels = new HashMap<>();
    private IDeviceLocationManager deviceLocationManager;

    public TicketExecutionModel(@ApplicationContext Context context,
                                ITicketDataHelper ticketDataHelper,
                                IRuntimeJs runtimeJs,
                                IDeviceLocationManager deviceLocationManager,
                                IHawkDatabase database) {
        this.context = context;
        this.database = database;
        this.runtimeJs = runtimeJs;
        this.ticketDataHelper = ticketDataHelper;
        this.deviceLocationManager = deviceLocationManager;
        // Registering in the constructor means onEvent can receive TicketJsUpdateVo posts before
        // any ticket has been set.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a fresh QuestionVo for each data type and drops those with a null type. An empty id
     * array keeps every typed question. Otherwise only ids in the array are kept, and the result
     * follows data type order rather than id order: for ids [c, a] and data types a, b, c, the
     * result is [a, c].
     */
    private QuestionVo[] getQuestionFromDataTypes(DataTypeVo[] arrayList, String[] questionIdsList) {
        ArrayList<QuestionVo> questionsList = new ArrayList<>();
        for (DataTypeVo aList : arrayList) {
            QuestionVo vo = ticketDataHelper.getQuestionVoFromDataType(ticket, aList, true);

            if (questionIdsList.length > 0) {
                if (ArrayUtils.indexOf(questionIdsList, aList.getStringId()) > -1 && (vo.type != null)) {
                    questionsList.add(vo);
                }
            } else {
                if (vo.type != null) {
                    questionsList.add(vo);
                }
            }
        }

        return questionsList.toArray(new QuestionVo[questionsList.size()]);
    }

    @Override
    public ErrorVo answerHasError(QuestionVo question) {
        // Checks run in a fixed order: a stored error message, then a stored warning, then full
        // validation. Full validation runs only for an editable question with a non-zero
        // datatypeId whose answer needs validation.
        synchronized (ticket) {
            if (ticket != null && !ticket.isRecycled() &&
                    question != null && !question.getErrorMsg().isEmpty()) {
                return new ErrorVo(question.getErrorMsg(), false);
            } else if (ticket != null && !ticket.isRecycled() &&
                    question != null && !question.getWarningMsg().isEmpty()) {
                return new ErrorVo(question.getWarningMsg(), true);
            } else if (ticket != null && !ticket.isRecycled() && question != null && question.datatypeId != 0L &&
                    question.editable && question.answer.getNeedsValidation()) {
                DataTypeMapVo dataTypeMapVo = ticket.getDataTypeMap(question.datatypeId);
                if (dataTypeMapVo == null) {
                    // Without a data type map there is nothing to validate against, so the answer
                    // counts as valid.
                    return null;
                }
                // A completed photo answer is judged only by the photo check, which skips the
                // required, range, type and geofence checks below.
                if (question.type.equals("PHOTO") && question.answer.isCompleted()) {
                    return dataValidation.hasPhotoError(question, ticket, context);
                }

                // An incomplete required answer fails here, before any value checks.
                if (!question.isCompleted() && question.required) {
                    return new ErrorVo(context.getString(R.string.msg_answer_required), false);
                }
                ErrorVo errorVo = null;

                // The type checks below each overwrite errorVo, so the last one that applies wins.
                // The isNumeric check of NUMBER and CURRENCY runs only when no error was found, so
                // an answer outside the expected range keeps its range error.
                if (dataTypeMapVo.expectedValueExpression instanceof JsonObject) {
                    errorVo = dataValidation.hasError((JsonObject) dataTypeMapVo.expectedValueExpression, question, dataTypeMapVo.questions.dataBoundaryFlexible);
                }

                if (question.type.equals("BARCODE")
                        && EvrezoApp.getAppComponent().getSessionModel().getOrg().isCrowdsource()) {
                    errorVo = dataValidation.hasErrorBarcodeType(question, context);
                }


                if (question.type.equals("PHONE_NUMBER")) {
                    errorVo = dataValidation.hasErrorPhoneNumberType(question, context);
                }

                if (errorVo == null && (question.type.equals("CURRENCY") || question.type.equals("NUMBER"))) {
                    errorVo = dataValidation.isNumeric(question, context);
                }

                if (errorVo != null) {
                    return errorVo;
                }

                // Reached only when no validation error was found. A location that isn't accepted
                // yields a geofence message with the distance at two decimals, for example 12.3456
                // as "12.35". That message is an error when the subscription makes the geofence
                // mandatory and a warning otherwise.
                if (question.answer != null && !ticketDataHelper.isGeoLocationAccepted(question.answer, ticket, hasGeoFenceWarning())) {

                    double distance = ticket.getNearTicketDistance();

                    DecimalFormat df = new DecimalFormat("#0.00");

                    if (ticket.getSubscriptionData().getGeofenceMandatory()) {
                        String message =
                                String.format(context.getString(R.string.geo_fence_error), df.format(distance));
                        return new ErrorVo(message, false);
                    } else {
                        String message =
                                String.format(context.getString(R.string.geo_fence_warning), df.format(distance));
                        return new ErrorVo(message, true);
                    }
                }

                DataTypeMapVoPool.recycle(dataTypeMapVo);

                return null;
            } else {
                return null;
            }
        }
    }

    /**
     * Null entries are skipped. A repeated string id keeps the last question with that id.
     */
    protected void buildQuestionMap(QuestionVo[] questionVoList) {
        for (QuestionVo elem : questionVoList) {
            if (elem != null) {
                questionMap.put(elem.getStringId(), elem);
            }
        }
    }

    /**
     * Tries to answer from questionMap first. For ids [a, b, c] with a and c cached, two of three
     * are found, so the cache is rejected and every question is rebuilt from the data types. An
     * empty map goes straight to the rebuild.
     */
    protected QuestionVo[] buildTopLevelQuestionsList() {

        if (ticket == null) {
            throw new Error("you need to set the ticket first");
        }

        String[] questionIds = getQuestionIds();
        tempQuestionList.clear();
        boolean completelyCached = false;

        if (questionMap.size() > 0) {
            for (int i = 0; i < questionIds.length; i++) {

                QuestionVo elem = null;
                if (questionMap.containsKey(questionIds[i])) {
                    elem = questionMap.get(questionIds[i]);
                } else {
                    elem = null;
                }

                if (elem != null) {
                    tempQuestionList.add(elem);
                } else {
                    AppLogger.error("TicketExecutionModel buildTopLevelQuestionsList - Error retrieving the questionlist cached");
                }
            }

            completelyCached = (questionIds.length == tempQuestionList.size());
        }

        if (completelyCached) {
            return tempQuestionList.toArray(new QuestionVo[tempQuestionList.size()]);
        }

        return getQuestionFromDataTypes(ticket.getDataTypes(), questionIds);
    }

    /**
     * Returns each cached question to QuestionsVoPool. A failure on one entry is logged and the
     * loop moves on, and the final clear empties the map even if a remove was skipped.
     */
    protected void clearQuestionMap() {
        if (questionMap.size() > 0) {
            Iterator<Map.Entry<String, QuestionVo>> it = questionMap.entrySet().iterator();
            while (it.hasNext()) {
                try {
                    QuestionVo elem = it.next().getValue();
                    QuestionsVoPool.recycle(elem);
                    it.remove();
                } catch (Exception ex) {
                    AppLogger.error("TicketExecutionModel clearQuestionMap " + ex.toString());
                }
            }
        }

        questionMap.clear();
    }

    @Override
    public IBulkNestedQuestionModel getBulkNestedQuestionModel(NestedQuestionStateVo nestedQuestionStateVo, String ticketId) {
        // Passes when no ticket is set. It throws only when a ticket is set and its id differs
        // from ticketId.
        if (ticket != null && !ticket.getId().equals(ticketId)) {
            throw new Error("TicketExecutionModel getBulkNestedQuestionModel ticket should not be NULL");
        }

        if (!nestedQuestionStateVo.rootQuestion.type.equals("BULK_BARCODE") &&
                !nestedQuestionStateVo.rootQuestion.type.equals("SELF_DIRECTED")) {
            throw new Error("should not call this for this type " + nestedQuestionStateVo.rootQuestion.type);
        }

        String questionId = nestedQuestionStateVo.rootQuestion.getStringId();
        IBulkNestedQuestionModel model = null;
        if (bulkNestedQuestionModels.containsKey(questionId)) {
            model = bulkNestedQuestionModels.get(questionId);
        } else {
            model = new BulkNestedQuestionModel(context, ticketDataHelper, database);
            bulkNestedQuestionModels.put(questionId, model);
        }

        // Runs on both cached and new models, so a cached model is re-bound to the root and
        // current question given here and to the current ticket.
        model.initializeState(nestedQuestionStateVo, this.ticket);
        return model;
    }

    /**
     * Returns the share of top-level questions that are completed, with HINT questions always
     * counted as complete. For example, 3 counted out of 4 gives 0.75. A different ticket id
     * returns 0.
     */
    @Override
    public float getCompletion(String ticketId) {
        if (!ticketId.equals(ticket.getId())) {
            return 0f;
        }

        QuestionVo[] questionsList = getTopLevelQuestionsList();
        double counter = 0;

        for (QuestionVo question : questionsList) {
            if (question != null) {

                if (question.isCompleted() ||
                        (question.type != null && question.type.equals("HINT"))) {
                    counter++;
                }
            }
        }

        return (float) counter / this.questionsList.length;
    }

    @Override
    public QuestionVo getLastAvailableQuestion(String ticketId) {
        if (!ticketId.equals(ticket.getId())) {
            return null;
        }

        String[] questionIds = getQuestionIds();
        // Takes the last id in the current order, which with runtime JS enabled is the runtime's
        // ordering.
        String nextQuestionId = questionIds[questionIds.length - 1];

        if (nextQuestionId.length() == 0) {
            return null;
        }

        DataTypeVo dataTypevo = ticket.getDataTypeVoByStringId(nextQuestionId);
        return ticketDataHelper.getQuestionVoFromDataType(ticket, dataTypevo);
    }

    @Override
    public INestedQuestionModel getNestedQuestionModel(NestedQuestionStateVo nestedQuestionStateVo, String ticketId) {

        if (ticket != null && !ticket.getId().equals(ticketId)) {
            throw new Error("TicketExecutionModel getNestedQuestionModel ticket should not be NULL");
        }

        if (!nestedQuestionStateVo.rootQuestion.type.equals("STEP_TASK")) {
            throw new Error("should not call this for this type " + nestedQuestionStateVo.rootQuestion.type);
        }

        String questionId = nestedQuestionStateVo.rootQuestion.getStringId();
        INestedQuestionModel model = null;
        if (nestedQuestionModels.containsKey(questionId)) {
            model = nestedQuestionModels.get(questionId);
        } else {
            model = new NestedQuestionsModel(context, ticketDataHelper, database);
            nestedQuestionModels.put(questionId, model);
        }

        model.initializeState(nestedQuestionStateVo, this.ticket);
        return model;
    }

    /**
     * Cached models are returned as they are, without re-initialising their state. Only uncached
     * BULK_BARCODE, SELF_DIRECTED and STEP_TASK roots go through the state-based overloads, with
     * both the root and the current question set to this question. Any other type returns null.
     */
    @Override
    public INestedQuestionModel getNestedQuestionModel(QuestionVo question, String ticketId) {
        if (ticket != null && !ticket.getId().equals(ticketId)) {
            throw new Error("TicketExecutionModel getNestedQuestionModel ticket should not be NULL");
        }

        String questionId = question.getStringId();
        NestedQuestionStateVo nestedQuestionStateVo = new NestedQuestionStateVo();
        nestedQuestionStateVo.rootQuestion = question;
        nestedQuestionStateVo.currentQuestion = question;

        if (question.type.equals("BULK_BARCODE") ||
                question.type.equals("SELF_DIRECTED")) {

            if (bulkNestedQuestionModels.containsKey(questionId)) {
                return bulkNestedQuestionModels.get(questionId);
            }

            return getBulkNestedQuestionModel(nestedQuestionStateVo, ticketId);
        }

        if (question.type.equals("STEP_TASK")) {

            if (nestedQuestionModels.containsKey(questionId)) {
                return nestedQuestionModels.get(questionId);
            }

            return getNestedQuestionModel(nestedQuestionStateVo, ticketId);
        }

        return null;
    }

    @Override
    public String getNestedQuestionNo(String ticketId, QuestionVo nestedQuestion, INestedQuestionModel nestedQuestionModel) {
        String parentQuestionId = nestedQuestionModel.getRootQuestion().getStringId();
        // Bulk models get one added to the index and other nested models use the index unchanged.
        // For parent number "3" and index 0, a bulk child is "3.1" and a step child is "3.0".
        int nestedQuestionNo = nestedQuestionModel.getDatatypeIndex(nestedQuestion.datatypeId, nestedQuestion.targetId);

        if (nestedQuestionModel instanceof BulkNestedQuestionModel) {
            return getQuestionNo(ticketId, parentQuestionId) + "." + (nestedQuestionNo + 1);
        }

        return getQuestionNo(ticketId, parentQuestionId) + "." + nestedQuestionNo;
    }

    @Override
    public QuestionVo getNextAvailableQuestion(String ticketId, String questionId) {
        if (!ticketId.equals(ticket.getId())) {
            return null;
        }

        String[] questionIds = getQuestionIds();
        // With runtime JS disabled, an unknown id gives index -1, so index + 1 is 0 and the first
        // question is returned. With ids [a, b, c], "b" returns c and "c" returns null.
        int index = ArrayUtils.indexOf(questionIds, questionId);

        if (index == -1 && runtimeJs.isEnabled()) {
            return getLastAvailableQuestion(ticketId);
        }

        String nextQuestionId = "";
        if (questionIds != null && (index + 1) < questionIds.length) {
            if (questionIds[index + 1] != null) {
                nextQuestionId = questionIds[index + 1];
            }
        }

        if (nextQuestionId.length() == 0) {
            return null;
        }

        DataTypeVo dataTypevo = ticket.getDataTypeVoByStringId(nextQuestionId);
        return ticketDataHelper.getQuestionVoFromDataType(ticket, dataTypevo);
    }

    @Override
    public QuestionVo getPreviousAvailableQuestion(String ticketId, String questionId) {
        if (!ticketId.equals(ticket.getId())) {
            return null;
        }

        String[] questionIds = getQuestionIds();
        // The first question and unknown ids give an index below zero, so both return null. With
        // ids [a, b, c], "b" returns a.
        int index = ArrayUtils.indexOf(questionIds, questionId) - 1;
        String nextQuestionId = "";

        if (index > -1) {
            nextQuestionId = questionIds[index];
        }

        if (nextQuestionId.length() == 0) {
            return null;
        }

        DataTypeVo dataTypevo = ticket.getDataTypeVoByStringId(nextQuestionId);
        return ticketDataHelper.getQuestionVoFromDataType(ticket, dataTypevo);
    }

    @Override
    public QuestionVo getQuestion(String ticketId, String questionId) {
        QuestionVo questionVo = null;

        if (ticket == null || !ticketId.equals(ticket.getId())) {
            return null;
        }

        // An empty id returns null. Otherwise the cached top-level questions are searched first,
        // then the ticket's data types.
        if (questionId.length() > 0) {
            QuestionVo[] topLevelQuestions = getTopLevelQuestionsList();
            for (int i = 0; i < topLevelQuestions.length; i++) {
                if (topLevelQuestions[i].getStringId().equals(questionId)) {
                    questionVo = topLevelQuestions[i];
                    break;
                }
            }

            if (questionVo == null) {
                DataTypeVo dataTypeVo = ticket.getDataTypeVoByStringId(questionId);
                if (dataTypeVo == null) {
                    // Not among the ticket's data types: build one from the id
                    dataTypeVo = DatatypeVoPool.obtain();
                    try {
                        // An id that can't be parsed puts the pooled object back and returns null.
                        dataTypeVo.buildFromStringId(questionId);
                    } catch (Exception e) {
                        DatatypeVoPool.recycle(dataTypeVo);
                        return null;
                    }
                }

                questionVo = ticketDataHelper.getQuestionVoFromDataType(ticket, dataTypeVo);
            }
        }

        return questionVo;
    }

    /**
     * With runtime JS enabled, the runtime's ids are returned and the local list is left
     * untouched. Otherwise the list is refilled from the data types when it is empty or its size
     * no longer matches the data type count, so a change in count triggers a refresh but a change
     * of ids at the same count does not.
     */
    protected String[] getQuestionIds() {
        synchronized (questionIds) {
            if (runtimeJs.isEnabled()) {
                return runtimeJs.getQuestionIds();
            } else {
                if (questionIds.size() == 0
                        || (questionIds.size() != ticket.getDataTypes().length)) {
                    questionIds.clear();
                    for (DataTypeVo dataType : ticket.getDataTypes()) {
                        questionIds.add(dataType.getStringId());
                    }
                }

            }
        }

        if (questionIds.size() > 0) {
            return questionIds.toArray(new String[questionIds.size()]);
        } else {
            return new String[0];
        }
    }

    /**
     * Returns the 1-based position in questionsList as a string. For [a, b, c], "b" gives "2". An
     * id not in the list gives the list length plus one. A mismatched ticket, an empty id, an
     * empty list or enabled runtime JS all give "".
     */
    @Override
    public String getQuestionNo(String ticketId, String questionId) {
        if (!ticketId.equals(ticket.getId()) || questionId.length() == 0) {
            return "";
        }

        if (questionsList == null || questionsList.length == 0) {
            return "";
        }

        if (runtimeJs.isEnabled()) {
            //runtime js doesn't support this.
            return "";
        }
        int counter = 0;
        for (QuestionVo questionVo : questionsList) {
            if (questionVo.getStringId().equals(questionId)) {
                break;
            }
            counter++;
        }

        return String.valueOf(counter + 1);
    }

    @Override
    public IRuntimeJs getRuntimeJs() {
        return runtimeJs;
    }

    @Override
    public TicketVo getTicket() {
        return ticket;
    }


    /**
     * Returns the first top-level question whose children map contains the id. The result is
     * fetched again through getQuestion rather than returned directly.
     */
    @Override
    public QuestionVo getTopLevelForNested(String ticketId, String questionId) {
        QuestionVo[] topLevelQuestions = getTopLevelQuestionsList();
        for (int i = 0; i < topLevelQuestions.length; i++) {
            if (topLevelQuestions[i].childrenQuestionMap != null
                    && topLevelQuestions[i].childrenQuestionMap.containsKey(questionId)) {
                return getQuestion(ticketId, topLevelQuestions[i].getStringId());
            }
        }

        return null;
    }

    /**
     * With runtime JS enabled, the runtime's ids are compared as JSON against the local
     * questionIds list. A difference forces a rebuild. The rebuilt array is returned but not
     * stored in questionsList.
     */
    @Override
    public QuestionVo[] getTopLevelQuestionsList() {
        boolean forceBuild = false;
        if (runtimeJs.isEnabled()) {
            forceBuild = !GsonUtil.get().toJson(getQuestionIds())
                    .equals(GsonUtil.get().toJson(questionIds));
        }

        if (questionsList == null || forceBuild) {
            return buildTopLevelQuestionsList();
        }

        return questionsList;
    }

    protected boolean hasGeoFenceWarning() {
        return EvrezoApp.getAppComponent().getSessionModel().getOrg().hasGeoFenceWarning();
    }

    /**
     * Runtime JS decides on its own when enabled. Otherwise every top-level question must be
     * either completed or not required, and must have no non-warning error, so warnings never
     * block. The ticket must also be executable.
     */
    @Override
    public boolean isSubmittable() {
        if (runtimeJs.isEnabled()) {
            return runtimeJs.isSubmittable();
        }

        boolean satisfy = true;
        for (QuestionVo questionVo : getTopLevelQuestionsList()) {
            if (!questionVo.isCompleted() && questionVo.required) {
                satisfy = false;
                break;
            }

            ErrorVo error = answerHasError(questionVo);
            if (error != null && !error.getIsWarning()) {
                satisfy = false;
                break;
            }

        }

        return satisfy && ticket.isExecutable();
    }

    @Override
    public boolean isTopLevel(String ticketId, String questionId) {
        QuestionVo[] topLevelQuestions = getTopLevelQuestionsList();
        for (int i = 0; i < topLevelQuestions.length; i++) {
            if (topLevelQuestions[i].getStringId().equals(questionId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs on the posting thread. Only questions already in questionMap are updated, and other ids
     * are ignored. The list is then rebuilt so that ordering and visibility changes apply.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(TicketJsUpdateVo updateVo) {

        if (updateVo.questionsUpdated) {
            HashMap<String, QuestionJs> questionsJsUpdatedMap = updateVo.questionsJsUpdatedMap;
            for (String questionId : questionsJsUpdatedMap.keySet()) {
                QuestionJs questionJs = questionsJsUpdatedMap.get(questionId);
                QuestionVo questionVo = null;

                if (questionMap.containsKey(questionId)) {
                    questionVo = questionMap.get(questionId);
                    questionVo.updateFromQuestionJs(questionJs);
                }
            }
            // Unlike getTopLevelQuestionsList, this stores the rebuilt array in questionsList.
            questionsList = buildTopLevelQuestionsList();
        }
    }

    /**
     * Returns each listed question to QuestionsVoPool and nulls the field, so the next
     * getTopLevelQuestionsList call rebuilds the list.
     */
    protected void recycleQuestionVo() {
        if (questionsList != null && questionsList.length > 0) {
            for (QuestionVo questionVo : questionsList) {
                QuestionsVoPool.recycle(questionVo);
            }
        }

        questionsList = null;
    }

    @Override
    public synchronized void setTicket(TicketVo ticket) {
        // Runs only when the ticket changes, judged by id. Passing a ticket with the current id
        // does nothing. Old state is cleared before the new ticket is stored, and the list, the
        // map and the runtime setup are built only when the new ticket has data items.
        if (this.ticket == null || this.ticket.getId() == null || !this.ticket.getId().equals(ticket.getId())) {
            clearQuestionMap();
            runtimeJs.reset();
            this.questionIds.clear();
            this.bulkNestedQuestionModels.clear();
            this.nestedQuestionModels.clear();
            recycleQuestionVo();
            if (ticket.getDataItems() != null) {
                this.ticket = ticket;
                // Data items are written to the database before the question list is built from
                // the ticket.
                database.updateTicketDataItems(this.ticket);
                questionsList = getTopLevelQuestionsList();
                buildQuestionMap(questionsList);
                runtimeJs.setDataTicket(this.ticket, questionsList);
            }
        }
    }

    @Override
    public synchronized void setTicket(TicketVo ticket, Boolean force) {
        // The force argument isn't read. Clearing the field makes the id comparison in setTicket
        // fail, so the ticket is always reloaded.
        this.ticket = null;
        setTicket(ticket);
    }

    @Override
    public void updateQuestion(QuestionVo updatedQuestion, INestedQuestionModel nestedQuestionModel) {
        if (runtimeJs.isEnabled()) {
            runtimeJs.updateQuestion(updatedQuestion);
        }

        // The matching cached question shares the updated answer object rather than receiving a
        // copy of it.
        for (QuestionVo question : questionsList) {
            if (question.getStringId().equals(updatedQuestion.getStringId())) {
                question.answer = updatedQuestion.answer;
            }
        }

        // Data items are reread from the database, so both the nested model and the saved ticket
        // carry what the database holds. The save result is ignored.
        ticket.setDataItems(database.getDataItemsByTicket(ticket));

        if (nestedQuestionModel != null) {
            nestedQuestionModel.updateTicket(ticket);
        }

        database.saveTicket(ticket, result -> {
        });
    }
}
