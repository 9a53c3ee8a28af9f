/*
 * Keeps up to 50 spare DataItemVo objects for reuse. obtain() hands one out or makes a new one,
 * and recycle() resets it with cleanState before returning it to the pool. The shared JsonCreator
 * lets Gson build DataItemVo values from this pool instead of allocating.
 */
package com.evrezo.platform.pools;

import android.support.v4.util.Pools;

import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.utils.AppLogger;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class DataItemsVoPool {
    private final static Pools.SynchronizedPool<DataItemVo> sPool = new Pools.SynchronizedPool<>(50);

    public static JsonCreator creator = new JsonCreator();

    public static DataItemVo obtain() {
        DataItemVo instance = sPool.acquire();
        // A new instance is made whenever sPool.acquire() returns null.
        return instance != null ? instance : new DataItemVo();
    }

    public static void recycle(DataItemVo vo) {
        try {
            vo.cleanState();
            sPool.release(vo);
        } catch (Exception e) {
            AppLogger.notify("DataItemVo already in pool");
        }
    }

    public static class JsonCreator implements InstanceCreator<DataItemVo> {
        private JsonCreator() {}

        @Override public DataItemVo createInstance(Type type) {
            DataItemVo dataItemVo = DataItemsVoPool.obtain();
            return dataItemVo;
        }
    }
}
