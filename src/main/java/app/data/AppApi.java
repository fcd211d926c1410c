/*
 * Base for the app's Retrofit and RxJava requests: subclasses build their Observable in
 * createObservable, and request starts the inherited execute with a listener. The interceptors
 * returned here handle outgoing calls. headerInterceptor fails the call when offline and otherwise
 * adds the stored user token plus any header-map entries. bodyInterceptor reports cancellations to
 * the listener. Every result passes through apply, which returns it only for error code 0 and
 * turns anything else into an HttpTimeException. getParams adds common device and version fields,
 * preferring injected values and otherwise falling back to the app context or package info.
 */
package app.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.LoadingDialog;
import app.invite.Marker;
import app.invite.TextHolder;
import app.notice.AppInfoUtil;
import app.notice.NetworkUtils;
import app.notice.StringUtils;
import app.notice.ToastUtils;
import app.util.AppUtils;
import app.web.WebPageListener;

import com.quanenia.common.BaseActivity;
import com.quanenia.common.fragment.BaseFragmentF;
import com.quanenia.common.retrofit_rx.Api.BaseApi;
import com.quanenia.common.retrofit_rx.Api.BaseResultEntity;
import com.quanenia.common.retrofit_rx.http.exception.HttpTimeException;
import com.quanenia.common.retrofit_rx.utils.AppSession;
import com.quanenia.zealfidolphin.ApplicationController;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.User;
import com.quanenia.zealfidolphin.http.model.UserInfo;
import com.quanenia.zealfidolphin.http.request.HttpPostService;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public abstract class AppApi extends BaseApi {

    /**
     * Filled by injectHeaders. The getters below return a non-empty injected value and otherwise
     * compute their own.
     */
    public String deviceId;
    public String channelId;
    public String versionName;
    public String versionCode;
    public String userToken;
    /**
     * Cached service, created lazily by getPostService or replaced through setPostService.
     */
    public HttpPostService postService;

    /**
     * Set by AppApiMembersInjector. getCompanyId and getUserToken read from it, so they need
     * injection to have run first.
     */
    @Inject
    public PrefsCache store;

    /**
     * Dialog setup errors are logged rather than thrown, so construction completes even if the
     * loading dialog cannot be created.
     */
    public AppApi(WebPageListener mListener, BaseFragmentF mBaseFragmentF) {
        super(mListener, mBaseFragmentF);
        this.mBaseFragmentF = mBaseFragmentF;
        try {
            initProgressDialog(mBaseFragmentF.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The activity must be a BaseActivity; any other AppCompatActivity makes this cast throw
     * ClassCastException.
     */
    public AppApi(WebPageListener mListener, AppCompatActivity mActivity) {
        super(mListener, (BaseActivity) mActivity);
        initProgressDialog(mActivity);
    }


    /**
     * Same as above with no listener; request can supply one later.
     */
    public AppApi(AppCompatActivity mActivity) {
        super(null, (BaseActivity) mActivity);
        initProgressDialog(mActivity);
    }

    /**
     * Writes the whole body into an okio Buffer and decodes it as UTF-8. A null body gives an
     * empty string, and a write failure gives the fixed text "did not work" instead of throwing.
     */
    public static String bodyToString(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
                return buffer.readUtf8();
            }
            return "";
        } catch (IOException e) {
            return "did not work";
        }
    }

    private void initProgressDialog(FragmentActivity mActivity) {
        try {
            setProgressDialog(new LoadingDialog(mActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only errorCode 0 returns the result; every other path ends in an HttpTimeException. A null
     * result or null code throws the server-error string when an activity is attached and
     * otherwise falls through to the message checks below. Code 501 first posts a Marker through
     * restartLogin, and 45048 hides the error toast and posts the message as a TextHolder, yet
     * both still throw. Example: code 7 with message "x" throws with
     * StringUtils.formatMessage("x"), and a null result with no activity throws with an empty
     * message.
     */
    @Override
    public BaseResultEntity apply(BaseResultEntity httpResult) {
        if (httpResult == null || httpResult.getErrorCode() == null) {
            if (getActivity() != null)
                throw new HttpTimeException(getActivity().getString(R.string.common_server_error));
        } else {
            if (httpResult.getErrorCode() != 0) {
                switch (httpResult.getErrorCode()) {
                    case 501:
                        if (getActivity() != null)
                            restartLogin(this.getActivity(), httpResult.getErrorCode(), httpResult.getErrorMsg());
                        break;
                    case 45048:
                        setHideErrorToast(true);
                        EventBus.getDefault().post(new TextHolder(httpResult.getErrorMsg()));
                        break;
                }
            } else {
                return httpResult;
            }
        }
        if (httpResult != null && httpResult.getErrorMsg() != null) {
            throw new HttpTimeException(StringUtils.formatMessage(httpResult.getErrorMsg()));
        }
        throw new HttpTimeException("");
    }

    /**
     * The listener is installed before execute so that callbacks from the started request reach
     * it.
     */
    public void request(WebPageListener listener) {
        setListener(listener);
        this.execute();
    }

    @Override
    public Interceptor bodyInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .build();
                try {
                    Response response = chain.proceed(request);
                    return response;
                } catch (IOException e) {
                    e.printStackTrace();
                    // IOExceptions whose message contains "canceled" or "closed" are reported to
                    // the listener as a cancel. All are logged and passed on.
                    if (e.getMessage() != null &&
                            (e.getMessage().toLowerCase().contains("Canceled".toLowerCase())
                                    || e.getMessage().toLowerCase().contains("closed".toLowerCase())
                            ))
                        if (getListener() != null) {
                            getListener().onCancel();
                        }
                    throw e;
                }
            }
        };
    }

    /**
     * A non-empty injected channel id wins. Otherwise the value is recomputed from the app context
     * on each call, with no caching.
     */
    public String getChannelId() {
        if (TextUtils.isEmpty(channelId)) {
            return AppUtils.getChannelId(ApplicationController.getAppContext());
        }
        return channelId;
    }

    /**
     * Same rule as getChannelId: a non-empty injected id wins, otherwise it is read from the app
     * context on each call.
     */
    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            return AppInfoUtil.getDeviceId(ApplicationController.getAppContext());
        }
        return deviceId;
    }

    /**
     * Picks the current company from the stored UserInfo list and saves the choice back. Entries
     * that are null or lack an id are ignored. With no saved company, the first valid entry is
     * taken. A saved company whose id matches an entry is kept, and otherwise the first valid
     * entry replaces it. Example: list ids [null, 4, 9] with saved 9 gives "9", and with saved 5
     * gives "4". With no list, the saved company is used unchanged and not re-saved. A list with
     * no valid entry passes null to storeObject and returns null.
     */
    public String getCompanyId() {
        String companyId = null;
        UserInfo userInfo = store.getObjectFromMap(UserInfo.class);
        UserInfo.CompanyBean currentCompany = store.getObjectFromMap(UserInfo.CompanyBean.class);

        if (userInfo != null && userInfo.getCompanyList() != null
                && userInfo.getCompanyList().size() > 0) {
            UserInfo.CompanyBean zeroCompany = null;
            boolean foundCompany = false;
            for (UserInfo.CompanyBean resultCompany : userInfo.getCompanyList()) {
                if (resultCompany != null && resultCompany.getCompanyId() != null) {
                    if (zeroCompany == null) {
                        zeroCompany = resultCompany;
                    }
                    if (currentCompany == null) {
                        currentCompany = resultCompany;
                        foundCompany = true;
                        break;
                    } else if (resultCompany.getCompanyId().equals(currentCompany.getCompanyId())) {
                        foundCompany = true;
                        break;
                    }
                }
            }
            if (!foundCompany) {
                currentCompany = zeroCompany;
            }
            store.storeObject(currentCompany, UserInfo.CompanyBean.class);
        }
        if (currentCompany != null && currentCompany.getCompanyId() != null) {
            // Concatenating with an empty string turns the id into its string form.
            companyId = "" + currentCompany.getCompanyId();
        }
        return companyId;
    }

    /**
     * Creates the service from the inherited retrofit on first use and reuses it afterwards.
     */
    public HttpPostService getPostService() {
        if (postService == null)
            this.postService = retrofit.create(HttpPostService.class);
        return postService;
    }

    /**
     * Delegates to the subclass hook, passing the inherited Retrofit instance.
     */
    @Override
    public Observable getObservable() {
        return createObservable(retrofit);
    }

    public abstract Observable createObservable(Retrofit retrofit);

    @Override
    public void setHeaderMap() {
    }

    /**
     * Starts from the parent's params, or a new map when there are none, then adds the common
     * fields. These put calls overwrite any same-named keys already in the map.
     */
    @Override
    public HashMap getParams() {
        HashMap<String, Object> params = super.getParams();
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("realSend", true);
        params.put("deviceType", "1");
        params.put("deviceId", getDeviceId());
        params.put("channelId", getChannelId());
        params.put("appVer", getAppVersionCode());
        params.put("appVerText", getAppVersionName());
        return params;
    }

    /**
     * Returns an empty string when no User is stored or it has no token, so headerInterceptor
     * still sets the header, possibly empty.
     */
    public String getUserToken() {
        String token = "";
        User user = store.getObjectFromMap(User.class);
        if (user != null && user.getToken() != null) {
            token = user.getToken();
        }
        return token;
    }

    @Override
    public Interceptor headerInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (!NetworkUtils.isNetworkAvailable(AppSession.getInstance().getAppContext())) {
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortRes(getActivity(), R.string.network_error);
                            }
                        });
                    throw new IOException("network unavailable");
                } else {
                    Request.Builder requestBuilder = request.newBuilder();
                    // header() replaces existing values, so a header-map entry with this same name
                    // would override the token.
                    requestBuilder.header("X-Dolphin-Token", getUserToken());
                    HashMap headerMap = getHeaderMap();
                    if (headerMap != null) {
                        if (headerMap.size() > 0)
                            for (String key : (Set<String>) headerMap.keySet()) {
                                if (!TextUtils.isEmpty(key)) {
                                    String val = (String) headerMap.get(key);
                                    if (val != null)
                                        requestBuilder.header(key, val);
                                }
                            }
                    }
                    try {
                        Response response = chain.proceed(requestBuilder.build());
                        return response;
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
            }
        };
    }

    /**
     * Package info is read on every call. A non-empty injected value wins; otherwise the package
     * versionCode is returned as text, or "" when package info is unavailable.
     */
    public String getAppVersionCode() {
        PackageInfo packageInfo = AppInfoUtil.getPackageInfo(ApplicationController.getAppContext());
        String versionCode = packageInfo == null ? "" : String.valueOf(packageInfo.versionCode);
        if (TextUtils.isEmpty(this.versionCode)) {
            return versionCode;
        } else {
            return this.versionCode;
        }
    }

    /**
     * Same precedence as getAppVersionCode, using the package versionName.
     */
    public String getAppVersionName() {
        PackageInfo packageInfo = AppInfoUtil.getPackageInfo(ApplicationController.getAppContext());
        String versionName = packageInfo == null ? "" : packageInfo.versionName;
        if (TextUtils.isEmpty(this.versionName)) {
            return versionName;
        } else {
            return this.versionName;
        }
    }

    /**
     * Writes the inherited flag. apply sets it for code 45048 before posting the TextHolder event.
     */
    public void setHideErrorToast(boolean hideErrorToast) {
        this.hideErrorToast = hideErrorToast;
    }

    @Inject
    public void injectHeaders(@Named("deviceId") String paramDeviceIdd,
                              @Named("channelId") String paramchannelId,
                              @Named("versionName") String paramVersionName,
                              @Named("versionCode") String paramVersionCode,
                              @Named("userToken") String paramUserToken) {
        this.deviceId = paramDeviceIdd;
        this.channelId = paramchannelId;
        this.versionName = paramVersionName;
        this.versionCode = paramVersionCode;
        this.userToken = paramUserToken;
    }

    public void setPostService(HttpPostService postService) {
        this.postService = postService;
    }

    /**
     * Ignores its arguments and only posts a Marker event on the default EventBus, leaving the
     * reaction to its subscribers.
     */
    @Override
    public void restartLogin(Context mActivity, int errorCode, String errorMsg) {
        EventBus.getDefault().post(new Marker());
    }

    public interface Callback {
        void onFinished();
    }
}
