/*
 * Reuses DataTypeMapVo objects through a pool that keeps at most 10 spares, fewer than most pools
 * here. obtain and recycle share it under the pool's lock, so calls from several threads are
 * allowed. Gson can draw instances from it through creator.
 */
package com.evrezo.platform.pools;

import android.support.v4.util.Pools;

import android.util.Log;

import com.evrezo.platform.data.vos.execution.DataTypeMapVo;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class DataTypeMapVoPool {
    private final static Pools.SynchronizedPool<DataTypeMapVo> sPool = new Pools.SynchronizedPool<>(10);

    public static JsonCreator creator = new JsonCreator();

    public static DataTypeMapVo obtain() {
        DataTypeMapVo instance = sPool.acquire();
        // A new instance is made whenever sPool.acquire() returns null.
        return instance != null ? instance : new DataTypeMapVo();
    }

    public static void recycle(DataTypeMapVo vo) {
        try {
            vo.cleanState();
            // When 10 objects are already held, release returns false and this object is dropped
            // for the garbage collector.
            sPool.release(vo);
        } catch (Exception e) {
            Log.d("val_logs", "DataTypeMapVo already in pool");
        }
    }

    public static class JsonCreator implements InstanceCreator<DataTypeMapVo> {
        private JsonCreator() {}

        @Override public DataTypeMapVo createInstance(Type type) {
            DataTypeMapVo dataTypeMapVo = DataTypeMapVoPool.obtain();
            return dataTypeMapVo;
        }
    }
}
