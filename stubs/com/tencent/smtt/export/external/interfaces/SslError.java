// Stand-in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.SslError, not served
// by the registries here: the certificate error handed to WebViewClient.onReceivedSslError.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
