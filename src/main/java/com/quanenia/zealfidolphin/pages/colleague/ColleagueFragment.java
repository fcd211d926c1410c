/*
 * Shows another user's profile: avatar, enlarged avatar overlay, nickname, real name, name and
 * roles, plus a send button that asks the presenter for a session. The arguments give the user id
 * and, optionally, a company id. initView starts presenter.loadUser, and onUser fills in the
 * views. When no company id was passed, onUser picks the first of the viewed user's companies that
 * also appears in presenter.getCompanyList(). The send button is visible only when a company is
 * known and the viewed user is not the current user. The session the presenter returns is posted
 * on EventBus.
 */
package com.quanenia.zealfidolphin.pages.colleague;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentColleagueInfoBinding;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.http.model.UserInfo;

import app.image.util.ImageUtils;
import app.di2.ComponentHolder;
import app.colleague.inject.ColleagueModel;
import app.colleague.inject.ColleagueView;
import app.session.inject.SessionExtras;
import app.util.AppUtils;
import e.i.text.EmojiSpanner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ColleagueFragment extends BaseFragmentForApp implements ColleagueView.ColleagueViewCallback {

    private FragmentColleagueInfoBinding binding;

    public static String ADMIN_ID_KEY = "admin id key";
    public static String ADMIN_COMPANY_ID_KEY = "admin company id key";

    /**
     * Both stay null when their argument key is absent. onUser may fill in companyId later.
     */
    private Long adminId, companyId;

    @Inject
    public ColleagueModel presenter;

    private void initView() {
        setTitleRes(R.string.person_info_kefu);
        binding.colleagueSendBtn.setOnClickListener(this);
        binding.colleagueLookView.setOnClickListener(this);
        binding.colleagueInfoHeadImg.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (null != bundle) {
            // containsKey is checked first because getLong returns 0 for a missing key, which
            // would turn an absent id into id 0.
            adminId = bundle.containsKey(ADMIN_ID_KEY)
                    ? bundle.getLong(ADMIN_ID_KEY) : null;
            companyId = bundle.containsKey(ADMIN_COMPANY_ID_KEY)
                    ? bundle.getLong(ADMIN_COMPANY_ID_KEY) : null;
        }
        // Runs before the user is loaded, so with no company argument the button starts out
        // hidden.
        updateKefuVisibility();
        // adminId is null here if the argument was missing.
        presenter.loadUser(adminId);
    }

    private void updateKefuVisibility() {
        if (null != companyId && !presenter.isCurrentUser(adminId)) {
            binding.colleagueSendBtn.setVisibility(View.VISIBLE);
        } else {
            binding.colleagueSendBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSession(Sessions.Session session) {
        // Handling the session is left to whatever subscribes to SessionExtras; this fragment does
        // not subscribe to it.
        EventBus.getDefault().post(new SessionExtras(session));
    }

    @Override
    public void clickEvent(Integer id) {
        if (null == id) {
            super.clickEvent(id);
        } else if (id == binding.colleagueSendBtn.getId()) {
            // The button is only visible when companyId is set, so a tap here always has a company
            // to send.
            presenter.loadSession(adminId, companyId);
        } else if (id == binding.colleagueInfoHeadImg.getId()) {
            // Tapping the avatar shows the enlarged overlay, and tapping the overlay hides it
            // again.
            binding.colleagueLookView.setVisibility(View.VISIBLE);
        } else if (id == binding.colleagueLookView.getId()) {
            binding.colleagueLookView.setVisibility(View.GONE);
        } else {
            super.clickEvent(id);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentColleagueInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before attachView and initView, since both use presenter.
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);
        initView();
    }

    @Override
    public void onUser(UserInfo user) {
        // Any failure in this block is caught and printed, for example a null user or a binding
        // cleared by onDestroyView, and the views keep their earlier content.
        try {
            // The same URL is loaded into both the small avatar and the overlay image.
            String logo = AppUtils.buildDownloadUrl(user.getAvatar());
            ImageUtils.loadImage(_mActivity, null, logo, binding.colleagueInfoHeadImg);
            ImageUtils.loadImage(_mActivity, null, logo, binding.colleagueLookImage);

            EmojiSpanner.setTextWithEmotions(_mActivity, user.getNickName(), binding.colleagueInfoNicknameTv);
            binding.colleagueInfoRealnameTv.setText(user.getRealName());
            // The phone field is filled from getName.
            binding.colleagueInfoPhoneTv.setText(user.getName());

            if (null != user.getCompanyList()) {
                List<String> roles = new ArrayList<>();
                for (UserInfo.CompanyBean company : user.getCompanyList()) {
                    // Null companies and null permission names are skipped, and a repeated name is
                    // kept only once. Permissions Admin, Staff, Admin therefore end up as
                    // "Admin;Staff" after the join below.
                    if (null != company && null != company.getPermissionName()
                            && !roles.contains(company.getPermissionName())) {
                        roles.add(company.getPermissionName());
                    }
                    // Without a company argument, take the first company shared with the current user
                    if (null == companyId) {
                        // Once companyId is set, this check is false for every later company, so
                        // the earliest match in the viewed user's list wins.
                        List<UserInfo.CompanyBean> companies = presenter.getCompanyList();
                        if (null != companies) {
                            for (UserInfo.CompanyBean companyBean : companies) {
                                if (null != companyBean && null != companyBean.getCompanyId()
                                        && null != company && companyBean.getCompanyId().equals(company.getCompanyId())) {
                                    companyId = companyBean.getCompanyId();
                                    break;
                                }
                            }
                        }
                    }
                }

                StringBuilder sb = new StringBuilder();
                // The separator goes before every entry except the first, so there is no trailing
                // ";".
                for (int i = 0; i < roles.size(); ++i) {
                    if (i != 0) {
                        sb.append(";");
                    }
                    sb.append(roles.get(i));
                }
                binding.colleagueInfoRoleTv.setText(sb);
                // A company found above makes the chat button available.
                updateKefuVisibility();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
