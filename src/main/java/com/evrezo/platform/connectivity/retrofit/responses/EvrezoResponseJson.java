/*
 * Gson fills data with raw JSON, and DataTypeAdapterFactory, attached by @JsonAdapter, then
 * records the T of the requested type. getData and getDataArray convert data with GsonUtil's Gson
 * on first use and keep the result. The envelope must be read through Gson with a parameterized
 * type. If it is read raw, T is Object and data converts to plain maps and lists.
 */
package com.evrezo.platform.connectivity.retrofit.responses;

import com.evrezo.platform.utils.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Response envelope whose data is a T or an array of T. The data is kept as raw JSON and read
 * into the requested form by getData() or getDataArray().
 */
@JsonAdapter(EvrezoResponseJson.DataTypeAdapterFactory.class)
public class EvrezoResponseJson<T> extends EvrezoResponseBase<T> {

    @SerializedName("data")
    protected JsonElement data;

    /**
     * Declared type of T, set when the envelope is read; Object for a raw envelope.
     */
    protected transient Type dataType = Object.class;

    /**
     * Caches for the two conversions. A null result is not cached, so it is converted again on the
     * next call.
     */
    private transient T dataObject;
    private transient T[] dataArray;

    /**
     * The data as a single T, or null when there is none.
     */
    public T getData() {
        if (dataObject == null && data != null && !data.isJsonNull()) {
            dataObject = GsonUtil.get().fromJson(data, dataType);
        }
        return dataObject;
    }

    /**
     * The data as an array of T, or null when there is none. A single value gives a one-element
     * array.
     */
    public T[] getDataArray() {
        if (dataArray == null && data != null && !data.isJsonNull()) {
            JsonElement array = data;
            // A single value is wrapped before conversion: {"id":1} becomes [{"id":1}].
            if (!array.isJsonArray()) {
                array = new JsonArray();
                ((JsonArray) array).add(data);
            }
            dataArray = GsonUtil.get().fromJson(array, $Gson$Types.arrayOf(dataType));
        }
        return dataArray;
    }

    /**
     * Reads the envelope as usual and records the declared type of its data.
     */
    public static class DataTypeAdapterFactory implements TypeAdapterFactory {

        @Override
        public <E> TypeAdapter<E> create(Gson gson, TypeToken<E> type) {
            // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
            // otherwise use and reading does not recurse.
            final TypeAdapter<E> delegate = gson.getDelegateAdapter(this, type);
            // For EvrezoResponseJson<ErrorInResponseBean> this is ErrorInResponseBean. A raw type
            // has no arguments, so Object is used.
            final Type dataType = type.getType() instanceof ParameterizedType
                    ? ((ParameterizedType) type.getType()).getActualTypeArguments()[0]
                    : Object.class;

            return new TypeAdapter<E>() {
                @Override
                public void write(JsonWriter out, E value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public E read(JsonReader in) throws IOException {
                    E value = delegate.read(in);
                    // Values of any other type pass through unchanged.
                    if (value instanceof EvrezoResponseJson) {
                        ((EvrezoResponseJson<?>) value).dataType = dataType;
                    }
                    return value;
                }
            };
        }
    }
}
