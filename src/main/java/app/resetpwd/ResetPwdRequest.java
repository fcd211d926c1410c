/*
 * Describes the forgot-password reset call: init stores the phone number, code, new password and
 * listener, setParams turns them into a form map, and createObservable posts that map.
 */
package app.resetpwd;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;
import app.web.WebPageListener;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * 忘记登录密码请求
 */

public class ResetPwdRequest extends AppApi {
    private String telNo;
    private String verificationCode;
    private String password;

    @Inject
    public ResetPwdRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().resetPwdForForgetLoginPwd(getParams());
    }

    /**
     * Returns this so a caller can chain execute(); a second init replaces all three values and
     * the listener.
     */
    public ResetPwdRequest init(String telNo, String verificationCode, String password, WebPageListener listener) {
        this.telNo = telNo;
        this.verificationCode = verificationCode;
        this.password = password;
        setListener(listener);
        return this;
    }

    @Override
    public void setParams() {
        // Before any init the three values are null and go into the map as null.
        HashMap<String, String> params = new HashMap<>();
        params.put("telNo", telNo);
        params.put("verificationCode", verificationCode);
        params.put("password", password);
        setParams(params);
    }
}
