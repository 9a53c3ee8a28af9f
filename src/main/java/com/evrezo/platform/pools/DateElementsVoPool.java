package com.evrezo.platform.pools;

import android.support.v4.util.Pools;

import com.evrezo.platform.data.vos.DateElementsVo;

public class DateElementsVoPool {
    private final static Pools.SynchronizedPool<DateElementsVo> sPool = new Pools.SynchronizedPool<>(50);

    public static DateElementsVo obtain() {
        DateElementsVo de = sPool.acquire();
        return de != null ? de : new DateElementsVo();
    }

    /**
     * Unlike most pools here, exceptions from cleanState or sPool.release reach the caller.
     */
    public static void recycle(DateElementsVo vo) {
        vo.cleanState();
        sPool.release(vo);
    }
}
