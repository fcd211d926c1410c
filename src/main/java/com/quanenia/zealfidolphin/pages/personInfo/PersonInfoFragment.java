/*
 * Profile editing page: loads the user's avatar, nickname, real name, phone and roles, and saves
 * edits through the presenter. The avatar popup's camera and gallery buttons call into the base
 * class. The base class delivers the image to onFileReady, which previews it and uploads it at
 * once. The upload answer stores avatarKey, and saving later sends the image uri, path, key and
 * both names. After a successful update a toast appears and the page pops one second later. The
 * presenter is injected and attached before initViews requests the profile.
 */
package com.quanenia.zealfidolphin.pages.personInfo;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.databinding.FragmentPersonInfoBinding;
import com.quanenia.zealfidolphin.http.model.UserInfo;
import com.quanenia.zealfidolphin.views.takepicture.PickImageFragmentMeAvatorF;

import app.notice.ToastUtils;
import app.image.util.ImageUtils;
import base.lib.ui.text.span.SpannableBuilder;
import app.data.AppStorage;
import app.util.AppUtils;
import app.di2.ComponentHolder;
import e.i.text.EmojiSpanner;
import app.profile.edit.ProfileContract;
import app.profile.edit.ProfilePresenterImpl;

import javax.inject.Inject;

/**
 * 个人信息编辑界面<br>
 */
public class PersonInfoFragment extends PickImageFragmentMeAvatorF implements ProfileContract.ProfileView {

    @Inject
    public ProfilePresenterImpl presenter;
    private FragmentPersonInfoBinding binding;
    /**
     * Built lazily on first use and reused afterwards.
     */
    private PopupWindow avatarPopup;
    private Uri imageUri;
    private String imagePath;
    /**
     * Null until onAvatarUploaded runs; saving earlier passes whatever value is current.
     */
    private String avatarKey;

    /**
     * 图像选择弹窗
     */
    private void showAvatarPopup() {
        if (avatarPopup == null) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.view_pop_update_head_img, null, false);
            avatarPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            avatarPopup.setFocusable(true);
            // Focusable and outside-touchable, so a tap outside dismisses it; the dismiss listener
            // then restores the window alpha on every dismissal path.
            avatarPopup.setOutsideTouchable(true);
            avatarPopup.setAnimationStyle(R.style.popWindowStyle);
            avatarPopup.setOnDismissListener(() -> {
                resetBackgroundAlpha();
            });
            // Cropping is turned on when the popup is first built, before either capture or pick
            // can start.
            setCropEnabled(true);
            view.findViewById(R.id.pop_camera).setOnClickListener(view1 -> {
                onCameraClick(view1);
            });
            view.findViewById(R.id.pop_dcim).setOnClickListener(view1 -> {
                onDcimClick(view1);
            });
            view.findViewById(R.id.pop_cancle).setOnClickListener(view1 -> {
                onCancelClick(view1);
            });
        }
        // Closes the keyboard from the name fields before the popup slides up.
        hideSoftInput();
        // Guarded so a second tap neither re-shows the popup nor dims the window again.
        if (!avatarPopup.isShowing()) {
            avatarPopup.showAtLocation(binding.container, Gravity.BOTTOM, 0, 0);
            // Dims the window to 0.8; resetBackgroundAlpha returns it to 1 when the popup closes.
            setWindowAlpha(0.8f);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        setTitleRes(R.string.person_info_kefu);
        binding.headImage.setOnClickListener(this);
        binding.headImageDescText.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        presenter.loadUserInfo();
    }

    /**
     * 取消弹窗恢复背景
     */
    private void resetBackgroundAlpha() {
        setWindowAlpha(1f);
    }

    /**
     * 拍照获取头像
     */
    private void onCameraClick(View view) {
        captureImageWithPermission();
    }

    /**
     * 图库选择头像
     */
    private void onDcimClick(View view) {
        pickImageWithPermission();
    }

    /**
     * 取消
     */
    private void onCancelClick(View view) {
        // Reached only from a button inside the popup, so avatarPopup is non-null here.
        avatarPopup.dismiss();
    }

    /**
     * 页面返回
     */
    private void popIfAttached() {
        // The delayed pop from onProfileUpdated can fire after the fragment has left its activity,
        // so it is skipped then.
        if (!isDetached()) {
            pop();
        }
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        // 保存用户资料
        String nickNameStr = binding.nicknameEdit.getText().toString();
        // The nickname is required; an empty real name is still sent.
        if (TextUtils.isEmpty(nickNameStr)) {
            ToastUtils.showShortRes(_mActivity, R.string.person_info_error_nickname);
            return;
        }
        String realName = binding.realNameEdit.getText().toString();
        // imageUri and imagePath stay null when no new image was chosen this session.
        presenter.updateUserInfo(imageUri, imagePath, avatarKey, nickNameStr, realName);
    }

    /**
     * 处理图像选择结果
     *
     * @param uri      图像uri
     * @param path     图像路径
     * @param mimeType 图像mime类型
     */
    @Override
    public void onFileReady(Uri uri, String path, String mimeType) {
        imageUri = uri;
        imagePath = path;
        // The new image is previewed locally before its upload completes.
        ImageUtils.loadImage(_mActivity, uri, path, binding.headImage);
        // 上传头像
        presenter.uploadAvatar(imageUri, imagePath);
    }

    @Override
    public void onAvatarUploaded(String avatarKey) {
        this.avatarKey = avatarKey;
    }

    @Override
    public void clickEvent(Integer id) {
        if (id == null) {
            super.clickEvent(id);
            return;
        }
        if (id == binding.headImage.getId() ||
                id == binding.headImageDescText.getId()) {
            // 编辑图像
            showAvatarPopup();
        } else if (id == binding.saveButton.getId()) {
            // 保存并返回
            saveUserInfo();
        } else {
            super.clickEvent(id);
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfo result) {
        try {
            // A null result throws here and is caught, leaving the fields unchanged.
            String imageUrl = AppUtils.buildDownloadUrl(result.getAvatar());
            ImageUtils.loadImage(_mActivity, null, imageUrl, binding.headImage);
            // 昵称
            EmojiSpanner.setTextWithEmotions(_mActivity, result.getNickName(), binding.nicknameEdit);
            binding.realNameEdit.setText(result.getRealName());
            // 手机号
            binding.phoneText.setText(AppStorage.getInstance().readString("LAST_LOGIN_TEL_KEY"));
            // 角色列表
            if (result.getCompanyList() != null) {
                SpannableBuilder roleBuilder = new SpannableBuilder();
                for (UserInfo.CompanyBean company : result.getCompanyList()) {
                    if (company != null && !TextUtils.isEmpty(company.getPermissionName())) {
                        // A newline separates entries, e.g. two companies give "Admin (A)；" and
                        // "Staff (B)；" on two lines, with the company part at 0.875 scale.
                        if (roleBuilder.build().length() > 0) {
                            roleBuilder.append("\n");
                        }
                        roleBuilder.appendScaled(company.getPermissionName(), 1f);
                        roleBuilder.appendScaled(" (", 0.875f);
                        roleBuilder.appendScaled(company.getCompanyName(), 0.875f);
                        roleBuilder.appendScaled(")；", 0.875f);
                    }
                }
                binding.roleText.setText(roleBuilder.build());
                // A LinkMovementMethod lets any clickable spans in the role text respond to taps.
                binding.roleText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProfileUpdated() {
        ToastUtils.showShortRes(_mActivity, R.string.person_info_save_success);
        // The pop is posted on the current looper with a 1000 ms delay, so the page closes one
        // second after the toast appears.
        new Handler(Looper.myLooper()).postDelayed(() -> {
            popIfAttached();
        }, 1000);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentPersonInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 注入
        ComponentHolder.getFragmentComponent().inject(this);
        // Injection and attach must come before initViews, which calls presenter.loadUserInfo.
        presenter.attachView(this);
        // 初始化和监听
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Closing the popup when the page is hidden also restores the window alpha through its
        // dismiss listener.
        if (avatarPopup != null) {
            avatarPopup.dismiss();
        }
    }

}
