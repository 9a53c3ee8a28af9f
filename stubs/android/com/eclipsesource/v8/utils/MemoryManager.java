// Stand-in for J2V8's MemoryManager: tracks the handles a runtime creates from now on, and
// release() releases those still live.
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.ReferenceHandler;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Value;

import java.util.ArrayList;
import java.util.List;

public class MemoryManager {
    private final V8 v8;
    private final List<V8Value> handles = new ArrayList<>();
    private boolean released;
    private final ReferenceHandler handler = new ReferenceHandler() {
        @Override
        public void v8HandleCreated(V8Value object) {
            handles.add(object);
        }

        @Override
        public void v8HandleDisposed(V8Value object) {
            if (!releasing) {
                handles.remove(object);
            }
        }
    };
    private boolean releasing;

    public MemoryManager(V8 v8) {
        this.v8 = v8;
        v8.addReferenceHandler(handler);
    }

    /**
     * Unlike J2V8, this stub's release() does not first check that it runs on the thread holding
     * the runtime's locker.
     */
    public void release() {
        if (released) {
            return;
        }
        releasing = true;
        try {
            for (V8Value handle : handles) {
                handle.release();
            }
        } finally {
            releasing = false;
        }
        handles.clear();
        v8.removeReferenceHandler(handler);
        released = true;
    }
}
