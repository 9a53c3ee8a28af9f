/*
 * Pools up to 50 QuestionVo objects behind static obtain and recycle methods. creator gives Gson a
 * way to deserialize into pooled objects.
 */
package com.evrezo.platform.pools;

import android.support.v4.util.Pools;

import android.util.Log;

import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class QuestionsVoPool {
    private final static Pools.SynchronizedPool<QuestionVo> sPool = new Pools.SynchronizedPool<>(50);

    public static JsonCreator creator = new JsonCreator();

    public static QuestionVo obtain() {
        QuestionVo instance = sPool.acquire();
        // A new instance is made whenever sPool.acquire() returns null.
        return instance != null ? instance : new QuestionVo();
    }

    public static void recycle(QuestionVo vo) {
        try {
            vo.cleanState();
            // After release the caller must not keep using vo, because the next obtain() can
            // return this same object to another caller.
            sPool.release(vo);
        } catch (Exception e) {
            Log.d("val_logs", "QuestionVo already in pool");
        }
    }

    public static class JsonCreator implements InstanceCreator<QuestionVo> {
        private JsonCreator() {}

        /**
         * Ignores type and returns a QuestionVo taken from the pool, or a new one.
         */
        @Override public QuestionVo createInstance(Type type) {
            QuestionVo questionVo = QuestionsVoPool.obtain();
            return questionVo;
        }
    }
}
