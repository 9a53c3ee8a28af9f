package com.evrezo.platform.connectivity.retrofit.responses;

import com.google.gson.annotations.JsonAdapter;

/**
 * Response envelope whose data is a single object, read with getData().
 */
@JsonAdapter(EvrezoResponseJson.DataTypeAdapterFactory.class)
public class EvrezoResponseObjectJson<T> extends EvrezoResponseJson<T> {
}
