package com.quanenia.common.retrofit_rx.utils;

import android.content.Context;

import java.util.Objects;

/**
 * Process-wide singleton of the app's request layer: the application context, the base URL every
 * app request goes to, and the APK channel. init must run before getInstance, which throws until
 * then.
 */
public class AppSession {

    private static AppSession instance;

    private final Context appContext;

    private final String baseUrl;

    private final String channelId;

    private AppSession(Context appContext, String baseUrl, String channelId) {
        this.appContext = appContext;
        this.baseUrl = baseUrl;
        this.channelId = channelId;
    }

    /**
     * Called when the application starts; a later call replaces the earlier values.
     */
    public static synchronized void init(Context context, String baseUrl, String channelId) {
        instance = new AppSession(context, baseUrl, channelId);
    }

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            throw new RuntimeException("AppSession is not init!!!");
        }
        return instance;
    }

    public Context getAppContext() {
        Objects.requireNonNull(appContext);
        return appContext;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getChannelId() {
        return channelId;
    }
}
