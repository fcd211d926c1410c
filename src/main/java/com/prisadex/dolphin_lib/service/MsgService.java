/*
 * Keeps a STOMP-over-websocket connection for the signed-in user and forwards its pushes through
 * EventBus. connect subscribes the new-message and recall topics, whose payloads become
 * SessionEvents, and the lifecycle stream, which posts StatusEvents and sets reconnectPending.
 * reconnect builds a fresh client and starts a one-second check loop. The loop rebuilds the client
 * while reconnectPending is set and the network is up. Unbinding runs shutdown, which stops the
 * loop and disconnects.
 */
package com.prisadex.dolphin_lib.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.prisadex.common.retrofit_rx.utils.AppSession;
import com.quanenia.zealfidolphin.http.model.Sessions;

import app.notice.NetworkUtils;
import app.event.SessionEvent;
import app.event.StatusEvent;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompMessage;

public class MsgService extends Service {

    private static final String TAG = "MsgService";
    private static final long RETRY_DELAY_MS = 1000;
    private StompClient stompClient;
    private CompositeDisposable subscriptions;
    private LocalBinder binder = new LocalBinder();
    /**
     * Set on ERROR or CLOSED, and cleared on OPENED or when checkConnection begins a rebuild, so
     * each failure leads to at most one rebuild.
     */
    private boolean reconnectPending = false;

    public class LocalBinder extends Binder {
        public MsgService getService() {
            return MsgService.this;
        }
    }

    public MsgService() {
    }

    private void subscribeLifecycle(StompClient stompClient) {
        if (null == stompClient)
            return;
        subscriptions.add(stompClient.lifecycle()
                .subscribe(this::onLifecycleEvent));
    }

    /**
     * Stays null until the first ERROR. Trace: the first OPENED leaves it null and posts nothing;
     * an ERROR sets it false and posts failure; the next OPENED sets it true and posts success;
     * further ERRORs while false post nothing.
     */
    private Boolean connectionState = null;

    private void onLifecycleEvent(LifecycleEvent event) throws Exception {
        switch (event.getType()) {
            case OPENED:
                if (connectionState != null) {
                    connectionState = true;
                    EventBus.getDefault().post(new StatusEvent(true, "服务器连接成功"));
                }
                reconnectPending = false;
                Log.d("MsgService", "Stomp connection opened");
                break;
            case ERROR:
                if (connectionState == null || connectionState == true) {
                    connectionState = false;
                    // The posted failure text differs by whether the network is available.
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        EventBus.getDefault().post(new StatusEvent(false, "服务器连接失败，正在重连..."));
                        Log.d("MsgService", "服务器连接失败，正在重连...");
                    } else {
                        EventBus.getDefault().post(new StatusEvent(false, "服务器连接失败，请检查您的网络设置"));
                        Log.d("MsgService", "服务器连接失败，请检查您的网络设置");
                    }
                }
                reconnectPending = true;
                Log.e("MsgService", "Error", event.getException());
                break;
            case CLOSED:
                reconnectPending = true;
                Log.d("MsgService", "Stomp connection closed");
                break;
        }
    }

    private static void onSessionMsgError(Throwable throwable) throws Exception {
        Log.e("MsgService", "会话新消息socket消息异常");
    }

    private static void onSessionMessage(StompMessage stompMessage) throws Exception {
        try {
            Log.i("MsgService", "会话新消息Receive: " + stompMessage.getPayload());
            // A payload that fails to parse is caught and logged here, so the topic subscription
            // keeps running.
            Sessions.Session session = new Gson().fromJson(stompMessage.getPayload(), Sessions.Session.class);
            EventBus.getDefault().post(new SessionEvent(session));
        } catch (Exception e) {
            Log.e("MsgService", "会话新消息socket消息解析异常");
        }
    }

    private static void onRollbackMsgError(Throwable throwable) throws Exception {
        Log.e("MsgService", "消息撤回socket消息异常");
    }

    private static void onRollbackMessage(StompMessage stompMessage) throws Exception {
        try {
            Log.i("MsgService", "消息撤回Receive: " + stompMessage.getPayload());
            // Recall pushes are parsed into the same Session type and posted as the same
            // SessionEvent as new messages.
            Sessions.Session session = new Gson().fromJson(stompMessage.getPayload(), Sessions.Session.class);
            EventBus.getDefault().post(new SessionEvent(session));
        } catch (Exception e) {
            Log.e("MsgService", "消息撤回socket消息解析异常");
        }
    }

    private void disposeSubscriptions() {
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
        // Nulling matters because a disposed CompositeDisposable disposes anything added to it
        // later; subscribeTopics creates a fresh one.
        subscriptions = null;
    }

    /**
     * The old subscriptions and client are torn down first so the old client stops delivering. A
     * failing disconnect is logged and ignored so the rebuild still happens.
     */
    private void connectStomp() {
        disposeSubscriptions();
        if (stompClient != null) {
            try {
                stompClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The address comes from the dolphin.server system property or its default. A leading http
        // becomes ws, so https becomes wss, and "/ws/websocket" is appended.
        stompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, System.getProperty("dolphin.server", "wss://chat.example").replaceFirst("^http", "ws") + "/ws/websocket");
        connect();
    }

    private void checkConnection() {
        // A rebuild needs either no client or a pending reconnect, plus an available network. The
        // check reschedules itself in every case, so it repeats until disconnect removes it.
        if ((stompClient == null || reconnectPending) && NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            reconnectPending = false;
            connectStomp();
        }
        scheduleCheck();
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the service, so checks
     * run there.
     */
    private Handler handler = new Handler();
    private Runnable reconnectRunnable = this::checkConnection;

    private void scheduleCheck() {
        handler.removeCallbacks(reconnectRunnable);
        handler.postDelayed(reconnectRunnable, RETRY_DELAY_MS);
    }

    @SuppressLint("CheckResult")
    private void subscribeTopics() {
        disposeSubscriptions();
        subscriptions = new CompositeDisposable();
        subscriptions.add(stompClient.topic("/topic/subNewMsg?userId=" + AppSession.getInstance().getOpenId())
                .subscribe(MsgService::onSessionMessage, MsgService::onSessionMsgError));
        subscriptions.add(stompClient.topic("/topic/rollbackMsg?openId=" + AppSession.getInstance().getOpenId())
                .subscribe(MsgService::onRollbackMessage, MsgService::onRollbackMsgError));
    }

    /**
     * subscribeTopics must run before subscribeLifecycle because it creates the
     * CompositeDisposable that subscribeLifecycle adds to.
     */
    public void connect() {
        stompClient.connect();
        subscribeTopics();
        subscribeLifecycle(stompClient);
    }

    public void send(String message) {
        if (stompClient != null && stompClient.isConnected()) {
            TextUtils.isEmpty(message);
        }
    }

    public void disconnect() {
        // Removing the pending check first stops the loop from building a new client after this
        // disconnect.
        handler.removeCallbacks(reconnectRunnable);
        disposeSubscriptions();
        try {
            stompClient.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Within this class, this is the only path that starts the check loop.
     */
    public void reconnect() {
        connectStomp();
        scheduleCheck();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding tears down the connection and stops the check loop.
        shutdown();
        return super.onUnbind(intent);
    }

    public void shutdown() {
        disconnect();
    }
}
