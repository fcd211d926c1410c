package com.quanenia.common.retrofit_rx;

import android.app.Application;

/**
 * Process-wide settings of the request layer, given once at start-up.
 */
public class RxRetrofitApp {

    private static Application application;

    private static boolean debug;

    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebug() {
        return debug;
    }
}
