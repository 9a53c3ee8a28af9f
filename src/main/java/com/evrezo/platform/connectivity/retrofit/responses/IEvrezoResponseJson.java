/*
 * Accessors every envelope offers: errors, message, success flag, metadata and minimum valid
 * version.
 */
package com.evrezo.platform.connectivity.retrofit.responses;

/**
 * Common view of a response envelope.
 */
public interface IEvrezoResponseJson<T> {

    ErrorInResponseBean[] getErrors();

    String getMessage();

    String getSuccessFlag();

    MetaData getMetaData();

    String getMinimumValidVersion();
}
