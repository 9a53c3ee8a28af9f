/*
 * Pools up to 50 DataTypeVo objects so repeated parsing can reuse them. recycle() must follow the
 * last use of an object, because a later obtain() may hand the same object to another caller.
 */
package com.evrezo.platform.pools;

import android.support.v4.util.Pools;

import android.util.Log;

import com.evrezo.platform.data.vos.execution.DataTypeVo;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class DatatypeVoPool {
    private final static Pools.SynchronizedPool<DataTypeVo> sPool = new Pools.SynchronizedPool<>(50);

    public static JsonCreator creator = new JsonCreator();

    public static DataTypeVo obtain() {
        DataTypeVo instance = sPool.acquire();
        // A new instance is made whenever sPool.acquire() returns null.
        return instance != null ? instance : new DataTypeVo();
    }

    public static void recycle(DataTypeVo vo) {
        try {
            vo.cleanState();
            // A second release of the same object makes SynchronizedPool throw
            // IllegalStateException, which the catch turns into a log line.
            sPool.release(vo);
        } catch (Exception e) {
            Log.d("val_logs", "DataTypeVo already in pool");
        }
    }

    public static class JsonCreator implements InstanceCreator<DataTypeVo> {
        private JsonCreator() {}

        @Override public DataTypeVo createInstance(Type type) {
            DataTypeVo dataTypeVo = DatatypeVoPool.obtain();
            return dataTypeVo;
        }
    }
}
