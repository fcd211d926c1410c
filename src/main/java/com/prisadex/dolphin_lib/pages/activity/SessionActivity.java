/*
 * Hosts the session screen as the root fragment of a fragment stack with horizontal animations. In
 * onCreate it also builds the dependency graph, stores it in ComponentHolder, initializes the
 * network layer and loads the emoji map. Order matters there: the window feature comes before
 * content is set, injection fills appComponent before it is handed to ComponentHolder, and the
 * fragment component is built from the app component stored just before it.
 */
package com.prisadex.dolphin_lib.pages.activity;

import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.Window;

import com.quanenia.common.retrofit_rx.RxRetrofitApp;
import com.prisadex.dolphin_lib.pages.session.SessionFragment;

import app.base.AppCache;
import e.i.text.EmojiSpanner;
import app.util.LayoutFixer;
import app.di.ComponentHolder;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.component.DaggerFragmentComponent;
import app.di.module.ActivityModule;
import app.di.module.ContextModule;

import com.quanenia.zealfidolphin.R;

import javax.inject.Inject;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 会话页面
 */
public class SessionActivity extends BaseActivityF {
	/**
	 * Filled by injectSessionActivity in onCreate, where a local variable of the same name holds
	 * the graph; this.appComponent refers to this injected field.
	 */
	@Inject
    public AppCache appComponent;

    @Override
    public void onBackPressedSupport() {
        // Pops while more than one fragment is stacked; the last fragment is never popped, and the
        // activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            if(!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    private void placeholder() {}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Fade());
        }

        setupStatusBar();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_session);

        LayoutFixer.assist(this);

        // On recreation the fragment manager restores the stack itself, so the root fragment is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, SessionFragment.newInstance());
        }

        // 加载AppComponent
        AppComponent appComponent =
                DaggerAppComponent
                        .newBuilder()
                        .setContextModule(new ContextModule(this))
                        .build();
        appComponent.injectSessionActivity(this);
        ComponentHolder.setAppComponent(appComponent);
        ComponentHolder.setHelper(this.appComponent);
        RxRetrofitApp.init(this.getApplication(), false);
        ComponentHolder.setFragmentComponent(DaggerFragmentComponent.newBuilder()
                .setAppComponent(ComponentHolder.getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .build());

        try {
            setFragmentAnimator(new DefaultHorizontalAnimator()); // 设置横向动画
        } catch (Exception e) {
            e.printStackTrace();
        }

        Fragmentation.builder()
                .stackViewMode(Fragmentation.NONE)
                .debug(false)
                .install();

        // Stored in a static field, so the emotion map is shared by all users of EmojiSpanner.
        EmojiSpanner.emotionMap = EmojiSpanner.loadEmotionMap(getApplicationContext());
    }
}
