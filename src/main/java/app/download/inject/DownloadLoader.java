/*
 * Defines a request object that asks the server for one remote file, saves the response bytes to a
 * local path, and hands the caller a small JSON result in place of the file data. withFileInfo
 * must run first: it sets both paths and the parameters that createObservable sends. The header
 * interceptor adds the user token and, when offline, shows a toast and limits the call to the
 * cache. The body interceptor merges device and app fields into the request body, stores the
 * fileSize header, and rewrites the response body. filePath and fileSize are shared between the
 * caller and the body interceptor.
 */
package app.download.inject;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.common.retrofit_rx.Api.BaseResultEntity;
import com.quanenia.common.retrofit_rx.utils.AppSession;
import com.quanenia.zealfidolphin.R;

import app.data.AppApi;
import app.notice.NetworkUtils;
import app.notice.ToastUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * 从服务器下载文件并保存到本地路径的api类
 */

public class DownloadLoader extends AppApi {
    /**
     * 本地文件路径
     */
    private String filePath;
    /**
     * 文件在服务器完整路径
     */
    private String fileFullPath;
    /**
     * 文件大小
     */
    private String fileSize;
    /**
     * 本地文件图片
     */
    private Bitmap bitmap;

    /**
     * Only the activity goes to the superclass; fileFullPath and filePath stay null until
     * withFileInfo is called.
     */
    @Inject
    public DownloadLoader(AppCompatActivity activity) {
        super(null, activity);
    }

    /**
     * Stores both paths and rebuilds the parameters at once, so createObservable sees the new
     * remote path; returns this for chaining.
     */
    public DownloadLoader withFileInfo(String fileFullPath, String filePath) {
        this.fileFullPath = fileFullPath;
        this.filePath = filePath;
        setParams();
        return this;
    }

    @Override
    public void setParams() {
        // Only the remote path is sent; the local filePath stays on the device and is used when
        // the body interceptor saves the file.
        HashMap<String, String> params = new HashMap<>();
        params.put("fileFullPath",fileFullPath);
        setParams(params);
    }

    @Override
    public Interceptor bodyInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder newBuilder = request.newBuilder();
                // These device and app fields are added to every request this loader sends, after
                // any fields the request already carries.
                RequestBody AppInfoFormBody = new FormBody.Builder()
                        .add("deviceType", "1")
                        .add("deviceId", getDeviceId())
                        .add("channelId", getChannelId())
                        .add("appVer", getAppVersionCode())
                        .add("appVerText", getAppVersionName())
                        .build();
                String s1 = requestBodyText(request.body());
                // Adds '&' only when the existing body text is not empty, so an empty body turns
                // into just the device field text with no leading separator.
                s1 = s1 + (s1.length() > 0 ? "&" : "") + formBodyText(AppInfoFormBody);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s1);

                // The rebuilt request is always sent as POST with the merged body, whatever method
                // the incoming request had.
                Request newRequest = newBuilder.post(requestBody).build();

                // Fallback body with code -999, returned for a non-200 status and for a failed
                // save.
                String ossFileErrorMsg = "{\"data\":{},\"code\":-999,\"msg\":\"下载失败\"}";
                ResponseBody errorResponseBody = ResponseBody.create(MediaType.parse("application/json;charset=UTF-8"), ossFileErrorMsg);
                Response oriResponse = null;
                try {
                    oriResponse = chain.proceed(newRequest);
                    // Stored before the status check, so getFileSize reports this header even for
                    // a failed status, and null when the header is absent.
                    String fileSize = oriResponse.header("fileSize");
                    DownloadLoader.this.fileSize = fileSize;
                    // A status other than 200 closes the real body and swaps in the error body,
                    // keeping the original status and headers.
                    if (oriResponse.code() != 200) {
                        oriResponse.body().close();
                        return oriResponse.newBuilder().body(errorResponseBody).build();
                    }
                    // The server reports whether the file is ready through this header's JSON;
                    // only "code" equal to 1 leads to the body being saved.
                    String reqResult = oriResponse.header("reqResult");
                    try {
                        if (!TextUtils.isEmpty(reqResult)) {
                            JSONObject jsonObject = new JSONObject(reqResult);
                            int writeFileResultCode = jsonObject.getInt("code");
                            if (writeFileResultCode == 1) {
                                // write file to filePath
                                InputStream inputStream = oriResponse.body().byteStream();
                                try {
                                    // Reads the whole body into filePath; saveStreamToFile closes
                                    // the stream when it finishes or fails.
                                    saveStreamToFile(filePath, inputStream);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    oriResponse.body().close();
                                    return oriResponse.newBuilder().body(errorResponseBody).build();
                                }
                                // mark return code
                                BaseResultEntity<String> resultEntity = new BaseResultEntity<String>() {
                                    @Override
                                    public Integer getErrorCode() {
                                        return 200;
                                    }

                                    @Override
                                    public String getErrorMsg() {
                                        return "";
                                    }
                                };
                                resultEntity.setData(filePath);
                                // The caller receives the local path under data.filePath with code
                                // 1, not the file bytes, which have already been written to disk.
                                ResponseBody returnResponseBody = ResponseBody.create(MediaType.parse("application/json;charset=UTF-8"),
                                        "{\"data\":{\"filePath\":\""+ filePath +"\"},\"code\":1,\"msg\":\"下载成功\"}");
                                return oriResponse.newBuilder().body(returnResponseBody).build();
                            }
                        }
                    } catch (Exception e) {
                        // A parse error, such as a missing "code" key, is only printed, and
                        // control falls through to the pass-through return below.
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Network errors are rethrown, so the caller's stream reports the failure
                    // instead of getting a body.
                    throw e;
                }
                // Reached when reqResult is empty, its code is not 1, or its JSON fails to parse;
                // the original response is then passed on unchanged.
                return oriResponse != null ? oriResponse.newBuilder().build() : null;
            }
        };
    }

    @Override
    public Interceptor headerInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // 检测网络
                if (!NetworkUtils.isNetworkConnected(AppSession.getInstance().getAppContext())) {

                    // The toast runs on the UI thread because interceptors run on a network
                    // thread, and it is skipped when no activity is attached.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortRes(getActivity(), R.string.network_error);
                            }
                        });
                    }
                    // With FORCE_CACHE, OkHttp answers only from its cache and returns 504 when
                    // nothing is cached.
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                String.valueOf(System.currentTimeMillis());
                // header() replaces any existing value, so the token and content type set here win
                // over earlier ones.
                Request newRequest = request.newBuilder()
                        .header("X-Dolphin-Token", getUserToken())
                        .header("Content-Type", "application/json")
                        .build();
                try {
                    Response response = chain.proceed(newRequest);
                    return response;
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }

        };
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().downloadUserInfo(getParams());
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Holds the fileSize header from the latest response this loader received.
     */
    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }


    /**
     * Deletes an existing file, creates missing parent folders, then copies the stream in
     * 4096-byte chunks. The nested finally blocks close the output first and then the input, both
     * on success and on error.
     */
    private void saveStreamToFile(String filePath, InputStream inputStream) throws IOException {
        File file;
        OutputStream fos;
        if ((file = new File(filePath)).exists()) {
            file.delete();
        }
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        fos = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int len = 0;
            try {
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                // Flushed inside the try so that a write error still reaches the finally that
                // closes the output.
                fos.flush();
            } finally {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            inputStream.close();
        }
    }

    /**
     * Both helpers call the inherited static bodyToString; the two names only show which body is
     * being turned into text.
     */
    public static String requestBodyText(RequestBody body) {
        return bodyToString(body);
    }

    public static String formBodyText(RequestBody body) {
        return bodyToString(body);
    }
}
