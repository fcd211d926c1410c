/*
 * Shows the welcome pager and then opens MainActivityF, forwarding this activity's intent extras.
 * onCreate builds a ViewPager from the numbered splash drawables and, when there is more than one,
 * a row of indicator dots. The page listener keeps the dots in step with the selected page.
 * Reaching the last page starts a one-second timer that calls startMainActivity, which can also be
 * triggered by the button or a tap on the last image. Every launch cancels any pending timer. The
 * activity posts an IntEvent with value 1 on each resume and finishes itself when it receives an
 * IntEvent with any other value.
 */
package com.quanenia.zealfidolphin.pages.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Fade;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanenia.zealfidolphin.R;

import app.event2.IntEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivityF extends BaseActivityF {

    /**
     * Holds the splash pages in pager order; filled once by initSplashImages before the adapter is
     * set.
     */
    private TextView button;
    private ViewPager viewPager;
    private ArrayList<ImageView> imageViews;
    /**
     * One dot per page at the same index; stays null when there is a single page.
     */
    private List<TextView> flagViews;
    /**
     * Posts the delayed jump to MainActivityF on the main looper; cleared before every new post
     * and before each launch.
     */
    private final Handler autoJumpHandler = new Handler();

    @Override
    @Inject
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Fade());
        }
        setTransparentStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        setPageTitle("欢迎页");
        // Registration is checked first because registering the same subscriber twice makes
        // EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        button = findViewById(R.id.welcome_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity();
            }
        });
        setupViewPager();
    }

    private void setupViewPager() {
        // Must run before the adapter is set, because getCount and instantiateItem read imageViews
        // directly.
        initSplashImages();
        viewPager = findViewById(R.id.welcome_viewpager);
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(imageViews.get(position));
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The adapter's key object is the page view itself, which is why isViewFromObject
                // compares by identity.
                container.addView(imageViews.get(position), 0);
                return imageViews.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot gets the selected drawable; all others are reset, so no dot
                // keeps a stale state.
                for (int index = 0; index < flagViews.size(); index++) {
                    if(index == position) {
                        flagViews.get(index).setBackgroundResource(R.drawable.circle_flag_selected);
                    } else {
                        flagViews.get(index).setBackgroundResource(R.drawable.circle_flag_default);
                    }
                }

                // The timer is scheduled only from this callback, that is, only when the pager
                // reports a change of selected page.
                if(position == imageViews.size() - 1) {
                    scheduleAutoJump();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initSplashImages() {
        imageViews = new ArrayList<>();
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView imageView = null;
        // Loads splash1, splash2, ... until a drawable is missing
        for (int index = 0; ; index++) {
            // Resource names are 1-based: index 0 looks up splash1. With splash1 to splash3
            // present, three pages are built and the loop stops when splash4 returns 0.
            int resourceID = getResources().getIdentifier("splash" + (index + 1), "drawable", getPackageName());
            if (resourceID != 0) {
                imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(linearLayoutParams);
                imageView.setImageResource(resourceID);
                imageViews.add(imageView);
            } else {
                break;
            }
        }
        // After the loop this holds the last page created, so only the final image opens the main
        // screen on tap.
        if(imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startMainActivity();
                }
            });
        }
        // One page needs no indicator, so flagViews is left null and the dot row keeps its layout
        // visibility.
        if (imageViews.size() == 1) {
            return;
        }
        flagViews = new ArrayList<>();
        LinearLayout flagsLayout = findViewById(R.id.imgFlagList);
        flagsLayout.setVisibility(View.VISIBLE);
        // Sizes are raw pixels: 16×16 dots with 10 px on each side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(16, 16);
        layoutParams.leftMargin = layoutParams.rightMargin = 10;
        for (int index = 0; index < imageViews.size(); index++) {
            TextView textView = new TextView(this);
            textView.setClickable(false);
            textView.setLayoutParams(layoutParams);
            if (index == 0) {
                textView.setBackgroundResource(R.drawable.circle_flag_selected);
            } else {
                textView.setBackgroundResource(R.drawable.circle_flag_default);
            }
            flagsLayout.addView(textView);
            flagViews.add(textView);
        }
    }

    private void scheduleAutoJump() {
        // Dropping any pending post means returning to the last page restarts the one-second
        // countdown instead of stacking a second jump.
        autoJumpHandler.removeCallbacksAndMessages(null);
        autoJumpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the launch if the activity already started finishing, for example after a
                // close event.
                if (!isFinishing()) {
                    startMainActivity();
                }
            }
        }, 1 * 1000);
    }

    private void startMainActivity() {
        // Cancels the timer so that a tap followed by the timeout does not start MainActivityF
        // twice.
        autoJumpHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent();
        intent.setClass(this, MainActivityF.class);
        Bundle transitionOptions = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up the launch uses the Fade transition set in onCreate; below that the
            // options stay null.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
            transitionOptions = options.toBundle();
        }
        // A bundle of its own carries the extras; scene-transition options are passed separately.
        Bundle bundle = new Bundle();
        if(getIntent() != null && getIntent().getExtras() != null) {
            bundle.putAll(getIntent().getExtras());
        }
        intent.putExtras(bundle);
        startActivity(intent, transitionOptions);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This activity is itself subscribed, but closeActivity ignores value 1, so its own post
        // does not close it.
        EventBus.getDefault().post(new IntEvent(1));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered avoids the EventBus complaint about unknown
        // subscribers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Closes this screen when another screen posts an event with a different value
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(IntEvent intEvent) {
        if (intEvent == null) {
            return;
        }
        if (intEvent.value != 1) {
            if(!isFinishing()) {
                finish();
            }
        }

    }
}
