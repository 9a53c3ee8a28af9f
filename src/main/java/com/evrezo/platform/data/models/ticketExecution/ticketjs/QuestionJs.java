/*
 * Exposes one question to scripts running in a J2V8 runtime and keeps the script-side state of
 * that question in step with the Java data. The constructor builds a V8 object holding the
 * question's fields, propositions and answers, then registers two callables on it. The first, on,
 * stores a script callback per event name; the second, save, parses the script's JSON back into
 * the QuestionVo and writes its answer to the database. trigger builds a fresh object from a
 * QuestionVo, calls the stored callback with it and then notifies the parent listener.
 * questionState keeps the last JSON seen for this question, so updateState can report whether it
 * changed.
 */
package com.evrezo.platform.data.models.ticketExecution.ticketjs;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.eclipsesource.v8.utils.V8ObjectUtils;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.utils.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class QuestionJs {
    protected V8 runtime;
    protected QuestionVo questionData;

    // Javascript updatable fields
    public V8Object questionJs;
    /**
     * Last serialized state of this question; updateState compares against it by exact string
     * equality.
     */
    protected String questionState;
    /**
     * One callback per event name; a later on call for the same name overwrites the entry.
     */
    protected Map<String, V8Function> eventMap = new HashMap<>();
    // Javascript api
    protected QuestionApi api;
    protected IParentJsListener parentJsListener;

    public QuestionJs(QuestionVo question, int index, V8 runtime) {
        this.runtime = runtime;
        this.questionData = question;

        // Add javascript question wrapper in runtime
        questionJs = new V8Object(runtime);
        // buildQuestionJs fills and returns the same object it is given, so this reassignment
        // keeps the same handle.
        questionJs = buildQuestionJs(question, questionJs);

        // Register mandatory api methods
        api = new QuestionApi();
        // Script calls to on reach this object, while save is routed to the inner QuestionApi so
        // it can update questionState and questionData.
        questionJs.registerJavaMethod(this, "on", "on", new Class<?>[]{String.class, V8Function.class});
        questionJs.registerJavaMethod(api, "save", "save", new Class<?>[]{String.class});
    }

    /**
     * Copies question fields onto qObject under the snake_case keys scripts read. Non-empty
     * propositions are added with empty strings skipped, so ["a","","b"] becomes ["a","b"]. A
     * completed answer adds its data items, primitives as strings and objects as flat maps of
     * string values. A missing or incomplete answer yields an empty answers array. A completed
     * answer with no items adds no answers key at all.
     */
    protected V8Object buildQuestionJs(QuestionVo question, V8Object qObject) {
        qObject.add("ticket_id", question.ticketId);
        qObject.add("editable", question.editable);
        qObject.add("datatype_id", question.datatypeId);
        qObject.add("observation_target_type_id", question.targetId);
        qObject.add("template_id", question.templateId);
        qObject.add("value_type", question.type);
        qObject.add("is_required", question.required);
        qObject.add("question_text", question.questionText);
        qObject.add("target_name", question.targetName);
        qObject.add("warning_msg", question.getWarningMsg());
        qObject.add("error_msg", question.getErrorMsg());

        // Add propositions array
        if (question.propositions != null && question.propositions.length > 0) {
            V8Array propositions = new V8Array(runtime);
            for (String proposition: question.propositions) {
                if(!proposition.isEmpty()) {
                    propositions.push(proposition);
                }
            }
            qObject.add("propositions", propositions);
            // qObject holds its own reference inside the runtime, so the Java-side handle can be
            // released here without losing the array.
            propositions.release();
        }

        // Add answer attribute
        if (question.answer != null && question.answer.isCompleted()) {
            if (question.answer.dataItemUnserialized != null && question.answer.dataItemUnserialized.size() > 0) {
                V8Array answers = new V8Array(runtime);
                for(JsonElement item: question.answer.dataItemUnserialized) {
                    if(item.isJsonPrimitive()) {
                        V8ObjectUtils.pushValue(runtime, answers, item.getAsString());
                    } else if(item.isJsonObject()) {
                        V8Object answer = new V8Object(runtime);
                        for(Map.Entry<String,JsonElement> entry : item.getAsJsonObject().entrySet()){
                            // Every value is stored as a string, so numeric answer fields reach
                            // the script as text.
                            answer.add(entry.getKey(), entry.getValue().getAsString());
                        }
                        V8ObjectUtils.pushValue(runtime, answers, answer);
                        answer.release();
                    }
                }
                qObject.add("answers", answers);
                answers.release();
            }
        } else {
            V8Array emptyAnswers = new V8Array(runtime);
            qObject.add("answers", emptyAnswers);
            emptyAnswers.release();
        }

        return qObject;
    }

    /**
     * Releases the stored callback handles, then every object-valued property of questionJs, then
     * questionJs itself. A key whose lookup fails is skipped.
     */
    public void dispose() {
        runtime = null;
        parentJsListener = null;
        questionState = null;
        for (V8Function callback : eventMap.values()) {
            callback.release();
        }
        eventMap.clear();

        for (String key: questionJs.getKeys()) {
            try {
                V8Value value = questionJs.getObject(key);
                if(!value.isReleased()) {
                    value.release();
                }
            } catch (Exception e) {
                String message = "QuestionJs dispose - no such key as object " + key;
            }
        }
        questionJs.release();
    }

    public String getState() {
        return questionState;
    }

    /**
     * Sets the baseline that later updateState calls compare against.
     */
    public void initializeState(JsonObject questionObject) {
        questionState = GsonUtil.get().toJson(questionObject);
    }

    public void on(String event, V8Function callback) {
        // The incoming function handle is only valid during this call, so a twin is stored to keep
        // the callback usable later.
        eventMap.put(event, callback.twin());
    }

    public void setParentJsListener(IParentJsListener parentJsListener) {
        this.parentJsListener = parentJsListener;
    }

    /**
     * The first array element is null because the callback is invoked through its call method,
     * where that slot becomes this; the built object is the only real argument. The parent
     * listener is notified only when a callback exists for the event, so setParentJsListener must
     * have been called first.
     */
    public void trigger(String event, QuestionVo question) {
        V8Object param = buildQuestionJs(question, new V8Object(runtime));
        V8Array parameters = new V8Array(runtime).push((V8Value) null);
        parameters.push(param);
        if(eventMap.containsKey(event)) {
            eventMap.get(event).executeVoidFunction("call", parameters);
            parentJsListener.onJsCallbackExecuted();
        }
        parameters.release();
        param.release();
    }

    /**
     * Fires the script's answered handler with the question's current data.
     */
    public void updateQuestion(QuestionVo question) {
        trigger("answered", question);
    }

    /**
     * Returns true and adopts the new JSON only when it differs from the stored state;
     * questionState must already be set by initializeState or save.
     */
    public boolean updateState(JsonObject questionObject) {
        String newQuestionState = GsonUtil.get().toJson(questionObject);
        boolean isUpdated = !questionState.equals(newQuestionState);
        if (isUpdated) {
            questionState = newQuestionState;
        }
        return isUpdated;
    }

    protected class QuestionApi {
        /**
         * Invoked from script with the question's JSON. Stores it as the new state, merges it into
         * questionData, carries the required flag onto the answer and persists the answer under
         * the question's ticket id.
         */
        public void save(String customerState) {
            // Save question javascript state and update the stored data item
            QuestionJsVo question = GsonUtil.get().fromJson(customerState, QuestionJsVo.class);
            questionState = customerState;
            questionData.updateFromQuestionJs(question);
            questionData.answer.required = questionData.required;
            EvrezoApp.getAppComponent().getDatabase().updateDataItem(questionData.ticketId, questionData.answer);
        }
    }
}
