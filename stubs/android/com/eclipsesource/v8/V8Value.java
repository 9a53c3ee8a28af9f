// Stand-in for J2V8's V8Value: a handle on a JavaScript value of a V8 runtime (here a Mozilla
// Rhino value). A handle is live until released; releasing the handle leaves the value in place.
package com.eclipsesource.v8;

public abstract class V8Value {
    protected V8 v8;
    final Object value;
    private boolean released;

    V8Value(V8 v8, Object value) {
        this.v8 = v8 != null ? v8 : (V8) this;
        this.value = value;
        if (v8 != null) {
            v8.checkReleased();
            v8.handleCreated(this);
        }
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        if (!released) {
            released = true;
            if (v8 != this) {
                v8.handleDisposed(this);
            }
        }
    }

    /** A new handle on the same JavaScript value, released independently of this one. */
    public abstract V8Value twin();

    void checkReleased() {
        if (released) {
            throw new IllegalStateException("Object released");
        }
    }
}
