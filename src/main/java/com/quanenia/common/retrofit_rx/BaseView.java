package com.quanenia.common.retrofit_rx;

/**
 * A view of the presenter/view pair; the presenter is handed in with setPresenter.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
