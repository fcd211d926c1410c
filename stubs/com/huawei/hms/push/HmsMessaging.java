// Stand-in for Huawei HMS Push's com.huawei.hms.push.HmsMessaging (not served by the registries
// here). There is no HMS Core on this device: nothing is registered, no token is handed out, and
// switching push on or off fails with "HMS Core not available".
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {
    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    /** Would let HMS fetch a token by itself; nothing is registered here. */
    public void setAutoInitEnabled(boolean enable) {
    }

    public Task<Void> turnOnPush() {
        return new Task<>(new ApiException("HMS Core not available"));
    }

    public Task<Void> turnOffPush() {
        return new Task<>(new ApiException("HMS Core not available"));
    }
}
