/*
 * Drives the password reset page: it sends the code request, submits the reset request and fills
 * the phone field from storage, then calls back into the attached view. The two injected request
 * objects are reused for every call, with their input set just before execute(). A successful
 * reset saves the phone number under the same key that loadLastLoginTel reads.
 */
package app.resetpwd;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.data.AppStorage;
import app.data.PageContract;
import app.data.PrefsCache;
import app.notice.ToastUtils;
import app.web.WebPageListener;

import com.quanenia.zealfidolphin.R;

import javax.inject.Inject;

/**
 * 登录密码找回
 */

public class ResetPasswordPresenter implements ResetPasswordContract.Presenter {
    @NonNull
    private AppCompatActivity activity;

    @NonNull
    private ResetPasswordContract.View2 view;

    @Inject
    public VerifCodeRequest verifCodeRequest;
    @Inject
    public ResetPwdRequest resetPwdRequest;

    @Inject
    public ResetPasswordPresenter(@NonNull AppCompatActivity activity, @NonNull PrefsCache store) {
        this.activity = activity;
    }

    @Override
    public void attachView(PageContract.View2 view) {
        // The cast throws ClassCastException unless the view passed in implements the reset
        // contract's View2.
        this.view = (ResetPasswordContract.View2) view;
    }

    /**
     * Called when the page's view goes; a later answer then reaches no view.
     */
    public void detachView() {
        this.view = null;
    }

    @Override
    public void loadLastLoginTel() {
        String lastLoginTel = AppStorage.getInstance().readString("LAST_LOGIN_TEL_KEY");
        if (!TextUtils.isEmpty(lastLoginTel)) {
            // There is no null check here, so a view must be attached before this method is
            // called.
            this.view.showTel(lastLoginTel);
        }
    }

    @Override
    public void resetPassword(final String tel, String captcha, String password) {
        resetPwdRequest.init(tel, captcha, password, new WebPageListener<Object>() {
            @Override
            public void onNext(@NonNull Object result) {
                super.onNext(result);
            }

            @Override
            public void handleResult(Object result) {
                // The number is stored only on success, so a later loadLastLoginTel call offers
                // it.
                AppStorage.getInstance().putString("LAST_LOGIN_TEL_KEY", tel);
                // Checked because the answer can arrive after detachView has cleared the view.
                if (view != null) view.showResetSuccess();
            }

        }).execute();

    }

    @Override
    public void sendCaptcha(String tel) {
        verifCodeRequest.withTelNo(tel, new WebPageListener<String>() {
            @Override
            public void handleResult(String result) {
                // The toast uses the activity rather than the view, so it still shows when no view
                // is attached.
                ToastUtils.showShortRes(activity,R.string.reset_password_captcha_send_success);
                if (view != null) view.showCaptchaSent();
                if (TextUtils.isEmpty(result)) {
                }
            }
        }).execute();
    }


}
