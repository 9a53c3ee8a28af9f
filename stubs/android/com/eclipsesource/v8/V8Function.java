// Stand-in for J2V8's V8Function, run on Mozilla Rhino: a handle on a JavaScript function (its
// "call" is reached through executeVoidFunction like any other property).
package com.eclipsesource.v8;

public class V8Function extends V8Object {

    V8Function(V8 v8, Object value) {
        super(v8, value);
    }

    @Override
    public V8Function twin() {
        checkReleased();
        return new V8Function(v8, value);
    }
}
