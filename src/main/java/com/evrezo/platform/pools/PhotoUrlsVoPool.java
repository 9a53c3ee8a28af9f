/*
 * Pools up to 50 PhotoUrlVo objects for obtain() and recycle(), and creator lets Gson build
 * PhotoUrlVo values from the same pool.
 */
package com.evrezo.platform.pools;

import android.support.v4.util.Pools;

import com.evrezo.platform.data.vos.PhotoUrlVo;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class PhotoUrlsVoPool {
    private final static Pools.SynchronizedPool<PhotoUrlVo> sPool = new Pools.SynchronizedPool<>(50);

    public static JsonCreator creator = new JsonCreator();

    public static PhotoUrlVo obtain() {
        PhotoUrlVo instance = sPool.acquire();
        // An empty pool makes acquire return null, and a fresh PhotoUrlVo is created in that case.
        return instance != null ? instance : new PhotoUrlVo();
    }

    /**
     * Only photoUrl is reset, to an empty string, and exceptions from sPool.release reach the caller.
     */
    public static void recycle(PhotoUrlVo vo) {
        vo.photoUrl = "";
        // When the pool already holds 50 objects, release returns false and this object is
        // dropped.
        sPool.release(vo);
    }

    public static class JsonCreator implements InstanceCreator<PhotoUrlVo> {
        private JsonCreator() {}

        @Override public PhotoUrlVo createInstance(Type type) {
            PhotoUrlVo photoUrlVo = PhotoUrlsVoPool.obtain();
            return photoUrlVo;
        }
    }
}
