// Stand-in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.SslErrorHandler,
// not served by the registries here: answers a certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    /** Refuses to load the page whose certificate failed. */
    void cancel();
}
