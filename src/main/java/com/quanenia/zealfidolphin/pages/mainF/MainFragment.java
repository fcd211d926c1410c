package com.quanenia.zealfidolphin.pages.mainF;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.adapter.TabAdapter;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.MainFragmentBinding;
import com.quanenia.zealfidolphin.databinding.TabLayoutBinding;
import com.quanenia.zealfidolphin.http.model.AppVersion;
import com.quanenia.zealfidolphin.http.model.InviteTopicBean;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.http.model.UserInfo;
import com.quanenia.zealfidolphin.pages.contact.ContactFragment;
import com.quanenia.zealfidolphin.pages.home.HomeFragment;
import com.quanenia.zealfidolphin.pages.login.LoginFragment;
import com.quanenia.zealfidolphin.pages.mine.MineFragment;
import com.quanenia.zealfidolphin.pages.session.SessionFragment;
import com.quanenia.zealfidolphin.pages.stat.StatFragment;
import com.quanenia.zealfidolphin.pages.webF.RequestedWebPageF;
import com.quanenia.zealfidolphin.service.MsgService;

import app.di2.ComponentHolder;
import app.event2.WebPageEvent;
import app.invite.BaseRequest;
import app.invite.InviteContract;
import app.invite.InviteTopicHolder;
import app.invite.InviteTopicPresenter;
import app.invite.Marker;
import app.invite.ResourceText;
import app.invite.TextHolder;
import app.invite.TopicStatus;
import app.login.LoginAssist;
import app.notice.ToastUtils;
import app.update.AppUpdateManager;
import app.util.AppUtils;
import push.notification.OtherPushHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The root page: the app's top-level pages as bottom tabs, and the receiver of the app-wide events
 * (invitations and notification taps, forced re-login, server messages, tab switches,
 * server-directed web pages, push tokens). It keeps the live channel (MsgService) bound.
 */
public class MainFragment extends BaseFragmentForApp implements InviteContract.View2 {

    /**
     * The tab titles, in the tab order TopicStatus indexes (0 after login, 2 the conversations).
     */
    private static final int[] TAB_TITLES = {R.string.main_tab_home, R.string.main_tab_stat,
            R.string.main_tab_session, R.string.main_tab_contact, R.string.main_tab_mine};
    private static final int TAB_SESSION = 2;

    @Inject
    public InviteTopicPresenter presenter;
    @Inject
    public LoginAssist userState;

    private MainFragmentBinding binding;
    private List<Fragment> tabPages;
    private SessionFragment sessionFragment;
    private MsgService msgService;
    private boolean msgServiceBound;
    /**
     * The login whose agent info was last loaded for the live channel.
     */
    private String userInfoToken;

    private final ServiceConnection msgConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (!(service instanceof MsgService.LocalBinder)) {
                return;
            }
            msgService = ((MsgService.LocalBinder) service).getService();

            // The topics are subscribed for the user's id and companies, so the user goes in
            // before start; later logins and logouts reach the service as UserInfoEvents.
            if (userState.hasToken()) {
                msgService.setUserInfo(getCachedObject(UserInfo.class));
            }
            msgService.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            msgService = null;
        }
    };

    public static MainFragment newInstance(Bundle args) {
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MainFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTabs();

        msgServiceBound = _mActivity.bindService(new Intent(_mActivity, MsgService.class), msgConnection, Context.BIND_AUTO_CREATE);
        OtherPushHelper.initPush(_mActivity);
        presenter.loadAppVersion();

        // A notification tap that started the app carries its conversation in the arguments.
        InviteTopicBean topic = AppUtils.getInviteTopicFromBundle(getArguments());
        if (topic != null) {
            presenter.onInviteTopic(topic);
        }
        // Logged out: the login page comes first (its back key leaves the app).
        if (!userState.hasToken()) {
            startFragment(LoginFragment.class);
        }
    }

    /**
     * Every tab page is kept added (TabAdapter hides and shows them), so the conversation list
     * exists before a conversation is opened through it.
     */
    private void initTabs() {
        if (tabPages == null) {
            tabPages = new ArrayList<>();
            sessionFragment = SessionFragment.newInstance();
            tabPages.add(HomeFragment.newInstance());
            tabPages.add(StatFragment.newInstance());
            tabPages.add(sessionFragment);
            tabPages.add(ContactFragment.newInstance());
            tabPages.add(MineFragment.newInstance());
        }
        binding.mainBottomContent.setOffscreenPageLimit(tabPages.size());
        binding.mainBottomContent.setAdapter(new TabAdapter(getChildFragmentManager(), tabPages, _mActivity));
        binding.mainTabView.setupWithViewPager(binding.mainBottomContent);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab tab = binding.mainTabView.getTabAt(i);
            if (tab == null) {
                continue;
            }
            TabLayoutBinding item = TabLayoutBinding.inflate(getLayoutInflater(), binding.mainTabView, false);
            item.tabTextView.setText(TAB_TITLES[i]);
            tab.setCustomView(item.getRoot());
        }
    }

    /**
     * Back on the main page logged in (from the login or register page, or at start): the live
     * channel subscribes this agent's topics once it has the agent's info, which the conversation
     * list loads, and the stored push token is uploaded for this login.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (userState != null && userState.hasToken() && !userState.getToken().equals(userInfoToken)) {
            userInfoToken = userState.getToken();
            whenSessionListReady(() -> sessionFragment.presenter.loadUserInfo());
            // A push token handed out before this login goes up now, as a refreshed one does.
            String pushToken = OtherPushHelper.getPushToken();
            if (!TextUtils.isEmpty(pushToken)) {
                presenter.commitPushData(pushToken);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (msgServiceBound) {
            msgServiceBound = false;
            _mActivity.unbindService(msgConnection);
        }
        msgService = null;
        super.onDestroyView();
        binding = null;
    }

    // ----------------------------------------- EVENT -----------------------------------------

    /**
     * An accepted invitation or a tapped notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteTopic(InviteTopicHolder holder) {
        if (holder != null) {
            presenter.onInviteTopic(holder.getTopic());
        }
    }

    /**
     * The session has to be logged in again (errno 501, or the password was changed).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLogin(Marker marker) {
        // Once logged out, the 501 answers of requests still under way (or sent by pages reacting
        // to the logout, like an open chat reporting it left) change nothing more.
        if (!userState.hasToken()) {
            return;
        }
        userState.logout();
        startFragment(LoginFragment.class);
    }

    /**
     * A server message that its request did not toast (errno 45048).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerText(TextHolder holder) {
        if (holder != null && !TextUtils.isEmpty(holder.getText())) {
            showConfirmDialog(holder.getText(), () -> {
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResourceText(ResourceText text) {
        if (text != null && !TextUtils.isEmpty(text.getText())) {
            ToastUtils.showShort(_mActivity, text.getText());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTab(TopicStatus status) {
        if (status != null && binding != null && status.getStatus() >= 0 && status.getStatus() < tabPages.size()) {
            binding.mainBottomContent.setCurrentItem(status.getStatus(), false);
        }
    }

    /**
     * A page the server asked for along with a response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openWebPage(WebPageEvent event) {
        start(RequestedWebPageF.newInstance2(event.bundle));
    }

    /**
     * The push SDK handed out a token (MyMiPushReceiver); it is uploaded for the logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushToken(BaseRequest event) {
        if (userState.hasToken()) {
            presenter.commitPushData(OtherPushHelper.getPushToken());
        }
    }

    // ----------------------------------------- VIEW -----------------------------------------

    /**
     * Opens the conversation of the topic in the conversation tab.
     */
    @Override
    public void showInviteTopic(InviteTopicBean topic) {
        if (topic == null || topic.getId() == null || binding == null) {
            return;
        }
        binding.mainBottomContent.setCurrentItem(TAB_SESSION, false);
        whenSessionListReady(() -> sessionFragment.openSession(topic.isCustomer(), topic.getId(), null));
    }

    /**
     * The conversation list gets its view when the pager first lays out its pages, which comes
     * after a topic on start-up (a notification tap) and after the login page on top is gone.
     */
    private void whenSessionListReady(Runnable action) {
        if (binding == null) {
            return;
        }
        // A page restored by the fragment manager stands in tabPages in place of the new one.
        sessionFragment = (SessionFragment) tabPages.get(TAB_SESSION);
        if (sessionFragment.getView() == null) {
            binding.mainBottomContent.postDelayed(() -> whenSessionListReady(action), 100);
            return;
        }
        action.run();
    }

    @Override
    public void showAppVersion(AppVersion appVersion) {
        AppUpdateManager.checkVersion(appVersion, false, _mActivity);
    }

    @Override
    public void showSessions(List<Sessions.Session> sessions, boolean reset) {
    }

    @Override
    public void onSessionsLoadFailed(boolean reset) {
    }

    @Override
    public void onPushSucceeded() {
    }

    @Override
    public void onPushFailed() {
    }
}
