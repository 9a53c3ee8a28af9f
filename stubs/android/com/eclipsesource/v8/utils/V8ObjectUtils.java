// Stand-in for J2V8's V8ObjectUtils: pushes a Java value (null, String, Number, Boolean or a
// V8 handle) onto a JavaScript array.
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Value;

public class V8ObjectUtils {
    private V8ObjectUtils() {
    }

    public static void pushValue(V8 v8, V8Array array, Object value) {
        if (value == null) {
            array.push((V8Value) null);
        } else if (value instanceof String) {
            array.push((String) value);
        } else if (value instanceof Integer) {
            array.push((int) (Integer) value);
        } else if (value instanceof Number) {
            array.push(((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            array.push((boolean) (Boolean) value);
        } else if (value instanceof V8Value) {
            array.push((V8Value) value);
        } else {
            throw new IllegalStateException("Unsupported Object of type: " + value.getClass());
        }
    }
}
