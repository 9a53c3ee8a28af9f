/*
 * Mirrors a ticket into a V8 JavaScript runtime as the global "ticket" object, publishes its
 * metadata as JSON-string globals, and wires up a QuestionsJs for the questions. Script code
 * registers per-event callbacks through ticket.on, and trigger runs them from Java. Changes are
 * detected by serializing "ticket" and "questions" through the script-side toJson function and
 * comparing the strings; any difference posts a TicketJsUpdateVo on the default EventBus.
 * initializeState must run before trigger or updateState, because ticketState is null until then.
 */
package com.evrezo.platform.data.models.ticketExecution.ticketjs;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.GsonUtil;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TicketJs implements IParentJsListener {

    /**
     * Its parent listener is this object, so callbacks that QuestionsJs reports end in
     * updateState.
     */
    private QuestionsJs questionsJs;
    private V8 runtime;
    private V8Object ticketjs;
    /**
     * JSON snapshot of "ticket" taken by initializeState, against which updateState compares.
     */
    private String ticketState;
    /**
     * Maps an event name to a twinned callback handle; these handles are released only in dispose.
     */
    private Map<String, V8Function> eventMap = new HashMap<>();
 
    public TicketJs(TicketVo ticketVo,  QuestionVo[] questions, V8 runtime) {
        this.runtime = runtime;
        ticketjs = new V8Object(runtime);
        // The empty object is registered as a global first, and the same handle is filled in
        // afterwards.
        runtime.add("ticket", ticketjs);
        ticketjs.add("title", ticketVo.getTitle());
        ticketjs.add("id", ticketVo.getId());
        ticketjs.add("description", ticketVo.getDescription());
        ticketjs.add("start_date", ticketVo.getStartDate());
        ticketjs.add("due_date", ticketVo.getDueDate());
        ticketjs.add("price", ticketVo.getPrice());
        ticketjs.add("time_estimate", ticketVo.getTimeEstimate());
        ticketjs.add("can_reschedule", ticketVo.getCanReschedule());

        HashMap<String, JsonElement> metadata = ticketVo.getMetadata();
        // Each metadata section is handed to script code as a JSON string, not as a V8 object, so
        // the script side has to parse it.
        ticketjs.add("customer_metadata", GsonUtil.get().toJson(metadata.get("customer")));
        runtime.add("customerMetadataJson", GsonUtil.get().toJson(metadata.get("customer")));
        runtime.add("locationMetadataJson", GsonUtil.get().toJson(metadata.get("location")));
        runtime.add("ticketMetadataJson", GsonUtil.get().toJson(metadata.get("ticket")));
        runtime.add("subscriptionMetadataJson", GsonUtil.get().toJson(metadata.get("subscription")));
        runtime.add("observationTargetMapJson", GsonUtil.get().toJson(metadata.get("observationTargetMap")));

        questionsJs = new QuestionsJs(questions, runtime);
        questionsJs.setParentJsListener(this);
        // Exposes on() as ticket.on(name, fn), so script registrations arrive in the Java method
        // below.
        ticketjs.registerJavaMethod(this, "on", "on", new Class<?>[]{String.class, V8Function.class});
    }

    public void dispose() {
        // runtime is cleared first, so any later call that builds a V8Array or runs a function on
        // this instance fails.
        runtime = null;
        questionsJs.dispose();
        questionsJs = null;
        ticketState = null;
        for (V8Function callback : eventMap.values()) {
            callback.release();
        }
        eventMap.clear();

        // Each property that reads as a V8 object is released before the ticket object itself;
        // keys that can't be read as objects are only logged.
        if (!ticketjs.isReleased()) {
            for (String key : ticketjs.getKeys()) {
                try {
                    V8Value object = ticketjs.getObject(key);
                    if (!object.isReleased()) {
                        object.release();
                    }
                } catch (Exception e) {
                    AppLogger.error("TicketJs dispose - no such key as object " + key);
                }
            }
            ticketjs.release();
        }
    }

    public String[] getQuestionIds() {
        return questionsJs.getQuestionIds();
    }

    public void initializeState() {
        V8Array parameters = new V8Array(runtime);
        parameters.push("ticket");
        // The snapshot is taken before the questions initialize and before initMetadata runs, so
        // ticket changes made by those steps appear as differences on the first updateState.
        ticketState = runtime.executeStringFunction("toJson", parameters);
        parameters.release();

        questionsJs.initializeState();

        // Call function to initialize metadata after all questions are initialized.
        runtime.executeVoidFunction("initMetadata", null);

    }

    public void on(String event, V8Function callback) {
        // twin gives an independent handle that outlives the call delivering the callback. A
        // second registration under the same name replaces the map entry.
        eventMap.put(event, callback.twin());
    }

    @Override
    public void onJsCallbackExecuted() {
        updateState();
    }

    public void trigger(String method, final Object... args) {
        V8Array parameters = new V8Array(runtime);
        // Function.prototype.call takes its this value first, so the callback runs with this set
        // to null.
        parameters.push((V8Value) null);

        // Only String, Integer, Double and Boolean args are pushed, and other types are skipped; a
        // null arg throws on getClass. Example: trigger("change", "q1", 3) runs
        // callback.call(null, "q1", 3).
        for (Object arg: args) {
            if(arg.getClass().equals(String.class))
                parameters.push((String) arg);
            if(arg.getClass().equals(Integer.class))
                parameters.push((int) arg);
            if(arg.getClass().equals(Double.class))
                parameters.push((double) arg);
            if(arg.getClass().equals(Boolean.class))
                parameters.push((boolean) arg);
        }

        if (eventMap.containsKey(method)) {                
            eventMap.get(method).executeVoidFunction("call", parameters);
        } else {
            // An unregistered event releases the array and returns without checking state.
            parameters.release();
            return;
        }

        updateState();

        parameters.release();
    }

    public void updateQuestion(QuestionVo questionVo) {
        questionsJs.updateQuestion(questionVo);
    }

    public boolean updateState() {
        V8Array parameters2 = new V8Array(runtime);
        parameters2.push("ticket");

        String newTicketState = runtime.executeStringFunction("toJson", parameters2);
        parameters2.release();

        V8Array parameters = new V8Array(runtime);
        parameters.push("questions");

        String newQuestionsState = runtime.executeStringFunction("toJson", parameters);
        parameters.release();

        // ticketState is not reassigned here, so each call compares against the initializeState
        // snapshot.
        boolean ticketChanged = !ticketState.equals(newTicketState);
        boolean questionsChanged = questionsJs.updateState(newQuestionsState);

        if (ticketChanged || questionsChanged) {
            EventBus.getDefault().post(new TicketJsUpdateVo(ticketjs.getString("id"),
                    ticketChanged,
                    questionsChanged,
                    questionsJs.getUpdatedQuestionsMap()));
        }

        // Only the ticket flag is returned; a change to questions alone still posts the event but
        // returns false.
        return ticketChanged;
    }
}
