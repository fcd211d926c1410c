/*
 * Hosts the main fragment and gates the app on a privacy agreement. onCreate sets up window
 * transitions and the status bar before super.onCreate, loads MainFragment with the intent extras
 * as root, installs the fragment dependency component, starts the update manager, and checks the
 * stored agreement flag last. Until that flag is set, a privacy dialog is shown; agreeing stores
 * the flag and posts IntEvent, while refusing finishes the activity. Back presses pop fragments or
 * need a second press within two seconds to exit. New intents carrying an invite topic are
 * republished on EventBus, and the update manager is checked on each resume and released on
 * destroy.
 */
package com.quanenia.zealfidolphin.pages.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.InviteTopicBean;
import com.quanenia.zealfidolphin.http.model.base.PushMessage;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;

import app.notice.ToastUtils;
import app.data.AppStorage;
import app.update.AppUpdateManager;
import app.util.LayoutFixer;
import app.util.AppUtils;
import push.notification.PushEvent;
import app.di.component2.FragmentComponentImpl;
import app.di2.ComponentHolder;
import app.di.module2.ActivityModule;
import app.dialog.PrivacyPolicyDialog;
import app.event2.IntEvent;
import app.invite.InviteTopicHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;

public class MainActivityF extends BaseActivityF implements View.OnClickListener {

    /**
     * Kept so a dialog whose owner is still alive is reused rather than opened a second time.
     */
    private PrivacyPolicyDialog openDialog;
    /**
     * Starts at 0, so the first back press at the root is always more than 2000 ms after it and
     * only shows the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Static entry used from the dialog listener to rerun the main-content step after agreement.
     */
    public static void restartMainContent(MainActivityF mainActivityF) {
        mainActivityF.showMainContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 starts installing the latest version for any result code.
        if (requestCode == 10) {
            AppUpdateManager.startInstall(AppUpdateManager.latestVersion);
        }
    }

    private void checkPrivacyAgreement() {
        String agreePrivacy = AppStorage.getInstance().readString("appFirstHasAgreePrivacy");
        // An empty or missing stored value means the user has not agreed yet.
        if (TextUtils.isEmpty(agreePrivacy)) {
            // A new dialog is built only when there is none or its owner is gone or finishing.
            if (openDialog == null || openDialog.getOwnerActivity() == null || openDialog.getOwnerActivity().isFinishing()) {
                openDialog = new PrivacyPolicyDialog(MainActivityF.this);
                openDialog.setListener(new PrivacyPolicyDialog.Listener() {
                    @Override
                    public void onRefuse() {
                        MainActivityF.this.finish();
                    }

                    @Override
                    public void onAgree() {
                        AppStorage.getInstance().putString("appFirstHasAgreePrivacy", "true");
                        restartMainContent(MainActivityF.this);
                    }

                    @Override
                    public void onHostClick(String link) {
                        // Tapping a link in the dialog opens it in AdActivity with a fixed title.
                        Intent intent = new Intent(MainActivityF.this, AdActivity.class);
                        intent.putExtra(AdActivity.AD_LINK_KEY, link);
                        intent.putExtra(AdActivity.TITLE_TEXT_KEY, getResources().getString(R.string.app_start_title_0));

                        startActivity(intent);
                    }
                });
            }

            if (!openDialog.isShowing()) {
                openDialog.show();
            }

            // IntEvent is posted on this path too, right after the dialog is shown, and posted
            // again by showMainContent once the user agrees.
            EventBus.getDefault().post(new IntEvent());
        } else {
            showMainContent();
        }
    }

    @Override
    public void onClick(View v) {

    }

    // Calls the fragment manager's noteStateNotSaved() on the framework Activity via reflection
    private void noteFragmentStateNotSaved() {
        try {
            // Walks up the superclass chain to the class whose simple name is "Activity", reads
            // its mFragments manager and invokes noteStateNotSaved on it. getDeclaredMethod finds
            // only methods declared on the manager's own runtime class. Any failure, including a
            // null superclass at the top of the chain, is caught and printed.
            Class<?> clz = getClass();
            while (true) {
                clz = clz.getSuperclass();
                if ("Activity".equals(clz.getSimpleName())) {
                    Field mFragments = clz.getDeclaredField("mFragments");
                    mFragments.setAccessible(true);
                    Object mFragmentManager = mFragments.get(this);
                    Method noteStateNotSaved = mFragmentManager.getClass().getDeclaredMethod("noteStateNotSaved");
                    noteStateNotSaved.invoke(mFragmentManager);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ----------------------------------------- EVENT -----------------------------------------
    @Override
    public void onBackPressedSupport() {
        // With more than one back stack entry, back pops a fragment. At the root, presses at 0 ms
        // and 1500 ms exit; presses at 0 ms and 2500 ms show the toast twice.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            // Clears the stored network-error time on each first press.
            AppStorage.getInstance().putString("last_show_network_error_message_time_key", null);
            ToastUtils.showBottomShortRes(this, R.string.press_again_exit);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // ----------------------------------------- Lifecycle -----------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // requestFeature must come before any content is set, so it runs ahead of
            // super.onCreate and setContentView.
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Fade());
        }
        setTransparentStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_f);

        LayoutFixer.assist(this);

        Bundle bundle = null;
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        }

        // Intent extras, or null without an intent, go to MainFragment.newInstance.
        loadRootFragment(R.id.fl_container, MainFragment.newInstance(bundle));
        // Replaces the shared fragment component with one whose activity module is bound to this
        // activity.
        ComponentHolder.setFragmentComponent(FragmentComponentImpl.builder()
                .applicationComponent(ComponentHolder.getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build());
        try {
            // A failure to set the animator is printed and does not stop onCreate.
            setFragmentAnimator(new DefaultHorizontalAnimator());
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUpdateManager.init(this);

        checkPrivacyAgreement();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what init registered against this activity.
        AppUpdateManager.release(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }

        InviteTopicBean topicBean = AppUtils.getInviteTopicFromBundle(intent.getExtras());
        // Only a topic with a non-null id is posted; BaseActivityF posts the same holder type when
        // an invite is accepted.
        if (topicBean != null && topicBean.getId() != null) {
            EventBus.getDefault().post(new InviteTopicHolder(topicBean));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume checks the latest version again, passing true.
        AppUpdateManager.checkVersion(AppUpdateManager.latestVersion, true, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Superclasses write into a fresh empty Bundle instead of outState, so no fragment state
        // is saved. The manager's saved-state mark is then cleared through reflection.
        super.onSaveInstanceState(new Bundle());
        noteFragmentStateNotSaved();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onEventPoint(PushEvent event) {
        // Returns early for a null event, a null payload, or a PushMessage whose event is null.
        if (event == null) {
            return;
        }

        Object payloadObj = event.getPayload();
        if (payloadObj == null) {
            return;
        }

        if (payloadObj instanceof PushMessage && ((PushMessage) event.getPayload()).getEvent() == null) {
            return;
        }
    }

    // ---------------------------------------------------- helper ----------------------------------------------------
    private void showMainContent() {
        // Closes the splash or welcome page below, as the dialog path does.
        EventBus.getDefault().post(new IntEvent());
    }
}
