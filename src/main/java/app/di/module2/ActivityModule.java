/*
 * Dagger module bound to one activity. It supplies that activity, a scheduler provider, the
 * preferences cache, and named strings for user token, device id, version name, version code and
 * channel id. Nothing is cached here, so each provider call reads again from ComponentHolder, the
 * package info, Injection or the activity. The token and version providers fall back to an empty
 * string when their source is missing, so their factories' non-null checks pass; the device id and
 * channel id are passed through unchanged.
 */
package app.di.module2;

import android.content.pm.PackageInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.common.retrofit_rx.Injection;
import com.quanenia.common.retrofit_rx.schedulers.BaseSchedulerProvider;
import com.quanenia.zealfidolphin.ApplicationController;
import com.quanenia.zealfidolphin.http.model.User;

import javax.inject.Named;

import app.data.PrefsCache;
import app.di2.ComponentHolder;
import app.notice.AppInfoUtil;
import app.util.AppUtils;
import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    /**
     * Set once in the constructor and read by provideActivity, provideDeviceId and
     * provideChannelId.
     */
    private final AppCompatActivity activity;
    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    public AppCompatActivity provideActivity(){
        return activity;
    }

    @Provides
    public BaseSchedulerProvider provideSchedulerProvider() {
        return Injection.provideSchedulerProvider();
    }

    @Provides
    public PrefsCache provideRepository(){
        // Taken from ComponentHolder rather than from the activity.
        return ComponentHolder.getAppHelper();
    }

    @Provides
    @Named("userToken")
    public String provideUserToken(){
        // Example: no stored User, or a User whose token is null, both give an empty string
        // instead of null.
        User user = ComponentHolder.getAppHelper().getObjectFromMap(User.class);
        if(user!=null && user.getToken()!=null){
            return user.getToken();
        }else{
            return "";
        }
    }

    @Provides
    @Named("deviceId")
    public String provideDeviceId(){
        // No fallback here, so a null from AppInfoUtil makes DeviceIdFactory throw.
        return AppInfoUtil.getDeviceId(activity);
    }

    @Provides
    @Named("versionName")
    public String provideVersionName(){
        // Package info is read through the application context, not the activity.
        PackageInfo packageInfo = AppInfoUtil.getPackageInfo(ApplicationController.getAppContext());
        if (packageInfo == null) {
            return "";
        } else {
            return packageInfo.versionName;
        }
    }

    @Provides
    @Named("versionCode")
    public String provideVersionCode(){
        PackageInfo packageInfo = AppInfoUtil.getPackageInfo(ApplicationController.getAppContext());
        if (packageInfo == null) {
            return "";
        } else {
            // The int versionCode becomes text, so 12 is returned as "12".
            return String.valueOf(packageInfo.versionCode);
        }
    }

    @Provides
    @Named("channelId")
    public String provideChannelId(){
        // Passed through as is, so a null channel id makes ChannelIdFactory throw.
        return AppUtils.getChannelId(activity);
    }

}
