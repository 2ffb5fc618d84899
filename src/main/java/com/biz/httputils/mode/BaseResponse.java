/*
 * Generic answer envelope that Gson fills through its public fields; the getters return those
 * fields unchanged.
 */
package com.biz.httputils.mode;

/**
 * {"error": "0", "message": "...", "data": {...}}; error "0" is success.
 */
public class BaseResponse<T> {
    public String error;
    public String message;
    public T data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
