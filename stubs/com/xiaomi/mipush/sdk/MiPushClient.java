// Stand-in for Xiaomi MiPush's com.xiaomi.mipush.sdk.MiPushClient (not served by the registries
// here). There is no MiPush service: nothing is registered and no registration id is handed out,
// so no PushMessageReceiver callback ever comes.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static void enablePush(Context context) {
    }

    public static void disablePush(Context context) {
    }
}
