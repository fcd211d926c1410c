/*
 * Launch screen that decides where the user goes next. After injection it restores the stored user
 * key, then compares the installed version code with the one kept in storage. A first run or a
 * higher version clears the cached user info, saves the new code and opens the welcome screen;
 * otherwise it opens the main screen, passing on the launch extras. jumpToMain checks a flag, so
 * the countdown messages, the tap target and onCreate together open the main screen at most once.
 * Any IntEvent posted on the event bus closes this activity.
 */
package com.quanenia.zealfidolphin.pages.activity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanenia.zealfidolphin.ApplicationController;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.UserInfo;

import app.data.AppStorage;
import app.data.PrefsCache;
import app.di.component2.ApplicationComponent;
import app.di.component2.DaggerSplashComponent;
import app.di.module2.ActivityModule;
import app.event2.IntEvent;
import app.constants2.AppConstants;
import app.notice.AppInfoUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivityF implements View.OnClickListener {

    /**
     * Tap target that skips straight to the main screen; initViews hides it.
     */
    private View homeEntry;
    private TextView tipView;
    /**
     * Set once the main screen has been started; later calls to jumpToMain return at once.
     */
    private boolean jumped;

    @Inject
    public PrefsCache cacheManager;

    /**
     * Counts 5 s in 1 s ticks. Each tick sends the rounded number of seconds left to
     * countdownHandler as message 2. When that value is 2, a message carrying 1 is posted one
     * second later. onFinish also jumps, and the jumped flag makes only the first jump count.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onFinish() {
            jumpToMain();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Message message = Message.obtain();
            message.what = 2;
            // Rounds to the nearest second: 4,980 ms gives 4.98 and then 5, and 1,990 ms gives 2,
            // which schedules the extra message.
            int seconds = message.arg1 = Math.round(millisUntilFinished * 1f / 1000);
            countdownHandler.sendMessage(message);
            if (seconds == 2) {
                countdownHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.arg1 = 1;
                        countdownHandler.sendMessage(message);
                    }
                }, 1000L);
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            {
                if (tipView != null) {
                    tipView.setText(String.valueOf(message.arg1) + getString(R.string.unit_second));
                }
                if (message.arg1 == 1) {
                    jumpToMain();
                }
            }
        }
    };

    private void initViews() {
        homeEntry = findViewById(R.id.to_home_page_ll);
        homeEntry.setOnClickListener(this);
        tipView = findViewById(R.id.to_home_page_tv);
        homeEntry.setVisibility(View.GONE);
    }

    /**
     * Does not finish this activity; closeActivity does that when an IntEvent arrives.
     */
    private void jumpToMain() {
        if (jumped) {
            return;
        }
        Intent mIntent = new Intent();
        mIntent.setClass(SplashActivity.this, MainActivityF.class);
        if (getIntent() != null) {
            // The extras that launched the splash are forwarded.
            mIntent.putExtras(getIntent());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(mIntent,
                    ActivityOptions.makeSceneTransitionAnimation(SplashActivity.this).toBundle()
            );
        } else {
            startActivity(mIntent);
        }
        jumped = true;
    }

    @Override
    public ApplicationComponent getAppComponent() {
        // Gives the Dagger builder in onCreate access to the application-wide component.
        return ((ApplicationController) getApplication()).getAppComponent();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.to_home_page_ll) {
            jumpToMain();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTransparentStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_f);
        setPageTitle("启动页");
        // Checked first because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();

        // Injection has to finish before cacheManager is read on the following lines.
        DaggerSplashComponent.builder()
                .applicationComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .injectSplash(this);

        // Falls back to the literal "user key" when nothing is stored.
        AppConstants.USER_KEY_VALUE = cacheManager.getString("user key cache key");
        AppConstants.USER_KEY_VALUE = !TextUtils.isEmpty(AppConstants.USER_KEY_VALUE) ?
                AppConstants.USER_KEY_VALUE : "user key";

        String versionCodeStr = AppStorage.getInstance().readString("version code");
        PackageInfo packageInfo = AppInfoUtil.getPackageInfo(this);
        if (packageInfo != null) {
            // A missing stored code counts as a first install. A stored "12" with installed 13
            // counts as an update, while 13 against 13 goes to the main screen.
            if (versionCodeStr == null || packageInfo.versionCode > Integer.parseInt(versionCodeStr)) {
                // new install or updated
                cacheManager.storeObject(null, UserInfo.class);
                // Saving the code means the next launch with the same version skips the welcome
                // screen.
                AppStorage.getInstance().putString(
                        "version code",
                        String.valueOf(packageInfo.versionCode));
                Intent intent = new Intent(SplashActivity.this, WelcomeActivityF.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent,
                            ActivityOptions.makeSceneTransitionAnimation(SplashActivity.this)
                                    .toBundle()
                    );
                } else {
                    startActivity(intent);
                }
            } else {
                jumpToMain();
            }
        } else {
            // Without package info the version check is skipped.
            jumpToMain();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(final IntEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
