/*
 * Checks the entered phone number and password, sends them through LoginRequest and, on a usable
 * response, saves the user and tells the view. attachView() must run before a response arrives,
 * because the success path calls view.onLoginSuccess().
 */
package app.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.User;

import app.data.AppStorage;
import app.data.PageContract;
import app.data.PrefsCache;
import app.web.WebPageListener;
import app.notice.ToastUtils;

import javax.inject.Inject;

/**
 * Description : 登录页面数据流转
 */
public class LoginPresenter implements LoginContract.Presenter {

    @Inject
    public LoginRequest loginRequest;

    private LoginContract.View view;

    @NonNull
    private AppCompatActivity context;

    @NonNull
    private PrefsCache preferenceManager;

    @Inject
    public LoginAssist loginAssist;

    @Inject
    public LoginPresenter(@NonNull AppCompatActivity context,
                          @NonNull PrefsCache sharedPrefs) {
        this.context = context;
        this.preferenceManager = sharedPrefs;
    }

    @Override
    public void attachView(@NonNull PageContract.View2 view) {
        // The cast throws ClassCastException if a View2 that is not a LoginContract.View is
        // attached.
        this.view = (LoginContract.View) view;
    }

    @Override
    public void login(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShortRes(context , R.string.username_empty_error_text);
            return;
        }

        // Only the length is checked: "1234567890" has 10 characters and is rejected, while any 11
        // characters pass, digits or not.
        if (username.length() != 11) {
            ToastUtils.showShort(context, "手机号码格式错误，请重新输入");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortRes(context , R.string.login_pwd_empty_error_text);
            return;
        }

        loginRequest.setCredentials(username, password).request(new WebPageListener<User>() {
            @Override
            public void handleResult(User information) {
                // A response counts as a login only with a non-empty token and a non-null adminId;
                // anything else, including a null response, shows the generic server error toast.
                if (information != null && !TextUtils.isEmpty(information.getToken()) && information.getAdminId() != null) {
                    AppStorage.getInstance().putString("LAST_LOGIN_TEL_KEY", username);
                    loginAssist.saveUserKey(username);
                    // Stored before view.onLoginSuccess() so that the view callback runs after the
                    // cached User is written.
                    preferenceManager.storeObject(information, User.class);
                    view.onLoginSuccess();
                } else {
                    ToastUtils.showShort(context, "服务器开小差了，请稍后再试！");
                }
            }
        });
    }

    /**
     * Returns the phone number saved under LAST_LOGIN_TEL_KEY by the last successful login.
     */
    public String getLastLoginTel() {
        return AppStorage.getInstance().readString("LAST_LOGIN_TEL_KEY");
    }
}
