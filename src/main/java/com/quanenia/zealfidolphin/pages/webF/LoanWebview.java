/*
 * Wraps an X5 WebView in a FrameLayout with a progress bar, a centered progress view and a retry
 * view, and switches between them as pages load. The web client passes page start, finish and
 * error events to an internal PageStateListener. That listener hides the WebView during a load,
 * shows it after the page finishes unless an error was flagged, and shows the retry view on error
 * or after a 15 second timeout. Links with schemes other than http and file are sent out as
 * Android intents; most other links go to a ClickLinkListener when one is set. File chooser
 * requests are stored in static callbacks and announced through FileUploadListener, and callers
 * register all listeners through setters.
 */
package com.quanenia.zealfidolphin.pages.webF;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.quanenia.common.views.X5WebView;
import com.quanenia.zealfidolphin.R;

import app.ui.click.SafeClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LoanWebview extends FrameLayout {

    /**
     * Static, so every instance shares this slot. A stored callback blocks further requests until
     * other code sets it back to null, because this class never clears it.
     */
    public static ValueCallback<Uri> uploadCallback;
    /**
     * Same sharing rule as uploadCallback, used for the array-based chooser callback.
     */
    public static ValueCallback<Uri[]> uploadCallbacks;
    private X5WebView webView;
    private ProgressBar progressBar;
    private View progressCenter;
    private View retryContainer;
    /**
     * Set by goBack and read and cleared in onPageFinished, where it picks an immediate reveal
     * over the delayed one.
     */
    private boolean backPending = false;
    private Disposable timeoutDisposable;
    /**
     * Set by either onReceivedError override and cleared on each page start. While it is true, the
     * WebView is not revealed and titles are not forwarded.
     */
    private boolean loadError;
    private ClickLinkListener clickLinkListener;
    /**
     * Drives all visibility changes. The web client and the load timeout call it, and it also
     * reports outward to pageLoadListener.
     */
    private PageStateListener webClientCallback = new PageStateListener() {
        @Override
        public void onPageStarted() {
            // The progress is reset here because onProgressChanged only ever raises the bar.
            progressBar.setProgress(0);
            if (needProgressBar) {
                progressBar.setVisibility(VISIBLE);
                progressCenter.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(INVISIBLE);
                progressCenter.setVisibility(View.GONE);

            }
            // The WebView stays hidden while a page loads and is shown again only from
            // onPageFinished when no error was recorded.
            webView.setVisibility(INVISIBLE);
            retryContainer.setVisibility(INVISIBLE);
        }

        @Override
        public void onReceivedError() {
            // The same path runs for a real load error and for the timeout. The timeout path
            // leaves loadError unchanged.
            if (progressBar != null) {
                progressBar.setVisibility(INVISIBLE);
                progressCenter.setVisibility(View.GONE);
                retryContainer.setVisibility(VISIBLE);
                webView.setVisibility(INVISIBLE);
            }
            if (pageLoadListener != null) {
                pageLoadListener.onLoadError();
            }
        }

        @Override
        public void onPageFinished(String url) {
            // Cancels the pending 15 second timeout, so a page that has finished is not reported
            // as a failure later.
            if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                timeoutDisposable.dispose();
            }
            if (progressBar != null) {
                progressBar.setProgress(100);
                progressBar.setVisibility(INVISIBLE);
                progressCenter.setVisibility(View.GONE);
                // A normal load waits 400 ms before showing the WebView. A load started by goBack
                // shows it at once and clears the flag.
                if (!backPending) {
                    Observable.just(0).delay(400, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(@NonNull Object o) throws Exception {
                                    if (webView != null && !loadError) {
                                        webView.setVisibility(VISIBLE);
                                    }
                                }
                            });
                } else {
                    if (webView != null && !loadError) {
                        webView.setVisibility(VISIBLE);
                    }
                    backPending = false;
                }
            }
            // The listener hears about every finished page, including one that ended in an error.
            if (pageLoadListener != null) {
                pageLoadListener.onPageLoaded(url);
            }
        }
    };
    /**
     * Read on each onPageStarted, so a change applies from the next load onward.
     */
    private boolean needProgressBar;
    private PageLoadListener pageLoadListener;
    /**
     * Compared in shouldOverrideUrlLoading. While it stays null, no URL matches it.
     */
    private String targetUrl;
    // The page now shown, recorded as it starts so the page's bridge calls can check it.
    volatile String pageUrl;
    private FileUploadListener fileUploadListener;

    public LoanWebview(Context context) {
        // The superclass gets the application context, so getContext() returns it instead of an
        // Activity. This is why intents started from this view need FLAG_ACTIVITY_NEW_TASK.
        super(context.getApplicationContext());
        initViews(context);
    }

    public LoanWebview(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        initViews(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews(Context context) {
        FrameLayout view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.loan_webview, null);
        addView(view);
        webView = (X5WebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.myProgressBar);
        progressCenter = view.findViewById(R.id.myProgressBar_center);
        // Tapping the retry view reloads the current page, which resets the bar and restarts the
        // page lifecycle.
        retryContainer = view.findViewById(R.id.retry_container);
        retryContainer.setOnClickListener(new SafeClickListener(500L) {
            @Override
            public void onSafeClick(View view) {
                reload();
            }
        });
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // This second call replaces the first, leaving ON_DEMAND in effect.
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        progressBar.setProgress(0);
        // needProgressBar is still false during construction, so this always hides the bar here.
        // setNeedProgressBar only takes effect from the next onPageStarted.
        if (needProgressBar) {
            progressBar.setVisibility(VISIBLE);
            progressCenter.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(INVISIBLE);
            progressCenter.setVisibility(View.GONE);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                if (webClientCallback != null) {
                    webClientCallback.onPageFinished(s);
                }

                if (webView != null) {
                    if (!TextUtils.isEmpty(s) && s.endsWith("#")) {
                        // This calls the WebView's goBack, not this class's, so backPending is not
                        // set and the next reveal still waits 400 ms.
                        webView.goBack();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Recorded before the listener runs, so pageUrl already holds the new address
                // while the views are being reset.
                pageUrl = s;
                if (webClientCallback != null) {
                    webClientCallback.onPageStarted();
                }
                // Every page start clears the error flag and restarts the timeout. The flag is
                // cleared after onPageStarted has run.
                loadError = false;
                scheduleLoadTimeout();


            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String msrUrl) {
                super.onReceivedError(webView, i, s, msrUrl);

                // 错误码在 -15 到 -2 之间视为加载失败
                if (i <= -2 && i >= -15) {
                    // The state listener runs before loadError is set. A WebView reveal that is
                    // already scheduled checks the flag only when it fires.
                    webClientCallback.onReceivedError();
                    loadError = true;
                }

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时拒绝加载
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // A null hit-test result is read as a navigation that did not come from a tap.
                WebView.HitTestResult hit = view.getHitTestResult();

                // The prefix test also covers https and any other scheme that begins with "http".
                // For example, "tel:123" fails both tests and is sent out as an intent instead.
                if (!s.startsWith("http") && !s.startsWith("file")) {
                    try {
                        Intent intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        // Clearing the component and selector, and adding the BROWSABLE category,
                        // limits the intent to activities that accept browsable links instead of a
                        // class named inside the URI.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        getContext().startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        webView.loadUrl("javascript: $('#loading').hide();");
                        e.printStackTrace();
                        // Returns true even on failure so the WebView does not try to load the
                        // scheme itself. The script only hides a page element with id "loading".
                        return true;
                    }
                }
                // A navigation with no hit-test result that matches targetUrl (null when never
                // set) is loaded here and then still falls through to the default return.
                if (!TextUtils.isEmpty(s) && hit == null) {
                    // 没有点击结果时，目标地址直接加载，其它地址交给链接监听
                    if (s.equals(targetUrl)) {
                        view.loadUrl(s);
                    } else {
                        if (clickLinkListener != null) {
                            clickLinkListener.onLinkClicked(s);
                            return true;
                        }
                    }
                } else {
                    // Any navigation with a hit-test result goes to the link listener when one is
                    // set. Without a listener, the WebView's default handling applies.
                    if (clickLinkListener != null) {
                        clickLinkListener.onLinkClicked(s);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, s);
            }


            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
                super.onReceivedError(webView, webResourceRequest, error);
                // 错误码在 -15 到 -2 之间视为加载失败
                if (error.getErrorCode() <= -2 && error.getErrorCode() >= -15) {
                    webClientCallback.onReceivedError();
                    loadError = true;
                }
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // Titles are dropped after an error, so an error page's title does not reach the
                // listener.
                if (pageLoadListener != null && !loadError) {
                    pageLoadListener.onTitleReceived(s);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (uploadCallbacks != null) {
                    // A second request while one is still pending returns false, and this new
                    // callback is not stored.
                    return false;
                }
                uploadCallbacks = filePathCallback;
                if (fileUploadListener != null) {
                    fileUploadListener.onFileChooserRequested();

                }
                // Returning true means this view has taken the request. The stored callback must
                // be completed and cleared by whoever handles onFileChooserRequested.
                return true;
            }


            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                if (uploadCallback != null) {
                    return;
                }
                uploadCallback = uploadFile;
                if (fileUploadListener != null) {
                    fileUploadListener.onFileChooserRequested();
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                if (uploadCallback != null) {
                    return;
                }
                uploadCallback = uploadFile;
                if (fileUploadListener != null) {
                    fileUploadListener.onFileChooserRequested();
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
                if (uploadCallback != null) {
                    return;
                }
                uploadCallback = uploadFile;
                if (fileUploadListener != null) {
                    fileUploadListener.onFileChooserRequested();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar only moves forward. If it shows 60 and a report of 40 arrives, it stays
                // at 60 until onPageStarted or reload resets it to 0.
                if (progressBar.getProgress() < newProgress) {
                    progressBar.setProgress(newProgress);
                }
            }


        });

    }

    /**
     * Only one timeout exists at a time, because the previous one is disposed first. Fifteen
     * seconds after a page starts, a progress value still below 100 is handled as an error.
     */
    private void scheduleLoadTimeout() {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
        timeoutDisposable = Observable.just(0).delay(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        if (progressBar.getProgress() < 100) {
                            webClientCallback.onReceivedError();
                        }
                    }
                });
    }


    @Override
    public boolean canScrollVertically(int direction) {
        // A nonzero scroll offset reports that scrolling is possible in either direction.
        // Otherwise the answer comes from the inner X5 view.
        return getWebView().getScrollY() != 0 || getWebView().getView().canScrollVertically(direction);
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void addJavascriptBridge(Object object) {
        // The page's scripts reach the object under the name "android". Bridge methods can compare
        // against pageUrl to know which page is calling.
        webView.addJavascriptInterface(object, "android");
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void clearCaches() {
        // Passing true also removes cached files on disk, not only in-memory resources.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
    }

    public void setClickLinklistener(ClickLinkListener clickLinkListener) {
        this.clickLinkListener = clickLinkListener;
    }

    /***
     * 设置WebView的下载监听。
     *
     * @param downloadListener
     */
    public void setDownloadListener(DownloadListener downloadListener) {
        webView.setDownloadListener(downloadListener);

    }

    /***
     * 设置文件上传监听
     */
    public void setFileUploadListener(FileUploadListener fileUploadListener) {
        this.fileUploadListener = fileUploadListener;
    }

    public void setNeedProgressBar(boolean need) {

        needProgressBar = need;
    }

    public void setPageLoadListener(PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void destroyWebView() {
        // Disposing the timeout stops its callback from touching the views after the WebView is
        // destroyed.
        webView.destroy();
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    /***
     * 返回上一页。
     * 返回上一页时，需要WebView不显示空白页。
     */
    public void goBack() {
        if (webView != null) {
            // The flag below is set whether or not a back navigation happened, so it stays set
            // until the next page finishes.
            webView.goBack();
        }
        // This flag makes the next onPageFinished show the WebView without the 400 ms delay.
        backPending = true;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reload() {
        // Resetting to 0 first lets onProgressChanged raise the bar again from the start during
        // the reload.
        progressBar.setProgress(0);
        webView.reload();
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    /**
     * Implemented only by the internal webClientCallback field, which turns web client events into
     * view visibility changes.
     */
    public interface PageStateListener {
        void onPageFinished(String url);

        void onPageStarted();

        public void onReceivedError();
    }

    /**
     * Outward callbacks for the host. onLoadError also fires on the 15 second timeout, and
     * onPageLoaded fires after errors too.
     */
    public interface PageLoadListener {
        void onLoadError();

        void onTitleReceived(String title);

        void onPageLoaded(String url);
    }

    /**
     * Receives navigations that this view does not load itself. Setting it makes the view cancel
     * those loads.
     */
    public interface ClickLinkListener {
        void onLinkClicked(String link);
    }

    /**
     * Called when a page asks for files. The file itself is delivered through the static
     * uploadCallback or uploadCallbacks.
     */
    public interface FileUploadListener {
        void onFileChooserRequested();
    }
}
