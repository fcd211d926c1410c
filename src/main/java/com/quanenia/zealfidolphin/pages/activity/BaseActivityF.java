/*
 * Base activity that adds shared behavior: a resumed flag kept by onResume and onPause, a page
 * title holder, EventBus and NotificationCenter subscriptions made in onCreate and removed in
 * onDestroy, and pop and popTo calls that retry on the UI thread after an exception. It also shows
 * an invitation popup. An InviteTopicSnapshot posted on EventBus reaches invitedShow on the main
 * thread, and only a resumed activity shows the popup. The popup dismisses itself after five
 * seconds unless it is closed or accepted first. Accepting opens MainActivityF when needed and
 * posts an InviteTopicHolder.
 */
package com.quanenia.zealfidolphin.pages.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanenia.common.BaseActivity;
import com.quanenia.zealfidolphin.ApplicationController;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.InviteTopicBean;

import app.di.component2.ApplicationComponent;
import app.invite.InviteTopicHolder;
import app.invite.InviteTopicSnapshot;
import push.notification.EventListener;
import push.notification.NotificationCenter;
import push.notification.PushEvent;

import app.ui.click.SafeClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivityF extends BaseActivity {
    public boolean isPageResumed() {
        return resumed;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    /**
     * True between onResume and onPause; it decides which registered activity shows an invite
     * popup.
     */
    private boolean resumed;

    private String pageTitle;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public ApplicationComponent getAppComponent() {
        return (((ApplicationController) getApplication()).getAppComponent());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if a subscriber registers twice, hence the check; registering also needs
        // an @Subscribe method, which invitedShow supplies for every subclass.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NotificationCenter.getInstance().subscribe("show footer", showFooterListener);
        NotificationCenter.getInstance().subscribe("hide footer", hideFooterListener);
        NotificationCenter.getInstance().subscribe("event point", eventPointListener);
    }

    /**
     * Each listener is one stored method-reference object, so the same instance goes to subscribe
     * and to unsubscribe; writing this::onShowFooter again at unsubscribe would create a different
     * object.
     */
    private EventListener showFooterListener = this::onShowFooter;
    /**
     * The three handlers are empty hooks for subclasses; MainActivityF overrides onEventPoint.
     */
    public void onShowFooter(PushEvent event) {

    }

    private EventListener hideFooterListener = this::onHideFooter;
    public void onHideFooter(PushEvent event) {

    }

    private EventListener eventPointListener = this::onEventPoint;
    public void onEventPoint(PushEvent event) {

    }

    @Override
    public void onDestroy() {
        // A popup still showing is dismissed before the activity is torn down, so its window does
        // not outlive the activity's window.
        if (invitePopup != null && invitePopup.isShowing()) {
            invitePopup.dismiss();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        NotificationCenter.getInstance().unsubscribe("show footer", showFooterListener);
        NotificationCenter.getInstance().unsubscribe("hide footer", hideFooterListener);
        NotificationCenter.getInstance().unsubscribe("event point", eventPointListener);
    }

    private PopupWindow invitePopup;

    @Override
    public void onPause() {
        super.onPause();
        setResumed(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setResumed(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setTransparentStatusBar() {
        int sdkInt = Build.VERSION.SDK_INT;
        // FLAG_TRANSLUCENT_STATUS needs API 19; below that the window is left unchanged.
        if (sdkInt >= 19) { // 状态栏沉浸式必须是4.4以上才可以操作
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (sdkInt >= 21) {
                // From API 21 the translucent flag is swapped for drawing the bar background in
                // transparent, so content lies under the status bar without a tint.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                if (sdkInt >= 23) {
                    // API 23 adds the light status bar flag, which draws dark status icons.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        }
    }

    @Override
    public void pop() {
        // If super.pop throws, the trace is printed and the pop is tried once more through
        // runOnUiThread, which runs at once when already on the UI thread; popFallback has no
        // catch, so a second failure is thrown.
        try {
            super.pop();
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(this::popFallback);
        }
    }

    private void popFallback() {
        // Calls super.pop directly, not this.pop, so the retry cannot loop back into the guard.
        super.pop();
    }

    @Override
    public void popTo(Class<?> targetActivity, boolean includeTargetActivity) {
        try {
            super.popTo(targetActivity, includeTargetActivity);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> popToFallback(targetActivity, includeTargetActivity));
        }
    }

    /**
     * The retry catches its own failure and falls back to the guarded pop, which closes the
     * current page.
     */
    private void popToFallback(Class<?> targetActivity, boolean includeTargetActivity) {
        try {
            super.popTo(targetActivity, includeTargetActivity);
        } catch (Exception e) {
            e.printStackTrace();
            pop();      // 找不到就直接退出当前activity
        }
    }

    private void showInvitePopup(InviteTopicBean topic) {
        // Events without a topic show nothing.
        if (topic == null) {
            return;
        }

        View popView = LayoutInflater.from(this).inflate(R.layout.view_pop_invite, null, false);
        PopupWindow popupWindow = new PopupWindow(popView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Neither focusable nor outside-touchable, so the page underneath keeps input and outside
        // touches do not close the popup.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.popWindowStyle);
        // Kept only for onDestroy; a later popup replaces the reference to an earlier one.
        invitePopup = popupWindow;
        // The Handler binds to the calling thread's looper; invitedShow runs on MAIN, so the timer
        // fires on the main thread.
        Handler handler = new Handler();
        Runnable dismissPop = () -> dismissPopup(popupWindow);
        popView.findViewById(R.id.invite_close).setOnClickListener((v) -> {
            // The timer is cancelled before closing, so it will not dismiss the popup again later.
            handler.removeCallbacks(dismissPop);
            popupWindow.dismiss();
        });

        TextView contentTv = popupWindow.getContentView().findViewById(R.id.invite_conttent_tv);
        TextView accept = popupWindow.getContentView().findViewById(R.id.invite_go_tv);

        String nickName = topic.getNickName();
        // Customer topics and other topics get different message and button texts, both formatted
        // with the nickname.
        if (topic.isCustomer()) {
            contentTv.setText(getApplicationContext().getResources().getString(R.string.invite_content_1, nickName));
            accept.setText(R.string.invite_text_1);
        } else {
            contentTv.setText(getApplicationContext().getResources().getString(R.string.invite_content_2, nickName));
            accept.setText(R.string.invite_text_2);
        }

        accept.setOnClickListener(new SafeClickListener(1000L) {
            @Override
            public void onSafeClick(View view) {
                handler.removeCallbacks(dismissPop);
                popupWindow.dismiss();
                // Avoids stacking a second MainActivityF when the popup was shown from it; in both
                // cases the topic is then posted.
                if (!(BaseActivityF.this instanceof MainActivityF)) {
                    startActivity(new Intent(BaseActivityF.this, MainActivityF.class));
                }

                EventBus.getDefault().post(new InviteTopicHolder(topic));
            }
        });

        // Clears any pending dismiss, shows the popup at the bottom if it is not already visible,
        // then schedules a dismiss after 5 * 1000 = 5000 ms.
        handler.removeCallbacks(dismissPop);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        handler.postDelayed(dismissPop, 5 * 1000);
    }

    private void dismissPopup(PopupWindow popupWindow) {
        // Skips the dismiss once the activity is finishing.
        if (!isFinishing()) {
            popupWindow.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invitedShow(InviteTopicSnapshot snapshot) {
        if (snapshot == null) {
            return;
        }

        // Only the foreground activity shows the popup; others drop the snapshot.
        if (isPageResumed()) {
            showInvitePopup(snapshot.getTopic());
        }
    }
}
