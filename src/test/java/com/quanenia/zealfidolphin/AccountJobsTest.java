package com.quanenia.zealfidolphin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.login.LoginFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisadex.dolphin_lib.pages.activity.SessionActivity;
import com.quanenia.zealfidolphin.pages.activity.AdActivity;
import com.quanenia.zealfidolphin.pages.jalleTia.JalleTiaFragmentF;
import com.quanenia.zealfidolphin.pages.more.MoreFragmentF;
import com.quanenia.zealfidolphin.pages.resetLoginPwd.ResetPasswordFragmentF;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import app.data.PrefsCache;
import app.dialog.NewVersionDialog;
import app.login.LoginAssist;
import app.util.UrlConfig;
import app.ui.dialog.PermissionDialog;

/** The account jobs A1-A9 (shared/JOBS.md) from the launcher, against the backend stand-in. */
public class AccountJobsTest extends AppTestCase {

    private static LoginAssist session() {
        return new LoginAssist(new PrefsCache(RuntimeEnvironment.getApplication()));
    }

    private static void tab(MainActivityF main, int index) {
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(index).select();
        idle();
    }

    /** A finger drag over a view: down, move by dy pixels, up (slowly, so it does not fling). */
    private static void swipe(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3000, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 3000 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 3000 + dy, 0));
        idle();
    }

    /** The service's answer (errno) to a GET with the token, as another client would send it. */
    private static int errno(String path, String token) {
        return get(path, token).get("errno").getAsInt();
    }

    private static JsonObject get(String path, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
            c.setRequestProperty("X-Dolphin-Token", token);
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** An account made at the service by another client (what a second phone would do). */
    private static void registerAtService(String tel, String name) {
        get("admin/getRegisterVerificationCode?telNo=" + tel, "");
        get("admin/register?telNo=" + tel + "&description=" + name + "&password=abc12345&verificationCode=" + server.smsCode(tel), "");
    }

    /** Answers the permission request the app makes after signing in: the app goes on without them. */
    private static void denyPermissions() {
        idleUntil("permission dialog", () -> latestDialog() instanceof PermissionDialog && latestDialog().isShowing());
        latestDialog().findViewById(R.id.dialog_warnning_cancel_button).performClick();
    }

    /** A3 then A1: register with an SMS code, then log in again with phone and password. */
    @Test
    public void registerThenLogIn() {
        MainActivityF main = signedIn("13800000001");
        String registered = session().getToken();
        assertFalse(registered.isEmpty());

        // Logged out, the main page opens the login page, which drops the stored user.
        top(main, MainFragment.class).startFragment(LoginFragment.class);
        View login = top(main, LoginFragment.class).getView();
        assertFalse(session().hasToken());
        EditText phone = login.findViewById(R.id.login_phone_editView);
        assertEquals("13800000001", phone.getText().toString());
        ((EditText) login.findViewById(R.id.login_pwd_editView)).setText("abc12345");
        login.findViewById(R.id.login_textView).performClick();
        denyPermissions();
        top(main, MainFragment.class);
        assertTrue(session().hasToken());
        assertNotEquals(registered, session().getToken());
    }

    /** A2: Mine, security settings, log out: the login page with the token gone here and at the service. */
    @Test
    public void logOut() {
        MainActivityF main = signedIn("13800000002");
        String token = session().getToken();
        tab(main, 4);
        main.findViewById(R.id.mine_safe_setting_view).performClick();
        top(main, JalleTiaFragmentF.class).getView().findViewById(R.id.logout_button).performClick();
        top(main, LoginFragment.class);
        assertFalse(session().hasToken());
        idleUntil("logout at the service", () -> errno("auth/info2", token) == 501);
    }

    /** A4: the logged-in reset: code by SMS, new password, then the app asks to log in again and the new password works. */
    @Test
    public void resetPasswordWithSmsCode() {
        MainActivityF main = signedIn("13800000004");
        tab(main, 4);
        main.findViewById(R.id.mine_safe_setting_view).performClick();
        top(main, JalleTiaFragmentF.class).getView().findViewById(R.id.modify_login_password_view).performClick();
        View page = top(main, ResetPasswordFragmentF.class).getView();
        assertEquals("13800000004", ((EditText) page.findViewById(R.id.reset_username_edit_view)).getText().toString());
        TextView codeButton = page.findViewById(R.id.reset_captcha_btn);
        String label = codeButton.getText().toString();
        codeButton.performClick();
        idleUntil("SMS code sent", () -> !label.equals(codeButton.getText().toString()));
        ((EditText) page.findViewById(R.id.reset_captcha_edit_view)).setText(server.smsCode("13800000004"));
        ((EditText) page.findViewById(R.id.reset_pwd_edit_view)).setText("new54321");
        ((EditText) page.findViewById(R.id.reset_pwd_again_edit_view)).setText("new54321");
        page.findViewById(R.id.reset_commit_button).performClick();

        View login = top(main, LoginFragment.class).getView();
        assertFalse(session().hasToken());
        ((EditText) login.findViewById(R.id.login_pwd_editView)).setText("new54321");
        login.findViewById(R.id.login_textView).performClick();
        denyPermissions();
        for (int i = 0; i < 5; i++) idle();
        System.out.println("DEBUG " + main.getSupportFragmentManager().getFragments() + " token " + session().hasToken());
        top(main, MainFragment.class);
        assertTrue(session().hasToken());
    }

    /** A5: Mine shows the user from auth/info2; with two companies it switches between them (menus follow the permission); contact support opens the visitor chat. */
    @Test
    public void minePageShowsUserSwitchesCompanyAndOpensSupport() {
        MainActivityF main = signedIn("13800000005");
        registerAtService("13800000015", "Boss");
        server.addColleague("13800000015", "13800000005");
        tab(main, 4);
        TextView company = main.findViewById(R.id.mine_company_tv);
        idleUntil("user info", () -> main.findViewById(R.id.mine_company_btn).getVisibility() == View.VISIBLE);
        assertEquals("Agent 0005", ((TextView) main.findViewById(R.id.mine_userNameTextView)).getText().toString());
        assertEquals("Agent 0005的团队", company.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_session_setting_view).getVisibility());

        main.findViewById(R.id.mine_company_btn).performClick();
        idleUntil("company picker", () -> main.findViewById(R.id.lib_picker_view_wheel_1) != null);
        swipe(main.findViewById(R.id.lib_picker_view_wheel_1), -2000);
        main.findViewById(R.id.lib_picker_view_ok_button).performClick();
        idle();
        assertEquals("Boss的团队", company.getText().toString());
        // An ordinary member: no online access, session settings or buying in this company.
        assertEquals(View.GONE, main.findViewById(R.id.mine_session_setting_view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_buy_view).getVisibility());

        main.findViewById(R.id.mine_contact_view).performClick();
        next(SessionActivity.class);
    }

    /** A6: More shows the installed version, opens the protocol page, and checks for an update. */
    @Test
    public void morePageVersionProtocolAndUpdate() {
        MainActivityF main = signedIn("13800000006");
        tab(main, 4);
        main.findViewById(R.id.mine_more_view).performClick();
        View more = top(main, MoreFragmentF.class).getView();
        assertEquals("V1.9.0", ((TextView) more.findViewById(R.id.version_text_view)).getText().toString());

        more.findViewById(R.id.privacy_view).performClick();
        AdActivity protocol = next(AdActivity.class);
        assertEquals(UrlConfig.getProtocolUrl(), protocol.getIntent().getStringExtra("AD_LINK"));

        more.findViewById(R.id.more_check_version_view).performClick();
        idleUntil("no newer version", () -> main.getString(R.string.more_check_version_hint).equals(ShadowToast.getTextOfLatestToast()));
        server.publishVersion(191, "1.9.1", 100, "新版本", new byte[] {1, 2, 3});
        try {
            more.findViewById(R.id.more_check_version_view).performClick();
            idleUntil("update dialog", () -> latestDialog() instanceof NewVersionDialog && latestDialog().isShowing());
        } finally {
            server.publishVersion(190, "1.9.0", 100, "", new byte[] {1});
        }
    }
}
