/*
 * Keeps one STOMP-over-WebSocket connection for the logged-in user and turns server pushes on
 * per-user and per-company topics into EventBus events for the rest of the app. A client binds
 * through LocalBinder and calls start(), which registers for EventBus, opens the first connection
 * and starts a one-second Handler loop. That loop rebuilds the client whenever the lifecycle
 * callback has flagged isReconnecting. A UserInfoEvent swaps the current user and resubscribes,
 * and all topic subscriptions live in one CompositeDisposable that is discarded before each
 * resubscribe. Unbinding unregisters from EventBus, drops the topics and stops the loop.
 */
package com.quanenia.zealfidolphin.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.BindTopicBean;
import com.quanenia.zealfidolphin.http.model.InviteTopicBean;
import com.quanenia.zealfidolphin.http.model.JoinUserBean;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.http.model.SwitchModeBean;
import com.quanenia.zealfidolphin.http.model.UserInfo;

import app.notice.NetworkUtils;
import app.event2.JoinUserEvent;
import app.event2.SessionEvent;
import app.event2.UserInfoEvent;
import app.event2.FlagMessage;
import app.invite.InviteTopicSnapshot;
import app.invite.Marker;
import app.invite.ResourceText;
import app.session.inject.SwitchModeHolder;
import app.customer.di.CustomerOrTopic;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

public class MsgService extends Service {

    private static final String TAG = "MsgService";

    /**
     * Period of the reconnect loop: reconnectIfNeeded reposts itself with this delay on every run,
     * so while the network is available a dropped connection is retried about once a second.
     */
    private static final long RECONNECT_DELAY_MS = 1000L;        // 服务器异常重连间隔

    /**
     * Replaced by createStompClient on every rebuild; the other methods read the field directly,
     * so they always act on whichever client is current at that moment.
     */
    private StompClient stompClient;
    /**
     * Holds every topic subscription of the current user. It is null after disposeSubscriptions
     * and rebuilt by subscribeTopics, so it never carries subscriptions from a previous user or a
     * previous client.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Kept apart from compositeDisposable so that disposeSubscriptions, which runs on every user
     * change and in disconnect(), does not stop lifecycle tracking; only createStompClient
     * disposes it.
     */
    private Disposable lifecycleDisposable;          // 当前连接的生命周期订阅
    private LocalBinder binder = new LocalBinder();
    /**
     * Set by ERROR and CLOSED lifecycle events and cleared by OPENED, or by reconnectIfNeeded just
     * before it rebuilds. The reconnect loop and receiveEvent read it as "the current client is
     * unusable".
     */
    private boolean isReconnecting = false;
    /**
     * The no-argument constructor binds to the looper of the thread that constructs the service,
     * so reconnect ticks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * A single fixed Runnable instance lets removeCallbacks cancel a pending tick before another
     * is posted, so at most one reconnect tick is ever queued.
     */
    private Runnable reconnectRunnable = this::reconnectIfNeeded;
    /**
     * Stays null until the first ERROR, so the very first successful open posts no "connected"
     * message. ERROR posts its message only on a transition from null or true, so repeated errors
     * during one outage post it once. The next OPENED sets true and announces the recovery.
     */
    private Boolean isConnected = null;          // 服务连接提示标记（true 服务已连接 false 服务掉线 null 尚未出现过连接错误）
    /**
     * Null means nobody is logged in: subscribeTopics then subscribes nothing, and lifecycle
     * events post no status messages.
     */
    private UserInfo userInfo = null;            // 用户登录信息

    /**
     * Registers with EventBus only once even if called repeatedly, then opens a connection and
     * starts the reconnect loop, which keeps running until disconnect() removes it.
     */
    public void start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        createStompClient();
        scheduleReconnect();
    }

    public void sendMessage(String message) {
        if (stompClient == null || !stompClient.isConnected()) return;
        // 暂不发送任何消息
        if (TextUtils.isEmpty(message)) {
            return;
        }
    }


    /**
     * 更新用户信息
     */
    public void setUserInfo(UserInfo userInfo) {
        // Assigns without resubscribing, so topics change only on the next connect or
        // receiveEvent. Because receiveEvent compares against this field, setting an equal user
        // here first makes a later UserInfoEvent for that user a no-op.
        this.userInfo = userInfo;
    }

    /**
     * 注销事件订阅并断开连接
     */
    public void unregisterAndDisconnect() {
        // The registration check lets this run even if start() was never called, or a second time.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        disconnect();
    }

    /**
     * 当用户信息更新时会触发，用于重连/重新订阅消息
     */
    @Subscribe
    public void receiveEvent(UserInfoEvent event) {
        // Acts only when the user changes. A UserInfo that is equal by its equals leaves the
        // connection and the subscriptions untouched.
        if (userInfo == null || !userInfo.equals(event.userInfo)) {
            userInfo = event.userInfo;

            disposeSubscriptions();                      // 用户信息如果变更了则先取消原订阅
            // When the event carries null, the old subscriptions are already dropped here and
            // nothing is resubscribed, but the socket and the reconnect loop stay alive.
            if (userInfo != null) {                      // 如果当前有登陆用户则重连/订阅
                // A missing, unconnected or flagged client is rebuilt, and connect() then
                // subscribes the topics. Otherwise the topics are resubscribed on the live socket
                // without reconnecting.
                if (stompClient == null || !stompClient.isConnected() || isReconnecting) {
                    createStompClient();                     // 不成功则尝试创建连接
                    // Restarts the loop, which matters when an earlier disconnect() had removed
                    // it.
                    scheduleReconnect();
                } else {
                    subscribeTopics();                       // 成功则直接订阅消息
                }
            }
        }
    }

    /**
     * 连接服务器
     */
    private void createStompClient() {
        // The old client is closed before the field is replaced. Its lifecycle subscription goes
        // first, so its CLOSED event does not flag a reconnect.
        if (lifecycleDisposable != null) {
            lifecycleDisposable.dispose();
            lifecycleDisposable = null;
        }
        if (stompClient != null) {
            try {
                // A failure while closing the old client is only printed, so it never prevents the
                // new client from being built.
                stompClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, System.getProperty("dolphin.server", "wss://messaging.example").replaceFirst("^http", "ws") + "/ws/websocket");
        connect();
    }

    /**
     * Uses whatever client the field holds, so stompClient must already be set by
     * createStompClient. subscribeTopics disposes any previous topic set before adding the new
     * one.
     */
    public void connect() {
        stompClient.connect();             // 连接
        subscribeLifecycle(stompClient);        // 订阅
        subscribeTopics();           // 订阅消息
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returns the single binder created with the service; callers reach this instance through
        // LocalBinder.getService().
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding removes the EventBus registration, the topics and the reconnect loop. The
        // client object and its lifecycle subscription remain, and a later start() replaces them
        // through createStompClient.
        unregisterAndDisconnect();
        return super.onUnbind(intent);
    }

    /**
     * 订阅 STOMP 生命周期
     */
    private void subscribeLifecycle(StompClient stompClient) {
        if (stompClient == null) return;
        // Stored so that the next createStompClient can detach it before closing this client; the
        // parameter shadows the field of the same name.
        lifecycleDisposable = stompClient.lifecycle()
                .subscribe(this::onLifecycleEvent);
    }

    public void disconnect() {
        // Because the lifecycle subscription is kept, the CLOSED event from this close sets
        // isReconnecting. Nothing acts on it until start() or receiveEvent schedules the loop
        // again.
        handler.removeCallbacks(reconnectRunnable);      // 断开连接时先停止尝试重连
        disposeSubscriptions();                          // 取消当前的所有订阅消息
        try {
            // An exception from the close, including one raised when no client exists yet, is only
            // printed.
            stompClient.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleReconnect() {                           // 准备重连
        // Removing before posting keeps a single pending tick. For example, start() followed at
        // once by a receiveEvent rebuild still yields one run, 1000 ms after the later call.
        handler.removeCallbacks(reconnectRunnable);
        handler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS);
    }

    @SuppressLint("CheckResult")
    private void subscribeTopics() {                             // 开始订阅消息
        // Dropping the old set first means repeated calls never double the subscriptions or the
        // events they post.
        disposeSubscriptions();

        // Returning before the container is created leaves compositeDisposable null when nobody is
        // logged in.
        if (userInfo == null) return;
        compositeDisposable = new CompositeDisposable();

        Long adminId = userInfo.getId();           // 携带至订阅主题
        // 订阅：本登录账号密码被修改
        compositeDisposable.add(stompClient.topic("/topic/updatePassword?adminId=" + adminId)
                .subscribe(
                        MsgService.this::onPasswordChanged,
                        throwable -> Log.e(TAG, "本登录账号被修改密码socket消息异常")
                ));

        // [客户-会话消息] 订阅
        compositeDisposable.add(stompClient.topic("/topic/subNewMsg?adminId=" + adminId)
                .subscribe(
                        stompMessage -> {
                            // Parse failures are caught inside onNext, so one bad payload only
                            // logs and the subscription survives. An error signalled by the topic
                            // stream itself ends that stream under RxJava rules, and it returns
                            // only with the next subscribeTopics.
                            try {
                                Log.i(TAG, "客户会话同事消息Receive: " + stompMessage.getPayload());
                                // Gson yields null for an empty payload, which the null check
                                // below drops; malformed JSON throws into the catch.
                                Sessions.Session session = new Gson().fromJson(stompMessage.getPayload(), Sessions.Session.class);
                                if (session == null) {
                                    return;
                                }
                                // Marks a customer conversation. Colleague messages are posted as
                                // the same SessionEvent type with the flag set to false.
                                session.setCustomer(true);
                                EventBus.getDefault().post(new SessionEvent(session));
                            } catch (Exception e) {
                                Log.e(TAG, "客户会话同事消息socket消息解析异常");
                            }
                        },
                        throwable -> Log.e(TAG, "客户会话同事消息socket消息异常")
                ));

        // [同事-会话消息] 订阅
        compositeDisposable.add(stompClient.topic("/topic/subColleagueMsg?adminId=" + adminId)
                .subscribe(
                        stompMessage -> {
                            try {
                                Log.i(TAG, "同事新消息Receive: " + stompMessage.getPayload());
                                Sessions.Session session = new Gson().fromJson(stompMessage.getPayload(), Sessions.Session.class);
                                if (session == null) {
                                    return;
                                }
                                session.setCustomer(false);
                                EventBus.getDefault().post(new SessionEvent(session));
                            } catch (Exception e) {
                                Log.e(TAG, "同事新消息socket消息解析异常");
                            }
                        },
                        throwable -> Log.e(TAG, "同事新消息socket消息异常")
                ));

        // [同事-接入] 订阅
        compositeDisposable.add(stompClient.topic("/topic/notifyColleague?adminId=" + adminId)
                .subscribe(
                        stompMessage -> {
                            try {
                                Log.i(TAG, "同事会话信息更新Receive: " + stompMessage.getPayload());
                                JoinUserBean joinUserBean = new Gson().fromJson(stompMessage.getPayload(), JoinUserBean.class);
                                if (joinUserBean == null) {
                                    return;
                                }
                                // Colleague join updates are posted with the flag false; company
                                // join-status updates reuse the same JoinUserEvent type with true.
                                joinUserBean.setCustomer(false);
                                EventBus.getDefault().post(new JoinUserEvent(joinUserBean));
                            } catch (Exception e) {
                                Log.e(TAG, "同事会话信息更新socket消息解析异常");
                            }
                        },
                        throwable -> Log.e(TAG, "同事会话信息更新socket消息异常")
                ));

        // 收到接入邀请（客户会话被同事邀请接入）订阅
        compositeDisposable.add(stompClient.topic("/topic/chatInvitation?adminId=" + adminId)
                .subscribe(
                        stompMessage -> {
                            try {
                                Log.i(TAG, "同事被邀请接入客户会话Receive: " + stompMessage.getPayload());
                                InviteTopicBean inviteTopicBean = new Gson().fromJson(stompMessage.getPayload(), InviteTopicBean.class);
                                if (inviteTopicBean == null) {
                                    return;
                                }
                                // Invitations into customer sessions skip the member update and go
                                // straight out as an InviteTopicSnapshot.
                                inviteTopicBean.setCustomer(true);
                                EventBus.getDefault().post(new InviteTopicSnapshot(inviteTopicBean));
                            } catch (Exception e) {
                                Log.e(TAG, "同事被邀请接入客户会话socket消息解析异常");
                            }
                        },
                        throwable -> Log.e(TAG, "同事被邀请接入客户会话socket消息异常")
                ));

        // 收到群邀请（同事会话被同事邀请加入）订阅
        compositeDisposable.add(stompClient.topic("/topic/invitation?adminId=" + adminId)
                .subscribe(
                        stompMessage -> {
                            try {
                                Log.i(TAG, "同事被邀请加入同事会话Receive: " + stompMessage.getPayload());

                                InviteTopicBean inviteTopicBean = new Gson().fromJson(stompMessage.getPayload(), InviteTopicBean.class);
                                if (inviteTopicBean == null) {
                                    return;
                                }
                                inviteTopicBean.setCustomer(false);

                                // Every group invitation builds a member update from the
                                // invitation: its id becomes the list id and joinAdminListStr
                                // becomes the member list, so membership refreshes even when no
                                // prompt is shown.
                                JoinUserBean joinUserBean = new JoinUserBean();
                                joinUserBean.setListId(inviteTopicBean.getId());
                                joinUserBean.setJoinAdminList(inviteTopicBean.getJoinAdminListStr());
                                joinUserBean.setCustomer(false);
                                EventBus.getDefault().post(new JoinUserEvent(joinUserBean));     // 通知更新成员

                                // Only isInvitation equal to 1 also posts the snapshot. A payload
                                // with isInvitation 0 or null posts only the member update.
                                if (inviteTopicBean.getIsInvitation() != null && inviteTopicBean.getIsInvitation() == 1) {
                                    EventBus.getDefault().post(new InviteTopicSnapshot(inviteTopicBean));
                                }

                            } catch (Exception e) {
                                Log.e(TAG, "同事被邀请加入同事会话socket消息解析异常");
                            }
                        },
                        throwable -> Log.e(TAG, "同事被邀请加入同事会话socket消息异常")
                ));


        // 客户端订阅部分（对企业的订阅）
        if (userInfo.getCompanyList() == null || userInfo.getCompanyList().size() == 0) {
            return;
        }
        for (UserInfo.CompanyBean item : userInfo.getCompanyList()) {             // 枚举用户拥有的企业，逐个订阅
            // Null entries and entries without an id are skipped, so one incomplete company does
            // not stop the topics of the rest.
            if (item == null || item.getCompanyId() == null) continue;
            long companyId = item.getCompanyId();

            // [客户-新消息] 订阅
            compositeDisposable.add(stompClient.topic("/topic/subNewMsg?companyId=" + companyId)
                    .subscribe(
                            stompMessage -> {
                                try {
                                    Log.i(TAG, "客户新消息Receive: " + stompMessage.getPayload());
                                    Sessions.Session session = new Gson().fromJson(stompMessage.getPayload(), Sessions.Session.class);
                                    if (session == null) {
                                        return;
                                    }
                                    // sysQue messages are dropped only on this company topic; the
                                    // per-admin subNewMsg handler has no such filter.
                                    if ("sysQue".equals(session.getMsgType())) {     // 忽略 sysQue 类型消息
                                        return;
                                    }
                                    session.setCustomer(true);
                                    EventBus.getDefault().post(new SessionEvent(session));
                                } catch (Exception e) {
                                    Log.e(TAG, "客户新消息socket消息解析异常");
                                }
                            },
                            throwable -> Log.e(TAG, "客户新消息socket消息异常")
                    ));

            // [客户-消息撤回] 订阅
            compositeDisposable.add(stompClient.topic("/topic/rollbackMsg?companyId=" + companyId)
                    .subscribe(
                            stompMessage -> {
                                try {
                                    Log.i(TAG, "客户消息撤回Receive: " + stompMessage.getPayload());
                                    Sessions.Session session = new Gson().fromJson(stompMessage.getPayload(), Sessions.Session.class);
                                    if (session == null) {
                                        return;
                                    }
                                    // Recall payloads go out as the same SessionEvent type as new
                                    // messages, with only the customer flag set.
                                    session.setCustomer(true);
                                    EventBus.getDefault().post(new SessionEvent(session));
                                } catch (Exception e) {
                                    Log.e(TAG, "客户消息撤回socket消息解析异常");
                                }
                            },
                            throwable -> Log.e(TAG, "客户消息撤回socket消息异常")
                    ));

            // [客户-接入或状态] 订阅
            compositeDisposable.add(stompClient.topic("/topic/getJoinStatus?companyId=" + companyId)
                    .subscribe(
                            stompMessage -> {
                                try {
                                    Log.i(TAG, "客户会话接入或状态Receive: " + stompMessage.getPayload());
                                    JoinUserBean joinUserBean = new Gson().fromJson(stompMessage.getPayload(), JoinUserBean.class);
                                    if (joinUserBean == null) {
                                        return;
                                    }
                                    joinUserBean.setCustomer(true);
                                    EventBus.getDefault().post(new JoinUserEvent(joinUserBean));
                                } catch (Exception e) {
                                    Log.e(TAG, "客户会话接入或状态socket消息解析异常");
                                }
                            },
                            throwable -> Log.e(TAG, "客户会话接入或状态socket消息异常")
                    ));

            // [客户-绑定]后刷新 订阅
            compositeDisposable.add(stompClient.topic("/topic/doRelat?companyId=" + companyId)
                    .subscribe(
                            stompMessage -> {
                                try {
                                    Log.i(TAG, "有客户关联绑定之后刷新Receive: " + stompMessage.getPayload());
                                    // The parsed bean is wrapped and posted as it is; this handler
                                    // and the robot-status one below have no null check before
                                    // posting.
                                    BindTopicBean bindTopicBean = new Gson().fromJson(stompMessage.getPayload(), BindTopicBean.class);
                                    EventBus.getDefault().post(new CustomerOrTopic(bindTopicBean));
                                } catch (Exception e) {
                                    Log.e(TAG, "有客户关联绑定之后刷新socket消息解析异常");
                                }
                            },
                            throwable -> Log.e(TAG, "有客户关联绑定之后刷新socket消息异常")
                    ));

            // [机器人状态]模式切换 订阅
            compositeDisposable.add(stompClient.topic("/topic/robotStatus?companyId=" + companyId)
                    .subscribe(
                            stompMessage -> {
                                try {
                                    Log.i(TAG, "机器人模式切换Receive: " + stompMessage.getPayload());
                                    SwitchModeBean switchModeBean = new Gson().fromJson(stompMessage.getPayload(), SwitchModeBean.class);
                                    EventBus.getDefault().post(new SwitchModeHolder(switchModeBean));
                                } catch (Exception e) {
                                    Log.e(TAG, "机器人模式切换socket消息解析异常");
                                }
                            },
                            throwable -> Log.e(TAG, "机器人模式切换socket消息异常")
                    ));
        }
    }

    /**
     * Declared throws Exception to match RxJava's Consumer, though every failure is caught and
     * logged here. The text is read from resources, so it follows the device locale, and it is
     * posted before the Marker event.
     */
    private void onPasswordChanged(StompMessage message) throws Exception {
        try {
            Log.i(TAG, "本登录账号被修改密码Receive: " + message.getPayload());
                // 密码被修改，投递提示文字与事件
                EventBus.getDefault().post(new ResourceText(getResources().getString(R.string.reset_password_success_1)));
                EventBus.getDefault().post(new Marker());

        } catch (Exception e) {
            Log.e(TAG, "本登录账号被修改密码socket消息解析异常");
        }

    }


    /**
     * Receives events only from the current client, since createStompClient detaches the old
     * listener first. Trace with a user logged in: first ERROR sets false and posts a failure
     * message, a second ERROR posts nothing, then OPENED sets true and posts the success message.
     */
    private void onLifecycleEvent(LifecycleEvent lifecycleEvent) throws Exception {
        switch (lifecycleEvent.getType()) {
            case OPENED:
                if (userInfo != null && isConnected != null) {
                    isConnected = true;
                    EventBus.getDefault().post(new FlagMessage(true, "服务器连接成功"));
                }
                isReconnecting = false;
                Log.d(TAG, "Stomp connection opened");
                break;

            case ERROR:
                if (userInfo != null && (isConnected == null || isConnected)) {
                    isConnected = false;
                    // 判断网络是否可用
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        EventBus.getDefault().post(new FlagMessage(false, "服务器连接失败，正在重连..."));
                        Log.d(TAG, "服务器连接失败，正在重连...");
                    } else {
                        EventBus.getDefault().post(new FlagMessage(false, "服务器连接失败，请检查您的网络设置"));
                        Log.d(TAG, "服务器连接失败，请检查您的网络设置");
                    }
                }
                // Set even with no user logged in, so the reconnect loop still rebuilds the
                // socket.
                isReconnecting = true;
                Log.e(TAG, "Error", lifecycleEvent.getException());
                break;

            case CLOSED:
                // A close started by disconnect() also arrives here. It marks the client for
                // rebuilding on the next loop tick, if the loop is running.
                isReconnecting = true;
                Log.d(TAG, "Stomp connection closed");
                break;

            default:
                break;
        }
    }

    private void reconnectIfNeeded() {   // 检查并在必要时执行重连动作
        // Rebuilds when no client exists or the last lifecycle event was ERROR or CLOSED, but only
        // while the network reports as available; otherwise the flag stays set and the check
        // repeats next tick. Clearing the flag first means a new client that fails sets it again
        // through its own ERROR event.
        if (stompClient == null || isReconnecting) {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                isReconnecting = false;
                createStompClient();     // 创建连接
            }
        }
        // Reposts on every run, so the loop keeps ticking until disconnect() removes it.
        scheduleReconnect();             // 准备下一次的重连
    }


    /**
     * Gives in-process callers a direct reference to this service instance.
     */
    public class LocalBinder extends Binder {

        public MsgService getService() {
            return MsgService.this;
        }
    }

    private void disposeSubscriptions() {                        // 取消所有订阅
        // Under RxJava rules a disposed CompositeDisposable disposes anything added to it later
        // straight away, so the field is nulled and subscribeTopics always creates a fresh one.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
    }


}
