package com.quanenia.common.retrofit_rx.listener;

import com.quanenia.common.retrofit_rx.Api.BaseResultEntity;

/**
 * Receives the outcome of one request: the whole answer in onNext(R), which hands its payload on
 * to onNext(T); onError for a failed request, onCancel for a cancelled one.
 */
public abstract class HttpOnNextListener<R extends BaseResultEntity<T>, T> {

    public void onNext(R result) {
        onNext(result == null ? null : result.getData());
    }

    public abstract void onNext(T t);

    public void onError(Throwable e) {
    }

    public void onCancel() {
    }
}
