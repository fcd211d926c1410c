/*
 * Adapts the shared request base class for the chat library: requests go to the base URL held by
 * the library's AppSession singleton, and failures show as short toasts on the request's activity.
 */
package com.prisadex.common.retrofit_rx.Api;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.prisadex.common.retrofit_rx.utils.AppSession;
import com.quanenia.common.BaseActivity;
import com.quanenia.common.fragment.BaseFragmentF;
import com.quanenia.common.retrofit_rx.http.exception.HttpTimeException;
import com.quanenia.common.retrofit_rx.listener.HttpOnNextListener;
import com.quanenia.zealfidolphin.R;

import app.toast.ToastHelper;

/**
 * The chat library's requests: the shared request layer, with the base URL of the library's
 * AppSession and the library's toasts.
 */
public abstract class BaseApi extends com.quanenia.common.retrofit_rx.Api.BaseApi {

    public BaseApi(HttpOnNextListener listener, BaseFragmentF baseFragmentF) {
        super(listener, baseFragmentF);
    }

    public BaseApi(HttpOnNextListener listener, BaseActivity activity) {
        super(listener, activity);
    }

    @Override
    protected String getBaseUrl() {
        // Read from the AppSession singleton each time this is called.
        return AppSession.getInstance().getBaseUrl();
    }

    @Override
    protected void showErrorToast(Throwable e) {
        // Without an activity no toast is shown.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A HttpTimeException shows its own message, and nothing when that message is empty; any
        // other error shows the generic lib_network_error text.
        if (e instanceof HttpTimeException) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                ToastHelper.showShort(activity, e.getMessage());
            }
        } else {
            ToastHelper.showShortRes(activity, R.string.lib_network_error);
        }
    }
}
