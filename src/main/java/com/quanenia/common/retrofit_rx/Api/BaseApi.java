package com.quanenia.common.retrofit_rx.Api;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quanenia.common.BaseActivity;
import com.quanenia.common.fragment.BaseFragmentF;
import com.quanenia.common.retrofit_rx.Injection;
import com.quanenia.common.retrofit_rx.http.exception.HttpTimeException;
import com.quanenia.common.retrofit_rx.listener.HttpOnNextListener;
import com.quanenia.common.retrofit_rx.schedulers.BaseSchedulerProvider;
import com.quanenia.common.retrofit_rx.utils.AppSession;
import com.quanenia.zealfidolphin.R;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;

import app.notice.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One request: subclasses give the observable (getObservable), the parameters (setParams), the
 * headers (setHeaderMap) and the two interceptors; apply checks each answer's result code.
 * execute runs the request off the main thread, shows the progress dialog meanwhile, delivers the
 * answer to the listener on the main thread and toasts the error unless hideErrorToast. A request
 * started from a page ends with that page.
 */
public abstract class BaseApi implements Function<BaseResultEntity, BaseResultEntity> {

    protected BaseFragmentF mBaseFragmentF;

    protected Retrofit retrofit;

    protected boolean hideErrorToast;

    private BaseActivity mActivity;

    private HttpOnNextListener listener;

    private Dialog progressDialog;

    private boolean showProgress = true;

    private boolean cache;

    private HashMap params;

    private HashMap headerMap;

    public BaseApi(HttpOnNextListener listener, BaseFragmentF baseFragmentF) {
        this.listener = listener;
        this.mBaseFragmentF = baseFragmentF;
        this.retrofit = createRetrofit();
    }

    public BaseApi(HttpOnNextListener listener, BaseActivity activity) {
        this.listener = listener;
        this.mActivity = activity;
        this.retrofit = createRetrofit();
    }

    private Retrofit createRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor())
                .addInterceptor(bodyInterceptor())
                .build();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The base URL the requests of this layer go to.
     */
    protected String getBaseUrl() {
        return AppSession.getInstance().getBaseUrl();
    }

    public abstract Observable getObservable();

    public abstract Interceptor headerInterceptor();

    public abstract Interceptor bodyInterceptor();

    /**
     * Puts this request's fields into the parameters (setParams(HashMap)); runs on every getParams.
     */
    public void setParams() {
    }

    /**
     * Adds this request's headers (setHeader); runs before every execute.
     */
    public void setHeaderMap() {
    }

    /**
     * A result code of 0 passes the answer on; any other ends the request with its message.
     */
    @Override
    public BaseResultEntity apply(BaseResultEntity result) {
        if (result != null && result.getErrorCode() != null && result.getErrorCode() == 0) {
            return result;
        }
        throw new HttpTimeException(result == null || result.getErrorMsg() == null ? "" : result.getErrorMsg());
    }

    /**
     * Called for the answer that asks the user to log in again.
     */
    public void restartLogin(Context context, int errorCode, String errorMsg) {
    }

    public void execute() {
        setHeaderMap();
        Observable observable = getObservable();
        if (observable == null) {
            return;
        }
        BaseSchedulerProvider schedulers = Injection.provideSchedulerProvider();
        observable = observable.subscribeOn(schedulers.io())
                .unsubscribeOn(schedulers.io())
                .map(this)
                .observeOn(schedulers.ui());
        if (mBaseFragmentF != null) {
            observable = observable.compose(mBaseFragmentF.bindUntilEvent(FragmentEvent.DESTROY));
        }
        // This request answers the listener it was started with, even if the same request object
        // is started again (with another listener) before the answer arrives.
        HttpOnNextListener listener = this.listener;
        observable.subscribe(new Observer<BaseResultEntity>() {
            /** Disposes the request when its activity is destroyed; removed when the request ends. */
            private LifecycleEventObserver endWithActivity;

            @Override
            public void onSubscribe(Disposable d) {
                if (mActivity != null) {
                    endWithActivity = new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                source.getLifecycle().removeObserver(this);
                                d.dispose();
                                dismissProgressDialog();
                            }
                        }
                    };
                    mActivity.getLifecycle().addObserver(endWithActivity);
                }
                showProgressDialog();
            }

            @Override
            public void onNext(BaseResultEntity result) {
                if (listener != null) {
                    listener.onNext(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                stopWatchingActivity();
                dismissProgressDialog();
                if (!hideErrorToast) {
                    showErrorToast(e);
                }
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                stopWatchingActivity();
                dismissProgressDialog();
            }

            private void stopWatchingActivity() {
                if (endWithActivity != null) {
                    mActivity.getLifecycle().removeObserver(endWithActivity);
                }
            }
        });
    }

    /**
     * The server's message for a refused request; a failed transport gets the network error text.
     */
    protected void showErrorToast(Throwable e) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (e instanceof HttpTimeException) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                ToastUtils.showShort(activity, e.getMessage());
            }
        } else {
            ToastUtils.showShortRes(activity, R.string.network_error);
        }
    }

    private void showProgressDialog() {
        if (showProgress && progressDialog != null && !progressDialog.isShowing()) {
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                progressDialog.show();
            }
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The page's activity when the request belongs to a page, else the activity it was made with.
     */
    public FragmentActivity getActivity() {
        if (mBaseFragmentF != null) {
            return mBaseFragmentF.getActivity();
        }
        return mActivity;
    }

    public HttpOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpOnNextListener listener) {
        this.listener = listener;
    }

    public void setProgressDialog(Dialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public HashMap getParams() {
        setParams();
        return params;
    }

    public void setParams(HashMap params) {
        this.params = params;
    }

    public HashMap getHeaderMap() {
        return headerMap;
    }

    /**
     * Adds the headers to those already set; a header of the same name is replaced.
     */
    public void setHeader(HashMap headers) {
        if (headerMap == null) {
            headerMap = new HashMap();
        }
        if (headers != null) {
            headerMap.putAll(headers);
        }
    }
}
