/*
 * An HTTP result listener that, when a response carries a page with a web URL, sends the app to
 * that page before or alongside the subclass's handleResult. onNext(T) stores the result and its
 * time, copies the page settings into a bundle, dismisses the optional dialog and posts a
 * WebPageEvent. When the storage flag is 1, that event is posted from a worker thread after the
 * page is downloaded to a cache file; otherwise it carries the URL directly. When
 * firstSuccessAction is 1, handleResult runs at once; otherwise the listener registers on EventBus
 * and runs handleResult only when a TimeEvent matching the stored response time arrives, then
 * unregisters. Without a web URL, handleResult simply runs.
 */
package app.web;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanenia.common.retrofit_rx.listener.HttpOnNextListener;
import com.quanenia.zealfidolphin.http.model.base.BaseEntity;
import com.prisadex.dolphin_lib.http.model.base.BaseResult;
import com.prisadex.dolphin_lib.http.model.base.Page;

import app.data.AppStorage;
import app.event2.BooleanEvent;
import app.event2.TimeEvent;
import app.event2.WebPageEvent;
import app.notice.BundleUtils;
import app.util.FileDownloader;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class WebPageListener<T> extends HttpOnNextListener<BaseResult<T>, T> {

    /**
     * Kept so continueNextAction can hand the latest result to handleResult later.
     */
    private T result;

    private String webUrl;

    private Integer firstSuccessAction;

    private Integer storageFlag;

    /**
     * Milliseconds of the latest response, used to tie an incoming TimeEvent to that response.
     */
    private long lastResponseTime = 0;

    /**
     * Starts empty and is passed back into BundleUtils.jsonToBundle on each response that carries
     * a page.
     */
    private Bundle bundle = new Bundle();

    private Dialog dialog;

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void continueNextAction(TimeEvent event) {
        // With firstSuccessAction 1, onNext has already run handleResult, so returning here avoids
        // running it twice.
        if (this.firstSuccessAction != null && this.firstSuccessAction == 1) {
            return;
        }

        // Example: a response stored at time 5000 runs only on TimeEvent(5000); any other
        // timestamp is ignored and the listener stays registered.
        if (event != null && event.timestamp == lastResponseTime) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            handleResult(result);
            // Unregistering stops later matching events from running handleResult again.
            EventBus.getDefault().unregister(this);
        }
    }

    public Integer getStorageFlag() {
        return storageFlag;
    }

    public Integer getFirstSuccessAction() {
        return firstSuccessAction;
    }

    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public final void onNext(BaseResult<T> tBaseResult) {
        super.onNext(tBaseResult);
    }

    public abstract void handleResult(T t);

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setStorageFlag(Integer storageFlag) {
        this.storageFlag = storageFlag;
    }

    public void setFirstSuccessAction(Integer firstSuccessAction) {
        this.firstSuccessAction = firstSuccessAction;
    }

    @Override
    public void onNext(T t) {
        // Stored before any branching, so a later continueNextAction sees the newest result and
        // time.
        this.result = t;
        this.lastResponseTime = System.currentTimeMillis();

        // Only BaseEntity results carry a page; for other results, webUrl and the flags keep the
        // values from earlier calls.
        if (t != null && t instanceof BaseEntity) {
            Page page = ((BaseEntity) t).getPage();
            if (page != null) {
                setWebUrl(page.getWebUrl());
                setStorageFlag(page.getIsStorgeWebPage());
                setFirstSuccessAction(page.getFirstSuccessAction());

                // The whole page is serialized with Gson into the bundle; then the raw
                // expandJsonParams entry is dropped and its parsed keys are merged at the top
                // level, overwriting any page key with the same name.
                bundle = BundleUtils.jsonToBundle(bundle, new Gson().toJson(page));
                // 移除扩展参数
                bundle.remove("expandJsonParams");
                // 合并扩展参数
                bundle.putAll(BundleUtils.jsonToBundle(new Bundle(), page.getExpandJsonParams()));
            }
        }

        // Guards against jsonToBundle returning null.
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (!TextUtils.isEmpty(webUrl)) {
            if (dialog != null) {
                dialog.dismiss();
            }

            // 需要立即处理自定义业务
            if (firstSuccessAction != null && firstSuccessAction == 1) {
                handleResult(t);
            } else {
                // The isRegistered check matters because EventBus throws when the same subscriber
                // registers twice, which repeated responses would otherwise cause.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }

            // Posted sticky, so a subscriber that registers later still receives the false value.
            EventBus.getDefault().postSticky(new BooleanEvent(false));

            bundle.putLong(WebPageEvent.KEY_NEXT_TIME, lastResponseTime);
            // A missing storage flag is written as 0.
            bundle.putInt(WebPageEvent.KEY_STORAGE_WEB_PAGE, storageFlag != null ? storageFlag : 0);
            // 需要本地存储的先下载网页, 其他的打开网页
            if (storageFlag != null && storageFlag == 1) {
                // Copies are captured because the worker thread runs later, while a further onNext
                // may change webUrl and the bundle.
                final String pageUrl = webUrl;
                final Bundle pageBundle = new Bundle(bundle);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String query = "";
                        // The query is the text after the first '?', so "a/b?x=1&y=2" gives
                        // "x=1&y=2"; a URL without '?' leaves it empty.
                        if (pageUrl.contains("?")) {
                            try {
                                query = pageUrl.substring(pageUrl.indexOf("?") + 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // 删除旧文件
                        File file = new File(AppStorage.getCacheDirectory() + "showWebPage.html");
                        // The cached page is deleted only when it exists and is non-empty.
                        if (file.exists() && file.length() != 0) {
                            file.delete();
                        }

                        FileDownloader downloader = new FileDownloader();
                        // The download runs on this worker thread, so the event below is posted
                        // only after downloadFile returns.
                        downloader.downloadFile("GET", pageUrl, "showWebPage.html");
                        pageBundle.putString(WebPageEvent.KEY_HTML_PARAM, query);

                        EventBus.getDefault().post(new WebPageEvent(pageBundle));
                    }
                }).start();
            } else {
                // When the page is not stored, the bundle carries the URL instead of an HTML query
                // string.
                bundle.putString(WebPageEvent.KEY_WEB_URL, webUrl);
                EventBus.getDefault().post(new WebPageEvent(bundle));
            }
        } else {
            // With no web URL there is no page step, and nothing registers on EventBus.
            handleResult(t);
        }
    }

    /**
     * Static accessors that read the private fields of any listener instance.
     */
    public static String urlOf(WebPageListener listener) {
        return listener.webUrl;
    }

    public static Bundle bundleOf(WebPageListener listener) {
        return listener.bundle;
    }
}
