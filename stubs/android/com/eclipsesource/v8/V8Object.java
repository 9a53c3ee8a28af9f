// Stand-in for J2V8's V8Object, run on Mozilla Rhino: a handle on a JavaScript object. Properties
// are read and written on the Rhino object, functions are called with this object as `this`, and
// registerJavaMethod adds a function that calls a Java method (arguments converted to the given
// parameter types; handles made for the arguments are released after the call, as in J2V8).
package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class V8Object extends V8Value {

    public V8Object(V8 v8) {
        this(v8, newObject(v8));
    }

    V8Object(V8 v8, Object value) {
        super(v8, value);
    }

    private static Object newObject(V8 v8) {
        Context cx = V8.enter();
        try {
            return cx.newObject(v8.scope());
        } finally {
            Context.exit();
        }
    }

    Scriptable object() {
        checkReleased();
        v8.checkReleased();
        return (Scriptable) value;
    }

    public V8Object add(String key, int value) {
        return put(key, value);
    }

    public V8Object add(String key, boolean value) {
        return put(key, value);
    }

    public V8Object add(String key, double value) {
        return put(key, value);
    }

    public V8Object add(String key, String value) {
        return put(key, value);
    }

    /**
     * No check that the value belongs to this runtime or is still live, which J2V8 makes before
     * adding.
     */
    public V8Object add(String key, V8Value value) {
        return put(key, value == null ? null : value.value);
    }

    private V8Object put(String key, Object value) {
        Scriptable target = object();
        Context cx = V8.enter();
        try {
            ScriptableObject.putProperty(target, key, value);
        } finally {
            Context.exit();
        }
        return this;
    }

    public String[] getKeys() {
        Object[] ids = ((ScriptableObject) object()).getIds();
        String[] keys = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            keys[i] = String.valueOf(ids[i]);
        }
        return keys;
    }

    private Object get(String key) {
        Scriptable target = object();
        Object result;
        if (target instanceof NativeArray && key.matches("\\d+")) {
            result = ScriptableObject.getProperty(target, Integer.parseInt(key));
        } else {
            result = ScriptableObject.getProperty(target, key);
        }
        return result == Scriptable.NOT_FOUND ? Undefined.instance : result;
    }

    public String getString(String key) {
        Object result = get(key);
        if (!(result instanceof CharSequence)) {
            throw new V8ResultUndefined("'" + key + "' is not a string");
        }
        return result.toString();
    }

    /** The object under key; null for null or undefined. */
    public V8Object getObject(String key) {
        Object result = get(key);
        if (result == null || Undefined.isUndefined(result)) {
            return null;
        }
        if (!(result instanceof Scriptable)) {
            throw new V8ResultUndefined("'" + key + "' is not an object");
        }
        return (V8Object) wrap(v8, result);
    }

    public void executeVoidFunction(String name, V8Array parameters) {
        executeFunction(name, parameters);
    }

    public String executeStringFunction(String name, V8Array parameters) {
        Object result = executeFunction(name, parameters);
        if (!(result instanceof CharSequence)) {
            throw new V8ResultUndefined(name + " did not return a string");
        }
        return result.toString();
    }

    public boolean executeBooleanFunction(String name, V8Array parameters) {
        Object result = executeFunction(name, parameters);
        if (!(result instanceof Boolean)) {
            throw new V8ResultUndefined(name + " did not return a boolean");
        }
        return (Boolean) result;
    }

    private Object executeFunction(String name, V8Array parameters) {
        Scriptable target = object();
        Object[] args = parameters == null ? new Object[0] : parameters.elements();
        Context cx = V8.enter();
        try {
            Object function = ScriptableObject.getProperty(target, name);
            if (!(function instanceof Function)) {
                throw new V8ResultUndefined(name + " is not a function");
            }
            return ((Function) function).call(cx, v8.scope(), target, args);
        } finally {
            Context.exit();
        }
    }

    /**
     * Adds a function jsFunctionName that calls methodName of object (found on its class or a
     * superclass, with exactly parameterTypes).
     */
    public V8Object registerJavaMethod(final Object object, final String methodName, final String jsFunctionName,
                                       final Class<?>[] parameterTypes) {
        Method found = null;
        // Searches the declared methods of each class up the chain and then makes the one found
        // accessible, so non-public methods are found too, whereas J2V8 looks up only public
        // methods.
        for (Class<?> c = object.getClass(); c != null && found == null; c = c.getSuperclass()) {
            try {
                found = c.getDeclaredMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        if (found == null) {
            throw new IllegalStateException("No such method: " + methodName);
        }
        final Method method = found;
        method.setAccessible(true);
        return put(jsFunctionName, new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                List<V8Value> handles = new ArrayList<>();
                Object[] javaArgs = new Object[parameterTypes.length];
                for (int i = 0; i < parameterTypes.length; i++) {
                    Object arg = i < args.length ? args[i] : Undefined.instance;
                    javaArgs[i] = toJava(arg, parameterTypes[i], handles);
                }
                try {
                    Object result = method.invoke(object, javaArgs);
                    if (method.getReturnType() == void.class) {
                        return Undefined.instance;
                    }
                    return result instanceof V8Value ? ((V8Value) result).value : result;
                } catch (InvocationTargetException e) {
                    throw Context.throwAsScriptRuntimeEx(e.getCause());
                } catch (IllegalAccessException e) {
                    throw Context.throwAsScriptRuntimeEx(e);
                } finally {
                    for (V8Value handle : handles) {
                        handle.release();
                    }
                }
            }
        });
    }

    private Object toJava(Object arg, Class<?> type, List<V8Value> handles) {
        if (V8Value.class.isAssignableFrom(type) || (type == Object.class && arg instanceof Scriptable)) {
            if (!(arg instanceof Scriptable)) {
                return null;
            }
            V8Value handle = wrap(v8, arg);
            handles.add(handle);
            return handle;
        }
        if (arg == null || Undefined.isUndefined(arg)) {
            return type.isPrimitive() ? Context.jsToJava(arg, type) : null;
        }
        if (type == String.class) {
            return Context.toString(arg);
        }
        if (type == Object.class) {
            return arg instanceof CharSequence ? arg.toString() : arg;
        }
        return Context.jsToJava(arg, type);
    }

    static V8Value wrap(V8 v8, Object value) {
        if (value instanceof NativeArray) {
            return new V8Array(v8, value);
        }
        if (value instanceof Function) {
            return new V8Function(v8, value);
        }
        return new V8Object(v8, value);
    }

    @Override
    public V8Object twin() {
        checkReleased();
        return new V8Object(v8, value);
    }
}
