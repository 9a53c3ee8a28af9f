// Stand-in for J2V8's ReferenceHandler: told when handles of a runtime are created and released.
package com.eclipsesource.v8;

public interface ReferenceHandler {
    void v8HandleCreated(V8Value object);

    void v8HandleDisposed(V8Value object);
}
