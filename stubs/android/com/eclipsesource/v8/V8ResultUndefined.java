// Stand-in for J2V8's V8ResultUndefined: a JavaScript value was not of the type asked for.
package com.eclipsesource.v8;

/**
 * Extends RuntimeException directly, not J2V8's V8RuntimeException.
 */
public class V8ResultUndefined extends RuntimeException {
    public V8ResultUndefined(String message) {
        super(message);
    }
}
