/*
 * Reuses TicketListVo objects through a pool of 20 spares. obtain() prefers a pooled object,
 * recycle() resets it with cleanState and returns it, and creator feeds pooled objects to Gson.
 */
package com.evrezo.platform.pools;

import android.support.v4.util.Pools;

import android.util.Log;

import com.evrezo.platform.data.vos.TicketListVo;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class TicketListsVoPool {
    private final static Pools.SynchronizedPool<TicketListVo> sPool = new Pools.SynchronizedPool<>(20);

    public static JsonCreator creator = new JsonCreator();

    public static TicketListVo obtain() {
        TicketListVo instance = sPool.acquire();
        // A new instance is made whenever sPool.acquire() returns null.
        return instance != null ? instance : new TicketListVo();
    }

    public static void recycle(TicketListVo vo) {
        try {
            vo.cleanState();
            // Once 20 objects are held, release returns false and the extra object is left to the
            // garbage collector. A repeat release throws and is logged.
            sPool.release(vo);
        } catch (Exception e) {
            Log.d("val_logs", "TicketVo already in pool");
        }
    }

    public static class JsonCreator implements InstanceCreator<TicketListVo> {
        private JsonCreator() {}

        @Override public TicketListVo createInstance(Type type) {
            TicketListVo ticketListVo = TicketListsVoPool.obtain();
            return ticketListVo;
        }
    }
}
