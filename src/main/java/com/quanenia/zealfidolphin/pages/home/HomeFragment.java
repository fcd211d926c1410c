/*
 * Home screen with six tappable sections, which route to a presenter refresh, an event-bus post,
 * the buy page, a browser URL or the session activity. The presenter answers a refresh through
 * onRefreshResult. That callback reapplies the permission-based section visibility and, on
 * success, opens KfjrFragment or SessionSettingFragment. Each time the page becomes visible while
 * a token exists, the visibility is reapplied and a refresh starts.
 */
package com.quanenia.zealfidolphin.pages.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisadex.common.retrofit_rx.utils.AppSession;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentHomeBinding;
import com.quanenia.zealfidolphin.http.model.UserInfo;
import com.quanenia.zealfidolphin.pages.buy.BuyFragment;
import com.quanenia.zealfidolphin.pages.kfjr.KfjrFragment;
import com.quanenia.zealfidolphin.pages.sessionSetting.SessionSettingFragment;

import app.util.AppUtils;
import app.util.UrlConfig;
import app.ui.home.HomeContract;
import app.ui.home.HomePresenterImpl;
import app.login.LoginAssist;
import app.invite.TopicStatus;
import app.di2.ComponentHolder;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragmentForApp implements HomeContract.HomeCallback {
  private FragmentHomeBinding binding;

  @Inject
  public HomePresenterImpl presenter;

  @Inject
  public LoginAssist helper;

  private void initToolbar() {
    setTitleFromResource(R.string.home_title);
    bindClicks();
  }

  public static HomeFragment newInstance() {
    return new HomeFragment();
  }

  private void bindClicks() {
    binding.section1.setOnClickListener(this);
    binding.section2.setOnClickListener(this);
    binding.section3.setOnClickListener(this);
    binding.section4.setOnClickListener(this);
    binding.section5.setOnClickListener(this);
    binding.section6.setOnClickListener(this);
  }

  /**
   * Sections 1, 2 and 4 show only when company info exists with a non-null permission other than
   * 2. A null company, a null permission or 2 hides all three. An exception is logged and leaves
   * the visibility unchanged.
   */
  private void refreshPermissionViews() {
    try {
      UserInfo.CompanyBean companyBean = presenter.getCompanyInfo();
      if (companyBean != null && companyBean.getPermission() != null && companyBean.getPermission() != 2) {
        binding.section1.setVisibility(View.VISIBLE);
        binding.section2.setVisibility(View.VISIBLE);
        binding.section4.setVisibility(View.VISIBLE);
      } else {
        binding.section1.setVisibility(View.GONE);
        binding.section2.setVisibility(View.GONE);
        binding.section4.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // region // 按钮点击
  @Override
  public void clickEvent(Integer id) {
    if (id == null) {
      super.clickEvent(id);
      return;
    }

    if (id == binding.section1.getId()) {
      // Sections 1 and 2 differ only in the second refresh flag; onRefreshResult later picks the
      // destination from jumpForward.
      presenter.refresh(true, true);
    } else if (id == binding.section2.getId()) {
      presenter.refresh(true, false);
    } else if (id == binding.section3.getId()) {
      EventBus.getDefault().post(new TopicStatus(2));
    } else if (id == binding.section4.getId()) {
      startFragment(BuyFragment.class);
    } else if (id == binding.section5.getId()) {

      AppUtils.openInBrowser(_mActivity, UrlConfig.getChatUrl());

    } else if (id == binding.section6.getId()) {

      AppSession.getInstance().startSessionActivity(_mActivity);

    } else {
      super.clickEvent(id);
    }
  }
  // endregion

  // region // 页面跳转
  @Override
  public void onRefreshResult(boolean success, boolean jumpForward) {
    // Visibility is reapplied on every result, failed ones included; navigation happens only on
    // success.
    refreshPermissionViews();

    if (success) {
      if (jumpForward) {
        startFragment(KfjrFragment.class);
      } else {
        startFragment(SessionSettingFragment.class);
      }
    }
  }
  // endregion

  // region // 生命周期
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentHomeBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // Without a token nothing is refreshed, so the permission-based sections keep their last
    // visibility.
    if (!helper.hasToken()) {
      return;
    }
    refreshPermissionViews();
    presenter.refresh(false, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection must run first, because presenter and helper stay null until then, and
    // onSupportVisible and the click handlers use them.
    ComponentHolder.getFragmentComponent().inject(this);
    presenter.attachView(this);

    initToolbar();
  }
  // endregion
}
