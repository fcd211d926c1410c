/*
 * A fragment that hosts a web view, loads either a URL or raw HTML taken from its arguments, and
 * connects the page to native features. onCreateView inflates the binding and reads the arguments.
 * onViewCreated then injects dependencies, wires the web view listeners and loads the page. When
 * the page asks to choose a file, the inherited media picker opens; the picked file is copied to
 * an upload cache and passed back through LoanWebview's static upload callbacks, which are cleared
 * after each reply. Back presses go to the web history first, then to MainFragment or a pop; the
 * inner JsBridge exposes annotated methods the page calls.
 */
package com.quanenia.zealfidolphin.pages.webF;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.tencent.smtt.sdk.DownloadListener;
import com.quanenia.zealfidolphin.ApplicationController;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.LibLayoutWebBinding;
import com.quanenia.zealfidolphin.pages.buy.BuyFragment;
import com.quanenia.zealfidolphin.pages.login.LoginFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;
import com.quanenia.zealfidolphin.views.takepicture.PickImageFragmentMeAvatorF;

import app.di2.ComponentHolder;
import app.dialog.WarningDialog2;
import app.event2.TimeEvent;
import app.core.business.module.account.AccountContract;
import app.core.business.module.account.AccountService;
import app.invite.TopicStatus;
import app.login.LoginAssist;
import app.util.AppUtils;
import app.util.FileDownloader;
import app.util.FileUtils;
import app.util.UrlConfig;
import app.notice.AppInfoUtil;
import app.notice.BundleUtils;
import app.notice.FileUriHelper;
import app.notice.ToastUtils;
import app.image.util.ImageUtils;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 里面包含webView的业务
 */
public class BaseWebFragmentF extends PickImageFragmentMeAvatorF implements AccountContract.View, LoanWebview.FileUploadListener, DownloadListener, LoanWebview.PageLoadListener {

    /**
     * Argument key read in parseArguments; it defaults to true when absent, and false hides the
     * header and sends link clicks to new fragments.
     */
    public static final String SHOW_NAVIGATION_KEY = "webpage show navigation";
    public static final String BACK_POP_TO_MAIN_KEY = "BACKPRESS_POP_TO_MAIN";
    public static final String CLOSE_AFTER_JUMP_KEY = "WEB_AFTER_JUMP_TO_CLOSE_KEY";
    /**
     * Set in onCreateView and nulled at the end of onDestroyView, so it is null outside the view's
     * lifetime.
     */
    public LibLayoutWebBinding binding;
    @Inject
    public LoginAssist loginAssist;
    @Inject
    public AccountService accountService;
    public String url;
    public String titleText;
    /**
     * Loaded only when url is empty.
     */
    public String htmlContent;
    /**
     * Built on the first load error and reused after that, so its listener keeps working on this
     * fragment.
     */
    public WarningDialog2 errorDialog;
    /**
     * Set from arguments and can be changed later by the page through setWebBackAction; handleBack
     * reads it only when the web history can't go back.
     */
    public boolean backToMain = false;
    public boolean showLoading = true;
    /**
     * When false, onLoadError shows no dialog and link clicks open a new BaseWebFragmentF.
     */
    private boolean showNavigation;
    private boolean closeAfterJump = false;
    /**
     * Only setWebBackAction changes this; handleBack reads it, but canGoBackInWeb and goBackInWeb
     * do not.
     */
    private boolean webCanGoBack = true;//webView能否回退,默认是可以
    /**
     * Stays false until the first onSupportVisible, so closeAfterJump can't pop a page that was
     * never shown.
     */
    private boolean visibleOnce;
    /**
     * These four picker settings are changed only by setFileChooserArgs, and they carry over to
     * every later chooser request.
     */
    private boolean noNeedSelectImgs = false;
    private boolean noNeedCrop = true;
    private boolean needUpLoadFile = false;
    private String upLoadFileType = "";
    /**
     * Opened with ACTION_VIEW on the next onStart, then cleared so it is used once.
     */
    private Uri pendingViewUri = null;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        if (!TextUtils.isEmpty(titleText))
            setTitleText(titleText);

        binding.headerBackButton.setOnClickListener(this);
        binding.webview.setNeedProgressBar(showLoading);
        binding.webview.setFileUploadListener(this);
        binding.webview.setPageLoadListener(this);
        binding.webview.setDownloadListener(this);
        binding.webview.addJavascriptBridge(new JsBridge());
    }

    private void openUrlPage(String url) {
        // Only the url key is passed, so the new page falls back to argument defaults: navigation
        // shown, loading shown, no close after jump.
        Bundle arg = new Bundle();
        arg.putString("url key", url);
        startFragment(BaseWebFragmentF.class, arg);
    }

    /**
     * 将相片或拍照结果给web
     */
    private void deliverFileResult(Uri fileUri) {
        // The array callback is checked first. Whichever one is set gets the uri and is then
        // nulled, so one request gets at most one reply. A null uri skips the reply but still
        // clears the callback.
        if (LoanWebview.uploadCallbacks != null) {
            if (fileUri != null)
                LoanWebview.uploadCallbacks.onReceiveValue(new Uri[]{fileUri});
            LoanWebview.uploadCallbacks = null;
        } else if (LoanWebview.uploadCallback != null) {
            if (fileUri != null)
                LoanWebview.uploadCallback.onReceiveValue(fileUri);
            LoanWebview.uploadCallback = null;
        }
    }

    /**
     * 取消处理文件
     */
    public static void cancelFileChooser() {
        // Static, so it needs no fragment instance. The pending callback gets null as its result
        // and is cleared, which releases the page's pending request.
        if (LoanWebview.uploadCallbacks != null) {
            LoanWebview.uploadCallbacks.onReceiveValue(null);
            LoanWebview.uploadCallbacks = null;
        } else if (LoanWebview.uploadCallback != null) {
            LoanWebview.uploadCallback.onReceiveValue(null);
            LoanWebview.uploadCallback = null;
        }
    }

    /**
     * 选择文件被取消时，释放web端的选择回调
     */
    @Override
    protected void onPickCancelled() {
        cancelFileChooser();
    }

    /**
     * 从web端的文件上传诉求回调
     *
     * @param uri      文件的uri
     * @param mimeType 文件的mimeType
     * @param path     文件路径(暂未使用)
     */
    @Override
    public void onFileReady(@NonNull Uri uri, @NonNull String mimeType, String path) {
        try {
            // Copies the picked content into an upload cache file and wraps that file as a uri
            // through FileUriHelper; any failure in either step cancels the chooser instead.
            String tmpPath = FileUtils.copyUriToUploadCache(_mActivity, uri, mimeType);
            Uri fileProviderUri = FileUriHelper.getUriForFile(_mActivity, new File(tmpPath));
            deliverFileResult(fileProviderUri);
        } catch (Exception e) {
            BaseWebFragmentF.cancelFileChooser();
        }
    }

    /**
     * webView 加载页面
     */
    public void loadPage() {
        try {
            if (!TextUtils.isEmpty(url)) {
                if (!url.startsWith("file") && !url.startsWith("http"))
                    url = "https://" + url;
                binding.webview.loadUrl(url);
            } else if (!TextUtils.isEmpty(htmlContent)) {
                // Passes a null base URL. When both url and htmlContent are empty, nothing is
                // loaded.
                binding.webview.getWebView().loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以防dialog被取消了但在web端处理选择文件的诉求还阻塞网页加载
     */
    public void bindDialogCancel() {
        // dialog3 is inherited. Cancelling it releases the file callback, the same way
        // onPickCancelled does.
        if (dialog3 != null)
            dialog3.setOnCancelListener(dialog -> cancelFileChooser());
    }

    /**
     * web端接收到处理文件请求诉求
     */
    @Override
    public void onFileChooserRequested() {
        // The negative flags are flipped into picker options. With the defaults (noNeedSelectImgs
        // false, noNeedCrop true) the picker allows selecting images and does no crop. The cancel
        // listener is bound after the picker is shown, so it attaches to whatever dialog3 holds at
        // that point.
        showMediaPicker(!noNeedSelectImgs, !noNeedCrop, needUpLoadFile, upLoadFileType);
        bindDialogCancel();
    }

    /**
     * webView能否执行回退操作
     */
    public boolean canGoBackInWeb() {
        // Reports only the web history; it does not check webCanGoBack the way handleBack does.
        return binding.webview.canGoBack();
    }

    /**
     * 页面加载出错时展示错误弹窗
     */
    @Override
    public void onLoadError() {
        // Pages without the native header never show the error dialog.
        if (showNavigation) return;
        if (this.isSupportVisible()) {
            if (errorDialog == null) {
                errorDialog = new WarningDialog2(_mActivity);
                errorDialog.setTitleText("网络开小差了，请稍候再试");
                errorDialog.setCancelText("退出");
                errorDialog.setOkText("重试");
                errorDialog.setListener(new WarningDialog2.ActionListener() {
                    @Override
                    public void onConfirm() {
                        // Reloads only while this fragment is still on screen.
                        if (isSupportVisible()) binding.webview.reload();
                    }

                    @Override
                    public void onCancel() {
                        // Pops only when this fragment is not nested in a parent fragment, so an
                        // embedded web fragment does not remove itself.
                        if (getParentFragment() == null && isSupportVisible()) {
                            pop();
                        }
                    }
                });
            }
            // The isShowing check keeps a second load error from showing the same dialog again.
            if (isSupportVisible() && !errorDialog.isShowing()) errorDialog.show();
        }
    }

    /**
     * 点击响应事件
     */
    @Override
    public void clickEvent(@IdRes Integer clickViewID) {
        // A null id goes to super before the comparison below, which would unbox it and throw
        // NullPointerException.
        if (clickViewID == null) {
            super.clickEvent(clickViewID);
            return;
        }
        if (clickViewID == binding.headerBackButton.getId()) {
            handleBack();
        } else {
            super.clickEvent(clickViewID);
        }
    }

    /**
     * 处理从webF内获取网页标题的诉求
     */
    @Override
    public void onTitleReceived(String title) {
        try {
            // A URL-like or empty title becomes "". A non-empty title is shown with the current
            // page URL as its subtitle. If that throws, setTitle gets the sanitized title, which
            // may be empty.
            title = sanitizeTitle(title);
            if (!TextUtils.isEmpty(title))
                updateTitleWithSubtitle(title, binding.webview.getWebView().getUrl());
        } catch (Exception e) {
            setTitle(sanitizeTitle(title));
        }
    }

    /**
     * 页面被加载完成回调
     *
     * @param url 页面链接
     */
    @Override
    public void onPageLoaded(String url) {
        try {
            // The url parameter is ignored; the title is read from the web view instead.
            onTitleReceived(binding.webview.getWebView().getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 手机返回键，点击事件
     */
    @Override
    public boolean onBackPressedSupport() {
        // handleBack always returns true, so the back key is always consumed here.
        return handleBack();
    }

    /**
     * fragment创建
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // parseArguments writes to binding, so inflation has to come first. Arguments are read
        // before onViewCreated loads the page.
        binding = LibLayoutWebBinding.inflate(inflater, container, false);
        parseArguments();
        return binding.getRoot();
    }

    /**
     * fragment的view被回收时执行，需要停止加载，销毁webView
     */
    @Override
    public void onDestroyView() {
        // Teardown order: detach the web view from its parent, clear its children, load a blank
        // page, stop loading, destroy it, and only then call super and drop the binding.
        ViewGroup parent = (ViewGroup) binding.webview.getParent();
        if (parent != null)
            parent.removeView(binding.webview);
        binding.webview.removeAllViews();
        binding.webview.loadUrl("about:blank");
        binding.webview.stopLoading();
        binding.webview.destroyWebView();
        super.onDestroyView();
        binding = null;
    }

    /**
     * web端文件下载通知
     *
     * @param url                文件下载链接
     * @param userAgent          userAgent
     * @param contentDisposition contentDisposition
     * @param mimeType           文件的mimeType
     * @param contentLength      文件大小
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Only the URL is used; the other download details are ignored. If no activity can view
        // the URL, the exception is printed and nothing else happens.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pendingViewUri != null) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, pendingViewUri);
            // The intent starts only while the fragment is attached, but the uri is cleared either
            // way.
            if (isAdded()) startActivity(viewIntent);
            pendingViewUri = null;
        }
    }

    /**
     * webFragment fragment 被其他fragment覆盖时调用(onPause等生命周期执行前调用)
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // For pages opened with CLOSE_AFTER_JUMP_KEY, being covered by another fragment after
        // having been shown once schedules a pop 1000 ms later. The no-argument Handler posts to
        // the looper of the thread calling this method.
        if (closeAfterJump && visibleOnce) {
            new Handler().postDelayed(BaseWebFragmentF.this::pop, 1000);
        }
    }

    /**
     * webFragment fragment 最外层容器layout(被)添加到activity(此时view被完全显露)后调用
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        visibleOnce = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before accountService.attach and before the bridge, since both use
        // the injected fields.
        ComponentHolder.getFragmentComponent().inject(this);
        accountService.attach(this);
        initWebView();
        loadPage();
    }

    public void parseArguments() {
        Bundle args = getArguments();
        // With no arguments, only the right header button is hidden; every field keeps its default
        // and nothing is loaded unless a subclass sets url or htmlContent.
        if (args == null) {
            binding.headerRightTextView.setVisibility(View.GONE);
            return;
        }
        // setTitle gets "PAGE_TAG_KEY", which may be null. titleText is applied separately in
        // initWebView when it is non-empty.
        setTitle(args.getString("PAGE_TAG_KEY"));
        closeAfterJump = args.getBoolean(CLOSE_AFTER_JUMP_KEY, false);
        // The "no loading" flag is inverted: true turns the progress bar off.
        showLoading = !args.getBoolean("no loading", false);
        backToMain = args.getBoolean(BACK_POP_TO_MAIN_KEY, false);
        titleText = args.getString("title key", "");
        url = args.getString("url key");
        htmlContent = args.getString("html content key");
        // Reads the same bundle as args.
        showNavigation = getArguments().getBoolean(SHOW_NAVIGATION_KEY, true);
        if (!showNavigation) {
            // The lambda's url parameter is the clicked link, not the field. The field url is
            // passed as the target URL on the next line.
            binding.webview.setClickLinklistener(url -> openUrlPage(url));
            binding.webview.setTargetUrl(url);
        }
        binding.headerView.setVisibility(showNavigation ? View.VISIBLE : View.GONE);
        if (args.getBoolean("SHOW_TOP_RIGHT_BTN_KEY", false)) {
            binding.headerRightTextView.setVisibility(View.VISIBLE);
        } else
            binding.headerRightTextView.setVisibility(View.GONE);
    }

    private JSONObject mapToJson(HashMap<String, Object> map) {
        // If put throws for a key (for example, a NaN double), that key is skipped and the rest
        // are still added; an empty map gives an empty object.
        JSONObject jsonObject = new JSONObject();
        for (String key : map.keySet()) {
            try {
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * 过滤掉链接形式的标题
     */
    private String sanitizeTitle(String title) {
        // For example, "Home" is kept, while a valid URL, a title starting with "wwwt." or a null
        // title all become "".
        if (TextUtils.isEmpty(title) || URLUtil.isValidUrl(title) || title.startsWith("wwwt."))
            title = "";
        return title;
    }

    /**
     * 处理回退：网页能回退时先在网页内回退，否则回到主界面或关闭当前页
     *
     * @return 始终返回true
     */
    public boolean handleBack() {
        // Order: web history first (unless webCanGoBack is false), then MainFragment when
        // backToMain is set (reusing an existing one if found), and a plain pop only when
        // shouldInterceptBack returns false. With defaults and no history, the fragment pops.
        if (webCanGoBack && binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else if (backToMain) {
            if (findFragment(MainFragment.class) != null) {
                popTo(MainFragment.class, false);
            } else {
                startFragment(MainFragment.class);
            }
        } else if (!shouldInterceptBack()) {
            pop();
        }
        return true;
    }

    /**
     * 传入true时隐藏返回按钮
     */
    public void setCloseButtonVisible(boolean visible) {
        try {
            binding.headerBackButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideNavigation() {
        // Hides only the header view; showNavigation is unchanged, so load errors still show the
        // dialog and refreshNavigation can show the header again.
        binding.headerView.setVisibility(View.GONE);
    }

    /**
     * 是否拦截回退操作，默认: 否(不拦截)
     */
    public boolean shouldInterceptBack() {
        // Hook that subclasses override; handleBack, popSelf and closeToMain all skip closing when
        // it returns true.
        return false;
    }

    /**
     * H5调用原生业务
     */
    public final class JsBridge {
        /**
         * Set for the length of a downloadImage call, so a second call during a download only
         * shows the toast.
         */
        private boolean downloading = false;

        private void popSelf() {
            if (shouldInterceptBack()) return;
            pop();
        }

        private void closeToMain() {
            if (shouldInterceptBack()) return;
            if (findFragment(MainFragment.class) != null) {
                popTo(MainFragment.class, false);
            } else {
                startFragment(MainFragment.class);
            }
        }

        private void showCopySuccess() {
            ToastUtils.showShort(_mActivity, "复制成功");
        }

        private void showDownloading() {
            ToastUtils.showShortRes(_mActivity, R.string.downloading_text);
        }

        private void showDownloadSuccess() {
            ToastUtils.showShortRes(_mActivity, R.string.download_picture_success_text);
        }

        private void showDownloadFail() {
            ToastUtils.showShortRes(_mActivity, R.string.download_fail_text);
        }

        /** The login token, phone and device ids go only to the app's own pages. */
        private boolean ownPage() {
            // Checks the web view's pageUrl at the time of each call, so a page navigated away
            // from the app's own pages loses access right away.
            return UrlConfig.isOwnPage(binding.webview.pageUrl);
        }

        private void callJs(String key, String value) {
            try {
                // For example, key "onVer" and value "1.2" load "javascript:onVer('1.2')", which
                // calls the page function with the value as a string.
                binding.webview.loadUrl("javascript:" + key + "('" + value + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void applyPageHeight(float height) {
            if (_mActivity != null)
                binding.webview.setLayoutParams(new LinearLayout.LayoutParams(_mActivity.getResources().getDisplayMetrics().widthPixels, (int) (height * _mActivity.getResources().getDisplayMetrics().density)));
        }

        private void refreshNavigation() {
            try {
                // Applies showNavigation after setWebBackAction changes it.
                binding.headerView.setVisibility(showNavigation ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void goBackInWeb() {
            try {
                // Does nothing when there is no history, and ignores webCanGoBack.
                if (binding.webview.canGoBack())
                    binding.webview.goBack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // region js调用原生方法

        /**
         * 关闭当前操作界面
         */
        @JavascriptInterface
        public void closeWindow() {
            // Posted to the web view so the pop runs on the UI thread.
            binding.webview.post(this::popSelf);
        }

        /**
         * js调用，关闭到主界面
         */
        @JavascriptInterface
        public void closeWindowToMain() {
            binding.webview.post(this::closeToMain);
        }

        /**
         * js调用，关闭时切换到主页面的xxtab
         *
         * @param index 要切换到几个tab
         */
        @JavascriptInterface
        public void closeWindowToMainTab(String index) {
            try {
                // The TopicStatus event is posted before closing. A non-numeric index such as
                // "abc" makes parseInt throw, so neither the event nor the close happens.
                EventBus.getDefault().post(new TopicStatus(Integer.parseInt(index)));
                closeWindowToMain();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 复制到粘贴板
         *
         * @param content 复制到粘贴板的内容
         */
        @JavascriptInterface
        public void copyToClipboard(String content) {
            // The copy runs on the calling thread; only the toast is moved to the UI thread.
            AppUtils.copyToClipboard(_mActivity, content);
            _mActivity.runOnUiThread(this::showCopySuccess);
        }

        /**
         * 下载图片
         *
         * @param downloadUrl  图片的下载链接
         * @param downloadName 图片的下载名字
         */
        @JavascriptInterface
        public void downloadImage(String downloadUrl, String downloadName) {
            // The toast is shown before the busy check, so repeated calls still toast while one
            // download is running.
            _mActivity.runOnUiThread(this::showDownloading);
            if (downloading) return;
            downloading = true;
            _mActivity.runOnUiThread(BaseWebFragmentF.this::showWaitingDialog);
            try {
                if (TextUtils.isEmpty(downloadName))
                    downloadName = System.currentTimeMillis() + ".jpg";
                // The download and the media store insert run on the calling thread. A success
                // toast needs both to finish without an exception, and any exception gives the
                // failure toast.
                new FileDownloader().downloadToSdCard("GET", _mActivity, downloadUrl, ImageUtils.getImageCacheDir(), downloadName);
                ImageUtils.addToMediaStore(_mActivity, new File(ImageUtils.getImageCacheDir() + downloadName), null, true, null);
                _mActivity.runOnUiThread(this::showDownloadSuccess);
            } catch (Exception e) {
                _mActivity.runOnUiThread(this::showDownloadFail);
            }
            // Dismissed and cleared after both the success and the failure paths, so the next call
            // can start.
            _mActivity.runOnUiThread(BaseWebFragmentF.this::dismissWaitingDialog);
            downloading = false;
        }

        /**
         * 关闭当前界面，并发送onNextTime事件
         */
        @JavascriptInterface
        public void finishHtmlBlock() {
            // closeWindow only posts the pop, so the TimeEvent below is posted before the page
            // actually closes. A missing "onNextTime" sends -1.
            closeWindow();
            if (getArguments() != null) {
                EventBus.getDefault().post(new TimeEvent(getArguments().getLong("onNextTime", -1)));
            }
        }

        /**
         * js获取原生APP版本号回调
         */
        @JavascriptInterface
        public void getAppVersion(String jsonString) {
            try {
                // Expects JSON such as {"callback":"onVer"}. A missing callback sends nothing;
                // missing package info sends an empty version name.
                JSONObject object = new JSONObject(jsonString);
                String callback = object.has("callback") ? object.getString("callback") : "";
                PackageInfo pInfo = AppInfoUtil.getPackageInfo(_mActivity);
                String verName = pInfo == null ? "" : pInfo.versionName;
                if (!TextUtils.isEmpty(callback))
                    binding.webview.post(() -> callJs(callback, verName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取登录用户的手机号
         *
         * @return 手机号码
         */
        @JavascriptInterface
        public String getLoginTel() {
            // Pages that are not the app's own get "".
            return ownPage() ? accountService.getLoginPhone() : "";
        }

        /**
         * 获取基础参数
         *
         * @return 返回基本参数，token相关
         */
        @JavascriptInterface
        public String getRequestParameters() {
            // The object carries the token, channel, device id, the fixed device type "1", the
            // version code as text and the version name. If a put throws, the fields added up to
            // that point are still returned.
            if (!ownPage()) return "";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("X_UserToken", loginAssist.getToken());
                jsonObject.put("channelId", AppUtils.getChannelId(ApplicationController.getAppContext()));
                jsonObject.put("deviceId", AppInfoUtil.getDeviceId(ApplicationController.getAppContext()));
                jsonObject.put("deviceType", "1");
                PackageInfo mPackageInfo = AppInfoUtil.getPackageInfo(ApplicationController.getAppContext());
                jsonObject.put("appVer", (mPackageInfo == null) ? "" : String.valueOf(mPackageInfo.versionCode));
                jsonObject.put("appVerText", (mPackageInfo == null) ? "" : mPackageInfo.versionName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        /**
         * 获取用户信息，未登录时先跳转登录
         */
        @JavascriptInterface
        public String getUserInfo() {
            if (!ownPage()) return "";
            // With no token, login starts and "" is returned at once. A successful login reloads
            // the page so it can ask again, and a cancel does nothing.
            if (!loginAssist.hasToken()) {
                loginAssist.login(BaseWebFragmentF.this, new LoginAssist.LoginInterface() {
                    @Override
                    public void onLoginSuccess() {
                        binding.webview.reload();
                    }

                    @Override
                    public void onLoginCancel() {
                    }
                });
                return "";
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", loginAssist.getToken());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        /**
         * 将token返回给js
         */
        @JavascriptInterface
        public String getUserToken() {
            // Pages that are not the app's own get "".
            return ownPage() ? loginAssist.getToken() : "";
        }

        /**
         * 跳转到购买界面
         */
        @JavascriptInterface
        public void jumpToBuy() {
            startFragment(BuyFragment.class);
        }


        /**
         * 页面打开新页面
         *
         * @param jsonString 参数包装
         */
        @JavascriptInterface
        public void pushWebController(String jsonString) {
            try {
                JSONObject object = new JSONObject(jsonString);
                // Missing showNativeHead means true, and needClose is true only for the integer 1.
                // showNativeHead must be a boolean or a "true"/"false" string; a number makes
                // getBoolean throw and the request is dropped. An empty webUrl opens nothing.
                String webUrl = object.has("webUrl") ? object.getString("webUrl") : "";
                boolean showNavi = !object.has("showNativeHead") || object.getBoolean("showNativeHead");
                boolean needClose = object.has("needClose") && (object.getInt("needClose") == 1);
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(webUrl)) {
                    bundle.putString("url key", webUrl);
                    bundle.putBoolean(SHOW_NAVIGATION_KEY, showNavi);
                    bundle.putBoolean(CLOSE_AFTER_JUMP_KEY, needClose);
                    startFragment(BaseWebFragmentF.class, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 动态修改视图大小
         *
         * @param height 视图的高度，单位是dp
         */
        @JavascriptInterface
        public void resize(float height) {
            if (_mActivity != null)
                _mActivity.runOnUiThread(() -> applyPageHeight(height));
        }

        /**
         * web端要求相机相册
         *
         * @param jsonString json格式字符串，key相册要求见字段名
         */
        @JavascriptInterface
        public void setFileChooserArgs(String jsonString) {
            // Each flag is true only for "1" and false for any other value; getString also turns a
            // number 1 into "1". Absent keys keep their previous values. For example,
            // {"noNeedCrop":0} turns cropping on for this and later choosers.
            if (TextUtils.isEmpty(jsonString))
                return;
            try {
                JSONObject object = new JSONObject(jsonString);
                if (object.has("noNeedSelectImgs")) {
                    String str = object.getString("noNeedSelectImgs");
                    noNeedSelectImgs = "1".equals(str);
                }
                if (object.has("noNeedCrop")) {
                    String str = object.getString("noNeedCrop");
                    noNeedCrop = "1".equals(str);
                }
                if (object.has("needUpLoadFile")) {
                    String str = object.getString("needUpLoadFile");
                    needUpLoadFile = "1".equals(str);
                }
                if (object.has("upLoadFileType")) {
                    upLoadFileType = object.getString("upLoadFileType");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 单页面遨游时，判别是否退回到主页面
         *
         * @param jsonString jsonStr格式为：
         *                   {"showNativeHead": 1, "backToMain": 0, "webCanGoBack": 1}
         */
        @JavascriptInterface
        public void setWebBackAction(String jsonString) {
            try {
                JSONObject object = new JSONObject(jsonString);
                // From the documented example, backToMain "0" is false, webCanGoBack "1" is true
                // (only "0" makes it false), and showNativeHead "1" shows the header. Any other
                // showNativeHead value hides the header and also stops the load-error dialog.
                if (object.has("backToMain")) {
                    String str = object.getString("backToMain");
                    backToMain = "1".equals(str);
                }
                if (object.has("webCanGoBack")) {
                    String str = object.getString("webCanGoBack");
                    webCanGoBack = !"0".equals(str);
                }
                if (object.has("showNativeHead")) {
                    String str = object.getString("showNativeHead");
                    showNavigation = "1".equals(str);
                    _mActivity.runOnUiThread(this::refreshNavigation);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void startLogin() {
            startFragment(LoginFragment.class);
        }

        @JavascriptInterface
        public void startNativePage(String jsonString) {
            try {
                JSONObject json = new JSONObject(jsonString);
                // The "android" value is a class name loaded by Class.forName. Classes that are
                // not BaseFragmentForApp subclasses are ignored, and the whole JSON becomes the
                // new fragment's arguments.
                if (json.has("android") && !TextUtils.isEmpty(json.getString("android"))) {
                    Class<?> fragmentClass = Class.forName(json.getString("android"));
                    // 只允许实例化页面类
                    if (!BaseFragmentForApp.class.isAssignableFrom(fragmentClass)) return;
                    // The instance is created only to get its class; a class without an accessible
                    // no-argument constructor throws, and the catch drops the request.
                    Object solveHandler = fragmentClass.newInstance();
                    BaseFragmentForApp fragment = (BaseFragmentForApp) solveHandler;
                    startFragment(fragment.getClass(), BundleUtils.jsonToBundle(new Bundle(), jsonString));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * web端回退
         */
        @JavascriptInterface
        public void webGoBack() {
            // Runs on the UI thread and goes back only when the web view has history.
            _mActivity.runOnUiThread(this::goBackInWeb);
        }
    }
}
