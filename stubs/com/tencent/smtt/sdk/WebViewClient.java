// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.WebViewClient, not served by the registries
// here: page-load callbacks of a com.tencent.smtt.sdk.WebView, fed by the platform WebView (see
// WebView.setWebViewClient). The defaults do what the platform's WebViewClient does.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {

    /** Return true to handle the url here instead of loading it in the view. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    /** A failed load of the main page; errorCode is a platform WebViewClient.ERROR_* code. */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /** A failed load of any resource of the page. */
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    /** By default a page with a bad certificate is not loaded. */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
