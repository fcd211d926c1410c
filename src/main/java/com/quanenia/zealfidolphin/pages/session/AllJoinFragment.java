/*
 * Lists every participant of a chat session in a five-column grid, followed by one extra cell for
 * inviting more people. The session and an origin value come in through the fragment arguments;
 * loadArguments turns them into a member list without null entries, and the adapter shares that
 * list by reference. Tapping a member opens the colleague page with that member's ids, and the
 * invite cell opens the invite page with the same session and origin. While the view exists the
 * fragment is registered on the default EventBus, and a join event for this session replaces the
 * list contents in place and refreshes the grid.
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
import com.quanenia.zealfidolphin.databinding.FragmentAllJoinBinding;
import com.quanenia.zealfidolphin.http.model.HistorySearchBean;
import com.quanenia.zealfidolphin.http.model.QuickReplyBean;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.pages.colleague.ColleagueFragment;
import com.quanenia.zealfidolphin.pages.invite.InviteFragment;

import app.image.util.ImageUtils;
import app.di2.ComponentHolder;
import app.event2.JoinUserEvent;
import app.session.inject.ChatSessionPresenter;
import app.session.inject.SessionContract;
import app.util.AppUtils;
import app.ui.click.SafeClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话的全部参与者
 */
public class AllJoinFragment extends BaseFragmentForApp implements SessionContract.SessionView{
    private FragmentAllJoinBinding binding;

    @Inject
    public ChatSessionPresenter presenter;


    private Sessions.Session session;
    private ArrayList<Sessions.JoinAdminBean> joinAdmins;
    /**
     * Passed unchanged to the invite page; it stays 0 when the arguments lack the FROM_WHERE_KEY
     * entry.
     */
    private int fromWhere = 0;


    private void loadArguments() {
        Bundle args = getArguments();
        // Missing arguments, a missing session and a null member list each fall back to empty
        // values, so later code can use session and joinAdmins without null checks.
        if (args == null) { args = new Bundle();}
        session = args.containsKey("SESSION_KEY")? (Sessions.Session) args.getSerializable("SESSION_KEY"):null;

        if (session == null) { session = new Sessions.Session(); }
        joinAdmins = session.getJoinAdminList();
        if (joinAdmins == null) { joinAdmins = new ArrayList<>();}
        joinAdmins.removeAll(Collections.singleton(null));

        this.fromWhere = args.getInt("FROM_WHERE_KEY", fromWhere);
    }


    private InfoAdapter adapter;
    private void initColleagueList() {
        setTitleRes(R.string.all_join_colleague);
        loadArguments();

        // The adapter keeps this same list object, so later updates must change joinAdmins in
        // place rather than assign a new list.
        adapter = new InfoAdapter(_mActivity,joinAdmins);
        adapter.setListener(new ItemListener() {
            @Override
            public void onInvite() {
                Bundle args = new Bundle();
                args.putSerializable("SESSION_KEY",session);
                args.putInt("FROM_WHERE_KEY",fromWhere);
                startFragment(InviteFragment.class, args);
            }

            @Override
            public void onMemberClick(Sessions.JoinAdminBean bean) {
                Bundle args = new Bundle();
                // The admin id is added only when present, while the company id is always taken
                // from the session.
                if (bean != null && bean.getAdminId() != null) {
                    args.putLong(ColleagueFragment.ADMIN_ID_KEY, bean.getAdminId());
                }
                args.putLong(ColleagueFragment.ADMIN_COMPANY_ID_KEY, session.getCompanyId());
                startFragment(ColleagueFragment.class, args);
            }
        });

        GridLayoutManager glm = new GridLayoutManager(_mActivity,5);
        binding.allJoinRecyclerView.setLayoutManager(glm);
        binding.allJoinRecyclerView.setAdapter(adapter);
    }

    /**
     * Runs on the main thread, so the list change and notifyDataSetChanged happen on the thread
     * that may touch the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newJoinReciever(JoinUserEvent event) {
        if (event == null) { return ;}
        if (event.joinUser == null) { return ;}

        String adminListStr = event.joinUser.getJoinAdminListStr();
        // Events for other sessions, or events with no admin list string, are ignored; a session
        // built as an empty fallback matches nothing while its id is null.
        if (session.getId() != null
                && session.getId().equals(event.joinUser.getListId())
                && adminListStr != null ) {
            // Clearing and refilling the shared list, instead of replacing it, is what lets the
            // adapter see the new members.
            joinAdmins.clear();
            session.setJoinAdminList(adminListStr);
            ArrayList<Sessions.JoinAdminBean> adminBeans = event.joinUser.getJoinAdminList();
            if (adminBeans != null) {  joinAdmins.addAll(adminBeans);}
            joinAdmins.removeAll(Collections.singleton(null));

            try { adapter.notifyDataSetChanged(); }catch (Exception e){e.printStackTrace();}
        }
    }

    public interface ItemListener{
        void onInvite();
        void onMemberClick(Sessions.JoinAdminBean adminBean);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAllJoinBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops join events from updating the adapter after the views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();

        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception, when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ComponentHolder.getFragmentComponent().inject(this);
        presenter.attachView(this);

        initColleagueList();
    }

    /**
     * These session view callbacks are left empty; this screen takes its data from the arguments
     * and the join event, not through these callbacks.
     */
    @Override
    public void showQuickReplies(List<QuickReplyBean> resultQuickReply) { }

    @Override
    public void onSessionSelected(Sessions.Session session) { }

    @Override
    public void refreshList() { }

    @Override
    public void showSessions(List<Sessions.Session> resultSession, boolean start) { }

    @Override
    public void showSessionDetail(Sessions.Session resultSession) { }

    @Override
    public void showMessage(String message) { }

    @Override
    public void showEmpty() { }

    @Override
    public void showUnreadCount(int unreadCount, Integer total, Integer unreadTotal) { }

    @Override
    public void showSessionStatus(Sessions.Session result) { }

    @Override
    public void showHistorySearch(HistorySearchBean resultHsitory, String historyContent) { }

    @Override
    public void showPagedSessions(List<Sessions.Session> list, boolean reset, boolean isFirst, Long sortTime, Bundle extra) { }

    @Override
    public void showSessionRemoved(Sessions.Session removed) { }

    @Override
    public void showListState(boolean isEmpty, boolean isDefaultLoading) { }

    /**
     * Holds the avatar and name views of one grid cell from the view_info layout.
     */
    public static final class InfoViewHolder extends RecyclerView.ViewHolder {
        private XCRoundImageView headImg;
        private TextView nameView;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.view_info_headImg);
            nameView = itemView.findViewById(R.id.view_info_name_tv);
        }
    }

    /**
     * Draws one cell per member plus a trailing invite cell. With three members getItemCount is 4,
     * positions 0 to 2 bind members and position 3 binds the invite cell; a null list still yields
     * the single invite cell.
     */
    public static final class InfoAdapter extends RecyclerView.Adapter<InfoViewHolder> {
        private Context context;
        private List<Sessions.JoinAdminBean> items;
        private ItemListener listener;


        public InfoAdapter(Context context, List<Sessions.JoinAdminBean> adapter) {
            this.context = context;
            this.items = adapter;
        }

        @Override
        @NonNull
        public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_info, parent, false);
            return new InfoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
            // the extra last cell is the invite button
            if (position == getItemCount() - 1) {
                holder.headImg.setImageResource(R.drawable.icon_yaoqing);
                holder.nameView.setText("");

                // The invite click is bound to the whole cell, as a member's is, so a recycled
                // cell never keeps the other kind's listener; debounced so clicks within 1000 ms
                // count once.
                holder.itemView.setOnClickListener(new SafeClickListener(1000L) {
                    @Override
                    public void onSafeClick(View v) {
                         if (listener!= null) {listener.onInvite();}
                    }
                });
            }else if(position < getItemCount() - 1) {
                Sessions.JoinAdminBean bean = items.get(position);
                if (bean == null) { return;}
                // The avatar path is turned into a download URL before it is loaded into the round
                // image view.
                ImageUtils.loadImage(context,null, AppUtils.buildDownloadUrl(bean.getAvatar()),holder.headImg);
                holder.nameView.setText(bean.getNickName());

                holder.itemView.setOnClickListener(new SafeClickListener(1000L) {
                    @Override
                    public void onSafeClick(View v) {
                         // The listener field is read at click time, so a listener set after
                         // binding still receives the click.
                         if (listener!= null) {listener.onMemberClick(items.get(position));}
                    }
                });

            }
        }

        @Override
        public int getItemCount() { return (items == null ? 1 : items.size() + 1);}
        public void setListener(ItemListener listener) { this.listener = listener;}
    }

}
