/*
 * Holds up to 50 spare LocationBeanVo objects in static state shared by every caller. obtain()
 * takes one or allocates one, recycle() resets it and returns it to the pool, and creator exposes
 * obtain() to Gson.
 */
package com.evrezo.platform.pools;

import android.support.v4.util.Pools;

import android.util.Log;

import com.evrezo.platform.data.vos.LocationBeanVo;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class LocationBeansVoPool {
    private final static Pools.SynchronizedPool<LocationBeanVo> sPool = new Pools.SynchronizedPool<>(50);

    public static JsonCreator creator = new JsonCreator();

    public static LocationBeanVo obtain() {
        LocationBeanVo instance = sPool.acquire();
        // A new instance is made whenever sPool.acquire() returns null.
        return instance != null ? instance : new LocationBeanVo();
    }

    public static void recycle(LocationBeanVo vo) {
        // A null vo fails at cleanState. That exception is caught and logged like any other, so
        // recycle never throws.
        try {
            vo.cleanState();
            sPool.release(vo);
        } catch (Exception e) {
            Log.d("val_logs", "DataItemVo already in pool");
        }
    }

    public static class JsonCreator implements InstanceCreator<LocationBeanVo> {
        private JsonCreator() {}

        @Override public LocationBeanVo createInstance(Type type) {
            LocationBeanVo locationBeanVo = LocationBeansVoPool.obtain();
            return locationBeanVo;
        }
    }
}
