package com.evrezo.platform.pools;

import a.b.i.g.n_2;

import com.evrezo.platform.data.vos.InTimeVo;
import com.evrezo.platform.utils.AppLogger;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class InTimeVoPool {
    private final static n_2<InTimeVo> sPool = new n_2<>(50);

    public static JsonCreator creator = new JsonCreator();

    public static InTimeVo obtain() {
        InTimeVo instance = sPool.a();
        // A new instance is made whenever sPool.a() returns null.
        return instance != null ? instance : new InTimeVo();
    }

    public static void recycle(InTimeVo vo) {
        // Resets the instance before handing it back. Exceptions from either call are only logged
        // and never reach the caller.
        try {
            vo.cleanState();
            sPool.a(vo);
        } catch (Exception e) {
            AppLogger.notify("DataItemVo already in pool");
        }
    }

    public static class JsonCreator implements InstanceCreator<InTimeVo> {
        private JsonCreator() {}

        /**
         * Gson calls this for each object of this type it parses, so parsed objects come from
         * obtain().
         */
        @Override public InTimeVo createInstance(Type type) {
            InTimeVo inTimeVo = InTimeVoPool.obtain();
            return inTimeVo;
        }
    }
}
