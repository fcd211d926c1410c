/*
 * Tracks whether a user is signed in, using the User object cached in PrefsCache, and runs a login
 * flow that either calls back at once or opens LoginFragment and waits. login() keeps one pending
 * LoginInterface and registers this object on the default EventBus. fetchLoginStatus() receives
 * the LoginEvent on the main thread, calls the matching callback, then clears it and unregisters.
 * logout() clears the cached user and user key, deletes the video cache in the background and
 * broadcasts three events, while refreshStatus() marks the cached user as no longer valid for
 * isLoggedIn().
 */
package app.login;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quanenia.common.fragment.BaseFragmentF;
import com.quanenia.zealfidolphin.http.model.User;
import com.quanenia.zealfidolphin.pages.login.LoginEvent;
import com.quanenia.zealfidolphin.pages.login.LoginFragment;

import app.constants2.AppConstants;
import app.util.FileUtils;
import app.data.AppStorage;
import app.data.PrefsCache;
import app.event2.FlagHolder;
import app.event2.UserInfoEvent;

import java.io.File;

import javax.inject.Inject;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 登录状态管理工具
 */
@Getter
@EqualsAndHashCode
@ToString
public class LoginAssist {

    /**
     * 登录成功后进行回调
     */
    @Setter
    public LoginInterface loginInterface;

    /**
     * Backing store for every read and write of the cached User; it can be replaced through
     * setSharePreferenceManager.
     */
    @NonNull
    public PrefsCache sharePreferenceManager;

    @Inject
    public LoginAssist(@NonNull PrefsCache sharePreferenceManager) {
        this.sharePreferenceManager = sharePreferenceManager;
    }

    /**
     * 开始监听登录成功的信息
     */
    private void registerBus() {
        // The isRegistered check lets login() run this again without a second registration, which
        // EventBus rejects for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 注销登录监听
     */
    private void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 缓存跟登录信息相匹配
     * 采用用户电话号码
     *
     * @param tel 手机号
     */
    public void saveUserKey(String tel) {
        // Keeps the phone number in the global AppConstants.USER_KEY_VALUE and also persists it;
        // logout() resets both to the "user key" placeholder.
        AppConstants.USER_KEY_VALUE = tel;
        sharePreferenceManager.putString(tel, "user key cache key");
    }

    /**
     * 判断手机是否已登录token缓存用户
     */
    public boolean isLoggedIn() {
        User u = sharePreferenceManager.getObjectFromMap(User.class);
        if (u == null || TextUtils.isEmpty(u.getToken())) return false;
        // A token alone is not enough: a status of null or 0 counts as logged in, while
        // refreshStatus() sets 1 and so makes this return false.
        return u.getStatus() == null || u.getStatus() == 0;
    }

    public Boolean hasToken() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        User u = sharePreferenceManager.getObjectFromMap(User.class);
        // Never returns null: a missing user or token gives an empty string, which hasToken()
        // reads as no token.
        return u != null && u.getToken() != null ? u.getToken() : "";
    }

    public Long getAdminId() {
        User u = sharePreferenceManager.getObjectFromMap(User.class);
        // Null when no user is cached; LoginPresenter only stores users whose adminId is non-null.
        return u != null ? u.getAdminId() : null;
    }

    public void login(BaseFragmentF fragment, LoginInterface loginInterface) {
        login(fragment, null, loginInterface);
    }

    public void loginWithBackPop(BaseFragmentF fragment, boolean backPopToMain, LoginInterface loginInterface) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("LOGIN_BACK_POP_TO_MAIN_KEY", backPopToMain);
        login(fragment, bundle, loginInterface);
    }

    /**
     * 登录操作
     *
     * @param fragment       当前页面
     * @param bundle         初始化参数
     * @param loginInterface 后续调用接口
     */
    public void login(BaseFragmentF fragment, Bundle bundle, LoginInterface loginInterface) {
        // One login flow at a time: while a callback is pending, later calls return without
        // registering or opening the page, until fetchLoginStatus() clears it.
        if (this.loginInterface != null) return;
        registerBus();
        this.loginInterface = loginInterface;
        // Only the token is checked here, not the status used by isLoggedIn(), so a user marked by
        // refreshStatus() still gets an immediate onLoginSuccess and no login page.
        if (!TextUtils.isEmpty(this.getToken())) {
            if (this.loginInterface != null) {
                this.loginInterface.onLoginSuccess();
            }
            this.loginInterface = null;
            unregisterBus();
        } else {
            if (bundle == null) bundle = new Bundle();
            fragment.startFragment(LoginFragment.class, bundle);
        }
    }

    /**
     * 登录用户事件处理
     *
     * @param event 登录事件信息 成功 or 取消 or 退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fetchLoginStatus(LoginEvent event) {
        // Example: a LoginCancel event calls onLoginCancel and then reaches the reset below;
        // Loginout runs logout() without calling either callback.
        switch (event.getStatus()) {
            case Loginout:
                this.logout();
                break;
            case LoginSuccess:
                if (loginInterface != null) {
                    loginInterface.onLoginSuccess();
                }
                break;
            case LoginCancel:
                if (loginInterface != null) {
                    loginInterface.onLoginCancel();
                }
                break;
            default:
                break;
        }

        // Every status, including unknown ones, ends the flow, so the next login() call can start
        // a new one.
        loginInterface = null;
        unregisterBus();
    }

    /**
     * 退出登录
     * 删除首选项保存的所有相关用户信息
     */
    public void logout() {
        sharePreferenceManager.storeObject(null, User.class);
        AppConstants.USER_KEY_VALUE = "user key";
        sharePreferenceManager.putString("user key", "user key cache key");

        // Deletion runs on a new thread so file I/O does not block the caller, which is the main
        // thread when reached from fetchLoginStatus(); the folder name is appended to the cache
        // directory string with no separator added.
        new Thread(() -> FileUtils.deleteDirectory(new File(AppStorage.getCacheDirectory() + "video-cache"))).start();

        // Other screens learn of the logout only through these posts: a LogoutEvent, a
        // UserInfoEvent carrying null and a FlagHolder set to false.
        EventBus.getDefault().post(new LogoutEvent());
        EventBus.getDefault().post(new UserInfoEvent(null));
        EventBus.getDefault().post(new FlagHolder(false));
    }

    /**
     * 将已缓存用户的登录状态标记为失效
     */
    public void refreshStatus() {
        User u = sharePreferenceManager.getObjectFromMap(User.class);

        if (u != null && !TextUtils.isEmpty(u.getToken())) {
            // Status 1 makes isLoggedIn() false while the token stays in place for getToken() and
            // hasToken(); a missing user or empty token leaves the cache untouched.
            u.setStatus(1);
            sharePreferenceManager.storeObject(u, User.class);
        }
    }

    public void setSharePreferenceManager(PrefsCache sharePreferenceManager) {
        this.sharePreferenceManager = sharePreferenceManager;
    }

    /**
     * onLoginSuccess comes either straight from login() when a token exists or from a LoginSuccess
     * event; onLoginCancel comes only from a LoginCancel event.
     */
    public interface LoginInterface {
        void onLoginSuccess();

        void onLoginCancel();
    }
}
