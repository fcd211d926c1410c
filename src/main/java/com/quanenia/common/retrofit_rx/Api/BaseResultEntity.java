package com.quanenia.common.retrofit_rx.Api;

/**
 * The envelope of every answer: a result code, a message and the payload under "data".
 * Subclasses say which JSON fields hold the code and the message.
 */
public abstract class BaseResultEntity<T> {

    private T data;

    /** 0 means success. */
    public abstract Integer getErrorCode();

    public abstract String getErrorMsg();

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
