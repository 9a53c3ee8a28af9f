package com.evrezo.platform.pools;

import a.b.i.g.n_2;

import android.util.Log;

import com.evrezo.platform.data.vos.execution.DataTypeQuestionsVo;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class DataTypeQuestionsVoPool {
    private final static n_2<DataTypeQuestionsVo> sPool = new n_2<>(10);

    public static JsonCreator creator = new JsonCreator();

    public static DataTypeQuestionsVo obtain() {
        DataTypeQuestionsVo instance = sPool.a();
        // A new instance is made whenever sPool.a() returns null.
        return instance != null ? instance : new DataTypeQuestionsVo();
    }

    public static void recycle(DataTypeQuestionsVo vo) {
        // Resets the instance before handing it back. Exceptions from either call are only logged
        // and never reach the caller.
        try {
            vo.cleanState();
            sPool.a(vo);
        } catch (Exception e) {
            Log.d("val_logs", "DataTypeQuestionsVo already in pool");

        }
    }

    public static class JsonCreator implements InstanceCreator<DataTypeQuestionsVo> {
        private JsonCreator() {}

        /**
         * Gson calls this for each object of this type it parses, so parsed objects come from
         * obtain(). The type argument is ignored.
         */
        @Override public DataTypeQuestionsVo createInstance(Type type) {
            DataTypeQuestionsVo dataTypeQuestionsVo = DataTypeQuestionsVoPool.obtain();
            return dataTypeQuestionsVo;
        }
    }
}
