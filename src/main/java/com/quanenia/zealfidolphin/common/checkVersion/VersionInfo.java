/*
 * Holds a cached app version record together with a device ID as a plain getter and setter bean.
 */
package com.quanenia.zealfidolphin.common.checkVersion;

import com.quanenia.zealfidolphin.http.model.AppVersion;

/**
 * 缓存版本号的信息
 */

public class VersionInfo {

    /**
     * Null until setAppVersion is called; no default is assigned.
     */
    private AppVersion appVersion;

    private String deviceId;

    public AppVersion getAppVersion() {
        return this.appVersion;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
