// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.QbSdk, not served by the registries here.
// There is no X5 core to load: the web views run on the platform's WebView (the "system core"),
// which is what initX5Environment reports.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    public interface PreInitCallback {
        /** isX5Core: true when the X5 core was loaded, false when the system core is used. */
        void onViewInitFinished(boolean isX5Core);

        void onCoreInitFinished();
    }

    /** Reports, on the main thread, that the system core is ready. */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }
}
