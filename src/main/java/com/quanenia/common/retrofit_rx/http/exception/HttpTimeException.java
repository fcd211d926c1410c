package com.quanenia.common.retrofit_rx.http.exception;

/**
 * A request that the server answered with an error; the message is what the user is shown.
 */
public class HttpTimeException extends RuntimeException {

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }
}
