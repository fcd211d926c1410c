/*
 * Settings page showing the app version, a privacy-policy link and a manual update check.
 * onViewCreated reads the package info once to show "V" plus the version name and to keep the
 * local versionCode. Tapping the check row asks the presenter, whose reply in onVersionLoaded
 * compares the server's current version id with that code. Either the update flow starts or a
 * toast is shown. Injection happens in onViewCreated, before any click can reach the presenter.
 */
package com.quanenia.zealfidolphin.pages.more;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.ApplicationController;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentUserMoreBinding;
import com.quanenia.zealfidolphin.http.model.AppVersion;
import com.quanenia.zealfidolphin.pages.activity.AdActivity;

import app.notice.AppInfoUtil;
import app.notice.ToastUtils;
import app.di2.ComponentHolder;
import app.login.LoginAssist;
import app.more.MoreContract;
import app.more.MorePresenterImpl;
import app.update.AppUpdateManager;
import app.util.UrlConfig;

import javax.inject.Inject;

/**
 * 设置菜单界面<br>
 */
public class MoreFragmentF extends BaseFragmentForApp implements MoreContract.MoreView {

    @Inject
    public MorePresenterImpl presenter;
    @Inject
    public LoginAssist userManager;

    /**
     * Stays 0 when package info is unavailable, so any positive server version id then counts as
     * newer.
     */
    private int versionCode = 0;
    private FragmentUserMoreBinding binding;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.binding = FragmentUserMoreBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleRes(R.string.more_title);
        // 注入
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);

        PackageInfo packageInfo = AppInfoUtil.getPackageInfo(ApplicationController.getAppContext());
        String versionNameStr = "";
        if (null != packageInfo) {
            versionNameStr = packageInfo.versionName;
        }
        this.versionCode = packageInfo == null ? 0 : packageInfo.versionCode;
        // The label is set only for a non-empty name, e.g. "1.2.0" is shown as "V1.2.0"; otherwise
        // the layout's text stays.
        if (!TextUtils.isEmpty(versionNameStr)) {
            versionNameStr = "V" + versionNameStr;
            binding.versionTextView.setText(versionNameStr);
        }
        binding.privacyView.setOnClickListener(this);
        binding.moreCheckVersionView.setOnClickListener(this);
    }

    @Override
    public void clickEvent(@IdRes Integer id) {
        if (id == null) {
            super.clickEvent(id);
            return;
        }
        if (id == binding.privacyView.getId()) {
            // 隐私政策
            Intent intent = new Intent(_mActivity, AdActivity.class);
            // AdActivity receives the protocol URL and the page title under these extra keys.
            intent.putExtra("AD_LINK", UrlConfig.getProtocolUrl());
            intent.putExtra("TITLE_KEY", getResources().getString(R.string.app_start_title_0));
            startActivity(intent);
        } else if (id == binding.moreCheckVersionView.getId()) {
            // 检测更新
            presenter.checkVersion();
        } else {
            super.clickEvent(id);
        }
    }

    @Override
    public void onVersionLoaded(AppVersion data) {
        // Example: a server id of 12 against a local code of 11 starts the update flow; an equal,
        // lower or null id shows the up-to-date toast.
        if (data != null && data.getCurrVerId() != null && data.getCurrVerId() > versionCode) {
            // 有新版本
            AppUpdateManager.checkVersion(data, false, _mActivity);
        } else {
            ToastUtils.showShortRes(_mActivity, R.string.more_check_version_hint);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back always pops this page and reports the event as consumed.
        pop();
        return true;
    }

    /**
     * These lifecycle overrides only delegate to super.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding once the view is destroyed.
        binding = null;
    }

}
