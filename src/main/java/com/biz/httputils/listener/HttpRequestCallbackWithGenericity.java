/*
 * Callback for httpRequestWithGenericity, run on the main thread; both methods do nothing until
 * overridden.
 */
package com.biz.httputils.listener;

/**
 * T is the type the answer is read as; subclasses must name it.
 */
public abstract class HttpRequestCallbackWithGenericity<T> {
    public void onSuccess(T response) {
    }

    public void onFailure(int code, String message) {
    }
}
