/*
 * Drives the chat session screen. Most methods configure one injected request, start it with a
 * WebPageListener, and pass the result to the attached SessionView, post an EventBus event, or
 * write to prefsCache. Outgoing messages split into file uploads and text sends, and both update
 * the caller's Session in place so the view can redraw that same object. Paged session loads share
 * pendingId to hand a target createTime to the matching response. attachView must run before any
 * response arrives.
 */
package app.session.inject;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quanenia.zealfidolphin.http.model.HistorySearchBean;
import com.quanenia.zealfidolphin.http.model.InviteTopicBean;
import com.quanenia.zealfidolphin.http.model.QuickReplyBean;
import com.quanenia.zealfidolphin.http.model.Sessions.Session;
import com.quanenia.zealfidolphin.http.model.SwitchModeBean;
import com.quanenia.zealfidolphin.http.model.UserInfo;

import app.colleague.inject.ColleaguePresenter;
import app.data.PageContract;
import app.data.PrefsCache;
import app.event2.UserInfoEvent;
import app.invite.JoinSessionRequest;
import app.login.LoginAssist;
import app.mine.MineUserInfoRequest;
import app.util.AppUtils;
import app.web.WebPageListener;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ChatSessionPresenter implements SessionContract.SessionPresenter {
    private SessionContract.SessionView view;
    /**
     * Each of these fields holds one request object that every call of its method reuses.
     */
    @Inject
    public LoginAssist loginAssist;
    @Inject
    public SessionsRequest sessionsRequest;
    @Inject
    public SessioningRequest sessioningRequest;
    @Inject
    public SearchPresenter searchPresenter;
    @Inject
    public SetSessionHasReadRequest setSessionHasReadRequest;
    @Inject
    public SessionTarget sendMessageRequest;
    @Inject
    public FileMsgRequest fileMsgRequest;
    @Inject
    public QuickReplyRequest quickReplyRequest;
    @Inject
    public JoinStatusRequest joinStatusRequest;
    @Inject
    public ColleagueSessionRequest colleagueSessionRequest;
    @Inject
    public UpdateSessionStatusRequest updateSessionStatusRequest;
    @Inject
    public MineUserInfoRequest mineUserInfoRequest;
    @Inject
    public JoinSessionRequest joinSessionRequest;
    @Inject
    public SwitchModeRequest switchModeRequest;
    @Inject
    public ColleaguePresenter colleaguePresenter;
    @Inject
    public RollbackMsgRequest rollbackMessageRequest;

    /**
     * A value of -1 means no target is pending. Otherwise it holds the createTime given to
     * loadSessionsFiltered until that call's response uses it. It is shared across calls, so a
     * second target before the first returns overwrites it; other loads leave it alone.
     */
    private long pendingId = -1;
    /**
     * Set only by the constructor; holds the cached UserInfo that switchMode reads and
     * loadUserInfo writes, plus the tag lists.
     */
    private PrefsCache prefsCache;

    @Inject
    public ChatSessionPresenter(PrefsCache cache) {
        this.prefsCache=cache;
    }

    /**
     * Every callback that reaches the view dereferences this field, so a response before this call
     * throws; a view that is not a SessionView makes the cast throw.
     */
    @Override
    public void attachView(PageContract.View2 view) {
        this.view = (SessionContract.SessionView) view;
    }


    //搜索
    @Override
    public void searchHistory(String keyword, boolean showErrorToast) {
        // TextUtils.isEmpty covers both null and empty, so neither sends a search nor reaches the
        // view.
        if (TextUtils.isEmpty(keyword)) return;
        // The keyword captured by this call is passed back with its result, so each response is
        // labelled with the text that call searched for.
        searchPresenter.search(keyword, showErrorToast).request(new WebPageListener<HistorySearchBean>() {
            @Override
            public void handleResult(HistorySearchBean data) {
                view.showHistorySearch(data, keyword);
            }
        });
    }

    @Override
    public void switchMode(final Long userId, final Integer isRobot) {
        // The event is built from the arguments and the cache; the response body is ignored.
        switchModeRequest.configure(userId, isRobot).request(new WebPageListener() {
            @Override
            public void handleResult(Object data) {
                SwitchModeBean switchModeBean = new SwitchModeBean();
                switchModeBean.setId(userId);
                switchModeBean.setRobot(isRobot);
                // When no UserInfo is cached yet, adminId and nickName stay unset on the event
                // bean.
                UserInfo userInfo = prefsCache.getObjectFromMap(UserInfo.class);
                if (userInfo != null) {
                    switchModeBean.setAdminId(userInfo.getId());
                    switchModeBean.setNickName(userInfo.getNickName());
                }
                EventBus.getDefault().post(new SwitchModeHolder(switchModeBean));
            }
        });
    }

    /**
     * Tag lists live in prefsCache under the caller's key; getTags reads back whatever saveTags
     * last wrote for that key.
     */
    public void saveTags(String key, List<String> data) {
        prefsCache.putList(key, data);
    }

    public List<String> getTags(String key) {
        return prefsCache.getList(key);
    }

    //个人会话的加入
    @Override
    public void startColleagueSession(final Long listId, final Long id) {
        // On success the returned Session goes to the view as the selected one.
        colleaguePresenter.setIds(listId, id).request(new WebPageListener<Session>() {
            @Override
            public void handleResult(Session data) {
                view.onSessionSelected(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void loadMessages(Long sessionId, String content, Long createTime, boolean refresh, boolean isUp, final boolean isDown) {
        // isDown is not sent with the request; it is kept for the response and passed to
        // showSessions. Cancel and error both fall back to the empty state.
        sessioningRequest.configure(sessionId, content, createTime, refresh, isUp).request(new WebPageListener<List<Session>>() {
            @Override
            public void handleResult(List<Session> data) {
                //加载成功
                view.showSessions(data, isDown);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showEmpty();
            }
        });
    }


    //发送消息
    @Override
    public void sendMessage(Long userId, final Session mSession) {
        // A null session returns at once, with no request and no view update.
        if (mSession == null) return;
        String msgType = mSession.getMsgType();
        // Non-text messages take the upload path unless isGarbefen() is true with no URI and an
        // empty path. For example, an image Session with isGarbefen() true, a null URI and an
        // empty path is sent through the text request.
        if (!"text".equals(msgType)
                && (!mSession.isGarbefen() || mSession.getFileUri() != null || !TextUtils.isEmpty(mSession.getFilePath()))) {
            //发送图片视频文件
            String filePath = fileMsgRequest.resolvePath(mSession.getFileUri(), mSession.getFilePath());
            // A path that cannot be resolved ends the send silently: the session is not marked
            // failed and no file is deleted.
            if (TextUtils.isEmpty(filePath)) return;
            // The label picked here by file type is handed to checkFileLimit together with the
            // path.
            String tip = AppUtils.isImageFile(filePath) ? "\u56fe\u7247" : AppUtils.isVideoFile(filePath) ? "\u89c6\u9891" : "\u6587\u4ef6";
            // Every outcome past this check, the rejection included, calls
            // fileMsgRequest.deleteFile() after updating the session and the view.
            if (fileMsgRequest.checkFileLimit(tip, filePath, 10)) {
                fileMsgRequest.setFileMessage(mSession.isCustomer(), userId, filePath, msgType).request(new WebPageListener<Session>() {
                    @Override
                    public void handleResult(Session data) {
                        // A server copy overwrites the local fields in place but leaves
                        // sendFailFlag as it was. With no body the send still counts as done, so
                        // the flag is cleared and the time is stamped locally.
                        if (data != null) copySessionFields(mSession, data);
                        else {
                            mSession.setSendFailFlag(false);
                            mSession.setCreateTime1(System.currentTimeMillis());
                        }
                        view.showSessionDetail(mSession);
                        fileMsgRequest.deleteFile();
                    }

                    // Cancel and error mark the same session failed, stamp it with the current
                    // time, and redraw only its status.
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        mSession.setSendFailFlag(true);
                        mSession.setCreateTime1(System.currentTimeMillis());
                        view.showSessionStatus(mSession);
                        fileMsgRequest.deleteFile();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSession.setSendFailFlag(true);
                        mSession.setCreateTime1(System.currentTimeMillis());
                        view.showSessionStatus(mSession);
                        fileMsgRequest.deleteFile();
                    }
                });
            } else {
                // A file rejected by checkFileLimit is marked failed locally without any request.
                mSession.setSendFailFlag(true);
                mSession.setCreateTime1(System.currentTimeMillis());
                view.showSessionStatus(mSession);
                fileMsgRequest.deleteFile();
            }
        } else {
            //发送文本信息
            sendMessageRequest.setListSession(userId, mSession).request(new WebPageListener<Session>() {
                @Override
                public void handleResult(Session data) {
                    if (data != null) copySessionFields(mSession, data);
                    else {
                        mSession.setSendFailFlag(false);
                        mSession.setCreateTime1(System.currentTimeMillis());
                    }
                    // Here the view gets the response object rather than mSession.
                    view.showSessionDetail(data);
                }

                // Cancel and error mark the session failed with a fresh timestamp, as on the
                // upload path, but there is no file to delete.
                @Override
                public void onCancel() {
                    super.onCancel();
                    mSession.setSendFailFlag(true);
                    mSession.setCreateTime1(System.currentTimeMillis());
                    view.showSessionStatus(mSession);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mSession.setSendFailFlag(true);
                    mSession.setCreateTime1(System.currentTimeMillis());
                    view.showSessionStatus(mSession);
                }
            });
        }
    }

    @Override
    public void updateSessionStatus(final int type, Long id, Integer isImportant, Integer status) {
        // The view receives the caller's type, isImportant and status; the response body is
        // ignored.
        updateSessionStatusRequest.withFilter(type, id, isImportant, status).request(new WebPageListener() {
            @Override
            public void handleResult(Object data) {
                view.showUnreadCount(type, isImportant, status);
            }
        });
    }

    // Marks the message as rolled back by the current admin
    @Override
    public void rollbackMessage(String msgId, final Session mSession) {
        // The admin id is read once for the request and again when the response arrives.
        rollbackMessageRequest.setRollbackInfo(msgId, loginAssist.getAdminId()).request(new WebPageListener<Session>() {
            @Override
            public void handleResult(Session data) {
                // A null mSession still reaches showSessionRemoved; only the local rollback fields are
                // skipped.
                if (mSession != null) {
                    mSession.setIsRollback(1);
                    mSession.setRollbackAdminId(loginAssist.getAdminId());
                    if (data != null) {
                        mSession.setRollbackAdminName(data.getRollbackAdminName());
                    }
                }
                view.showSessionRemoved(mSession);
            }
        });
    }

    @Override
    public void renameGroup(final Long listId, final String displayName) {
        // On success the view gets the requested name; on cancel or error the list is refreshed
        // instead.
        colleagueSessionRequest.setColleagueInfo(listId, displayName).request(new WebPageListener() {
            @Override
            public void handleResult(Object data) {
                view.showMessage(displayName);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.refreshList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.refreshList();
            }
        });
    }

    @Override
    public void setSessionRead(Long userId, boolean isMyCustomer) {
        // Success is only logged; nothing reaches the view.
        setSessionHasReadRequest.configure(userId, isMyCustomer).request(new WebPageListener() {
            @Override
            public void handleResult(Object data) {
                Log.d("setRead", "success");
            }
        });
    }

    //接入
    @Override
    public void updateJoinStatus(final int type, Long userId) {
        // As with setSessionRead, success is only logged and the view is not told.
        joinStatusRequest.setJoinParams(type, userId).request(new WebPageListener() {
            @Override
            public void handleResult(Object data) {
                Log.d("UpdateJoinStatus", "success");
            }
        });
    }

    //获取会话列表
    @Override
    public void loadSessionsFiltered(final Long id, final boolean isUp, final boolean isDown, boolean refrsh, final Long createTime, final Bundle extra) {
        // A null createTime leaves pendingId untouched, so a target set by an earlier call stays
        // pending.
        if (createTime != null) pendingId = createTime;
        sessionsRequest.configure(id, refrsh, isUp).request(new WebPageListener<List<Session>>() {
            @Override
            public void handleResult(List<Session> data) {
                // The null check must come first, because the comparison unboxes createTime and
                // would throw for null. Example: call A with 100, then call B with 200, leaves
                // pendingId at 200. A's response sees 200 differ from 100 and passes null. B's
                // response matches, passes 200 and resets pendingId to -1.
                if (createTime != null && pendingId == createTime) {
                    long viewId = pendingId;
                    pendingId = -1;
                    view.showPagedSessions(data, isUp, isDown, viewId, extra);
                }else view.showPagedSessions(data, isUp, isDown, null, extra);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // Cancel or error on any load, with or without a createTime, resets pendingId to
                // -1, which also drops a target another call set.
                pendingId = -1;
                view.showListState(isUp, isDown);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                pendingId = -1;
                view.showListState(isUp, isDown);
            }
        });
    }


    /**
     * Copies server fields onto the session the view already holds so that object can be redrawn.
     * sendFailFlag, msgType and the file path or URI are not copied, and a null on either side
     * does nothing.
     */
    private void copySessionFields(Session target, Session source) {
        if (target == null || source == null) return;

        target.setId(source.getId());
        target.setListId(source.getListId());
        target.setGroupName(source.getGroupName());
        target.setDisplayName(source.getDisplayName());
        target.setContent(source.getContent());
        target.setOpenId(source.getOpenId());
        target.setAvatar(source.getAvatar());
        target.setAdminId(source.getAdminId());
        target.setSenderId(source.getSenderId());
        target.setGroupId(source.getGroupId());
        target.setPlatformType(source.getPlatformType());
        target.setPicUrl(source.getPicUrl());
        target.setSrcUrl(source.getSrcUrl());
        target.setMsgId(source.getMsgId());
        target.setCreateTime1(source.getCreateTime1());
        target.setAppId(source.getAppId());
        target.setUserId(source.getUserId());
        target.setCompanyId(source.getCompanyId());
        target.setCompanyName(source.getCompanyName());
        target.setFileSize(source.getFileSize());
        target.setFileName(source.getFileName());
        target.setIsRollback(source.getIsRollback());
        target.setRollbackAdminName(source.getRollbackAdminName());
    }

    /**
     * Fetches the UserInfo for the admin id loginAssist holds at call time; the view is not
     * touched.
     */
    public void loadUserInfo() {
        //获取用户信息
        mineUserInfoRequest.withAdminId(loginAssist.getAdminId()).request(new WebPageListener<UserInfo>() {
            @Override
            public void handleResult(UserInfo data) {
                // The cache is written before the event is posted, so subscribers and later
                // switchMode calls read the new UserInfo from prefsCache.
                prefsCache.storeObject(data, UserInfo.class);
                EventBus.getDefault().post(new UserInfoEvent(data));
            }
        });
    }

    @Override
    public void loadQuickReplies(Long companyId) {
        // The company id is sent as given, and the response list goes to the view unchanged.
        quickReplyRequest.withCompanyId(companyId).request(new WebPageListener<List<QuickReplyBean>>() {
            @Override
            public void handleResult(List<QuickReplyBean> data) {
                view.showQuickReplies(data);
            }
        });
    }

    /**
     * The caller's listener receives the request's callbacks directly; a null bean returns without
     * calling it at all.
     */
    public void sendInvite(InviteTopicBean sendBean, WebPageListener listener) {
        if (sendBean == null) return;
        joinSessionRequest.setIds(sendBean.getId(), sendBean.getAdminId()).request(listener);
    }
}
