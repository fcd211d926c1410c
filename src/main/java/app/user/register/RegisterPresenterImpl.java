/*
 * Drives the registration page: sendCode and register each fill one shared request object and
 * start it. Their listeners report back to whichever RegisterView attachView last stored. The
 * activity and PrefsCache arrive through the constructor, while the two requests and LoginAssist
 * are set as public fields afterwards, so those three are null inside the constructor. A
 * successful registration stores the phone number, the user key and the User before telling the
 * view.
 */
package app.user.register;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppStorage;
import app.data.PageContract;
import app.data.PrefsCache;
import app.login.LoginAssist;
import app.notice.ToastUtils;
import app.util.UrlConfig;
import app.web.WebPageListener;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.User;

import javax.inject.Inject;

public class RegisterPresenterImpl implements RegisterContract.RegisterPresenter {

    private RegisterContract.RegisterView view;

    private AppCompatActivity activity;
    private PrefsCache dataStore;
    @Inject
    public RegisterCodeRequest registerCodeRequest;
    @Inject
    public LoginAssist accountManager;
    @Inject
    public UserRegisterRequest userRegisterRequest;

    @Inject
    public RegisterPresenterImpl(AppCompatActivity activity, PrefsCache dataStore) {
        this.activity = activity;
        this.dataStore = dataStore;
    }

    @Override
    public void attachView(PageContract.View2 view) {
        // Throws ClassCastException if the view passed in is not a RegisterView.
        this.view = (RegisterContract.RegisterView) view;
    }

    /**
     * Called when the page's view goes; a later answer then reaches no view.
     */
    public void detachView() {
        this.view = null;
    }

    @Override
    public void sendCode(String tel) {
        // The same injected request is reused, so each call overwrites the number set by the
        // previous one.
        registerCodeRequest.setTelNo(tel).request(new WebPageListener<String>() {
            @Override
            public void handleResult(String data) {
                ToastUtils.showShortRes(activity, R.string.reset_password_captcha_send_success);
                if (view != null) view.onCodeSent();
                TextUtils.isEmpty(data);
            }
        });
    }

    public String getQrCodeUrl() {
        // Returns null when no User is stored. Otherwise it appends dfsQrCode and qrAccountUrl as
        // query parameters to the signup URL.
        User user = dataStore.getObjectFromMap(User.class);
        if (user != null) {
            return UrlConfig.getSignupUrl() + "?dfsQrCode=" + user.getDfsQrCode() + "&qrAccountUrl=" + user.getQrAccountUrl();
        }
        return null;
    }

    @Override
    public void register(String description, String telNo, String verificationCode, String password) {
        userRegisterRequest.setUserInfo(description, telNo, verificationCode, password).request(new WebPageListener<User>() {
            @Override
            public void handleResult(User user) {
                // A missing user, an empty or null token, or a null admin id counts as failure. In
                // that case a fixed toast is shown and nothing is stored or reported to the view.
                if (user == null || TextUtils.isEmpty(user.getToken()) || user.getAdminId() == null) {
                    ToastUtils.showShort(activity, "服务器开小差了，请稍后再试！");
                    return;
                }
                AppStorage.getInstance().putString("LAST_LOGIN_TEL_KEY", telNo);
                accountManager.saveUserKey(telNo);
                dataStore.storeObject(user, User.class);
                // Runs after the three storage steps, so the view's handler finds the user already
                // saved.
                if (view != null) view.onLoginSuccess();
            }
        });
    }
}
