/*
 * Base class for requests sent as multipart form data. A subclass's setParams builds a map of text
 * parts and passes it to setCommonParams, which adds the device type, app id and open id and then
 * stores the map. getParams reruns setParams on every call and drops null entries. createFormPart
 * turns a file path into a form part, using a MIME type taken from the path and a file name safe
 * for the header. The validate methods check that a file exists and is within a size limit, and
 * show a toast when a check fails.
 */
package app.http.multipart;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.common.fragment.BaseFragmentF;
import com.prisadex.common.retrofit_rx.utils.AppSession;

import app.toast.ToastHelper;
import app.base.BaseHttpRequest;
import app.http.listener.HttpResultListener;
import app.util.AppUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class MultipartRequestBase extends BaseHttpRequest {
    private HashMap<String, RequestBody> params = null;

    public MultipartRequestBase(AppCompatActivity activity) {
        super(activity);
    }

    public MultipartRequestBase(HttpResultListener listener, AppCompatActivity activity) {
        super(listener, activity);
    }

    public MultipartRequestBase(HttpResultListener listener, BaseFragmentF baseFragmentF) {
        super(listener, baseFragmentF);
    }

    // URL-encodes the name if it contains control or non-ASCII characters
    private String encodeIfNeeded(String name) {
        // Names made only of printable ASCII pass unchanged. Any control or non-ASCII character
        // URL-encodes the whole name: for example, "my café.png" becomes "my+caf%C3%A9.png". If
        // encoding throws, the name without newlines is kept.
        if (name == null)
            return "null";

        name = name.replace("\n", ""); // remove all new line characters

        boolean needToEncode = false;
        for (int i = 0, length = name.length(); i < length; i++) {
            char c = name.charAt(i);
            if ((c <= '\u001f') || (c >= '\u007f')) {
                needToEncode = true;
                break;
            }
        }
        if (needToEncode) {
            try {
                name = URLEncoder.encode(name, "UTF-8");
            } catch (Exception e) {

            }
        }
        return name;

    }

    @Override
    public HashMap<String, RequestBody> getParams() {
        if (this.params == null) {
            params = new HashMap<>();
        }

        // setParams runs on every call, so the parameters reflect the current field values; a
        // subclass that calls setCommonParams replaces this map with its own.
        setParams();

        params.values().removeAll(Collections.singleton(null));

        return params;
    }

    public MultipartBody.Part createFilePart(String path) {
        return createFormPart("file", path);
    }

    public MultipartBody.Part createFormPart(String key, String path) {
        // Only a non-null path that contains a dot yields a file; otherwise null is returned
        // without touching the file system.
        File f = path != null && path.contains(".") ? new File(path) : null;
        if(f == null) {
            return null;
        }

        RequestBody fileBody = RequestBody.create(MediaType.parse(AppUtils.getMimeType(path)), f);
        return MultipartBody.Part.createFormData(key, encodeIfNeeded(f.getName()), fileBody);
    }

    public void setCommonParams(HashMap<String, RequestBody> params){
        if(params == null) {
            params = new HashMap<>();
        }

        params.put("deviceType", createTextBody("1"));
        params.put("appId", createTextBody(AppSession.getInstance().getAppId()));
        params.put("openId", createTextBody(AppSession.getInstance().getOpenId()));
        params.values().removeAll(Collections.singleton(null));

        this.params = params;
    }

    public boolean validateFile(String path, int size){
        return validateFileWithLabel("文件", path, size);
    }

    public RequestBody createTextBody(String content) {
        // Returning null for null content lets getParams and setCommonParams drop the entry
        // instead of sending it.
        return content == null ? null : RequestBody.create(MediaType.parse("multipart/form-data"), content);
    }

    public boolean validateFileWithLabel(String label, String path, int size){
        // An empty path fails silently, with no toast, unlike a missing or zero-length file.
        if(TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        if(!file.exists() || file.length() <= 0) {
            ToastHelper.showLong(getActivity(), "文件不存在！");
            return false;
        }

        // The limit uses decimal megabytes and rejects a file exactly at the limit: size 5 allows
        // at most 4,999,999 bytes. The product is computed in int, so size must stay at or below
        // 2147.
        if(file.length() >= 1000 * 1000 * size) {
            ToastHelper.showLong(getActivity(), (label != null ? label : "") + "大小不能超过" + size + "M");
            return false;
        }

        return true;
    }

    public boolean validateVideo(String content, int size){
        return validateFileWithLabel("视频", content, size);
    }

    public boolean validateImage(String content, int size){
        return validateFileWithLabel("图片", content, size);
    }

    /**
     * 设置请求参数
     */
    @Override
    public void setParams() {

    }
}
