package com.evrezo.platform.pools;

import a.b.i.g.n_2;

import android.util.Log;

import com.evrezo.platform.data.vos.LocationBeanVo;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class LocationBeansVoPool {
    private final static n_2<LocationBeanVo> sPool = new n_2<>(50);

    public static JsonCreator creator = new JsonCreator();

    public static LocationBeanVo obtain() {
        LocationBeanVo instance = sPool.a();
        // A new instance is made whenever sPool.a() returns null.
        return instance != null ? instance : new LocationBeanVo();
    }

    public static void recycle(LocationBeanVo vo) {
        // Resets the instance before handing it back. Exceptions from either call are only logged
        // and never reach the caller.
        try {
            vo.cleanState();
            sPool.a(vo);
        } catch (Exception e) {
            Log.d("val_logs", "DataItemVo already in pool");
        }
    }

    public static class JsonCreator implements InstanceCreator<LocationBeanVo> {
        private JsonCreator() {}

        /**
         * Gson calls this for each object of this type it parses, so parsed objects come from
         * obtain(). The type argument is ignored.
         */
        @Override public LocationBeanVo createInstance(Type type) {
            LocationBeanVo locationBeanVo = LocationBeansVoPool.obtain();
            return locationBeanVo;
        }
    }
}
