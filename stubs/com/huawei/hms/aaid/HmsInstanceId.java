// Stand-in for Huawei HMS's com.huawei.hms.aaid.HmsInstanceId (not served by the registries
// here). No token was ever handed out, so there is none to delete.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** Deletes the push token of appId for scope (e.g. "HCM"); there is none here. */
    public void deleteToken(String appId, String scope) throws ApiException {
    }
}
