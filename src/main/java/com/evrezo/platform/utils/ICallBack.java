/*
 * A single-method callback; T is the type of the delivered result.
 */
package com.evrezo.platform.utils;

/**
 * Receives the result of an asynchronous operation.
 */
public interface ICallBack<T> {

    void onCompleted(T result);
}
