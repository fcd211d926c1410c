package com.quanenia.zealfidolphin;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;

import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.activity.SplashActivity;
import com.quanenia.zealfidolphin.pages.activity.WelcomeActivityF;
import com.quanenia.zealfidolphin.pages.login.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): the backend stand-in, then the launcher as Android starts it, with
 * a PNG of each screen it shows in target/screens. Not part of the test run.
 */
public class AppStart extends AppTestCase {
    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle();
        snapshot("1-splash", splash.getWindow().getDecorView());

        WelcomeActivityF welcome = next(WelcomeActivityF.class);
        snapshot("2-welcome", welcome.getWindow().getDecorView());
        welcome.findViewById(R.id.welcome_btn).performClick();

        MainActivityF main = next(MainActivityF.class);
        Dialog privacy = latestDialog();
        assertNotNull("privacy dialog", privacy);
        snapshot("3-privacy", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.agreeBtn).performClick();
        snapshot("4-main", main.getWindow().getDecorView());
        // Logged out, the main page opens the login page over itself.
        top(main, LoginFragment.class);
        snapshot("5-login", main.getWindow().getDecorView());
    }
}
