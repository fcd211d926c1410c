package com.quanenia.zealfidolphin.pages.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanenia.zealfidolphin.AppTestCase;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;

import java.time.Duration;

import app.notice.TaskManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The register page's input rules and its SMS code countdown. */
public class RegisterFragmentTest extends AppTestCase {

    private MainActivityF main;

    /** The countdowns live in a static map; a page left open by an earlier test (same JVM, no new process) may hold one. */
    @Before
    public void freshCountdowns() {
        TaskManager.getInstance().cancelAll();
    }
    private View page;

    private void open() {
        main = launch();
        main.findViewById(R.id.login_register_view).performClick();
        page = top(main, RegisterFragment.class).getView();
    }

    private void type(int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Submits (as the keyboard's done key does, whatever the button state) and returns the page's message. */
    private String submit() {
        ShadowToast.reset();
        page.findViewById(R.id.register_commit_btn).performClick();
        String message = ShadowToast.getTextOfLatestToast();
        // The same message is shown again only after the last one has gone (2 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return message;
    }

    @Test
    public void submitRefusesBadInput() {
        open();
        View commit = page.findViewById(R.id.register_commit_btn);
        type(R.id.register_tel_ev, "13800000020");
        type(R.id.register_code_ev, "1234");
        assertEquals(main.getString(R.string.register_proxy_hint), submit());
        assertFalse(commit.isEnabled());
        page.findViewById(R.id.register_proxy_ctv).performClick();
        assertTrue("the password is optional", commit.isEnabled());

        type(R.id.register_tel_ev, "1380000002");
        assertEquals(main.getString(R.string.reset_password_phone_num_format_is_error), submit());
        type(R.id.register_tel_ev, "13800000020");
        type(R.id.register_code_ev, "1 2 3");
        assertTrue("spaces count for the button", commit.isEnabled());
        assertEquals(main.getString(R.string.reset_password_captcha_is_error), submit());
        type(R.id.register_code_ev, "1234");

        String passwordError = main.getString(R.string.reset_password_password_is_error);
        type(R.id.register_pwd_ev, "abc12");
        assertFalse(commit.isEnabled());
        for (String bad : new String[] {"abc12", "abc1234567890", "12345678", "ABCDEFGH", "!@#$%^&*", "中文中文中文"}) {
            type(R.id.register_pwd_ev, bad);
            assertEquals(bad, passwordError, submit());
        }
        // Accepted here; the service refuses the code no SMS was sent for, and the page shows its message.
        type(R.id.register_pwd_ev, "abc123");
        ShadowToast.reset();
        commit.performClick();
        idleUntil("the service's answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        top(main, RegisterFragment.class);
    }

    @Test
    public void codeButtonCountsDownSixtySeconds() {
        open();
        TextView code = page.findViewById(R.id.register_code_btn);
        type(R.id.register_tel_ev, "1380000002");
        assertFalse(code.isEnabled());
        type(R.id.register_tel_ev, "13800000021");
        assertTrue(code.isEnabled());
        code.performClick();
        idleUntil("countdown", () -> main.getString(R.string.register_code_btn_timer, 60).equals(code.getText().toString()));
        assertFalse(code.isEnabled());
        assertEquals("", ((EditText) page.findViewById(R.id.register_code_ev)).getText().toString());

        // 60 down to 1 a second apart, the button off throughout (also for a new number), then back on.
        String done = main.getString(R.string.reset_password_captcha_button_title);
        java.util.List<String> labels = new java.util.ArrayList<>();
        labels.add(code.getText().toString());
        for (int second = 1; second <= 70 && !done.contentEquals(code.getText()); second++) {
            if (second == 30) {
                type(R.id.register_tel_ev, "13800000022");
            }
            assertFalse(code.isEnabled());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (!labels.get(labels.size() - 1).contentEquals(code.getText())) {
                labels.add(code.getText().toString());
            }
        }
        assertEquals(61, labels.size());
        for (int left = 60; left >= 1; left--) {
            assertEquals(main.getString(R.string.register_code_btn_timer, left), labels.get(60 - left));
        }
        assertEquals(done, labels.get(60));
        assertTrue(code.isEnabled());
    }
}
