/*
 * Pools up to 10 DataTypeQuestionsVo objects. obtain() reuses a held object or allocates one, and
 * recycle() clears it with cleanState and hands it back. creator plugs obtain() into Gson, so
 * deserialized values come from the pool.
 */
package com.evrezo.platform.pools;

import android.support.v4.util.Pools;

import android.util.Log;

import com.evrezo.platform.data.vos.execution.DataTypeQuestionsVo;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class DataTypeQuestionsVoPool {
    private final static Pools.SynchronizedPool<DataTypeQuestionsVo> sPool = new Pools.SynchronizedPool<>(10);

    public static JsonCreator creator = new JsonCreator();

    public static DataTypeQuestionsVo obtain() {
        DataTypeQuestionsVo instance = sPool.acquire();
        // A new instance is made whenever sPool.acquire() returns null.
        return instance != null ? instance : new DataTypeQuestionsVo();
    }

    public static void recycle(DataTypeQuestionsVo vo) {
        try {
            vo.cleanState();
            sPool.release(vo);
        } catch (Exception e) {
            Log.d("val_logs", "DataTypeQuestionsVo already in pool");

        }
    }

    public static class JsonCreator implements InstanceCreator<DataTypeQuestionsVo> {
        private JsonCreator() {}

        /**
         * Gson fills fields from the JSON after this returns, so fields absent from the JSON keep
         * whatever the reused object held after cleanState.
         */
        @Override public DataTypeQuestionsVo createInstance(Type type) {
            DataTypeQuestionsVo dataTypeQuestionsVo = DataTypeQuestionsVoPool.obtain();
            return dataTypeQuestionsVo;
        }
    }
}
