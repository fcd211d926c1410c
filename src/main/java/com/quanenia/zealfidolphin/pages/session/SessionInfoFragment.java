/*
 * Shows the settings screen for one chat session: a grid of member avatars, a pin switch, and
 * either a single delete action or group-name, delete and leave actions, depending on fromWhere.
 * onViewCreated registers with EventBus, injects and attaches the presenter, then calls setupView,
 * which reads the session and member list from the arguments and builds the grid;
 * bindClickListeners then routes taps into clickEvent. The member list is one ArrayList shared by
 * reference with InfoAdapter, so the JoinUserEvent handler refreshes the grid by clearing and
 * refilling that list in place. User actions leave as SessionRefreshEvent posts or by starting
 * other fragments, and ChatInfoHolder and JoinUserEvent bring outside changes back in.
 */
package com.quanenia.zealfidolphin.pages.session;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisadex.common.views.XCRoundImageView;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentSessionInfoBinding;
import com.quanenia.zealfidolphin.http.model.HistorySearchBean;
import com.quanenia.zealfidolphin.http.model.QuickReplyBean;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.http.model.UserInfo;
import com.quanenia.zealfidolphin.pages.colleague.ColleagueFragment;
import com.quanenia.zealfidolphin.pages.invite.InviteFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;

import app.image.util.ImageUtils;
import app.util.AppUtils;
import app.di2.ComponentHolder;
import app.event2.JoinUserEvent;
import app.session.inject.ChatSessionPresenter;
import app.session.inject.ChatInfoHolder;
import app.session.inject.SessionRefreshEvent;
import app.session.inject.SessionContract;
import app.ui.click.SafeClickListener;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SessionInfoFragment extends BaseFragmentForApp implements SessionContract.SessionView {
    
    
    /**
     * Set in onCreateView and cleared in onDestroyView. The event handlers dereference it, which
     * is why onDestroyView unregisters from EventBus before nulling it.
     */
    private FragmentSessionInfoBinding binding;
    
    /**
     * Filled by the fragment component in onViewCreated. Injection must happen before attachView
     * is called on it, or that call would hit null.
     */
    @Inject
    public ChatSessionPresenter presenter;

    /**
     * Never null once readArguments has run, because a new empty Session is created when the
     * arguments carry none. Its id keys every SessionRefreshEvent and filters incoming
     * JoinUserEvents.
     */
    private Sessions.Session session;
    
    /**
     * This is the same list object the adapter reads. After the adapter is built it must be
     * mutated in place (clear, addAll) rather than reassigned, and null entries are stripped after
     * every load.
     */
    private ArrayList<Sessions.JoinAdminBean> joinAdminList;
    
    private InfoAdapter adapter;

    /**
     * Stays 0 when the arguments carry no "FROM_WHERE_KEY". It is forwarded unchanged in every
     * SessionRefreshEvent and to InviteFragment.
     */
    private int fromWhere = 0;
    
    /**
     * All five views forward to this fragment's click handling, which reaches clickEvent with the
     * view id. Views that setupView hides still get listeners, but they cannot be tapped while
     * GONE.
     */
    private void bindClickListeners() {
        binding.sessionInfoMore.setOnClickListener(this);
        binding.sessionInfoDelTv.setOnClickListener(this);
        binding.sessionColleaguesDelTv.setOnClickListener(this);
        binding.sessionColleaguesDelTv1.setOnClickListener(this);
        binding.colleaguesSessionNameTv.setOnClickListener(this);
    }
    
    /**
     * More appears only past 19 members, which matches the adapter's cap of 19 avatars. With 19
     * members all of them fit and More stays hidden; with 20, one is cut off and More shows. Any
     * exception is printed and leaves the visibility unchanged.
     */
    private void updateMoreVisibility() {
        try {
            int isVisible = joinAdminList.size() > 19 ? View.VISIBLE : View.GONE;
            binding.sessionInfoMore.setVisibility(isVisible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Fills fromWhere, session and joinAdminList from the arguments, treating a missing bundle as
     * empty, so that all three end up non-null.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Passing the current value as the default keeps 0 when the key is absent.
        fromWhere = bundle.getInt("FROM_WHERE_KEY", fromWhere);
        session = bundle.containsKey("SESSION_KEY")
                ? ((Sessions.Session) bundle.getSerializable("SESSION_KEY"))
                : null;
        
        if (session == null) {
            session = new Sessions.Session();
        }
        
        // A null from the session is replaced with a fresh empty list below, so later code never
        // has to null-check joinAdminList.
        joinAdminList = session.getJoinAdminList();
    
        if (joinAdminList == null) {
            joinAdminList = new ArrayList<>();
        }
        // joinAdmin 中可能出现null 需要移除
        joinAdminList .removeAll(Collections.singleton(null));
    
    
        // 来源为10且成员为空时，用会话用户本身作为成员
        if (fromWhere == 10 && joinAdminList.size() == 0) {
            // Example: fromWhere 10 with no members yields a one-entry list built from the
            // session's own user id, avatar and display name, so the grid shows one avatar plus
            // the invite cell.
            Sessions.JoinAdminBean bean = new Sessions.JoinAdminBean();
            bean.setAdminId(session.getUserId());
            bean.setAvatar(session.getAvatar());
            bean.setNickName(session.getDisplayName());
            joinAdminList.add(bean);
        }
    }
    
    /**
     * Must run after onCreateView has set binding. readArguments comes first because the adapter,
     * the switch and the name row all read the session and list that it fills.
     */
    private void setupView() {
        setTitleRes(R.string.session_info_title);
        readArguments();
        
        // The adapter receives the fragment's own list rather than a copy, which is what lets
        // newJoinReciever refresh the grid by mutating it.
        adapter = new InfoAdapter(_mActivity, joinAdminList);
        // The cached user lets the adapter draw the viewer's own cell from local profile data
        // instead of the member entry.
        adapter.setCurrentUser(getCachedObject(UserInfo.class));
        
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onAddMemberClick() {
                // 添加同事
                Bundle bundle = new Bundle();
                // InviteFragment gets the session and the same fromWhere this screen was opened
                // with.
                bundle.putSerializable("SESSION_KEY", session);
                bundle.putInt("FROM_WHERE_KEY", fromWhere);
                startFragment(InviteFragment.class, bundle);
            }
    
            @Override
            public void onMemberClick(Sessions.JoinAdminBean bean) {
                Bundle bundle = new Bundle();
                // The admin id is optional. When the tapped entry lacks one, ColleagueFragment
                // receives only the company id.
                if (bean != null && bean.getAdminId() != null) {
                    bundle.putLong(ColleagueFragment.ADMIN_ID_KEY, bean.getAdminId());
                }
                bundle.putLong(ColleagueFragment.ADMIN_COMPANY_ID_KEY, session.getCompanyId());
                startFragment(ColleagueFragment.class, bundle);
            }
        });
        
        
        // Five columns, so with the adapter's cap of 20 items the grid is at most four rows.
        binding.sessionInfoRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 5));
        binding.sessionInfoRecyclerView.setAdapter(adapter);
        
        
        updateMoreVisibility();
    
        // 校验是否有过 置顶回话
        binding.sessionInfoTopmsgSwitchView.setChecked(session.getIstop() != null && session.getIstop() == 1);
        // The switch starts on only when istop equals 1; null or any other value counts as off.
        // Each toggle is forwarded through postTopChange.
        binding.sessionInfoTopmsgSwitchView.setSwitchEndListener((isOpen) -> {
            postTopChange(isOpen);
        });
        
        // 如果是群聊的话 只显示更多 + 群聊名称，否则显示更多 + 删除当前对话
        
        if (fromWhere == 11) {
            // 群聊
            binding.sessionInfoDeleteLayout.setVisibility(View.GONE);
    
            // Only the fromWhere 11 branch shows the tappable group-name row and the two-button
            // delete layout. Every other value, including the default 0, gets the single delete
            // layout.
            binding.colleaguesSessionNameTv.setText(session.getGroupName());
            binding.colleaguesSessionNameLl.setVisibility(View.VISIBLE);
            binding.colleaguesSessionNameLine.setVisibility(View.VISIBLE);
            binding.sessionColleaguesDeleteLayout.setVisibility(View.VISIBLE);
        } else {
            binding.colleaguesSessionNameLl.setVisibility(View.GONE);
            binding.colleaguesSessionNameLine.setVisibility(View.GONE);
            binding.sessionColleaguesDeleteLayout.setVisibility(View.GONE);
            binding.sessionInfoDeleteLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Sends the pin change as a SessionRefreshEvent carrying fromWhere and the session id. The
     * session's istop is not updated here, so the switch state is the only local record of the
     * change.
     */
    private void postTopChange(boolean isOpen) {
        // 1 置顶, 2 取消置顶
        EventBus.getDefault().post(new SessionRefreshEvent(fromWhere, session.getId(), isOpen ? 1 : 2));
    }
    
    
    /**
     * Matches the tapped view id against each bound view, and null or unmatched ids fall through
     * to the base class. Delete and leave post actions 3 and 4, then pop back to
     * HistorySearchFragment when one is found, otherwise to MainFragment.
     */
    @Override
    public void clickEvent(Integer id) {
        if (id == null) {
            super.clickEvent(id);
            return;
        }
        
        if (id == binding.sessionInfoMore.getId()) {
            // 更多
            Bundle bundle = getArguments();
            // When arguments exist, the current session is written back into this fragment's own
            // arguments bundle, and AllJoinFragment receives that bundle with FROM_WHERE_KEY still
            // in it. Otherwise it gets a new bundle holding only the session.
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putSerializable("SESSION_KEY", session);
            
            startFragment(AllJoinFragment.class, bundle);
        } else if (id == binding.colleaguesSessionNameTv.getId()) {
            // 更改聊天组名称
            Bundle bundle = new Bundle();
            bundle.putSerializable("SESSION_KEY", session);
            startFragment(UpdateGroupNameFragment.class, bundle);
            
        } else if (id == binding.sessionInfoDelTv.getId() || id == binding.sessionColleaguesDelTv.getId()) {
            // 删除当前对话 群聊也是删除
            EventBus.getDefault().post(new SessionRefreshEvent(fromWhere, session.getId(), 3));
            // Both sessionInfoDelTv and sessionColleaguesDelTv reach this branch, so the
            // single-chat and group delete buttons post the same action.
            if (findFragment(HistorySearchFragment.class) != null) {
                popTo(HistorySearchFragment.class, false);
            } else {
                popTo(MainFragment.class, false);
            }
        } else if (id == binding.sessionColleaguesDelTv1.getId()) {
            // 退出群聊
            EventBus.getDefault().post(new SessionRefreshEvent(fromWhere, session.getId(), 4));
            if (findFragment(HistorySearchFragment.class) != null) {
                popTo(HistorySearchFragment.class, false);
            } else {
                popTo(MainFragment.class, false);
            }
        } else {
            super.clickEvent(id);
        }
    }
    
    /**
     * Applies a JoinUserEvent only when its list id equals this session's id. Each non-null field
     * overwrites the session, and a non-null member string also rebuilds the grid; any exception
     * inside is printed and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newJoinReciever(JoinUserEvent event) {
        // 通知加入成功了
        if (session == null || event == null || event.joinUser == null) {
            return;
        }
        
        try {
            // 判断一下如果session id 和 list id 一致的话 刷新数据
            if (session.getId() != null
                    && session.getId().equals(event.joinUser.getListId())
            ) {
                if (event.joinUser.getStatus() != null) {
                    session.setStatus(event.joinUser.getStatus());
                }
                
                if (event.joinUser.getDisplayName() != null) {
                    session.setDisplayName(event.joinUser.getDisplayName());
                }
                
                if (event.joinUser.getGroupName() != null) {
                    session.setGroupName(event.joinUser.getGroupName());
                    binding.colleaguesSessionNameTv.setText(session.getGroupName());
                }
                
                // Both forms come from the event: the string is stored on the session, while the
                // parsed list refills joinAdminList in place. A null list leaves the grid with
                // only the invite cell.
                String joinListStr = event.joinUser.getJoinAdminListStr();
                
                if (joinListStr != null) {
                    // 先清空原来数据
                    joinAdminList.clear();
                    session.setJoinAdminList(joinListStr);
                    // 显示不同的头像
                    ArrayList<Sessions.JoinAdminBean> list = event.joinUser.getJoinAdminList();
                    if (list != null) {
                        joinAdminList.addAll(list);
                    }
                    // joinAdmin 中可能出现null 需要移除
                    joinAdminList.removeAll(Collections.singleton(null));
                    // The cached user is reread so the viewer's own cell reflects the latest
                    // profile; then the grid and the More entry are refreshed for the new size.
                    adapter.setCurrentUser(getCachedObject(UserInfo.class));
                    adapter.notifyDataSetChanged();
                    updateMoreVisibility();
                }
                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentSessionInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    
    /**
     * Unregistering first means no EventBus delivery can reach handlers that dereference binding
     * once it is nulled below.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        binding = null;
    }
    
    /**
     * Injection precedes attachView, and setupView precedes bindClickListeners so every view is
     * configured before taps are routed. The isRegistered check avoids registering twice when the
     * view is recreated.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        
        ComponentHolder.getFragmentComponent().inject(this);
        
        presenter.attachView(this);
        
        setupView();
        
        bindClickListeners();
    }
    
    /**
     * Receives the name confirmed by UpdateGroupNameFragment. In the fromWhere 11 branch it
     * updates the group name and the visible row; otherwise it updates only the session's display
     * name, which this screen does not show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateName(ChatInfoHolder message) {
        if (session != null && message != null && message.getName() != null) {
            if (fromWhere == 11) {
                session.setGroupName(message.getName());
                binding.colleaguesSessionNameTv.setText(session.getGroupName());
            } else {
                session.setDisplayName(message.getName());
            }
        }
    }
    
    /**
     * More条目点击事件
     */
    public interface ItemClickListener {
        /**
         * 邀请更多同事事件
         */
        void onAddMemberClick();

        /**
         * 同事点击
         */
        void onMemberClick(Sessions.JoinAdminBean bean);
    }
    
    /**
     * 邀请 或者 更多条目 ViewHolder
     */
    public final static class InfoViewHolder extends RecyclerView.ViewHolder {
        private XCRoundImageView headImage;
        private TextView nameText;
        
        public InfoViewHolder(@NonNull View view) {
            super(view);
            
            // Both views are looked up once here from the view_info layout and reused on every
            // bind.
            headImage = view.findViewById(R.id.view_info_headImg);
            nameText = view.findViewById(R.id.view_info_name_tv);
        }
    }
    
    /**
     * Binds the shared member list to grid cells: member cells come first, then one invite cell in
     * the last position.
     */
    public final static class InfoAdapter extends RecyclerView.Adapter<InfoViewHolder> {
        private Context context;
        private ArrayList<Sessions.JoinAdminBean> joinAdmins;
        private ItemClickListener listener;
        
        private UserInfo currentUser;
        
        public InfoAdapter(Context context, ArrayList<Sessions.JoinAdminBean> joinAdmins) {
            this.context = context;
            this.joinAdmins = joinAdmins;
        }
        
        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }
        
        public void setCurrentUser(UserInfo userInfo) {
            this.currentUser = userInfo;
        }
        
        // 最多显示19个成员，最后一个条目是邀请按钮
        @Override
        public int getItemCount() {
            // Example: 5 members give 6 items, while 25 members give 20, with positions 0 to 18
            // for members and 19 for invite. A null list gives only the invite cell.
            if (joinAdmins == null) {
                return 1;
            } else if (joinAdmins.size() >= 19) {
                return 20;
            } else {
                return joinAdmins.size() + 1;
            }
        }
        
        @NonNull
        @Override
        public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View layout = LayoutInflater.from(context).inflate(R.layout.view_info, viewGroup, false);
            
            InfoViewHolder videoViewHolder = new InfoViewHolder(layout);
            
            return videoViewHolder;
        }
        
        @Override
        public void onBindViewHolder(@NonNull InfoViewHolder infoViewHolder, int position) {
            // The last position is always the invite cell. Its name is cleared because the holder
            // may have shown a member before being recycled.
            if (position == getItemCount() - 1) {
                infoViewHolder.headImage.setImageResource(R.drawable.icon_yaoqing);
                infoViewHolder.nameText.setText(null);
                infoViewHolder.itemView.setOnClickListener(new SafeClickListener(1000L) {
                    @Override
                    public void onSafeClick(View v) {
                        if (listener != null) {
                            listener.onAddMemberClick();
                        }
                    }
                });
            } else if (position < getItemCount() - 1) {
                // Positions before the last index directly into the list. A null entry returns
                // early and leaves the recycled cell as it was.
                Sessions.JoinAdminBean adminBean = joinAdmins.get(position);
    
                if (adminBean == null) {
                    return;
                }
                
                // When the entry's admin id equals the current user's id, the avatar and nickname
                // come from the cached UserInfo instead of the entry.
                if (currentUser != null
                        && adminBean.getAdminId() != null
                        && adminBean.getAdminId().equals(currentUser.getId())
                ) {
                    // 当前用户的话我要直接用userinfo 里面的数据
                    ImageUtils.loadImage(context, null,
                            AppUtils.buildDownloadUrl(currentUser.getAvatar()), infoViewHolder.headImage);
                    infoViewHolder.nameText.setText(currentUser.getNickName());
                } else {
                    ImageUtils.loadImage(context, null, AppUtils.buildDownloadUrl(adminBean.getAvatar()), infoViewHolder.headImage);
                    infoViewHolder.nameText.setText(adminBean.getNickName());
                }
                
                
                // Each bind installs a fresh SafeClickListener(1000L) that captures this
                // position's bean, so a tap reports the entry currently shown.
                infoViewHolder.itemView.setOnClickListener(new SafeClickListener(1000L) {
                    @Override
                    public void onSafeClick(View v) {
                        if (listener != null) {
                            listener.onMemberClick(adminBean);
                        }
                    }
                });
            }
            
        }
        
    }

    /**
     * The SessionView callbacks from here on are empty, so whatever the presenter reports through
     * them has no effect on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showSessions(java.util.List<Sessions.Session> sessions, boolean ishas) {
    }

    @Override
    public void showSessionDetail(Sessions.Session session) {
    }

    @Override
    public void onSessionSelected(Sessions.Session session) {
    }

    @Override
    public void showSessionRemoved(Sessions.Session removedSession) {
    }

    @Override
    public void showHistorySearch(HistorySearchBean list, String keyWords) {
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void showSessionStatus(Sessions.Session session) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showUnreadCount(int totalUnread, Integer num, Integer num2) {
    }

    @Override
    public void showListState(boolean loading, boolean empty) {
    }

    @Override
    public void showQuickReplies(java.util.List<QuickReplyBean> replies) {
    }

    @Override
    public void showPagedSessions(java.util.List<Sessions.Session> sessions, boolean hasMore, boolean isLoadMore, Long lastSortValue,
                                  android.os.Bundle args) {
    }
}
