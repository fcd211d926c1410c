// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.ValueCallback, not served by the registries
// here: receives the files a page's file chooser asked for.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
