/*
 * Pools up to 20 TicketVo objects in shared static state. obtain() reuses an object or allocates
 * one, recycle() resets it and returns it, and creator lets Gson construct TicketVo values from
 * the pool.
 */
package com.evrezo.platform.pools;

import android.support.v4.util.Pools;

import android.util.Log;

import com.evrezo.platform.data.vos.TicketVo;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class TicketsVoPool {
    private final static Pools.SynchronizedPool<TicketVo> sPool = new Pools.SynchronizedPool<>(20);

    public static JsonCreator creator = new JsonCreator();

    public static TicketVo obtain() {
        TicketVo instance = sPool.acquire();
        // A new instance is made whenever sPool.acquire() returns null.
        return instance != null ? instance : new TicketVo();
    }

    public static void recycle(TicketVo vo) {
        try {
            vo.cleanState();
            sPool.release(vo);
        } catch (Exception e) {
            Log.d("val_logs", "TicketVo already in pool");
        }
    }

    public static class JsonCreator implements InstanceCreator<TicketVo> {
        /**
         * The private constructor means only code inside TicketsVoPool can create a JsonCreator,
         * so outside code goes through the shared creator field.
         */
        private JsonCreator() {}

        @Override public TicketVo createInstance(Type type) {
            TicketVo ticketVo = TicketsVoPool.obtain();
            return ticketVo;
        }
    }
}
