/*
 * Screen for picking colleagues, grouped by company, and sending them as an invite for the current
 * session. onViewCreated injects the presenter, attaches this view, reads the arguments and asks
 * the presenter for companies. showCompanies then builds one collapsible group per company, each
 * backed by an InviteAdapter. Selections arrive through the adapter listener into the colleagues
 * list, which drives the commit button and is serialized to JSON on commit. fromWhere picks both
 * the query that loads companies and the presenter call made on commit. After a reported success
 * the screen shows a toast and navigates back one second later.
 */
package com.quanenia.zealfidolphin.pages.invite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentInviteBinding;
import com.quanenia.zealfidolphin.http.model.Company;
import com.quanenia.zealfidolphin.http.model.InviteTopicBean;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;
import com.quanenia.zealfidolphin.pages.session.SessioningFragment;

import app.di2.ComponentHolder;
import app.login.LoginAssist;
import app.notice.ToastUtils;
import app.invite.InviteTopicHolder;
import invite.InviteContract;
import invite.InvitePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class InviteFragment extends BaseFragmentForApp implements InviteContract.View2 {

    @Inject
    public InvitePresenter invitePresenter;

    @Inject
    public LoginAssist userManager;

    private FragmentInviteBinding binding;
    /**
     * Not null after readArguments, because an empty Session replaces a missing argument.
     */
    private Sessions.Session session;
    /**
     * Read from the arguments; the values 0 and 10 take different branches in loading, commit and
     * navigation.
     */
    private int fromWhere = 0;
    /**
     * Selected colleagues across all groups, each stamped with its companyId; its size labels and
     * enables the commit button.
     */
    private List<Company.Colleague> colleagues;

    private void refreshCompanies() {
        loadCompanies(false);
    }

    /**
     * With fromWhere 10 it pops to MainFragment and hands popTo a runnable that posts an
     * InviteTopicHolder carrying the session id on the default EventBus. Otherwise it pops to
     * SessioningFragment.
     */
    private void navigateAfterInvite(Long sessionId) {
        if (fromWhere == 10) {
            InviteTopicBean inviteTopicBean = new InviteTopicBean();
            inviteTopicBean.setId(sessionId);
            inviteTopicBean.setCustomer(false);
            popTo(MainFragment.class, false, () -> EventBus.getDefault().post(new InviteTopicHolder(inviteTopicBean)));
        } else {
            popTo(SessioningFragment.class, false);
        }
    }

    private void updateColleague(Company company, Company.Colleague colleague, boolean select) {
        // Removing first and adding back only when selected keeps each colleague in the list at
        // most once, however often it is toggled.
        colleagues.remove(colleague);
        if(select) {
            // Stamped here so buildJoinAdminJson can check that all picks share one company.
            colleague.setCompanyId(company.getCompanyId());
            colleagues.add(colleague);
        }
        updateCommitButton();
    }

    private void loadCompanies(boolean showProgress) {
        // fromWhere 0 looks companies up by the session's app id and open id; any other value
        // passes only the session id.
        if (fromWhere == 0) {
            invitePresenter.loadCompanies(session.getAppId(), session.getOpenId(), null, showProgress);
        } else {
            invitePresenter.loadCompanies(null, null, session.getId(), showProgress);
        }
    }

    @SuppressLint("SetTextI18n")
    private void renderCompanies(List<Company> companies) {
        try {
            // Each render starts from scratch, so a pull-to-refresh also drops the current
            // selection and resets the button.
            binding.inviteContentLl.removeAllViews();
            colleagues.clear();
            updateCommitButton();

            if (companies == null || companies.size() == 0) {
               return;
            }

            for (Company company : companies) {
                if (company == null) {
                    continue;
                }

                View view = LayoutInflater.from(_mActivity).inflate(R.layout.view_contact_0, null, false);
                ((TextView) view.findViewById(R.id.view_contact_group_name_tv)).setText(company.getCompanyName() + "(" + company.getAdminNum() + "人)");
                ImageView arrowImage = view.findViewById(R.id.view_contact_group_arrow_icon);
                RecyclerView rvContent = view.findViewById(R.id.view_contact_recycler_view);
                InviteAdapter inviteAdapter = new InviteAdapter(_mActivity, company.getJoinAdminList());
                // The logged-in admin id is passed in every case, and the session's user id is
                // added only when fromWhere is 10.
                inviteAdapter.setCurrentIds(userManager.getAdminId(), fromWhere == 10 ? session.getUserId() : null);
                // Each group's listener captures its own company, so the id stamped on a selection
                // matches the group it came from.
                inviteAdapter.setSelectListener((colleague, select) -> updateColleague(company, colleague, select));
                rvContent.setLayoutManager(new LinearLayoutManager(_mActivity));
                rvContent.setAdapter(inviteAdapter);
                // Tapping the header toggles the list and flips the arrow between right and down.
                view.findViewById(R.id.view_contact_group_ll).setOnClickListener(v -> {
                    if (rvContent.isShown()) {
                        arrowImage.setImageResource(R.drawable.icon_arrow_right);
                        rvContent.setVisibility(View.GONE);
                    } else {
                        rvContent.setVisibility(View.VISIBLE);
                        arrowImage.setImageResource(R.drawable.icon_arrow_down);
                    }
                });
                // A single company is expanded up front.
                if (companies.size() == 1) {
                    rvContent.setVisibility(View.VISIBLE);
                    arrowImage.setImageResource(R.drawable.icon_arrow_down);
                }

                binding.inviteContentLl.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideRefreshing() {
        try {
            // Stops the spinner only if it is running; the catch covers the case where the binding
            // is no longer usable.
            if (binding.inviteSwipeRefreshLayout.isRefreshing()) {
                binding.inviteSwipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCommitButton() {
        // With n picks the button shows invite_commit_1 formatted with n and is enabled; with none
        // it shows the plain label and is disabled.
        if(colleagues.size() > 0) {
            binding.inviteCommitBtn.setText(_mActivity.getResources().getString(R.string.invite_commit_1, colleagues.size()));
            binding.inviteCommitBtn.setEnabled(true);
        } else {
            binding.inviteCommitBtn.setText(_mActivity.getResources().getString(R.string.invite_commit));
            binding.inviteCommitBtn.setEnabled(false);
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if(args != null) {
            session = args.containsKey("SESSION_KEY") ? (Sessions.Session) args.getSerializable("SESSION_KEY") : null;
            // Keeps the field default of 0 when the key is absent.
            fromWhere = args.getInt("FROM_WHERE_KEY", fromWhere);
        }

        if(session == null) {
            session = new Sessions.Session();
        }
    }

    /**
     * Converts the picks into JoinAdminBean JSON, or returns null when they span more than one
     * company. The first non-null company id becomes the reference, later non-null ids must match
     * it, and null ids pass. Example: ids 5, null, 5 give a JSON array of three, while ids 5 and 8
     * give null.
     */
    private String buildJoinAdminJson() {
        Long companyId = null;
        List<Sessions.JoinAdminBean> joinAdminBeans = new ArrayList<>();
        for(Company.Colleague colleague : colleagues){
            if(colleague != null) {
                if(companyId == null) {
                    companyId = colleague.getCompanyId();
                } else if(colleague.getCompanyId() != null && !companyId.equals(colleague.getCompanyId())){
                    return null;
                }

                Sessions.JoinAdminBean adminBean = new Sessions.JoinAdminBean();
                adminBean.setAdminId(colleague.getAdminId());
                adminBean.setAvatar(colleague.getAvatar());
                adminBean.setNickName(colleague.getNickName());
                adminBean.setJoinStatus(colleague.getJoinStatus());
                adminBean.setPermission(colleague.getPermission());
                joinAdminBeans.add(adminBean);
            }
        }

        // An empty selection yields "[]", and the commit button is disabled in that state.
        return new Gson().toJson(joinAdminBeans);
    }

    private void initViews() {
        setTitleRes(R.string.invite_title);
        readArguments();
        // Created before loadCompanies so that showCompanies and updateCommitButton have a list to
        // work on.
        colleagues = new ArrayList<>();
        binding.inviteCancleTv.setOnClickListener(this);
        binding.inviteCommitBtn.setOnClickListener(this);
        binding.inviteSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads without the progress indicator; the initial load below shows it.
        binding.inviteSwipeRefreshLayout.setOnRefreshListener(this::refreshCompanies);

        loadCompanies(true);
    }

    private void onInviteSuccess(Long sessionId) {
        ToastUtils.showShortRes(_mActivity, R.string.invite_success);
        // The Handler posts to this thread's looper, and navigation runs one second after the
        // toast is shown.
        new Handler().postDelayed(() -> navigateAfterInvite(sessionId), 1000);
    }

    @Override
    public void showSession(Sessions.Session session) {
        // A null session passes a null id on to navigation.
        onInviteSuccess(session != null ? session.getId() : null);
    }

    @Override
    public void showCompanies(List<Company> companies) {
        hideRefreshing();
        renderCompanies(companies);
    }

    @Override
    public void clickEvent(Integer resId ) {
        if(resId == null ) {
            // Checked first because the comparisons below unbox resId and would throw on null.
            super.clickEvent(resId);
        } else if(resId == binding.inviteCancleTv.getId()) {
            pop();
        } else if(resId == binding.inviteCommitBtn.getId()) {
            // Null means the picks come from different companies, so nothing is sent.
            String joinAdmins = buildJoinAdminJson();
            if(joinAdmins == null) {
                ToastUtils.showShortRes(_mActivity, R.string.invite_company_error);
                return;
            }

            // Any value other than 10 invites into the existing session id; 10 asks the presenter
            // for a colleague session instead.
            if(fromWhere != 10) {
                invitePresenter.inviteColleague(session.getId(), joinAdmins, fromWhere);
            } else {
                invitePresenter.requestColleagueSession(session.getId(), joinAdmins);
            }
        } else {
            super.clickEvent(resId);
        }
    }

    @Override
    public void showInviteSuccess(Long sessionId) {
        onInviteSuccess(sessionId);
    }

    @Override
    public void hideProgress() {
        hideRefreshing();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentInviteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view tree.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before attachView and initViews, which use the presenter and
        // userManager.
        ComponentHolder.getFragmentComponent().inject(this);
        invitePresenter.attachView(this);
        initViews();
    }
}
