/*
 * Base for the app's Retrofit and RxJava requests on top of BaseApi. A subclass supplies
 * createObservable, which getObservable calls with the inherited retrofit instance. Before each
 * call the header interceptor stops the request when there is no network and adds the header map,
 * and the body interceptor turns a cancelled or closed connection into an onCancel callback.
 * getParams adds the device and session fields. apply then lets a result through only when its
 * error code is 0 and turns every other result into an HttpTimeException.
 */
package app.base;

import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.quanenia.common.BaseActivity;
import com.quanenia.common.fragment.BaseFragmentF;
import com.prisadex.common.retrofit_rx.Api.BaseApi;
import com.quanenia.common.retrofit_rx.Api.BaseResultEntity;
import com.quanenia.common.retrofit_rx.http.exception.HttpTimeException;
import com.prisadex.common.retrofit_rx.utils.AppSession;
import com.prisadex.dolphin_lib.http.request.HttpPostService;

import app.notice.NetworkUtils;
import app.notice.StringUtils;
import app.toast.ToastHelper;
import app.ui.dialog.LoadingDialog;
import app.http.listener.HttpResultListener;
import app.util.FileUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import com.quanenia.zealfidolphin.R;

import retrofit2.Retrofit;

public abstract class BaseHttpRequest extends BaseApi {

    /**
     * Path of the copy made by copyUriToFile; deleteTempFile removes it, so it only has an effect
     * after a copy.
     */
    private String downloadedFilePath;
    public HttpPostService httpService;

    /**
     * Filled by BaseRequestMembersInjector; nothing in this class sets it.
     */
    @Inject
    public AppCache cache;

    public abstract Observable createObservable(Retrofit retrofit);

    /**
     * A fragment without an activity, or any failure building the dialog, is only printed, leaving
     * the request without a loading dialog.
     */
    public BaseHttpRequest(HttpResultListener httpResultListener, BaseFragmentF fragment) {
        super(httpResultListener, fragment);
        this.mBaseFragmentF = fragment;
        try {
            initProgressDialog(fragment.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity must be a BaseActivity, since it is cast before being passed on.
     */
    public BaseHttpRequest(HttpResultListener httpResultListener, AppCompatActivity activity) {
        super(httpResultListener, (BaseActivity) activity);
        initProgressDialog(activity);
    }

    public BaseHttpRequest(AppCompatActivity activity) {
        super(null, (BaseActivity) activity);
        initProgressDialog(activity);
    }

    /**
     * Writes the body into an Okio buffer and reads it back as UTF-8; a null body gives an empty
     * string and a write failure gives a fixed placeholder text.
     */
    public static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (IOException e) {
            return "did not work";
        }
    }

    private void initProgressDialog(FragmentActivity activity) {
        try {
            setProgressDialog(new LoadingDialog(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseResultEntity apply(BaseResultEntity baseResultEntity) {
        // Example: error code 0 returns the entity unchanged. A null entity or null code with an
        // activity present throws the server error string; without an activity it falls through to
        // the message checks. A code such as 5 throws with the formatted error message, or with an
        // empty message when there is none.
        if (baseResultEntity == null || baseResultEntity.getErrorCode() == null) {
            if (getActivity() != null)
                throw new HttpTimeException(getActivity().getString(R.string.lib_server_error));
        } else if (baseResultEntity.getErrorCode() == 0) {
            return baseResultEntity;
        }
        if (baseResultEntity == null || baseResultEntity.getErrorMsg() == null) {
            throw new HttpTimeException("");
        }
        throw new HttpTimeException(StringUtils.formatMessage(baseResultEntity.getErrorMsg()));
    }

    public String copyUriToFile(Uri uri, String storeSubFolder) {
        // The copy goes to the upload cache under storeSubFolder; the path is returned and also
        // kept for deleteTempFile.
        downloadedFilePath = FileUtils.copyUriToUploadCache(getActivity(), uri, storeSubFolder);
        return downloadedFilePath;
    }

    @Override
    public Interceptor bodyInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request;
                Request originalRequest = chain.request();

                // The request is rebuilt unchanged; this interceptor only watches the call for
                // failures.
                request = originalRequest.newBuilder().build();
                Response response;
                try {
                    response = chain.proceed(request);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Matching is case-insensitive, so "Socket closed" or "Canceled" reports a
                    // cancel. Every IOException is still rethrown.
                    if (e.getMessage() != null &&
                            (e.getMessage().toLowerCase().contains("Canceled".toLowerCase())
                                    || e.getMessage().toLowerCase().contains("closed".toLowerCase()))) {
                        if (getListener() != null) {
                            getListener().onCancel();
                        }
                    }
                    throw e;
                }
                return response;
            }
        };
    }

    public void deleteTempFile() {
        if (!TextUtils.isEmpty(downloadedFilePath)) {
            // Deletes through deleteDirectory; with no copy made the path is empty and nothing
            // happens.
            FileUtils.deleteDirectory(new File(downloadedFilePath));
        }
    }

    /**
     * 设置监听并执行请求
     */
    public void executeWithListener(HttpResultListener listener) {
        setListener(listener);
        execute();
    }

    @Override
    public void setHeaderMap() {
    }

    @Override
    public Interceptor headerInterceptor() {
        return new Interceptor() {
            private void showNetworkError() {
                ToastHelper.showLongRes(getActivity(), R.string.lib_network_error);
            }

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request;
                Request originalRequest = chain.request();
                // Checked before any header work, so an offline device fails with an IOException
                // without sending; the toast goes through runOnUiThread and only while an activity
                // is still there.
                if (!NetworkUtils.isNetworkAvailable(AppSession.getInstance().getAppContext())) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> showNetworkError());
                    }
                    throw new IOException("No network connection");
                }
                Request.Builder builder = originalRequest.newBuilder();
                HashMap headers = getHeaderMap();
                // Entries with an empty key or a null value are skipped; header() replaces any
                // header of the same name already on the request.
                if (headers != null && headers.size() > 0) {
                    Set keys = headers.keySet();
                    for (Iterator i = keys.iterator(); i.hasNext(); ) {
                        String key = (String) i.next();
                        if (!TextUtils.isEmpty(key)) {
                            String value = (String) headers.get(key);
                            if (value != null) {
                                builder.header(key, value);
                            }
                        }
                    }
                }
                request = builder.build();
                Response response = null;
                try {
                    response = chain.proceed(request);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                return response;
            }
        };
    }

    @Override
    public Observable getObservable() {
        return createObservable(retrofit);
    }

    public HttpPostService getService() {
        // Created from retrofit on first use and reused afterwards; setService replaces it.
        if (httpService == null) {
            httpService = retrofit.create(HttpPostService.class);
        }
        return httpService;
    }

    public void setService(HttpPostService httpService) {
        this.httpService = httpService;
    }

    @Override
    public HashMap getParams() {
        HashMap params = super.getParams();
        if (null == params)
            params = new HashMap();
        // Common fields put on every request's params, replacing any caller values with the same
        // keys.
        params.put("deviceType", "1");
        params.put("appId", AppSession.getInstance().getAppId());
        params.put("openId", AppSession.getInstance().getOpenId());
        // Removes every entry whose value is null, so an unset appId or openId is left out rather
        // than sent.
        params.values().removeAll(Collections.singleton(null));
        return params;
    }

    public void setHideErrorToast(boolean hideErrorToast) {
        this.hideErrorToast = hideErrorToast;
    }

    public interface CancelListener {
        void onCancel2();
    }
}
