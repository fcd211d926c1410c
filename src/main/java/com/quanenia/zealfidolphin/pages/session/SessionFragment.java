package com.quanenia.zealfidolphin.pages.session;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FootItemBinding;
import com.quanenia.zealfidolphin.databinding.FragmentSessionBinding;
import com.quanenia.zealfidolphin.http.model.HistorySearchBean;
import com.quanenia.zealfidolphin.http.model.JoinUserBean;
import com.quanenia.zealfidolphin.http.model.QuickReplyBean;
import com.quanenia.zealfidolphin.http.model.Sessions;

import app.di2.ComponentHolder;
import app.event2.FlagMessage;
import app.event2.JoinUserEvent;
import app.event2.SessionEvent;
import app.login.LoginAssist;
import app.login.LogoutEvent;
import app.notice.ToastUtils;
import app.session.inject.ChatInfoHolder;
import app.session.inject.ChatSessionPresenter;
import app.session.inject.ExtrasHolder;
import app.session.inject.ListStatus;
import app.session.inject.SessionContract;
import app.session.inject.SessionExtras;
import app.session.inject.SessionRefreshEvent;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The agent's conversation list: customer conversations and colleague conversations, one list
 * each, switched by the two buttons. Rows show the last message and the unread count; sliding a
 * row pins, unpins or deletes it. Lists reload on each visit and are kept current from the live
 * channel (SessionEvent, JoinUserEvent) and from the chat pages (ListStatus, ChatInfoHolder,
 * SessionRefreshEvent). It listens on EventBus from onViewCreated until onDestroyView.
 */
public class SessionFragment extends BaseFragmentForApp implements SessionContract.SessionView {

    @Inject
    public ChatSessionPresenter presenter;
    @Inject
    public LoginAssist userManager;

    private FragmentSessionBinding binding;

    private List<Sessions.Session> customerSessions = new ArrayList<>();
    private List<Sessions.Session> colleagueSessions = new ArrayList<>();
    private SessionAdapter customerAdapter;
    private SessionAdapter colleagueAdapter;

    /**
     * Last page loaded of each list (pages start at 1), and whether the last page had rows.
     */
    private long customerPage = 1;
    private long colleaguePage = 1;
    private boolean customerHasMore = false;
    private boolean colleagueHasMore = false;

    private boolean showCustomer = true;
    private boolean userInfoLoaded = false;

    /**
     * The conversation open in the chat page, from ListStatus; null while this list is in view.
     */
    private Long openListId;
    private boolean openIsCustomer;

    public static SessionFragment newInstance() {
        return new SessionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSessionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before attachView and initViews, which use the presenter.
        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Back on the list, no chat is open any more.
        openListId = null;
        if (userManager.hasToken()) {
            // The user info makes MsgService subscribe the live topics of this agent.
            if (!userInfoLoaded) {
                userInfoLoaded = true;
                presenter.loadUserInfo();
            }
            loadSessions(true, customerSessions.isEmpty());
            loadSessions(false, colleagueSessions.isEmpty());
        }
    }

    private void initViews() {
        customerAdapter = new SessionAdapter(_mActivity, customerSessions, 0, userManager);
        colleagueAdapter = new SessionAdapter(_mActivity, colleagueSessions, 10, userManager);
        SessionAdapter.SessionActionListener listener = new SessionAdapter.SessionActionListener() {
            @Override
            public void onItemClick(int type, Sessions.Session session, String keyword) {
                openSession(type, session, null);
            }

            @Override
            public void onDelete(int type, Sessions.Session session) {
                EventBus.getDefault().post(new SessionRefreshEvent(type, session.getId(), 3));
            }

            @Override
            public void onCancelTop(int type, Sessions.Session session) {
                EventBus.getDefault().post(new SessionRefreshEvent(type, session.getId(), 2));
            }

            @Override
            public void onTop(int type, Sessions.Session session) {
                EventBus.getDefault().post(new SessionRefreshEvent(type, session.getId(), 1));
            }
        };
        customerAdapter.setListener(listener);
        colleagueAdapter.setListener(listener);
        initList(true, binding.sessionCustomerRecyclerView, binding.sessionCustomerSwipeRefreshLayout, customerAdapter);
        initList(false, binding.sessionColleagueRecyclerView, binding.sessionColleagueSwipeRefreshLayout, colleagueAdapter);

        binding.customerBtn.setOnClickListener(this);
        binding.colleagueBtn.setOnClickListener(this);
        binding.searchBtn.setOnClickListener(this);
        showList(showCustomer);
    }

    private void initList(boolean customer, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, SessionAdapter adapter) {
        LinearLayoutManager llm = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(() -> loadSessions(customer, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // The next page is asked for once the bottom is reached, while the last page had
                // rows and no page is loading.
                boolean hasMore = customer ? customerHasMore : colleagueHasMore;
                FootItemBinding footer = getFooter(customer);
                if (hasMore && footer.container.getVisibility() != View.VISIBLE && AppUtils.isScrolledToBottom(rv)) {
                    if (customer) {
                        customerHasMore = false;
                    } else {
                        colleagueHasMore = false;
                    }
                    footer.container.setVisibility(View.VISIBLE);
                    long page = (customer ? customerPage : colleaguePage) + 1;
                    presenter.loadSessionsFiltered(page, customer, true, false, null, null);
                }
            }
        });
    }

    /**
     * Reloads the first page of one list.
     */
    private void loadSessions(boolean customer, boolean showProgress) {
        presenter.loadSessionsFiltered(1L, customer, false, showProgress, null, null);
    }

    private FootItemBinding getFooter(boolean customer) {
        return customer ? binding.sessionCustomerBottomLoadingView : binding.sessionColleagueBottomLoadingView;
    }

    private List<Sessions.Session> getList(boolean customer) {
        return customer ? customerSessions : colleagueSessions;
    }

    private SessionAdapter getAdapter(boolean customer) {
        return customer ? customerAdapter : colleagueAdapter;
    }

    private void showList(boolean customer) {
        showCustomer = customer;
        binding.customerBtn.setSelected(customer);
        binding.colleagueBtn.setSelected(!customer);
        binding.sessionCustomerView.setVisibility(customer ? View.VISIBLE : View.GONE);
        binding.sessionColleagueView.setVisibility(customer ? View.GONE : View.VISIBLE);
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (binding == null) {
            return;
        }
        binding.noSessionsView.setVisibility(getList(showCustomer).isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Each list's label shows its total unread count and is hidden at 0.
     */
    private void updateUnreadViews() {
        if (binding == null) {
            return;
        }
        long customerUnread = countUnread(customerSessions);
        long colleagueUnread = countUnread(colleagueSessions);
        binding.sessionCustomerUnreadTv.setText(customerUnread > 99 ? "99+" : String.valueOf(customerUnread));
        binding.sessionCustomerUnreadTv.setVisibility(customerUnread > 0 ? View.VISIBLE : View.GONE);
        binding.sessionColleagueUnreadTv.setText(colleagueUnread > 99 ? "99+" : String.valueOf(colleagueUnread));
        binding.sessionColleagueUnreadTv.setVisibility(colleagueUnread > 0 ? View.VISIBLE : View.GONE);
    }

    private long countUnread(List<Sessions.Session> list) {
        long count = 0;
        for (Sessions.Session s : list) {
            if (s != null && s.getUnreadNum() != null) {
                count += s.getUnreadNum();
            }
        }
        return count;
    }

    private void notifyList(boolean customer) {
        if (binding == null) {
            return;
        }
        getAdapter(customer).notifyDataSetChanged();
        updateUnreadViews();
        updateEmptyView();
    }

    private Sessions.Session findSession(List<Sessions.Session> list, Long id) {
        if (id == null) {
            return null;
        }
        for (Sessions.Session s : list) {
            if (s != null && id.equals(s.getId())) {
                return s;
            }
        }
        return null;
    }

    private boolean isTop(Sessions.Session session) {
        return session.getIstop() != null && session.getIstop() == 1;
    }

    /**
     * Moves a row to the head of its part of the list: pinned rows to the very top, the others
     * right below the pinned ones.
     */
    private void moveToTop(List<Sessions.Session> list, Sessions.Session session) {
        list.remove(session);
        int index = 0;
        if (!isTop(session)) {
            while (index < list.size() && list.get(index) != null && isTop(list.get(index))) {
                index++;
            }
        }
        list.add(index, session);
    }

    private boolean isOpen(boolean customer, Long listId) {
        return openListId != null && openListId.equals(listId) && openIsCustomer == customer;
    }

    /**
     * Opens the chat; the row's unread count is cleared when the chat posts ListStatus.
     */
    private void openSession(int type, Sessions.Session session, Bundle extras) {
        if (session == null || session.getId() == null) {
            return;
        }
        startSessionFragment(session, type, null, null, extras);
    }

    private int getSessionType(boolean customer, Sessions.Session session) {
        if (customer) {
            return 0;
        }
        return TextUtils.isEmpty(session.getGroupId()) ? 10 : 11;
    }

    /**
     * Opens the conversation listId of the customer list (customer true) or the colleague list,
     * handing extras to the chat page as its arguments (forwarded messages travel this way). A
     * conversation not in the list yet is looked up after reloading that list. The main page
     * calls this for a tapped notification or an accepted invitation.
     */
    public void openSession(boolean customer, Long listId, Bundle extras) {
        if (listId == null) {
            return;
        }
        Sessions.Session session = findSession(getList(customer), listId);
        if (session != null) {
            openSession(getSessionType(customer, session), session, extras);
        } else {
            presenter.loadSessionsFiltered(1L, customer, false, true, listId, extras);
        }
    }

    @Override
    public void clickEvent(Integer id) {
        if (id == null) {
            super.clickEvent(id);
        } else if (id == binding.customerBtn.getId()) {
            showList(true);
        } else if (id == binding.colleagueBtn.getId()) {
            showList(false);
        } else if (id == binding.searchBtn.getId()) {
            startFragment(HistorySearchFragment.class);
        } else {
            super.clickEvent(id);
        }
    }

    // ---- presenter callbacks

    @Override
    public void showPagedSessions(List<Sessions.Session> sessions, boolean customer, boolean append, Long targetId, Bundle extras) {
        if (binding == null) {
            return;
        }
        List<Sessions.Session> list = getList(customer);
        getFooter(customer).container.setVisibility(View.GONE);
        SwipeRefreshLayout refreshLayout = customer ? binding.sessionCustomerSwipeRefreshLayout : binding.sessionColleagueSwipeRefreshLayout;
        refreshLayout.setRefreshing(false);
        boolean hasRows = sessions != null && sessions.size() > 0;
        if (append) {
            // Rows already shown are not added twice when the list moved between pages.
            if (hasRows) {
                for (Sessions.Session s : sessions) {
                    if (s != null && findSession(list, s.getId()) == null) {
                        list.add(s);
                    }
                }
                if (customer) {
                    customerPage++;
                } else {
                    colleaguePage++;
                }
            }
        } else {
            list.clear();
            if (hasRows) {
                list.addAll(sessions);
            }
            if (customer) {
                customerPage = 1;
            } else {
                colleaguePage = 1;
            }
        }
        if (customer) {
            customerHasMore = hasRows;
        } else {
            colleagueHasMore = hasRows;
        }
        // The open chat has no unread messages.
        Sessions.Session open = openListId != null && openIsCustomer == customer ? findSession(list, openListId) : null;
        if (open != null) {
            open.setUnreadNum(0L);
        }
        notifyList(customer);
        if (targetId != null) {
            Sessions.Session target = findSession(list, targetId);
            if (target != null) {
                openSession(getSessionType(customer, target), target, extras);
            }
        }
    }

    @Override
    public void showListState(boolean customer, boolean append) {
        if (binding == null) {
            return;
        }
        getFooter(customer).container.setVisibility(View.GONE);
        (customer ? binding.sessionCustomerSwipeRefreshLayout : binding.sessionColleagueSwipeRefreshLayout).setRefreshing(false);
        if (append) {
            // A failed next page may be asked for again.
            if (customer) {
                customerHasMore = true;
            } else {
                colleagueHasMore = true;
            }
        }
    }

    /**
     * A pin, unpin, delete or leave reached the server; the list is reloaded in the server's order.
     */
    @Override
    public void showUnreadCount(int fromWhere, Integer status, Integer istop) {
        loadSessions(fromWhere == 0, false);
    }

    @Override
    public void onSessionSelected(Sessions.Session session) {
    }

    @Override
    public void showSessions(List<Sessions.Session> sessions, boolean checkDouble) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showSessionDetail(Sessions.Session session) {
    }

    @Override
    public void showSessionStatus(Sessions.Session session) {
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void showHistorySearch(HistorySearchBean info, String key) {
    }

    @Override
    public void showQuickReplies(List<QuickReplyBean> models) {
    }

    @Override
    public void showSessionRemoved(Sessions.Session session) {
    }

    // ---- events

    /**
     * A new message (live channel, or sent from a chat page) becomes its conversation's last
     * message and moves the row up. Messages of others raise the unread count unless that chat is
     * open, which is marked read again instead. An unknown conversation reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMsgReciever(SessionEvent event) {
        if (event == null || event.session == null || event.session.getListId() == null) {
            return;
        }
        Sessions.Session msg = event.session;
        // Recalls change no row.
        if (msg.getIsRollback() != null && msg.getIsRollback() == 1) {
            return;
        }
        boolean customer = msg.isCustomer();
        List<Sessions.Session> list = getList(customer);
        Sessions.Session row = findSession(list, msg.getListId());
        if (row == null) {
            loadSessions(customer, false);
            return;
        }
        // The same message may come on two topics; it counts once.
        if (!TextUtils.isEmpty(msg.getMsgId()) && msg.getMsgId().equals(row.getMsgId())) {
            return;
        }
        row.setMsgId(msg.getMsgId());
        row.setMsgType(msg.getMsgType());
        row.setContent(msg.getContent());
        row.setCreateTime1(msg.getCreateTime1() != null ? msg.getCreateTime1() : System.currentTimeMillis());
        Long sender = msg.getAdminId() != null ? msg.getAdminId() : msg.getSenderId();
        boolean mine = sender != null && sender.equals(userManager.getAdminId());
        if (isOpen(customer, row.getId())) {
            presenter.setSessionRead(row.getId(), customer);
        } else if (!mine) {
            row.setUnreadNum((row.getUnreadNum() == null ? 0 : row.getUnreadNum()) + 1);
        }
        moveToTop(list, row);
        notifyList(customer);
    }

    /**
     * Status, pin, names, avatar and members of a conversation changed. A colleague conversation
     * not in the list (a group this agent was just added to) reloads the colleague list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newJoinReciever(JoinUserEvent event) {
        if (event == null || event.joinUser == null) {
            return;
        }
        JoinUserBean joinUser = event.joinUser;
        boolean customer = joinUser.isCustomer();
        Sessions.Session row = findSession(getList(customer), joinUser.getListId());
        if (row == null) {
            if (!customer) {
                loadSessions(false, false);
            }
            return;
        }
        if (joinUser.getStatus() != null) {
            row.setStatus(joinUser.getStatus());
        }
        if (joinUser.getIstop() != null) {
            row.setIstop(joinUser.getIstop());
        }
        if (joinUser.getDisplayName() != null) {
            row.setDisplayName(joinUser.getDisplayName());
        }
        if (joinUser.getGroupName() != null) {
            row.setGroupName(joinUser.getGroupName());
        }
        if (joinUser.getAvatar() != null) {
            row.setAvatar(joinUser.getAvatar());
        }
        if (joinUser.getJoinAdminListStr() != null) {
            row.setJoinAdminList(joinUser.getJoinAdminListStr());
        }
        notifyList(customer);
    }

    /**
     * A chat page became visible: its conversation is read, here and on the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateListStatus(ListStatus status) {
        if (status == null || status.getListId() == null) {
            return;
        }
        openListId = status.getListId();
        openIsCustomer = status.isEnabled();
        Sessions.Session row = findSession(getList(openIsCustomer), openListId);
        if (row != null) {
            row.setUnreadNum(0L);
            notifyList(openIsCustomer);
        }
        presenter.setSessionRead(openListId, openIsCustomer);
    }

    /**
     * Rename: readOnly marks the customer list. Groups take the group name, others the display
     * name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateName(ChatInfoHolder holder) {
        if (holder == null || holder.getName() == null) {
            return;
        }
        Sessions.Session row = findSession(getList(holder.isReadOnly()), holder.getListId());
        if (row != null) {
            if (!TextUtils.isEmpty(row.getGroupId())) {
                row.setGroupName(holder.getName());
            } else {
                row.setDisplayName(holder.getName());
            }
            notifyList(holder.isReadOnly());
        }
    }

    /**
     * Pin (1), unpin (2), delete (3) or leave the group (4), from a row or the session info page:
     * the row changes at once and the change goes to the server. Without a list id the list of
     * that type is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateListData(SessionRefreshEvent event) {
        if (event == null) {
            return;
        }
        boolean customer = event.getListType() == 0;
        if (event.getListId() == null) {
            loadSessions(customer, false);
            return;
        }
        List<Sessions.Session> list = getList(customer);
        Sessions.Session row = findSession(list, event.getListId());
        switch (event.getStatus()) {
            case 1:
            case 2:
                if (row != null) {
                    row.setIstop(event.getStatus() == 1 ? 1 : 0);
                    moveToTop(list, row);
                }
                presenter.updateSessionStatus(event.getListType(), event.getListId(), null, event.getStatus() == 1 ? 1 : 0);
                break;
            case 3:
            case 4:
                if (row != null) {
                    list.remove(row);
                }
                presenter.updateSessionStatus(event.getListType(), event.getListId(), event.getStatus(), null);
                break;
            default:
                return;
        }
        notifyList(customer);
    }

    /**
     * Forward target picked on the forward page (isEnabled: customer conversation).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openForwardTarget(ExtrasHolder holder) {
        if (holder != null) {
            openSession(holder.isEnabled(), holder.getListId(), holder.getExtras());
        }
    }

    /**
     * A colleague conversation found or made from a colleague's page or the contacts; it is
     * opened with the page's arguments and the colleague list is reloaded to show it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openColleagueSession(SessionExtras extras) {
        if (extras == null || extras.getSession() == null) {
            return;
        }
        openSession(getSessionType(false, extras.getSession()), extras.getSession(), extras.getExtras());
        loadSessions(false, false);
    }

    /**
     * The live channel (MsgService) lost or regained the server: its banner text is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChanged(FlagMessage msg) {
        if (msg != null && !TextUtils.isEmpty(msg.message)) {
            ToastUtils.showShort(_mActivity, msg.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        userInfoLoaded = false;
        customerSessions.clear();
        colleagueSessions.clear();
        notifyList(true);
        notifyList(false);
    }
}
