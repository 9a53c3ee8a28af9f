/*
 * Holds the script-visible array of all questions and tracks which of them the script has changed.
 * The constructor wraps each QuestionVo in a QuestionJs, keys it by string id, pushes its V8
 * object into one array and publishes that array as the global questions. initializeState calls
 * the script's toJson on that global to snapshot each question's state. updateState then compares
 * a newly serialized array with the snapshot. On a change it rebuilds questionIds in the script's
 * order and collects the changed questions in updatedQuestionsMap. Callback notifications from
 * questions are forwarded to this object's own parent listener.
 */
package com.evrezo.platform.data.models.ticketExecution.ticketjs;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Value;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.GsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class QuestionsJs implements IParentJsListener {
    private V8 runtime;
    private V8Array questions; // -> javascript array of question -> property of questionJs

    /**
     * Keyed by QuestionVo.getStringId(), while lookups from script JSON use getQuestionStringId,
     * so both must produce the same key for a question to be found.
     */
    private HashMap<String, QuestionJs> questionsMap = new HashMap<>();
    /**
     * Refilled by each updateQuestionsIds run with only the questions whose state changed; the
     * getter returns this live map.
     */
    private HashMap<String, QuestionJs> updatedQuestionsMap = new HashMap<>();
    /**
     * Starts in constructor order and is later rebuilt in the order of the script's serialized
     * array.
     */
    private List<String> questionIds = new LinkedList<>();

    private Map<String, V8Function> eventMap = new HashMap<>();
    private IParentJsListener parentJsListener;
    private String questionsState;
    private QuestionVo[] questionsList;

    public QuestionsJs(QuestionVo[] questions, V8 runtime) {
        this.runtime = runtime;
        this.questions = new V8Array(runtime);

        // Assign questionsMap controlled by runtime and add callbacks
        questionIds.clear();
        for (int i = 0; i < questions.length; i++) {
            QuestionJs questionJs = new QuestionJs(questions[i], i, runtime);
            // A repeated id overwrites the map entry but is still pushed to the array and to
            // questionIds.
            questionsMap.put(questions[i].getStringId(), questionJs);
            questionJs.setParentJsListener(this);
            this.questions.push(questionJs.questionJs);
            questionIds.add(questions[i].getStringId());
        }
        // Published as the global questions, which initializeState reads back through
        // toJson("questions").
        runtime.add("questions", this.questions);
    }

    private QuestionJs getQuestionJs(JsonObject questionJson) {
        String questionStringId = getQuestionStringId(questionJson);
        if(questionsMap.containsKey(questionStringId)) {
            return questionsMap.get(questionStringId);
        }
        return null;
    }

    /**
     * For example, datatype 3, target 7 and template 12 give "3_7_12"; a missing field throws.
     */
    private String getQuestionStringId(JsonObject questionJson) {
        return questionJson.get("datatype_id").getAsString() + "_" +
                questionJson.get("observation_target_type_id").getAsString() + "_" +
                questionJson.get("template_id").getAsString();
    }

    /**
     * Parses questionsState and, for each element, updates the matching QuestionJs and records its
     * id. An element that throws, including one with no matching question, is logged and left out
     * of questionIds.
     */
    private void updateQuestionsIds() {
        updatedQuestionsMap.clear();
        JsonArray questionsJson = GsonUtil.get().fromJson(questionsState, JsonArray.class);
        questionIds.clear();
        for(int i = 0; i < questionsJson.size(); i++) {
            JsonObject questionJson = null;
            try {
                questionJson = (JsonObject) questionsJson.get(i).getAsJsonObject();
                QuestionJs question = getQuestionJs(questionJson);
                boolean isUpdated = question.updateState(questionJson);
                String questionStringId = getQuestionStringId(questionJson);
                questionIds.add(questionStringId);
                if (isUpdated) {
                    updatedQuestionsMap.put(questionStringId, question);
                }
            } catch (Exception e) {
                AppLogger.error("QuestionsJs updateQuestionsIds " + e.toString());
            }
        }
    }

    /**
     * Releases this object's callbacks, disposes every question, then releases the remaining
     * object elements of the array and the array itself. The underlying V8 runtime must not yet be
     * released.
     */
    public void dispose() {
        runtime = null;
        questionsState = null;
        parentJsListener = null;
        questionIds.clear();
        updatedQuestionsMap.clear();
        for (V8Function callback: eventMap.values()) {
            if (!callback.isReleased()) {
                callback.release();
            }
        }
        eventMap.clear();

        for (String questionId: questionsMap.keySet()) {
            questionsMap.get(questionId).dispose();
        }
        questionsMap.clear();

        if(!questions.isReleased()) {
            for (String key: questions.getKeys()) {
                try {
                    V8Value value = questions.getObject(key);
                    if(!value.isReleased()) {
                        value.release();
                    }
                } catch (Exception e) {
                    String message = "QuestionsJs dispose - no such key as object " + key;
                }
            }
            questions.release();
        }
    }

    /**
     * Returns a copy, so callers cannot change the stored list.
     */
    public String[] getQuestionIds() {
        return questionIds.toArray(new String[questionIds.size()]);
    }

    public HashMap<String, QuestionJs> getUpdatedQuestionsMap() {
        return updatedQuestionsMap;
    }

    /**
     * Requires the toJson helper to be defined in the runtime. Each element of the serialized
     * array is matched to its QuestionJs by id and stored as its baseline; unmatched elements are
     * skipped.
     */
    public void initializeState() {
        // Parsing questionState and updating questionsMap javascript state
        V8Array toJsonArgs = new V8Array(runtime).push("questions");
        try {
            questionsState = runtime.executeStringFunction("toJson", toJsonArgs);
        } finally {
            // Released in finally so the argument array is freed even when the script call throws.
            toJsonArgs.release();
        }
        JsonArray questionsJson = GsonUtil.get().fromJson(questionsState, JsonArray.class);
        for(int i = 0; i < questionsJson.size(); i++) {
            JsonObject questionJson = questionsJson.get(i).getAsJsonObject();
            QuestionJs question = getQuestionJs(questionJson);
            if (question != null) {
                question.initializeState(questionJson);
            }
        }
    }

    public void on(String event, V8Function callback) {
        eventMap.put(event, callback.twin());
    }

    @Override
    public void onJsCallbackExecuted() {
        parentJsListener.onJsCallbackExecuted();
    }

    public void setParentJsListener(IParentJsListener parentJsListener) {
        this.parentJsListener = parentJsListener;
    }

    /**
     * Converts arguments by exact class, so only String, Integer, Double and Boolean values are
     * pushed and others are dropped; a null argument throws at getClass. The leading null is the
     * this value for call.
     */
    public void trigger(String event, Object... args) {
        V8Array parameters = new V8Array(runtime).push((V8Value) null);
        for(Object parameter: args) {
            if (parameter.getClass().equals(String.class)) {
                parameters.push((String) parameter);
            }
            if(parameter.getClass().equals(Integer.class)) {
                parameters.push((int) parameter);
            }
            if(parameter.getClass().equals(Double.class)) {
                parameters.push((double) parameter);
            }
            if (parameter.getClass().equals(Boolean.class)) {
                parameters.push((boolean) parameter);
            }
        }
        try {
            if(eventMap.containsKey(event)) {
                eventMap.get(event).executeVoidFunction("call", parameters);
                parentJsListener.onJsCallbackExecuted();
            }
        } finally {
            parameters.release();
        }
    }

    public void updateQuestion(QuestionVo question) {
        if (questionsMap.containsKey(question.getStringId())) {
            questionsMap.get(question.getStringId()).updateQuestion(question);
        }
    }

    /**
     * Requires initializeState to have set questionsState. The new string is stored even when
     * equal, and ids and changed questions are recomputed only on a change.
     */
    public boolean updateState(String questionsState) {
        boolean isUpdated = !this.questionsState.equals(questionsState);
        this.questionsState = questionsState;
        if(isUpdated) {
            updateQuestionsIds();
        }
        return isUpdated;
    }
}
