/*
 * Resets or recovers a login password by phone number, SMS captcha and a new password entered
 * twice. When LoginAssist reports a token, the phone field is locked, the title reads as a reset,
 * and on success the page stays open and posts a Marker event; without a token the user types the
 * phone and is sent back to the login page. Commit is refused until showCaptchaSent has set
 * captchaSent in this instance. The countdown uses the same TaskManager key as the register page,
 * and its ticks update the captcha button through onProgress and onResult.
 */
package com.quanenia.zealfidolphin.pages.resetLoginPwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.pages.login.LoginFragment;
import com.quanenia.zealfidolphin.databinding.FragmentResetPasswordBinding;

import app.notice.ResultCallback;
import app.notice.StringUtils;
import app.notice.TaskManager;
import app.notice.TimedTask;
import app.notice.ToastUtils;
import app.di2.ComponentHolder;
import app.invite.Marker;
import app.login.LoginAssist;
import app.resetpwd.ResetPasswordContract;
import app.resetpwd.ResetPasswordPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordFragmentF extends BaseFragmentForApp implements ResultCallback,
        TextWatcher, ResetPasswordContract.View2 {
    /**
     * When the arguments hold a non-empty string under this key, onCreateView makes the hint
     * layout visible.
     */
    public static String PWD_UPDATE_DATE_KEY = "pwdUpdateDateKey";

    private FragmentResetPasswordBinding binding;
    private TimedTask countDownTimer;

    @Inject
    public ResetPasswordPresenter resetPresenter;
    @Inject
    public LoginAssist userManager;
    /**
     * Set only by showCaptchaSent and never cleared, so each new instance must send a code before
     * it can submit, even while a shared countdown is still running.
     */
    private boolean captchaSent = false;


    private void sendCaptcha() {
        String tel = binding.usernameEdit.getPhoneText();
        if (validatePhone(tel)) {
            resetPresenter.sendCaptcha(tel);
        }
    }

    /**
     * Validates phone, captcha, password rules, then the match with the second entry, so a
     * mismatch is reported only after the first password passes every rule.
     */
    private void submitNewPassword() {
        String tel = binding.usernameEdit.getPhoneText();
        if (!validatePhone(tel)) {
            return;
        }
        String captchaText = binding.captchaEdit.getText().toString();
        if (TextUtils.isEmpty(captchaText)) {
            ToastUtils.showShortRes(this._mActivity, R.string.reset_password_captcha_is_error);
            return;
        }
        if (StringUtils.stripWhitespace(captchaText).length() < 4) {
            ToastUtils.showShortRes(this._mActivity, R.string.reset_password_captcha_is_error);
            return;
        }
        String password = binding.passwordEdit.getText().toString();
        // Unlike the register page, the password is required here.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortRes(this._mActivity, R.string.reset_password_password_is_error);
            return;
        }
        // 密码长度小于6位或大于12位
        if (password.length() < 6 || password.length() > 12) {
            ToastUtils.showShortRes(this._mActivity, R.string.reset_password_password_is_error);
            return;
        }
        if (StringUtils.isAllSymbols(password) || StringUtils.isAllDigits(password)
                || StringUtils.isAllChinese(password)
                || StringUtils.isAllUpperCase(password)) {
            ToastUtils.showShortRes(this._mActivity, R.string.reset_password_password_is_error);
            return;
        }
        String password2 = binding.passwordAgainEdit.getText().toString();
        // Example: "abc123" against "abc124" passes every earlier rule, then fails here with the
        // mismatch toast.
        if (!password2.equals(password)) {
            // 两次密码不一致
            ToastUtils.showShortRes(this._mActivity,
                    R.string.reset_password_password_is_error1);
            return;
        }
        resetPresenter.resetPassword(tel, captchaText, password);
    }

    private boolean validatePhone(String tel) {
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showShortRes(this._mActivity, R.string.reset_password_phone_num_format_is_error);
            return false;
        }
        if (tel.length() != 11) {
            ToastUtils.showShortRes(this._mActivity,
                    R.string.reset_password_phone_num_format_is_error);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Enables commit only when the phone is valid, the captcha has at least 4 characters, and both
     * password fields have at least 6; whether they match is left to submitNewPassword.
     */
    private void updateButtonState() {
        if (binding.usernameEdit.isPhoneValid()) {
            binding.captchaButton.setEnabled(countDownTimer.isIdle());
            String captchaText = binding.captchaEdit.getText().toString();
            if (!TextUtils.isEmpty(captchaText) && captchaText.length() >= 4) {
                String password1 = binding.passwordEdit.getText().toString();
                String password2 = binding.passwordAgainEdit.getText().toString();
                if (!TextUtils.isEmpty(password1) && password1.length() >= 6
                        && !TextUtils.isEmpty(password2) && password2.length() >= 6) {
                    binding.commitButton.setEnabled(true);
                    return;
                }
            }
        } else {
            binding.captchaButton.setEnabled(false);
        }
        binding.commitButton.setEnabled(false);
    }

    private void onPhoneChanged(String text, boolean valid) {
        this.updateButtonState();
    }

    /**
     * Returning false leaves the editor action unconsumed.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 2 is the IME "go" action of the confirm-password field
        if (actionId == 2 && textView.getId() == R.id.reset_pwd_again_edit_view) {
            this.binding.commitButton.performClick();
        }
        return false;
    }

    @Override
    public void showTel(String tel) {
        try {
            // The phone is filled in only for a user with a token; the try covers a call that
            // arrives after binding was cleared.
            if (userManager.hasToken()) {
                binding.usernameEdit.setText(tel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Only the captcha and the two password fields use this watcher, so it also toggles each
     * password clear button to follow whether that field is empty.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        updateButtonState();
        if (!TextUtils.isEmpty(binding.passwordEdit.getText())) {
            this.binding.passwordClearButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.passwordClearButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(binding.passwordAgainEdit.getText())) {
            this.binding.passwordAgainClearButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.passwordAgainClearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void clickEvent(@IdRes Integer resId) {
        if (resId == null) {
            super.clickEvent(resId);
        } else if (resId == this.binding.captchaButton.getId()) {
            this.hideSoftInput();
            this.sendCaptcha();
        } else if (resId == this.binding.commitButton.getId()) {
            this.hideSoftInput();
            // Refuses submit until a code has been sent from this page, even though the button
            // itself may already be enabled.
            if (!this.captchaSent) {
                ToastUtils.showShort(this._mActivity, this._mActivity.getResources().getString(R.string.no_send_auth_code));
                return;
            }
            this.submitNewPassword();
        } else {
            super.clickEvent(resId);
        }
    }


    @Override
    public void showCaptchaSent() {
        // The flag is set before the timer restarts so that commit is allowed as soon as the code
        // is reported sent.
        captchaSent = true;
        countDownTimer.cancel();
        countDownTimer.start();

        try {
            binding.captchaEdit.setText("");
            binding.captchaEdit.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String key) {
        try {
            binding.captchaButton.setText(this._mActivity.getResources().getString(R.string.reset_password_captcha_button_title));
            // When the countdown ends, the button is re-enabled only if the phone field is valid.
            binding.captchaButton.setEnabled(binding.usernameEdit.isPhoneValid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(String key, long remaining) {
        try {
            binding.captchaButton.setText(this._mActivity.getResources()
                    .getString(R.string.reset_password_captcha_button_timer, remaining));
            // Stays disabled through every tick; only onResult re-enables it.
            binding.captchaButton.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.binding.passwordClearButton) {
            // Clearing the text fires afterTextChanged, which hides this clear button and
            // recomputes button state.
            this.binding.passwordEdit.setText(null);
        } else if (view == this.binding.passwordAgainClearButton) {
            this.binding.passwordAgainEdit.setText(null);
        } else {
            super.onClick(view);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentResetPasswordBinding.inflate(inflater, container, false);

        Bundle args = getArguments();
        if (args != null) {
            // The default "" means that a missing key and an empty value both leave the hint
            // layout unchanged.
            String pwdUpdateDate = args.getString(PWD_UPDATE_DATE_KEY, "");
            if (!TextUtils.isEmpty(pwdUpdateDate)) {
                binding.hintLayout.setVisibility(View.VISIBLE);
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancels the shared-key timer and detaches the presenter before binding is nulled, so no
        // callback touches a cleared view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (resetPresenter != null) {
            resetPresenter.detachView();
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must precede attachView and the hasToken check, because both injected fields
        // are null until then.
        ComponentHolder.getFragmentComponent().inject(this);

        resetPresenter.attachView(this);

        binding.captchaButton.setOnClickListener(this);
        binding.commitButton.setOnClickListener(this);
        binding.passwordClearButton.setOnClickListener(this);
        binding.passwordAgainClearButton.setOnClickListener(this);
        binding.usernameEdit.setOnPhoneEditTextChangeListener((text, valid) -> onPhoneChanged(text, valid));
        // With a token the phone field cannot be edited and the captcha button is enabled at once,
        // whatever updateButtonState later decides.
        if (userManager.hasToken()) {
            setTitleRes(R.string.reset_password_page_title);
            binding.usernameEdit.setEnabled(false);
            binding.usernameEdit.setFocusable(false);
            binding.captchaButton.setEnabled(true);
        } else {
            setTitleRes(R.string.forget_password_page_title);
            binding.usernameEdit.setEnabled(true);
            binding.usernameEdit.setFocusable(true);
        }
        binding.captchaEdit.addTextChangedListener(this);
        binding.passwordEdit.addTextChangedListener(this);
        binding.passwordAgainEdit.addTextChangedListener(this);
        binding.passwordAgainEdit.setOnEditorActionListener((view1, actionId, keyEvent) -> onEditorAction(view1, actionId, keyEvent));
        // The class-name key is the same one the register page uses, so a countdown started there
        // is still running here.
        countDownTimer = TaskManager.getInstance().getOrCreate(
                ResetPasswordFragmentF.class.toString(),
                60000L,
                1000L,
                this, true);
        // Runs last, once the binding, listeners and timer are in place.
        resetPresenter.loadLastLoginTel();
    }

    @Override
    public void showResetSuccess() {
        // With a token the page stays open and posts a Marker event. Without one it pops back to
        // the login page after the toast (the live channel's re-login may have put it on top already).
        if (userManager.hasToken()) {
            ToastUtils.showShortRes(this._mActivity, R.string.reset_password_success_1);
            EventBus.getDefault().post(new Marker());
        } else {
            ToastUtils.showShortRes(this._mActivity, R.string.reset_password_success);
            popTo(LoginFragment.class, false);
        }
    }
}
