// Stand-in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.WebResourceRequest,
// not served by the registries here: the request whose load failed.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}
