// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.DownloadListener, not served by the
// registries here: told when a page link is a download rather than a page.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
