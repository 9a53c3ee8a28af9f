/*
 * Supplies Gson instances. The first is a lazily built shared one whose instance creators come
 * from the matching pool classes. The second is a mapper that maps camelCase fields to snake_case
 * JSON keys. The third is a deep copy that round-trips an object through JSON.
 */
package com.evrezo.platform.utils;

import com.evrezo.platform.data.vos.InTimeVo;
import com.evrezo.platform.data.vos.LocationBeanVo;
import com.evrezo.platform.data.vos.PhotoUrlVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.data.vos.execution.DataTypeMapVo;
import com.evrezo.platform.data.vos.execution.DataTypeQuestionsVo;
import com.evrezo.platform.data.vos.execution.DataTypeVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.pools.DataItemsVoPool;
import com.evrezo.platform.pools.DataTypeMapVoPool;
import com.evrezo.platform.pools.DataTypeQuestionsVoPool;
import com.evrezo.platform.pools.DatatypeVoPool;
import com.evrezo.platform.pools.InTimeVoPool;
import com.evrezo.platform.pools.LocationBeansVoPool;
import com.evrezo.platform.pools.PhotoUrlsVoPool;
import com.evrezo.platform.pools.QuestionsVoPool;
import com.evrezo.platform.pools.TicketListsVoPool;
import com.evrezo.platform.pools.TicketsVoPool;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

    /**
     * Cached after the first get call; later calls return this same instance.
     */
    private static Gson instance = null;

    public static Gson get() {
        if (instance == null) {
        // Each registration makes Gson obtain objects of that class from the pool's creator before
        // filling their fields; a class not listed here is constructed by Gson's default means.
        instance = new GsonBuilder()
                .registerTypeAdapter(DataItemVo.class, DataItemsVoPool.creator)
                .registerTypeAdapter(DataTypeMapVo.class, DataTypeMapVoPool.creator)
                .registerTypeAdapter(DataTypeQuestionsVo.class, DataTypeQuestionsVoPool.creator)
                .registerTypeAdapter(DataTypeVo.class, DatatypeVoPool.creator)
                .registerTypeAdapter(InTimeVo.class, InTimeVoPool.creator)
                .registerTypeAdapter(LocationBeanVo.class, LocationBeansVoPool.creator)
                .registerTypeAdapter(PhotoUrlVo.class, PhotoUrlsVoPool.creator)
                .registerTypeAdapter(QuestionVo.class, QuestionsVoPool.creator)
                .registerTypeAdapter(TicketListVo.class, TicketListsVoPool.creator)
                .registerTypeAdapter(TicketVo.class, TicketsVoPool.creator)
                .registerTypeAdapter(PhotoUrlVo.class, PhotoUrlsVoPool.creator)
                .create();
        }
        return instance;
    }

    public static Gson getMapper() {
        // A new instance per call, without the pool creators; a field named ticketId reads and
        // writes the JSON key ticket_id.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }

    public static <T> T deepCopy(T object, Class< T > classOfT) {
        try {
            // A plain Gson is used, so copies are newly constructed rather than taken from the
            // pools, and only what Gson serializes carries over (transient and static fields are
            // skipped by default).
            Gson gson = new Gson();
            String jsonString = gson.toJson(object, classOfT);
            T newObject = gson.fromJson(jsonString, classOfT);
            return newObject;
        } catch (Exception ex) {
            // Any failure yields null, so callers must check the result.
            AppLogger.error("GsonUtil deepCopy " + ex.toString());
            return null;
        }
    }

}
