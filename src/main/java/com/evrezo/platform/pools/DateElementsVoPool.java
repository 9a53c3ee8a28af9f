package com.evrezo.platform.pools;

import a.b.i.g.n_2;

import com.evrezo.platform.data.vos.DateElementsVo;

public class DateElementsVoPool {
    private final static n_2<DateElementsVo> sPool = new n_2<>(50);

    public static DateElementsVo obtain() {
        DateElementsVo de = sPool.a();
        return de != null ? de : new DateElementsVo();
    }

    /**
     * Unlike most pools here, exceptions from cleanState or sPool.a reach the caller.
     */
    public static void recycle(DateElementsVo vo) {
        vo.cleanState();
        sPool.a(vo);
    }
}
