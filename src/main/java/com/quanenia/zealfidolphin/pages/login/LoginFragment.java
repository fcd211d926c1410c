/*
 * Drives the phone and password login screen. Input watchers keep the login button enabled only
 * while the phone number is valid and the password is non-empty. A click hands both values to the
 * injected LoginPresenter, which calls onLoginSuccess on success. That path checks phone-state and
 * storage permissions; whether they are granted or denied, it ends in onLoginSuccess2, which posts
 * EventBus events and navigates away. Two back presses within 2 seconds finish the activity, and
 * destroying the fragment without a token posts LoginCancel.
 */
package com.quanenia.zealfidolphin.pages.login;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.quanenia.zealfidolphin.databinding.FragmentLoginBinding;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;
import com.quanenia.zealfidolphin.pages.register.RegisterFragment;
import com.quanenia.zealfidolphin.pages.resetLoginPwd.ResetPasswordFragmentF;

import app.notice.ToastUtils;
import app.data.AppStorage;
import app.data.PageContract;
import app.di2.ComponentHolder;
import app.event2.FlagHolder;
import app.invite.TopicStatus;
import app.login.LoginAssist;
import app.login.LoginContract;
import app.login.LoginPresenter;
import app.util.AppUtils;
import e.i.text.EmojiKeyboard;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginFragment extends BaseFragmentForApp implements LoginContract.View, TextView.OnEditorActionListener, TextWatcher, EasyPermissions.PermissionCallbacks {
    /**
     * Argument flag; when false, onViewReady simply pops this screen instead of routing to
     * MainFragment.
     */
    public static final String BACK_POP_TO_MAIN_KEY = "LOGIN_BACK_POP_TO_MAIN_KEY";
    public static final String LAST_LOGIN_TEL_KEY = "LAST_LOGIN_TEL_KEY";
    /**
     * Matched in both permission callbacks so results for other requests are ignored.
     */
    private static final int REQUEST_PERMISSION_CODE =100;

    @Inject
    public LoginPresenter presenter;
    @Inject
    public LoginAssist statusHelper;

    private boolean backToMain = true;
    private FragmentLoginBinding binding;
    /**
     * 返回两次退出app
     */
    private long lastBackPressTime = 0;

    @Override
    public void setPresenter(PageContract.Presenter presenter) {

    }

    @Override
    public PageContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onLoginSuccess() {
        checkPermissions();
    }

    /**
     * Pops when there is no previous fragment, when the previous one is MainFragment, or when
     * backToMain is false. Otherwise it returns to an existing MainFragment or starts a new one.
     */
    @Override
    public void onViewReady() {
        if (getPreFragment() == null || getPreFragment() instanceof MainFragment || !backToMain) {
            pop();
        } else {
            if(findFragment(MainFragment.class)!=null){
                popTo(MainFragment.class,false);
            }else {
                startFragment(MainFragment.class);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must happen before presenter and statusHelper are used on the next lines, or
        // both are still null.
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);
        setTitle("登录");
        // logout is called every time this view is created, before the saved phone number is
        // restored.
        statusHelper.logout();
        initViews();
        String phone=presenter.getLastLoginTel();
        if (!TextUtils.isEmpty(phone)) {
            binding.loginPhoneEditView.setText(phone);
        }
    }

    /**
     * 根布局未弹出键盘时的高度
     */
    private  int inputHeight = 0;
    private void initViews() {
        // Often 0 here because the root has not been laid out yet; onLayoutChanged fills it in on
        // the first layout pass.
        inputHeight = binding.rootContainer.getHeight();
        binding.rootContainer.addOnLayoutChangeListener((View v, int left, int top, int right, int bottom,
                                                         int oldLeft, int oldTop, int oldRight, int oldBottom) -> {
            onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
        Bundle align = getArguments();
        if (align != null) {
            // Defaults to true when the argument is absent.
            backToMain = align.getBoolean(BACK_POP_TO_MAIN_KEY, true);
        }

        binding.loginTextView.setOnClickListener(this);
        binding.loginPwdLookImageView.setOnClickListener(this);
        binding.loginRegisterView.setOnClickListener(this);
        binding.loginForgetPasswordView.setOnClickListener(this);

        binding.loginPwdClearBtn.setOnClickListener(this);

        binding.loginTextView.setEnabled(false);

        binding.loginPhoneEditView.setOnPhoneEditTextChangeListener((phoneNum,hasFocus)->{
            onPhoneInputChanged(phoneNum,hasFocus);
        });

        binding.loginPwdEditView.setOnEditorActionListener(this);
        binding.loginPwdEditView.addTextChangedListener(this);
    }

    private void onPhoneInputChanged(String phoneNum,boolean hasFocus){
        updateLoginButton();
        // When the phone text reaches length 2 (the keyboard is up by then), the shrink of the
        // root is saved as the soft-keyboard height; for example, 1800 minus 1000 saves 800.
        if(binding.loginPhoneEditView.getPhoneText().length()==2){
            EmojiKeyboard.create(_mActivity).saveSoftInputHeight(inputHeight-binding.rootContainer.getHeight());
        }
    }

    private void onLayoutChanged(View v, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom){
        // Captures only the first non-zero height and never overwrites it, so the value stays the
        // keyboard-free height.
        if(inputHeight==0){
            inputHeight = (bottom-top);
        }
    }

    @Override
    public void clickEvent(@IdRes Integer viewId) {
        if (viewId == null) {
            super.clickEvent(null);
        } else if (binding.loginTextView.getId() == viewId) {
            // Sends the phone text from getPhoneText rather than the raw field text.
            hideSoftInput();
            presenter.login(binding.loginPhoneEditView.getPhoneText(), binding.loginPwdEditView.getText().toString());
        } else if (binding.loginForgetPasswordView.getId() == viewId) {
            startFragment(ResetPasswordFragmentF.class);
        } else if (binding.loginRegisterView.getId() == viewId) {
            startFragment(RegisterFragment.class);
        } else {
            super.clickEvent(viewId);
        }
    }

    /**
     * @return false 关闭activity
     * true 不关闭
     */
    @Override
    public boolean onBackPressedSupport() {
        // For example, a press at 10000 ms and another at 11500 ms differ by 1500, which is under
        // 2000, so the activity finishes; a press at 14000 ms would restart the window. Both
        // branches return true, so the base class never handles back here.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastBackPressTime < 2000) {
            _mActivity.finish();
            return true;
        }
        lastBackPressTime = currentTimeMillis;
        // Stores null under this key before showing the exit hint.
        AppStorage.getInstance().putString("last_show_network_error_message_time_key",null);
        ToastUtils.showBottomShortRes(_mActivity, R.string.press_again_exit);
        return true;
    }

    @Override
    public void onClick(View v) {
        // These two views are handled here directly; every other view goes to the base onClick.
        if (v == binding.loginPwdLookImageView) {
            AppUtils.togglePasswordVisible(binding.loginPwdEditView, binding.loginPwdLookImageView);
        }else if(v ==binding.loginPwdClearBtn){
            binding.loginPwdEditView.setText(null);
        } else {
            super.onClick(v);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLoginBinding.inflate(inflater, container, false);
        setFragmentAnimator(new DefaultVerticalAnimator());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Left without logging in: a pending LoginAssist.login() gets its cancel callback and
        // stops waiting, so later login() calls are not ignored.
        if (statusHelper != null && !statusHelper.hasToken()) {
            EventBus.getDefault().post(new LoginEvent(LoginEvent.LoginStatus.LoginCancel));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //按下软键盘的按键
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            // Only the password field's GO or DONE action triggers login, by clicking the button,
            // which keeps its enabled check; false is returned in every case.
            if (v.getId() == R.id.login_pwd_editView) {
                //直接触发登录按钮
                binding.loginTextView.performClick();
            }
            return false;
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Password watcher: updates the login button and shows the clear button only while the
        // password is non-empty.
        updateLoginButton();
        if(!TextUtils.isEmpty(binding.loginPwdEditView.getText())){
            binding.loginPwdClearBtn.setVisibility(View.VISIBLE);
        }else {
            binding.loginPwdClearBtn.setVisibility(View.GONE);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updateLoginButton(){
        // Enabled only when the phone field reports a valid number and the password has at least
        // one character.
        binding.loginTextView.setEnabled(binding.loginPhoneEditView.isPhoneValid() && binding.loginPwdEditView.getText().length() > 0);
    }

    private void checkPermissions() {
        // Below API 23, permissions are granted at install time, so login completes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!EasyPermissions.hasPermissions(_mActivity, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The result is expected through the callbacks below, and both of them finish the
                // login, so a refusal does not block it.
                EasyPermissions.showDeniedDialogDefaultNoFinish(this
                        , getResources().getString(R.string.main_readphone_states_no_permission_tip),
                        REQUEST_PERMISSION_CODE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                );
            } else {
                onLoginSuccess2();
            }
        } else {
            onLoginSuccess2();
        }
    }

    /**
     * Navigation through onViewReady happens before LoginSuccess is posted, and the order of these
     * posts is kept as written.
     */
    private void onLoginSuccess2(){
        EventBus.getDefault().post(new FlagHolder(true));
        ToastUtils.showShortRes(_mActivity, R.string.login_success);
        onViewReady();
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LoginStatus.LoginSuccess));
        EventBus.getDefault().post(new TopicStatus(0));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if(requestCode==REQUEST_PERMISSION_CODE){
           onLoginSuccess2();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial completes the login just like a grant does.
        if(requestCode==REQUEST_PERMISSION_CODE){
            onLoginSuccess2();
        }
    }
}
