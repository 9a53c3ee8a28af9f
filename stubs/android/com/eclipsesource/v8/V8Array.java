// Stand-in for J2V8's V8Array, run on Mozilla Rhino: a handle on a JavaScript array; push
// appends a value.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class V8Array extends V8Object {

    public V8Array(V8 v8) {
        this(v8, newArray(v8));
    }

    V8Array(V8 v8, Object value) {
        super(v8, value);
    }

    private static Object newArray(V8 v8) {
        Context cx = V8.enter();
        try {
            return cx.newArray(v8.scope(), 0);
        } finally {
            Context.exit();
        }
    }

    public V8Array push(int value) {
        return append(value);
    }

    public V8Array push(boolean value) {
        return append(value);
    }

    public V8Array push(double value) {
        return append(value);
    }

    public V8Array push(String value) {
        return append(value);
    }

    /**
     * A handle from another runtime, or one already released, is pushed without a check, whereas
     * J2V8 rejects a handle of another runtime.
     */
    public V8Array push(V8Value value) {
        return append(value == null ? null : value.value);
    }

    private V8Array append(Object value) {
        Scriptable array = object();
        Context cx = V8.enter();
        try {
            ScriptableObject.putProperty(array, (int) ((NativeArray) array).getLength(), value);
        } finally {
            Context.exit();
        }
        return this;
    }

    Object[] elements() {
        NativeArray array = (NativeArray) object();
        Object[] elements = new Object[(int) array.getLength()];
        for (int i = 0; i < elements.length; i++) {
            Object element = ScriptableObject.getProperty(array, i);
            elements[i] = element == Scriptable.NOT_FOUND ? org.mozilla.javascript.Undefined.instance : element;
        }
        return elements;
    }

    @Override
    public V8Array twin() {
        checkReleased();
        return new V8Array(v8, value);
    }
}
