// Stand-in for Huawei AGConnect core's com.huawei.agconnect.config.AGConnectServicesConfig (not
// served by the registries here). The app ships no agconnect-services configuration, so every
// value is absent.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    /** The configured value at path (e.g. "client/app_id"), or null: nothing is configured. */
    public String getString(String path) {
        return null;
    }
}
