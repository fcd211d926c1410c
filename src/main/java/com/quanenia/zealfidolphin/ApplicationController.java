/*
 * Builds the dependency graph, configures network and UI libraries at startup, and tracks which
 * activity is in front. onCreate sets the static context, builds and injects the Dagger component,
 * restores the user key and hands the component and store to ComponentHolder before any library
 * setup, so later steps and callbacks can read sessionStore. Lifecycle callbacks keep a weak
 * reference to the resumed activity and a foreground flag, turn push off while an activity is
 * resumed, and on pause turn it back on only for a logged-in user with notifications enabled.
 */
package com.quanenia.zealfidolphin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.QbSdk;
import com.quanenia.common.retrofit_rx.RxRetrofitApp;
import com.quanenia.common.retrofit_rx.utils.AppSession;
import com.quanenia.zealfidolphin.http.model.User;

import app.data.PrefsCache;
import push.notification.NotificationHelper;
import push.notification.OtherPushHelper;
import app.screen.DensityAdapter;
import app.util.AppUtils;
import app.di.component2.ApplicationComponent;
import app.di.component2.DaggerApplicationComponent;
import app.di.module2.ContextModule;
import app.di2.ComponentHolder;
import app.event2.MarkerEvent;
import app.constants2.AppConstants;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import me.yokeyword.fragmentation.Fragmentation;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("Registered")
public class ApplicationController extends Application {
    /**
     * Written only by the lifecycle callbacks: true on resume, false on pause.
     */
    private static boolean foreground;
    private static WeakReference<Activity> currentActivity = null;
    public ApplicationComponent appComponent;
    @SuppressLint("StaticFieldLeak") // building with app context, which causes no leak
    private static Context appContext;

    @Inject
    public PrefsCache sessionStore;

    /**
     * Null until the first activity resumes.
     */
    public static WeakReference getCurrentActivity() {
        return currentActivity;
    }

    public static WeakReference setCurrentActivity(WeakReference currentActivity) {
        ApplicationController.currentActivity = currentActivity;
        return ApplicationController.currentActivity;
    }

    public static boolean setForeground(boolean foreground) {
        ApplicationController.foreground = foreground;
        return ApplicationController.foreground;
    }

    /**
     * Logged in means the stored User exists and carries a non-empty token.
     */
    public static boolean isLoggedIn(ApplicationController controller) {
        return controller.hasUserToken();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Null before the first resume, and also once the activity has been collected or its reference
     * cleared.
     */
    public static Activity getTopActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    private void initLibraries () {

        // Runs first so the library setup that follows sees the default configuration.
        resetConfiguration();

        Fragmentation.builder()  .stackViewMode(Fragmentation.NONE)
                .debug(false)
                .install();


        // The callback only logs whether the X5 core loaded; nothing waits on it.
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Loaded) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + isX5Loaded);
            }
            @Override
            public void onCoreInitFinished() {
            }
        };

        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // Density is adjusted as each activity is created, before it builds its views.
                DensityAdapter.adjustDensity(ApplicationController.this, activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // The old reference is cleared before being replaced, so a caller still holding it
                // gets null instead of the previous activity.
                WeakReference previousActivity = ApplicationController.getCurrentActivity();
                if (previousActivity != null) {
                    previousActivity.clear();
                }

                ApplicationController.setCurrentActivity(new WeakReference(activity));
                ApplicationController.setForeground(true);

                // Push is turned off whenever an activity is visible, and a MarkerEvent is posted
                // to the default bus on every resume.
                OtherPushHelper.setPushEnabled(activity, false);

                EventBus.getDefault().post(new MarkerEvent());
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Android pauses the old activity before resuming the next, so during a switch the
                // flag turns false and then true again.
                ApplicationController.setForeground(false);


                /**
                 * 登陆才使用推送
                 */
                OtherPushHelper.setPushEnabled(activity, isLoggedIn(ApplicationController.this) && NotificationHelper.isInformEnabled());
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });


    }


    private void resetConfiguration() {
        Resources resources = getResources();

        // setToDefaults gives values such as fontScale 1, which replace the resources' current
        // configuration with the current display metrics.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isForeground() {
        return foreground;
    }

    private boolean hasUserToken() {
        boolean hasToken = false;
        // Reads the User object from the injected store; a missing user or an empty token both
        // count as logged out.
        User user = this.sessionStore.getObjectFromMap(User.class);
        if(user != null && !TextUtils.isEmpty(user.getToken())) {
            hasToken = true;
        }

        return hasToken;
    }


    public ApplicationComponent getAppComponent() {
        return this.appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so getAppContext works for every later step here.
        appContext = this;
        /**
         * 依赖注入
         */
        this.appComponent = DaggerApplicationComponent.builder().contextModule(new ContextModule(this)).build();
        // Injection must come before sessionStore is read just below and before the lifecycle
        // callbacks call isLoggedIn.
        this.appComponent.injectApplication(this);
        // The logged-in user's map key, restored here too so a MainActivityF opened directly
        // (notification tap, push) finds the user the splash would have found.
        String userKey = sessionStore.getString("user key cache key");
        // Falls back to the fixed key when no key was cached.
        AppConstants.USER_KEY_VALUE = !TextUtils.isEmpty(userKey) ? userKey : "user key";

        ComponentHolder.setApplicationComponent(this.appComponent);
        ComponentHolder.setAppHelper(this.sessionStore);

        //初始化API
        AppSession.init(getAppContext(), System.getProperty("dolphin.server", "https://api.example") + "/",   AppUtils.getChannelId(appContext));

        RxRetrofitApp.init(this, false);     //初始化最基础信息
        // A second AppSession, from another package, is given the project code.
        com.prisadex.common.retrofit_rx.utils.AppSession.init(this, "h5000001");  //初始化工程信息


        //第三方类库配置初始化
        initLibraries ();
    }

}
