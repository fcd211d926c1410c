/*
 * Covers the password reset page reached two ways: from the security settings while signed in, and
 * from the login page's forgotten-password link. The first test walks the page's checks in order:
 * a requested code, then the password rules, then a matching confirmation, which leaves a wrong
 * code for the service to refuse. The second uses the code the test server recorded and expects
 * the page to close back to the same login page.
 */
package com.quanenia.zealfidolphin.pages.resetLoginPwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quanenia.zealfidolphin.AppTestCase;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.jalleTia.JalleTiaFragmentF;
import com.quanenia.zealfidolphin.pages.login.LoginFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.notice.TaskManager;

/** The reset page's rules: a code first, then the password rules and the confirmation; a wrong code is the service's to refuse. */
public class ResetPasswordFragmentTest extends AppTestCase {

    @Test
    public void refusesWithoutCodeOrMatchingPasswords() {
        MainActivityF main = signedIn("13800000030");
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(4).select();
        idle();
        main.findViewById(R.id.mine_safe_setting_view).performClick();
        top(main, JalleTiaFragmentF.class).getView().findViewById(R.id.modify_login_password_view).performClick();
        View page = top(main, ResetPasswordFragmentF.class).getView();
        ((EditText) page.findViewById(R.id.reset_captcha_edit_view)).setText("1234");
        ((EditText) page.findViewById(R.id.reset_pwd_edit_view)).setText("abc123");
        ((EditText) page.findViewById(R.id.reset_pwd_again_edit_view)).setText("abc123");
        View commit = page.findViewById(R.id.reset_commit_button);
        // Every field is filled, yet with no code requested the page refuses first.
        assertEquals(main.getString(R.string.no_send_auth_code), submit(commit));

        TextView codeButton = page.findViewById(R.id.reset_captcha_btn);
        codeButton.performClick();
        // The label turning into the 60-second timer marks the code as sent.
        idleUntil("SMS code sent", () -> main.getString(R.string.reset_password_captcha_button_timer, 60).equals(codeButton.getText().toString()));
        ((EditText) page.findViewById(R.id.reset_captcha_edit_view)).setText("0000");
        ((EditText) page.findViewById(R.id.reset_pwd_edit_view)).setText("123456");
        ((EditText) page.findViewById(R.id.reset_pwd_again_edit_view)).setText("123456");
        // The code is wrong, but the page refuses this all-digit password before the code matters.
        assertEquals(main.getString(R.string.reset_password_password_is_error), submit(commit));
        ((EditText) page.findViewById(R.id.reset_pwd_edit_view)).setText("abc123");
        ((EditText) page.findViewById(R.id.reset_pwd_again_edit_view)).setText("abc124");
        // Two valid passwords that differ give the mismatch message.
        assertEquals(main.getString(R.string.reset_password_password_is_error1), submit(commit));

        ((EditText) page.findViewById(R.id.reset_pwd_again_edit_view)).setText("abc123");
        ShadowToast.reset();
        commit.performClick();
        // All of the page's own checks now pass, so only the service's answer to the wrong code
        // can show, and the page stays open.
        idleUntil("the service's answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        top(main, ResetPasswordFragmentF.class);
    }

    /** Logged out (the login page's forgotten password): after the reset the page goes back to the login page. */
    @Test
    public void forgottenPasswordGoesBackToLogin() {
        MainActivityF main = signedIn("13800000031");
        top(main, MainFragment.class).startFragment(LoginFragment.class);
        LoginFragment login = top(main, LoginFragment.class);
        login.getView().findViewById(R.id.login_forget_password_view).performClick();
        View page = top(main, ResetPasswordFragmentF.class).getView();
        // Clears any running countdown, which would otherwise keep the code button from sending.
        TaskManager.getInstance().cancelAll();
        ((EditText) page.findViewById(R.id.reset_username_edit_view)).setText("13800000031");
        page.findViewById(R.id.reset_captcha_btn).performClick();
        // Waits both for the test server to hold a code for this number and for the button's timer
        // label.
        idleUntil("SMS code sent", () -> server.smsCode("13800000031") != null && ((TextView) page.findViewById(R.id.reset_captcha_btn)).getText()
                .toString().equals(main.getString(R.string.reset_password_captcha_button_timer, 60)));
        ((EditText) page.findViewById(R.id.reset_captcha_edit_view)).setText(server.smsCode("13800000031"));
        ((EditText) page.findViewById(R.id.reset_pwd_edit_view)).setText("new54321");
        ((EditText) page.findViewById(R.id.reset_pwd_again_edit_view)).setText("new54321");
        page.findViewById(R.id.reset_commit_button).performClick();
        // The reset page's tag is gone from the fragment manager once the page has closed.
        idleUntil("back on the login page", () -> main.getSupportFragmentManager().findFragmentByTag(ResetPasswordFragmentF.class.getName()) == null);
        // The very same login instance is back on top, so the reset page returned to it rather
        // than opening a new one.
        assertSame(login, top(main, LoginFragment.class));
    }

    private static String submit(View commit) {
        ShadowToast.reset();
        commit.performClick();
        String message = ShadowToast.getTextOfLatestToast();
        // Three seconds of main-looper time let the toast expire, so a repeat of the same message
        // in the next call is shown again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return message;
    }
}
