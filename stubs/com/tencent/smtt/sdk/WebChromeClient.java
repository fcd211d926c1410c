// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.WebChromeClient, not served by the
// registries here: title, progress and file-chooser callbacks of a com.tencent.smtt.sdk.WebView,
// fed by the platform WebView (see WebView.setWebChromeClient).
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    /** What the page's file input asked for. */
    public abstract static class FileChooserParams {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /**
     * A page's file input was tapped. Return true and later answer filePathCallback (null for no
     * file) to handle it; false leaves the input without a file.
     */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        return false;
    }

    /** The single-file form of the file chooser; by default no file is chosen. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }
}
