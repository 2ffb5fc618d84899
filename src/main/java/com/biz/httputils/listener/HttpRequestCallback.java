/*
 * Base for httpRequest callbacks; both methods run on the main thread and do nothing unless
 * overridden.
 */
package com.biz.httputils.listener;

import com.biz.httputils.mode.BizResponse;

public abstract class HttpRequestCallback {
    public void onSuccess(BizResponse response) {
    }

    /**
     * code is the HTTP status, or -1 when no answer came.
     */
    public void onFailure(int code, String message) {
    }
}
