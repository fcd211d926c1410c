/*
 * Drives a sign-up screen that validates a phone number, an SMS captcha, an optional password and
 * an agreement checkbox, then asks the injected presenter to register. Every edit re-runs
 * updateSubmitState, which enables the captcha button only while the phone is valid and the shared
 * countdown is idle, and enables the commit button only when all fields pass. A sent code restarts
 * the countdown, whose ticks arrive through onProgress and onResult. When the presenter reports
 * success, the runtime permission step runs, and either outcome posts a FlagHolder event and opens
 * a web page with the presenter's QR code URL.
 */
package com.quanenia.zealfidolphin.pages.register;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.prisadex.dolphin_lib.common.permissionsUtils.EasyPermissions;
import com.quanenia.zealfidolphin.databinding.FragmentRegisterBinding;
import com.quanenia.zealfidolphin.pages.resetLoginPwd.ResetPasswordFragmentF;

import app.notice.ResultCallback;
import app.notice.StringUtils;
import app.notice.TaskManager;
import app.notice.TimedTask;
import app.notice.ToastUtils;
import base.lib.ui.text.span.SpanStyle;
import base.lib.ui.text.span.SpannableBuilder;
import app.util.UrlConfig;
import app.di2.ComponentHolder;
import app.event2.FlagHolder;
import app.user.register.RegisterContract;
import app.user.register.RegisterPresenterImpl;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ResultCallback for the countdown, TextWatcher for the plain edit fields, the
 * presenter's view contract, and the permission callbacks that EasyPermissions dispatches to.
 */
public class RegisterFragment extends BaseFragmentForApp implements ResultCallback, TextWatcher,
        RegisterContract.RegisterView, EasyPermissions.PermissionCallbacks {

    /**
     * Checked by both permission callbacks, so results carrying any other request code are
     * dropped.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * Null until inject runs in onViewCreated, which is why onDestroyView null-checks it.
     */
    @Inject
    public RegisterPresenterImpl registerPresenter;

    private FragmentRegisterBinding binding;
    /**
     * Assigned in initViews; updateSubmitState dereferences it, so text callbacks must not fire
     * before initViews has run.
     */
    private TimedTask countDownTimer;

    /**
     * Below API 23 permissions are granted at install, so the dialog is skipped; otherwise the
     * page opens at once only when both permissions are already held.
     */
    private void requestPermissionsThenProceed() {
        if (Build.VERSION.SDK_INT < 23 || EasyPermissions.hasPermissions(this._mActivity, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            postEventAndOpenPage();
            return;
        }
        // The answer comes back through onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
        EasyPermissions.showDeniedDialogDefaultNoFinish(this, getResources().getString(R.string.main_readphone_states_no_permission_tip), PERMISSION_REQUEST_CODE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void postEventAndOpenPage() {
        // Posted on the default EventBus before the web page opens, so subscribers see the flag
        // first.
        EventBus.getDefault().post(new FlagHolder(true));

        Bundle arguments = new Bundle();
        arguments.putBoolean("BACKPRESS_POP_TO_MAIN", true);
        // The key literally contains a space; the page that reads it must use the same string.
        arguments.putString("url key", registerPresenter.getQrCodeUrl());
        startWebFragment(arguments);
    }

    private void sendCaptcha() {
        String phone = binding.phoneEdit.getPhoneText();
        if (validatePhone(phone)) {
            registerPresenter.sendCode(phone);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time: phone, captcha presence, captcha length, then the password only if one was typed.
     */
    private void submitRegistration() {
        String name = binding.nameEdit.getText().toString();
        String phone = binding.phoneEdit.getPhoneText();
        if (!validatePhone(phone)) {
            return;
        }
        String captchaText = binding.codeEdit.getText().toString();
        if (TextUtils.isEmpty(captchaText)) {
            ToastUtils.showShortRes(this._mActivity, R.string.reset_password_captcha_is_error);
            return;
        }
        // Whitespace is stripped before counting, e.g. "12 3" has four characters but counts as 3
        // and is rejected here, even though updateSubmitState enabled the button.
        if (StringUtils.stripWhitespace(captchaText).length() < 4) {
            ToastUtils.showShortRes(this._mActivity, R.string.reset_password_captcha_is_error);
            return;
        }
        // The password is optional here; it is only validated when entered
        String password = binding.passwordEdit.getText().toString();
        if (!TextUtils.isEmpty(password)) {
            // Length must be 6 to 12 inclusive: "abcde" (5) and "abcdefghijklm" (13) are rejected,
            // "abc123" passes.
            if (password.length() < 6 || password.length() > 12) {
                ToastUtils.showShortRes(this._mActivity, R.string.reset_password_password_is_error);
                return;
            }
            // Rejects single-class passwords, e.g. "123456" (all digits) or "ABCDEF" (all upper
            // case), while "abc123" passes.
            if (StringUtils.isAllSymbols(password) || StringUtils.isAllDigits(password) || StringUtils.isAllChinese(password) || StringUtils.isAllUpperCase(password)) {
                ToastUtils.showShortRes(this._mActivity, R.string.reset_password_password_is_error);
                return;
            }
        }
        // The name is passed through without any check, and an empty password is sent as "".
        registerPresenter.register(name, phone, captchaText, password);
    }

    /**
     * Only the length is checked, so any 11-character string passes; empty and wrong-length input
     * show the same toast.
     */
    private boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortRes(this._mActivity, R.string.reset_password_phone_num_format_is_error);
            return false;
        } else if (phone.length() != 11) {
            ToastUtils.showShortRes(this._mActivity, R.string.reset_password_phone_num_format_is_error);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Example: a valid phone, captcha "1234", an empty password and a checked agreement enable
     * commit; password "abc" (3 chars) disables it. Upper length and character rules are left to
     * submitRegistration.
     */
    private void updateSubmitState() {
        if (this.binding.phoneEdit.isPhoneValid()) {
            this.binding.codeButton.setEnabled(this.countDownTimer.isIdle());
            String captchaText = this.binding.codeEdit.getText().toString();
            // Uses the raw length, unlike the whitespace-stripped count in submitRegistration.
            if (!TextUtils.isEmpty(captchaText) && captchaText.length() >= 4) {
                String password = this.binding.passwordEdit.getText().toString();
                if ((password.length() == 0 || password.length() >= 6) && this.binding.proxyCheckedText.isChecked()) {
                    this.binding.commitButton.setEnabled(true);
                    return;
                }
            }
        } else {
            this.binding.codeButton.setEnabled(false);
        }
        this.binding.commitButton.setEnabled(false);
    }

    private void initViews() {
        setTitleRes(R.string.register_title);
        // onClick handles only the agreement toggle itself and passes the two buttons to
        // super.onClick; clickEvent holds the handling for their ids.
        this.binding.proxyCheckedText.setOnClickListener(this);
        this.binding.codeButton.setOnClickListener(this);
        this.binding.commitButton.setOnClickListener(this);

        // Builds four segments: plain text, a link to the user agreement, plain text, and a link
        // to the second agreement; the links are coloured and have their underline removed in
        // updateDrawState.
        SpannableBuilder b = new SpannableBuilder();
        b.appendColored(this._mActivity.getResources().getString(R.string.register_proxy_0), this._mActivity.getResources().getColor(R.color._333333))
                .appendStyled(this._mActivity.getResources().getString(R.string.register_proxy_1), new SpanStyle().setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        openUrl(UrlConfig.getUserAgreementUrl());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }).setColor(this._mActivity.getResources().getColor(R.color._5693FF)))
                .appendColored(this._mActivity.getResources().getString(R.string.register_proxy_2), this._mActivity.getResources().getColor(R.color._333333))
                .appendStyled(this._mActivity.getResources().getString(R.string.register_proxy_3), new SpanStyle().setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        openUrl(UrlConfig.getAgreementUrl());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }).setColor(this._mActivity.getResources().getColor(R.color._5693FF)));
        this.binding.proxyText.setText(b.build());
        // Without LinkMovementMethod the ClickableSpan onClick handlers would not receive taps.
        this.binding.proxyText.setMovementMethod(LinkMovementMethod.getInstance());

        // The phone field reports through its own listener rather than a TextWatcher, so it is
        // wired separately from the other three fields.
        this.binding.phoneEdit.setOnPhoneEditTextChangeListener((text, valid) -> onPhoneChanged(text, valid));
        this.binding.nameEdit.addTextChangedListener(this);
        this.binding.codeEdit.addTextChangedListener(this);
        this.binding.passwordEdit.addTextChangedListener(this);
        // Pressing Done goes through performClick, so it meets the same agreement check and
        // validation as a tap on commit.
        this.binding.passwordEdit.setOnEditorActionListener((view, actionId, keyEvent) -> onEditorAction(view, actionId, keyEvent));

        // The countdown is keyed by the reset-password page, so both pages share one timer
        this.countDownTimer = TaskManager.getInstance().getOrCreate(ResetPasswordFragmentF.class.toString(),
                60000L, 1000L, RegisterFragment.this, true);
    }

    private void onPhoneChanged(String text, boolean valid) {
        updateSubmitState();
    }

    /**
     * Returning false leaves the action unconsumed, so the keyboard still applies its default
     * handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.commitButton.performClick();
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Runs after every edit in name, captcha and password, so button state always follows the
     * current text.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        updateSubmitState();
    }

    @Override
    public void clickEvent(@IdRes Integer resId) {
        // The null case is handed to super before the comparisons below, which unbox resId and
        // would throw on null.
        if (resId == null) {
            super.clickEvent(resId);
        } else if (resId == this.binding.codeButton.getId()) {
            this.hideSoftInput();
            sendCaptcha();
        } else if (resId == this.binding.commitButton.getId()) {
            this.hideSoftInput();
            // The agreement is checked here as well as in updateSubmitState, so a Done-key click
            // cannot bypass it.
            if (!this.binding.proxyCheckedText.isChecked()) {
                ToastUtils.showShortRes(this._mActivity, R.string.register_proxy_hint);
                return;
            }
            submitRegistration();
        } else {
            super.clickEvent(resId);
        }
    }

    @Override
    public void onCodeSent() {
        // Cancel before start restarts the countdown from the beginning even if a previous one is
        // still running.
        countDownTimer.cancel();
        countDownTimer.start();

        // binding is set to null in onDestroyView, so a late callback would throw here; the
        // exception is caught and printed.
        try {
            this.binding.codeEdit.setText("");
            this.binding.codeEdit.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * At the end of the countdown the button title is restored, and it is re-enabled only if the
     * phone is currently valid.
     */
    @Override
    public void onResult(String key) {
        try {
            this.binding.codeButton.setText(this._mActivity.getResources().getString(R.string.reset_password_captcha_button_title));
            this.binding.codeButton.setEnabled(this.binding.phoneEdit.isPhoneValid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(String key, long remaining) {
        try {
            // The remaining value is formatted into the string resource on each tick, and the
            // button stays disabled until onResult.
            this.binding.codeButton.setText(this._mActivity.getResources().getString(R.string.register_code_btn_timer, remaining));
            this.binding.codeButton.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.binding.proxyCheckedText) {
            // The checkbox is toggled by hand, then the button state is recomputed because commit
            // depends on it.
            this.binding.proxyCheckedText.setChecked(!this.binding.proxyCheckedText.isChecked());
            this.updateSubmitState();
        } else {
            super.onClick(view);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentRegisterBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    /**
     * The timer is cancelled and the presenter detached before binding is cleared, so no tick or
     * presenter reply reaches a destroyed view.
     */
    @Override
    public void onDestroyView() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        if (this.registerPresenter != null) {
            this.registerPresenter.detachView();
        }
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before attachView, since registerPresenter is null until then.
        ComponentHolder.getFragmentComponent().inject(this);

        registerPresenter.attachView(this);

        // initViews runs last because it needs both the binding and the attached presenter.
        initViews();
    }

    @Override
    public void onLoginSuccess() {
        // Registration success leads to the permission step rather than opening the next page
        // directly.
        requestPermissionsThenProceed();
    }

    /**
     * onPermissionsDenied and onPermissionsGranted act the same for PERMISSION_REQUEST_CODE.
     * Either one opens the next page, and other request codes are ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            postEventAndOpenPage();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            postEventAndOpenPage();
        }
    }
}
