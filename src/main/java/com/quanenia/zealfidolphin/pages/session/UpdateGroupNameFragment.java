/*
 * Renames the group chat of one session. onViewCreated registers with EventBus, injects and
 * attaches the presenter, then setupView loads the session, wires the header OK button and the
 * clear button, and prefills the text field. OK sends the field's text to presenter.renameGroup.
 * The presenter's showMessage callback treats its string as the new name: it stores the name,
 * posts a ChatInfoHolder that SessionInfoFragment picks up, and closes this screen. A
 * JoinUserEvent for the same session can overwrite the field while the screen is open.
 */
package com.quanenia.zealfidolphin.pages.session;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentUpdateGroupNameBinding;
import com.quanenia.zealfidolphin.http.model.HistorySearchBean;
import com.quanenia.zealfidolphin.http.model.QuickReplyBean;
import com.quanenia.zealfidolphin.http.model.Sessions;

import app.notice.ToastUtils;
import app.di2.ComponentHolder;
import app.event2.JoinUserEvent;
import app.session.inject.ChatSessionPresenter;
import app.session.inject.ChatInfoHolder;
import app.session.inject.SessionContract;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits the group name of the session passed under "SESSION_KEY" and broadcasts the result as a
 * ChatInfoHolder.
 */
public class UpdateGroupNameFragment extends BaseFragmentForApp implements SessionContract.SessionView {
    
    private FragmentUpdateGroupNameBinding binding;
    
    @Inject
    public ChatSessionPresenter presenter;
    
    /**
     * Never null after setupView, because a missing bundle or key yields a new empty Session. Its
     * id is what renameGroup and ChatInfoHolder carry.
     */
    private Sessions.Session session;
    
    
    private void setupView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            session = (Sessions.Session) bundle.getSerializable("SESSION_KEY");
        }
        
        if (session == null) {
            session = new Sessions.Session();
        }
        
        setTitleRes(R.string.update_group_name_title);
        
        binding.fragmentUpdateGroupNameHead.viewNormalHeaderOkButton.setOnClickListener(this);
        binding.fragmentUpdateGroupNameClearBtn.setOnClickListener(this);
        
        // 显示右边按钮
        
        binding.fragmentUpdateGroupNameHead.viewNormalHeaderOkButton.setVisibility(View.VISIBLE);
        
        // The clear button tracks whether the field holds any text, including after programmatic
        // setText calls, because those also fire onTextChanged.
        binding.fragmentUpdateGroupNameEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                // no op
            }
            
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (!TextUtils.isEmpty(binding.fragmentUpdateGroupNameEv.getText().toString())) {
                    binding.fragmentUpdateGroupNameClearBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.fragmentUpdateGroupNameClearBtn.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void afterTextChanged(Editable editable) {
                // no op
            }
        });
        
        // Set after the watcher is attached so the watcher fires and sets the clear button's
        // starting state. A null or empty group name leaves the button hidden.
        binding.fragmentUpdateGroupNameEv.setText(session.getGroupName());
        
    }

    /**
     * Treats the presenter's message as the confirmed name. The session is updated and the
     * ChatInfoHolder is posted even when the fragment is detached; pop and the toast run only when
     * it is not.
     */
    @Override
    public void showMessage(String message) {
        session.setGroupName(message);
        EventBus.getDefault().post(new ChatInfoHolder(message, session.getId(), false));

        if (!isDetached()) {
            pop();
            ToastUtils.showShortRes(_mActivity, R.string.update_group_name_success);
        }
    }

    /**
     * Null or unmatched ids go to the base class.
     */
    @Override
    public void clickEvent(Integer id) {
        if (id == null) {
            super.clickEvent(id);
            return;
        }
        
        if (id == binding.fragmentUpdateGroupNameHead.viewNormalHeaderOkButton.getId()) {
            // The keyboard is hidden before the request. The field's text is sent unchanged,
            // including an empty string.
            hideSoftInput();
            // 更改群聊名
            presenter.renameGroup(session.getId(), binding.fragmentUpdateGroupNameEv.getText().toString());
        } else if (id == binding.fragmentUpdateGroupNameClearBtn.getId()) {
            // 清除编辑结果
            binding.fragmentUpdateGroupNameEv.setText(null);
            binding.fragmentUpdateGroupNameClearBtn.setVisibility(View.GONE);
        } else {
            super.clickEvent(id);
        }
    }
    
    /**
     * Only a matching list id with a non-null group name changes anything. In that case the
     * field's contents are replaced, even if the user has edited them.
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
                if (event.joinUser.getGroupName() != null) {
                    session.setGroupName(event.joinUser.getGroupName());
                    binding.fragmentUpdateGroupNameEv.setText(session.getGroupName());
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
        binding = FragmentUpdateGroupNameBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    
    @Override
    public void onDestroyView() {
        // Unregistering before binding is nulled keeps EventBus deliveries away from the handler
        // that writes to the text field.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        binding = null;
    }
    
    /**
     * The presenter is injected before attachView. The isRegistered check avoids registering twice
     * when the view is recreated.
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
    }

    /**
     * The remaining SessionView callbacks are empty; only showMessage reacts on this screen.
     */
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
