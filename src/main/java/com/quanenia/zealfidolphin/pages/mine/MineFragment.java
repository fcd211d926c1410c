/*
 * Shows the signed-in user's name, avatar and current company on the mine screen, and shows or
 * hides the company-only menu rows from that company's permission. Each time the screen becomes
 * visible, refreshUserInfo binds the cached UserInfo and asks the presenter for a network refresh
 * until one has succeeded. The presenter answers through onUserInfoLoaded, which binds the result
 * and, when asked to, opens the company picker. A pick there is saved through the presenter and
 * re-applied to the permission rows. Presenter and LoginAssist are injected in onViewCreated, so
 * they are null before it.
 */
package com.quanenia.zealfidolphin.pages.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisadex.common.retrofit_rx.utils.AppSession;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentMineBinding;
import com.quanenia.zealfidolphin.http.model.UserInfo;
import com.quanenia.zealfidolphin.pages.buy.BuyFragment;
import com.quanenia.zealfidolphin.pages.kfjr.KfjrFragment;
import com.quanenia.zealfidolphin.pages.more.MoreFragmentF;
import com.quanenia.zealfidolphin.pages.personInfo.PersonInfoFragment;
import com.quanenia.zealfidolphin.pages.jalleTia.JalleTiaFragmentF;
import com.quanenia.zealfidolphin.pages.sessionSetting.SessionSettingFragment;

import app.notice.ToastUtils;
import app.image.util.ImageUtils;
import app.util.AppUtils;
import app.login.LoginAssist;
import app.login.LogoutEvent;
import app.mine.MineContract;
import app.mine.MinePresenterImpl;
import app.wheel.model.RegionItem;
import app.wheel.picker.RegionPicker;
import app.di2.ComponentHolder;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragmentForApp implements MineContract.MineView {

    @Inject
    public MinePresenterImpl presenter;
    @Inject
    public LoginAssist userManager;
    /**
     * Set in onCreateView and nulled in onDestroyView; only clearUserInfo checks it for null,
     * while the other binders run inside try/catch.
     */
    private FragmentMineBinding binding;

    /**
     * 用户信息是否已经拉请求成功
     */
    private boolean userInfoLoaded = false;
    /**
     * 当前选择的公司
     */
    private UserInfo.CompanyBean currentCompany = null;
    /**
     * 切换公司选择的弹窗
     */
    private RegionPicker companyPicker;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onUserInfoLoaded(UserInfo result, boolean showDialog) {
        // Set before binding, so later visibility refreshes stop going to the network once any
        // response has arrived.
        userInfoLoaded = true;
        bindUserInfo(result);
        if (showDialog) {
            // The company button requests with true and the visibility refresh with false, so only
            // the button leads to the picker.
            showCompanyPicker(result);
        }
    }

    private void showCompanyPicker(UserInfo result) {
        // With a null or empty company list no picker is built or shown.
        if (result == null || result.getCompanyList() == null || result.getCompanyList().size() == 0) {
            return;
        }
        try {
            // One picker is created and reused; its second-level items are replaced on every call.
            if (companyPicker == null) {
                companyPicker = new RegionPicker();
            }
            ArrayList<RegionItem> providerItems = new ArrayList<>();
            for (UserInfo.CompanyBean company : result.getCompanyList()) {
                // Companies without an id are skipped, since the item key would otherwise be the
                // string "null".
                if (company != null && company.getCompanyId() != null) {
                    RegionItem item = new RegionItem(company.getCompanyId() + "", company.getCompanyName());
                    // The CompanyBean rides on the item so onCompanySelected can cast getPrimary
                    // back to it.
                    item.setPrimary(company);
                    providerItems.add(item);
                }
            }
            companyPicker.setSecondItems(providerItems);
            // 公司作为二级，其余级别传空
            companyPicker.selectItems(null, currentCompany != null ? currentCompany.getCompanyId() + "" : null, null);
            // The picker reports three levels, but only the second (company) level is used.
            companyPicker.show(_mActivity, (first, second, third) -> {
                onCompanySelected(first, second, third);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindUserInfo(UserInfo data) {
        try {
            if (data != null) {
                String nickName = data.getNickName();
                binding.layoutMineTop.mineUserNameTextView.setText(nickName);
                String imageUrl = AppUtils.buildDownloadUrl(data.getAvatar());
                ImageUtils.loadImage(_mActivity, null, imageUrl, binding.layoutMineTop.mineHeadImage);
                // The switch button appears only with more than one company: a list of 2 shows it,
                // a list of 0 or 1 hides it.
                if (data.getCompanyList() != null && data.getCompanyList().size() > 1) {
                    binding.layoutMineTop.mineCompanyBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutMineTop.mineCompanyBtn.setVisibility(View.GONE);
                }
                // 当前公司
                presenter.cancelRequest();
                // The current company is taken from the presenter's stored choice rather than from
                // data, so a pick saved in onCompanySelected survives rebinding.
                currentCompany = presenter.getCompany();
                updatePermissionViews(currentCompany);
            } else {
                clearUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearUserInfo() {
        // Resetting the flag makes the next visibility trigger a network refresh again.
        userInfoLoaded = false;
        // Can run after onDestroyView, because logout events arrive until onDestroy.
        if (binding == null) {
            return;
        }
        binding.layoutMineTop.mineUserNameTextView.setText("");
        // Resource 0 clears the avatar image.
        binding.layoutMineTop.mineHeadImage.setImageResource(0);
    }

    private void onCompanySelected(RegionItem fProvider, RegionItem sCity, RegionItem tArea) {
        if (sCity != null) {
            try {
                // Relies on showCompanyPicker having stored a CompanyBean as primary; a failed
                // cast is caught below.
                currentCompany = (UserInfo.CompanyBean) sCity.getPrimary();
                presenter.saveCompany(currentCompany);
                updatePermissionViews(currentCompany);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据当前公司权限，显示或者隐藏菜单
     */
    private void updatePermissionViews(UserInfo.CompanyBean currentCompanyBean) {
        try {
            binding.layoutMineTop.mineCompanyTv.setText(currentCompanyBean != null ? currentCompanyBean.getCompanyName() : null);
            // A null permission or the value 2 counts as no company permission: permission 2 hides
            // the three rows, while 1 or any other non-null value shows them.
            if (currentCompanyBean == null
                    || currentCompanyBean.getPermission() == null
                    || currentCompanyBean.getPermission() == 2) {
                // 没有公司权限
                binding.mineOnlineJoinView.setVisibility(View.GONE);
                binding.mineOnlineJoinLine.setVisibility(View.GONE);
                binding.mineSessionSettingView.setVisibility(View.GONE);
                binding.mineSessionSettingLine.setVisibility(View.GONE);
                binding.mineBuyView.setVisibility(View.GONE);
                binding.mineBuyLine.setVisibility(View.GONE);
            } else {
                // 有公司权限
                binding.mineOnlineJoinView.setVisibility(View.VISIBLE);
                binding.mineOnlineJoinLine.setVisibility(View.VISIBLE);
                binding.mineSessionSettingView.setVisibility(View.VISIBLE);
                binding.mineSessionSettingLine.setVisibility(View.VISIBLE);
                binding.mineBuyView.setVisibility(View.VISIBLE);
                binding.mineBuyLine.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickEvent(@IdRes Integer id) {
        if (id == null) {
            super.clickEvent(id);
            return;
        }
        // The Integer id is unboxed for each comparison; the null case was handled above.
        if (id == binding.layoutMineTop.mineHeadImage.getId()
                || id == binding.layoutMineTop.mineUserNameTextView.getId()) {
            // 点击了头像或者昵称，可以进入个人信息界面
            startFragment(PersonInfoFragment.class);
        } else if (id == binding.layoutMineTop.mineCompanyBtn.getId()) {
            // Re-fetches user info with the picker flag, so the picker opens on a fresh company
            // list.
            presenter.refreshUserInfo(true);
        } else if (id == binding.mineContactView.getId()) {
            AppSession.getInstance().startSessionActivity(_mActivity);
        } else if (id == binding.mineOnlineJoinView.getId()) {
            // Online join and session setting need a current company, otherwise only a toast is
            // shown; the buy row has no such check.
            if (currentCompany != null) {
                startFragment(KfjrFragment.class);
            } else {
                ToastUtils.showShortRes(_mActivity, R.string.mine_conpany_empty_hint);
            }
        } else if (id == binding.mineSessionSettingView.getId()) {
            // 会话设置
            if (currentCompany != null) {
                startFragment(SessionSettingFragment.class);
            } else {
                ToastUtils.showShortRes(_mActivity, R.string.mine_conpany_empty_hint);
            }
        } else if (id == binding.mineBuyView.getId()) {
            // 购买
            startFragment(BuyFragment.class);
        } else if (id == binding.mineJalleTiaView.getId()) {
            // 安全设置
            startFragment(JalleTiaFragmentF.class);
        } else if (id == binding.mineMoreView.getId()) {
            // 更多
            startFragment(MoreFragmentF.class);
        } else {
            super.clickEvent(id);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because the view can be recreated while this instance is still registered, and
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 注入view
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);
        // 设置菜单点击监听
        binding.mineContactView.setOnClickListener(this);
        binding.mineMoreView.setOnClickListener(this);
        binding.mineJalleTiaView.setOnClickListener(this);
        binding.mineBuyView.setOnClickListener(this);
        binding.mineOnlineJoinView.setOnClickListener(this);
        binding.mineSessionSettingView.setOnClickListener(this);
        // 设置头像和昵称点击监听
        binding.layoutMineTop.mineHeadImage.setOnClickListener(this);
        binding.layoutMineTop.mineUserNameTextView.setOnClickListener(this);
        binding.layoutMineTop.mineCompanyBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than in onDestroyView, so logouts still reset userInfoLoaded
        // while the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility change, so returning from a sub-page rebinds the header.
        refreshUserInfo();
    }

    /**
     * 当前界面可见时，刷新界面数据
     */
    private void refreshUserInfo() {
        if (userManager.hasToken()) {
            // 已登录，显示用户信息
            UserInfo data = getCachedObject(UserInfo.class);
            bindUserInfo(data);
            // A network refresh is requested only until the first response has set userInfoLoaded.
            if (!userInfoLoaded) {
                presenter.refreshUserInfo(false);
            }
        } else {
            clearUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOutToUpdateStatus(LogoutEvent event) {
        // Null events are ignored.
        if (event != null) {
            clearUserInfo();
        }
    }
}
