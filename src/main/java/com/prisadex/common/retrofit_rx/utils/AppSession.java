/*
 * Holds one process-wide session: the app context, the server base URL, the app id and an open id
 * that persists across launches. init must run first, because getInstance throws until it has.
 * Later init calls change nothing, so the first context and app id stay in use. The open id is
 * read from default preferences, and when it is empty a new one is built and stored there. The
 * setters change the shared instance for every caller.
 */
package com.prisadex.common.retrofit_rx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.prisadex.dolphin_lib.pages.activity.SessionActivity;

import app.base.PreferenceUtils;

import java.util.Date;
import java.util.Objects;

public class AppSession {

    private String baseUrl;

    private String appId;

    private String openId;

    private Context appContext;

    private static AppSession instance;

    private AppSession(Context appContext, String baseUrl, String appId, String openId) {
        this.appContext = appContext;
        this.baseUrl = baseUrl;
        this.appId = appId;
        this.openId = openId;
    }

    /**
     * Synchronized so that two concurrent first calls cannot both build an instance or both
     * generate and store an open id.
     */
    public static synchronized void init(Context context, String appId) {
        if (instance == null) {
            String openId = PreferenceUtils.getInstance().getDefaultString(context, "openIdStoreKey");
            if (TextUtils.isEmpty(openId)) {
                // The id is the app id, then the current time in milliseconds, then a number from
                // 100 to 999. Math.random() is in [0,1), so 100 + r*900 floors to at most 999. For
                // example, "a" + 12345 + 742 gives "a12345742".
                openId = appId + new Date().getTime() + (long) Math.floor(100 + Math.random() * 900);
                PreferenceUtils.getInstance().putDefaultString(context, "openIdStoreKey", openId);
            }
            // The base URL is this fixed value unless the dolphin.server system property names
            // another server. Only setBaseUrl changes it later.
            instance = new AppSession(context, System.getProperty("dolphin.server", "https://api.example") + "/", appId, openId);
        }
    }

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            // Any use before init fails here instead of returning null.
            throw new RuntimeException("AppSession is not init!!!");
        }
        return instance;
    }

    public Context getAppContext() {
        Objects.requireNonNull(appContext);
        return appContext;
    }

    public String getAppId() {
        return appId;
    }

    public String getBasUrl(String url){
        // 截取http(s)://
        String preHost = "";
        int doubleXiegangIndex = url.indexOf("://");
        if(doubleXiegangIndex != -1){
            preHost = url.substring(0, doubleXiegangIndex + 3);
            url = url.substring(doubleXiegangIndex + 3);
        }

        int xiegangIndex = url.indexOf("/");

        if(xiegangIndex != -1){
            url = url.substring(0, xiegangIndex + 1);
        }

        return preHost + url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public PackageInfo getPackageInfo() {
        PackageManager manager = appContext.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void startSessionActivity(Activity fromActivity) {
        // A null activity is ignored without error.
        if(fromActivity != null) {
            Intent intent = new Intent(fromActivity, SessionActivity.class);
            fromActivity.startActivity(intent);
        }
    }
}
