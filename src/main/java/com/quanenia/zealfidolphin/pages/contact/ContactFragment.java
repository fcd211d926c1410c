/*
 * Lists the user's companies as collapsible groups of colleagues and acts on a colleague tap in
 * one of two modes. With "SEND_SESSIONS_KEY" in the arguments the page runs in transmit mode: the
 * back button shows, the passed sessions and style are kept, and the current user is removed from
 * each list. In that mode a tap shows a GarbefenDialog, and confirming it asks the presenter for a
 * session, which is then posted on EventBus. Otherwise a tap opens ColleagueFragment for that
 * colleague. Loading starts when the page becomes visible with no list shown since the last logout
 * and a token exists; pull-to-refresh reloads without animation.
 */
package com.quanenia.zealfidolphin.pages.contact;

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

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentContactBinding;
import com.quanenia.zealfidolphin.http.model.Company;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.pages.colleague.ColleagueFragment;

import app.di2.ComponentHolder;
import app.dialog.GarbefenDialog;
import app.contact.di.ContactContract;
import app.contact.di.ContactPresenterImpl;
import app.login.LoginAssist;
import app.login.LogoutEvent;
import app.session.inject.SessionExtras;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFragment extends BaseFragmentForApp implements ContactContract.ContactView {

    private FragmentContactBinding binding;

    /**
     * Set to true once a list arrives and back to false on logout. onSupportVisible only loads
     * while it is false.
     */
    private boolean loaded;

    @Inject
    public ContactPresenterImpl presenter;
    @Inject
    public LoginAssist statusPresenter;

    /**
     * Set only in transmit mode, and passed straight through to the dialog.
     */
    private int garbefenStyle;
    /**
     * Kept between taps so the same dialog is reused while the activity stays the same.
     */
    private GarbefenDialog dialog2;
    /**
     * The sessions from the arguments, shown in the dialog; null outside transmit mode.
     */
    private ArrayList<Sessions.Session> sessions;

    private void refreshContacts() {
        fetchContacts(false);
    }

    private void joinCompany(Company.Colleague colleague, Company company) {
        // The result comes back through showSession.
        presenter.loadSession(colleague.getAdminId(), company.getCompanyId());
    }

    private void refreshIfLoggedIn() {
        // Without a token nothing loads and loaded stays false, so the next visible call tries
        // again.
        if (statusPresenter.hasToken()) {
            fetchContacts(true);
        }
    }

    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    private void fetchContacts(boolean animated) {
        presenter.loadColleagues(animated);
    }

    @Override
    public void showSession(Sessions.Session session) {
        // The page's arguments go with the session, and in transmit mode they include the sessions
        // under SEND_SESSIONS_KEY.
        EventBus.getDefault().post(new SessionExtras(session, getArguments()));
    }

    @Override
    public void showCompanies(List<Company> companies) {
        // Even an empty result marks the page as loaded, so later visits do not fetch again. Only
        // pull-to-refresh or a logout leads to a new load.
        loaded = true;
        hideRefreshing();
        showCompanies2(companies);
    }

    @Override
    public void showLoadError() {
        hideRefreshing();
    }

    private void hideRefreshing() {
        // binding is null once the view is destroyed, so a late presenter callback throws here;
        // the catch keeps that quiet.
        try {
            if (binding.contactSwipeRefreshLayout.isRefreshing()) {
                binding.contactSwipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showCompanies2(List<Company> companies) {
        try {
            // A null or empty result shows the empty view and clears previously added groups.
            if(null == companies || companies.size() == 0) {
                binding.contactContentLl.removeAllViews();
                binding.contactEmpty.setVisibility(View.VISIBLE);
                return;
            }

            binding.contactEmpty.setVisibility(View.GONE);
            // Old groups are removed before rebuilding so that repeated loads do not stack up.
            binding.contactContentLl.removeAllViews();

            for(Company company : companies) {
                if(null == company) {
                    continue;
                }

                // Each company gets its own inflated header and RecyclerView, each with a new
                // adapter.
                View groupView = LayoutInflater.from(_mActivity).inflate(R.layout.view_contact_0,
                        null, false);
                TextView nameView = groupView.findViewById(R.id.view_contact_group_name_tv);
                ImageView arrowView = groupView.findViewById(R.id.view_contact_group_arrow_icon);
                RecyclerView recyclerView = groupView.findViewById(R.id.view_contact_recycler_view);

                // Outside transmit mode the name carries the member count. A company named Sales
                // with adminNum 12 reads "Sales(12人)".
                nameView.setText(company.getCompanyName() + (isTransmitMode() ? "" : "("+company.getAdminNum()+"人)"));
                List<Company.Colleague> colleagues = company.getJoinAdminList();
                // In transmit mode the current user is left out of the list
                if (isTransmitMode() && null != colleagues && colleagues.size() > 0) {
                    for (Company.Colleague colleague : colleagues) {
                        if (null != colleague && null != colleague.getAdminId()
                                && colleague.getAdminId().equals(statusPresenter.getAdminId())) {
                            // This removes the user from the company's own list, not from a copy.
                            // Breaking right after the remove ends the for-each before its
                            // iterator advances, which avoids a ConcurrentModificationException.
                            colleagues.remove(colleague);
                            break;
                        }
                    }
                }
                ContactAdapter contactAdapter = new ContactAdapter(_mActivity, colleagues);
                // The lambda captures this company, so a tap passes both the colleague and the
                // company it was listed under.
                contactAdapter.setItemClickListener(colleague -> onColleagueClicked(company, colleague));
                recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
                recyclerView.setAdapter(contactAdapter);

                // Tapping the header toggles the list: a right arrow when collapsed, a down arrow
                // when expanded.
                groupView.findViewById(R.id.view_contact_group_ll).setOnClickListener(view -> {
                    if (recyclerView.isShown()) {
                        arrowView.setImageResource(R.drawable.icon_arrow_right);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        arrowView.setImageResource(R.drawable.icon_arrow_down);
                    }
                });

                // When there is only one company, its group starts out expanded.
                if (companies.size() == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    arrowView.setImageResource(R.drawable.icon_arrow_down);
                }
                binding.contactContentLl.addView(groupView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRefreshLayout() {
        binding.contactSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A swipe reloads with animated set to false, while the first load from onSupportVisible
        // uses true.
        binding.contactSwipeRefreshLayout.setOnRefreshListener(this::refreshContacts);
    }

    /**
     * Transmit mode is read from the back button visibility set in onCreateView.
     */
    private boolean isTransmitMode() {
        // Because it reads binding, this must not be called after onDestroyView.
        return binding.fragmentContactHead.headerBackButton.getVisibility() == View.VISIBLE;
    }

    private void onColleagueClicked(Company company, Company.Colleague colleague) {
        if (null == colleague) {
            return;
        }
        if (isTransmitMode()) {
            // A new dialog is created when none exists or when the kept one belongs to a different
            // activity instance.
            if(null == dialog2 || _mActivity != dialog2.getOwnerActivity()) {
                dialog2 = new GarbefenDialog(_mActivity);
            }
            // Confirming in the dialog runs joinCompany for the tapped colleague and company; the
            // avatar and nickname come from that row.
            dialog2.showSessions(garbefenStyle,
                    false,
                    colleague.getAvatar(),
                    colleague.getNickName(),
                    null,
                    sessions,
                    () -> joinCompany(colleague, company));
        } else {
            Bundle bundle = new Bundle();
            // putLong unboxes, so a null adminId or companyId is left out.
            if (null != colleague.getAdminId()) {
                bundle.putLong(ColleagueFragment.ADMIN_ID_KEY, colleague.getAdminId());
            }
            if (null != company.getCompanyId()) {
                bundle.putLong(ColleagueFragment.ADMIN_COMPANY_ID_KEY, company.getCompanyId());
            }
            // ColleagueFragment treats a missing key as a null id.
            startFragment(ColleagueFragment.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOutToUpdateStatus(LogoutEvent logout) {
        // Clearing loaded makes the next visible call load the list again for whoever logs in
        // next.
        loaded = false;
        try {
            // The view may already be destroyed when a logout arrives; the catch covers a null
            // binding.
            binding.contactContentLl.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentContactBinding.inflate(inflater, container, false);

        Bundle bundle = getArguments();
        if (null != bundle && bundle.containsKey("SEND_SESSIONS_KEY")) {
            // This visibility is the only record of transmit mode, and isTransmitMode reads it
            // back.
            binding.fragmentContactHead.headerBackButton.setVisibility(View.VISIBLE);

            sessions = (ArrayList) bundle.getSerializable("SEND_SESSIONS_KEY");
            // Falls back to 0 when the style key is missing.
            garbefenStyle = bundle.getInt("GARBEFEN_STYLE_KEY", 0);
        } else {
            binding.fragmentContactHead.headerBackButton.setVisibility(View.GONE);
        }

        binding.fragmentContactHead.headerTitleTextView.setText(R.string.contact_title);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!loaded) {
            // The load runs 100 ms later, and refreshIfLoggedIn then checks the token before
            // loading.
            new Handler().postDelayed(this::refreshIfLoggedIn, 100);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers for LogoutEvent. The check avoids a second registration, which EventBus
        // rejects.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Injection must come before attachView, and before the refresh listener can reach
        // presenter.
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);

        initRefreshLayout();
    }
}
