/*
 * Hosts a ticket's subscription script in a J2V8 runtime and routes ticket lifecycle events into
 * it. setDataTicket posts work to the main looper that either loads the script with mandatory
 * helper functions appended, or tears everything down through reset. Loading creates the runtime
 * once with a console bridge, builds a TicketJs over the ticket and its questions, runs the
 * script, snapshots question state and fires initialize. Afterwards on maps ExecutionEvent values
 * to script events, updateQuestion forwards answer changes, and isSubmittable asks the script's
 * canSubmit.
 */
package com.evrezo.platform.data.models.ticketExecution.ticketjs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.eclipsesource.v8.utils.MemoryManager;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.utils.AppLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Javascript helper running a ticket's subscription script in a V8 runtime.
 */
public class RuntimeJs implements IRuntimeJs {
    /**
     * QUESTION_ON_SAVED has no case in on and triggers nothing there.
     */
    public enum ExecutionEvent {
        TICKET_ON_STARTED,
        TICKET_ON_SUBMIT,
        TICKET_ON_SUBMITTED,
        QUESTION_ON_SAVED
    }

    // Functions appended to every subscription script
    public static String addedMandatoryJsFunctions = "" +
            "function initMetadata() {\n" +
            "    // parse the metadata\n" +
            "    customerMetadata = customerMetadataJson? JSON.parse(customerMetadataJson) : null;\n" +
            "    locationMetadata = locationMetadataJson? JSON.parse(locationMetadataJson) : null;\n" +
            "    ticketMetadata = ticketMetadataJson? JSON.parse(ticketMetadataJson) : null;\n" +
            "    subscriptionMetadata = subscriptionMetadataJson? JSON.parse(subscriptionMetadataJson) : null;\n" +
            "    observationTargetMap = observationTargetMapJson? JSON.parse(observationTargetMapJson) : null;\n" +
            "}\n" +
            "\n" +
            "function toJson(propertyName) {\n" +
            "    return JSON.stringify(this[propertyName]);\n" +
            "}";

    private TicketJs ticketjs;
    private Context context;
    private V8 runtime;
    /**
     * Tracks handles created in the runtime, so reset can release them together with the runtime.
     */
    private MemoryManager memoryManager;

    /**
     * Non-null only while a script is loaded; isEnabled reads it.
     */
    private String scriptJs;
    private Console console = new Console();

    public RuntimeJs(Context context) {
        this.context = context;
    }

    /**
     * Reuses the runtime while it is not released, and only a new runtime gets the console object
     * plus a global print mapped to log. TicketJs is built before the script runs, and the state
     * snapshot is taken before the initialize event fires.
     */
    private void setScript(String javascript, TicketVo ticket, QuestionVo[] questions) {
        if(runtime == null || runtime.isReleased()) {
            runtime = V8.createV8Runtime();
            memoryManager = new MemoryManager(runtime);
            // Adding console log
            V8Object consoleObject = new V8Object(runtime);
            runtime.add("console", consoleObject);
            consoleObject.registerJavaMethod(console, "log", "log", new Class<?>[] {String.class});
            consoleObject.registerJavaMethod(console, "error", "error", new Class<?>[] {String.class});
            runtime.registerJavaMethod(console, "log", "print", new Class<?>[] {String.class});
        }

        scriptJs = javascript;

        // Add ticket and dependencies
        ticketjs = new TicketJs(ticket, questions, runtime);

        // Execute user javascript
        runtime.executeVoidScript(scriptJs);
        ticketjs.initializeState();
        ticketjs.trigger("initialize");
    }

    /**
     * Reads a local js file from the assets.
     */
    private String useLocalScript() {
        try {
            InputStream is = context.getAssets().open("juulFreeTextOnly.js");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append("\n");
            }
            reader.close();
            return builder.toString();
        } catch (Exception ex) {
            AppLogger.error("RuntimeJs useLocalScript - ERROR SubscriptionMetaData getScript " + ex.toString());
            return null;
        }
    }

    @Override
    public String[] getQuestionIds() {
        // Stays null until a ticket script has been loaded.
        if (ticketjs == null) {
            return null;
        }

        return ticketjs.getQuestionIds();
    }

    @Override
    public boolean isEnabled() {
        return scriptJs != null;
    }

    @Override
    public boolean isSubmittable() {
        // Needs a live runtime and a script that defines canSubmit; the null argument array passes
        // no arguments.
        return runtime.executeBooleanFunction("canSubmit", null);
    }

    @Override
    public void on(ExecutionEvent event, Object args) {
        // Events are ignored until a script has been loaded.
        if(ticketjs == null) {
            return;
        }

        switch (event) {
            case TICKET_ON_STARTED:
                ticketjs.trigger("start");
                break;
            case TICKET_ON_SUBMIT:
                ticketjs.trigger("submit");
                break;
            case TICKET_ON_SUBMITTED:
                ticketjs.trigger("submitted");
                break;
            default:
                break;
        }
    }

    @Override
    public void reset() {
        // Cleared at once, so isEnabled turns false before the posted cleanup runs.
        scriptJs = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if(ticketjs != null) {
                ticketjs.dispose();
                ticketjs = null;
            }

            if (runtime != null && !runtime.isReleased()) {
                // Releases each object-valued global before the memory manager and the runtime;
                // failed lookups are logged and skipped.
                for (String globalVariable : runtime.getKeys()) {
                    try {
                        V8Value value = runtime.getObject(globalVariable);
                        if (!value.isReleased()) {
                            value.release();
                        }
                    } catch (Exception e) {
                        AppLogger.error("RuntimeJs reset " + "RuntimeJs dispose - no such key as object " + globalVariable);
                    }
                }
                memoryManager.release();
                runtime.release();
            }
        });
    }

    @Override
    public void setDataTicket(TicketVo ticket, QuestionVo[] questions) {
        // Posted to the main looper, so loading runs after any cleanup reset posted earlier. A
        // ticket without a script calls reset, which posts a second task.
        new Handler(Looper.getMainLooper()).post(() -> {
            if(ticket.getSubscriptionData() != null && ticket.getSubscriptionData().getScript() != null) {
                setScript(ticket.getSubscriptionData().getScript() + addedMandatoryJsFunctions, ticket, questions);
            } else { // Clean current script
                reset();
            }
        });
    }

    @Override
    public void updateQuestion(QuestionVo question) {
        // Requires a loaded script, because ticketjs is null before then.
        ticketjs.updateQuestion(question);
    }

    /**
     * Target of console.log, console.error and print; messages go to the app logger with a tag
     * marking them as script output.
     */
    private static class Console {
        public void log(String message) {
            AppLogger.debug("[JS_DEBUG] " + message);
        }
        public void error(String message) {
            AppLogger.error("[JS_ERROR] " + message);
        }
    }
}
