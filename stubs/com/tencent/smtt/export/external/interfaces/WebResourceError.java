// Stand-in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.WebResourceError,
// not served by the registries here: why a load failed.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    /** One of the platform's WebViewClient.ERROR_* codes (negative). */
    public abstract int getErrorCode();
}
