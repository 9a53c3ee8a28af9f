// Stand-in for J2V8's V8 runtime, run on Mozilla Rhino (interpreted, ES6 level): the runtime is
// the handle on the global object; scripts run in it, and reference handlers hear of every handle
// created or released.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Scriptable;

import java.util.ArrayList;
import java.util.List;

/**
 * Releasing the runtime only marks it released, with no check for live handles, and no call checks
 * which thread it runs on, unlike J2V8, which throws in both cases.
 */
public class V8 extends V8Object {
    private final List<ReferenceHandler> referenceHandlers = new ArrayList<>();

    private V8(Scriptable global) {
        super(null, global);
    }

    public static V8 createV8Runtime() {
        Context cx = enter();
        try {
            return new V8(cx.initStandardObjects());
        } finally {
            Context.exit();
        }
    }

    static Context enter() {
        Context cx = ContextFactory.getGlobal().enterContext();
        cx.setLanguageVersion(Context.VERSION_ES6);
        cx.setOptimizationLevel(-1);
        return cx;
    }

    Scriptable scope() {
        return (Scriptable) value;
    }

    public void executeVoidScript(String script) {
        checkReleased();
        Context cx = enter();
        try {
            cx.evaluateString(scope(), script, "script", 1, null);
        } finally {
            Context.exit();
        }
    }

    public void addReferenceHandler(ReferenceHandler handler) {
        referenceHandlers.add(0, handler);
    }

    public void removeReferenceHandler(ReferenceHandler handler) {
        referenceHandlers.remove(handler);
    }

    void handleCreated(V8Value handle) {
        for (ReferenceHandler handler : new ArrayList<>(referenceHandlers)) {
            handler.v8HandleCreated(handle);
        }
    }

    void handleDisposed(V8Value handle) {
        for (ReferenceHandler handler : new ArrayList<>(referenceHandlers)) {
            handler.v8HandleDisposed(handle);
        }
    }

    @Override
    public V8 twin() {
        throw new UnsupportedOperationException("Cannot twin a runtime");
    }
}
