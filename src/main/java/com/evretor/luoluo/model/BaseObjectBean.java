package com.evretor.luoluo.model;

/**
 * Envelope of the upload service's responses; code 200 means success.
 */
public class BaseObjectBean<T> {

    /**
     * This is 0 when the key is missing, which never matches the 200 success code.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
