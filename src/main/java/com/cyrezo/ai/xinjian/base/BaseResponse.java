package com.cyrezo.ai.xinjian.base;

/**
 * The envelope every endpoint returns: {code, msg, data}. Code 0 means success.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;
    private String requestId;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getRequestId() {
        return requestId;
    }
}
