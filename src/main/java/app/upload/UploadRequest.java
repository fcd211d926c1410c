/*
 * Base for multipart uploads on top of AppApi. Its helpers check a local file's existence and size
 * with a toast on failure, copy a content Uri into an upload cache and remember the path for
 * deleteFile, and build file parts and text bodies. getParams returns one shared map after running
 * the setParams hook and dropping null values; addCommonParams installs the map that later
 * getParams calls return.
 */
package app.upload;

import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.common.fragment.BaseFragmentF;
import com.quanenia.common.retrofit_rx.utils.AppSession;

import app.data.AppApi;
import app.notice.AppInfoUtil;
import app.notice.ToastUtils;
import app.util.AppUtils;
import app.util.FileUtils;
import app.web.WebPageListener;

import java.io.File;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class UploadRequest extends AppApi {

    /**
     * Null until getParams or addCommonParams creates or replaces it; after that, calls share this
     * one map.
     */
    private HashMap<String, RequestBody> params = null;
    /**
     * Set only by resolvePath and read by deleteFile.
     */
    private String filePath;  //文件本地路径

    public UploadRequest(WebPageListener listener, BaseFragmentF fragment) {
        super(listener, fragment);
    }

    public UploadRequest(WebPageListener listener, AppCompatActivity activity) {
        super(listener, activity);
    }

    public UploadRequest(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * 文件名含有控制字符或非ASCII字符时，整体进行URL编码
     */
    private String encodeFileName(String fileName) {
        // A null name is sent as the literal text "null".
        if (fileName == null)
            return "null";
        else {
            // Newlines are stripped first. The first character at or below U+001F, or at or above
            // U+007F, makes the whole name URL-encoded as UTF-8 and ends the scan. Example:
            // "report 1.pdf" passes unchanged, while a name holding a tab or a non-ASCII letter is
            // encoded whole, its space becoming "+". If encoding throws, the stripped name is
            // kept.
            String encodeFileName = fileName.replace("\n", "");
            for (int i = 0, length = encodeFileName.length(); i < length; i++) {
                char c = encodeFileName.charAt(i);
                if (c <= '\u001F' || c >= '\u007F') {
                    try {
                        encodeFileName = URLEncoder.encode(encodeFileName, "UTF-8");
                    } catch (Exception ignored) {
                    }
                    break;
                }
            }
            return encodeFileName;
        }
    }

    @Override
    public void setParams() {

    }

    /**
     * The setParams hook runs on every call, and then values().removeAll drops every entry whose
     * value is null.
     */
    @Override
    public HashMap<String, RequestBody> getParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        setParams();
        params.values().removeAll(Collections.singleton(null));
        return params;
    }

    /**
     * Does nothing until resolvePath has recorded a path.
     */
    public void deleteFile() {
        if (!TextUtils.isEmpty(filePath)) {
            FileUtils.deleteDirectory(new File(filePath));
        }
    }

    /**
     * 检查本地文件是否大于最大值，M单位
     */
    public boolean checkFile(String filePath, int maxSizeM) {
        return checkFileLimit("文件", filePath, maxSizeM);
    }

    /**
     * 得到Uri对应的本地文件路径并记录
     */
    public String resolvePath(Uri filePath, String cacheName) {
        return this.filePath = FileUtils.copyUriToUploadCache(getActivity(), filePath, cacheName);
    }

    /**
     * 检查本地图片是否大于最大值，M单位
     */
    public boolean checkImage(String imgPath, int maxSizeM) {
        return checkFileLimit("图片", imgPath, maxSizeM);
    }

    /**
     * The map passed in, or a new one when it is null, replaces the shared field, so entries in
     * the earlier map are no longer returned by getParams. deviceType is always "1"; the other
     * values come from the app version and the application context.
     */
    public void addCommonParams(HashMap<String, RequestBody> params) {
        if (params == null)
            params = new HashMap<>();
        params.put("deviceType", createTextBody("1"));
        params.put("appVer", createTextBody(getAppVersionCode()));
        params.put("appVerText", createTextBody(getAppVersionName()));
        params.put("deviceId", createTextBody(AppInfoUtil.getDeviceId(AppSession.getInstance().getAppContext())));
        params.put("channelId", createTextBody(AppUtils.getChannelId(AppSession.getInstance().getAppContext())));
        this.params = params;
    }

    /**
     * 检查文件是否存在且小于最大值，M单位
     */
    public boolean checkFileLimit(String filesName, String filePath, int maxSizeM) {
        // True only for a non-empty path whose file exists, has content and is smaller than
        // maxSizeM × 1,000,000 bytes. Example: with maxSizeM 5 a 4,999,999-byte file passes and a
        // 5,000,000-byte one is refused. An empty path returns false with no toast. The product is
        // int arithmetic, which stays in range for maxSizeM up to 2147.
        boolean isLimit = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (!file.exists() || file.length() <= 0) {
                ToastUtils.showShort(getActivity(), "文件不存在！");
            } else if (file.length() >= maxSizeM * 1000 * 1000) {
                // Without this, a null label would print as "null" at the start of the toast.
                if (filesName == null) {
                    filesName = "";
                }
                ToastUtils.showShort(getActivity(), filesName + "大小不能超过" + maxSizeM + "M");
            } else {
                isLimit = true;
            }
        }
        return isLimit;
    }

    /**
     * 创建文件类型的请求参数
     */
    public MultipartBody.Part createFilePart(String filepath) {
        return createFormDataPart("file", filepath);
    }

    /**
     * 创建文件类型的请求参数
     */
    public MultipartBody.Part createFormDataPart(String key, String filepath) {
        MultipartBody.Part file = null;
        // Returns null unless the path is non-null and contains a dot anywhere. The MIME type
        // comes from the path, and the file name sent comes from encodeFileName.
        if (filepath != null && filepath.contains(".")) {
            File resource = new File(filepath);
            RequestBody requestBody = RequestBody.create(MediaType.parse(AppUtils.getMimeType(filepath)),
                    resource);
            file = MultipartBody.Part.createFormData(key, encodeFileName(resource.getName()), requestBody);
        }
        return file;
    }

    /**
     * 创建文本类型的请求参数
     */
    public RequestBody createTextBody(String body) {
        // Null becomes an empty body, so this never returns null and its entries survive the null
        // removal in getParams.
        if (body == null)
            body = "";
        return RequestBody.create(MediaType.parse("multipart/form-data"), body);
    }

    /**
     * 检查本地视频是否大于最大值，M单位
     */
    public boolean checkVideo(String videoPath, int maxSizeM) {
        return checkFileLimit("视频", videoPath, maxSizeM);
    }

}
