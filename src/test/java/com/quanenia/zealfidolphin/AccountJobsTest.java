/*
 * Tests that walk the account tasks through MainActivityF against AppTestCase's server: sign-up
 * and log-in, log-out, password reset, the Mine and More pages, personal info, notification
 * settings and the Home entries. Helpers select a tab, drag picker wheels with raw touch events,
 * and call the service directly over HttpURLConnection with a token header. Those direct calls
 * check what the service recorded without going through the app. Each test signs in with its own
 * phone number, so accounts from different tests never meet.
 */
package com.quanenia.zealfidolphin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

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

import com.quanenia.common.crop.CropImageActivity;
import com.quanenia.zealfidolphin.pages.buy.BuyFragment;
import com.quanenia.zealfidolphin.pages.jalleTia.MsgInformFragment;
import com.quanenia.zealfidolphin.pages.jalleTia.NoMsgInformFragment;
import com.quanenia.zealfidolphin.pages.kfjr.KfjrFragment;
import com.quanenia.zealfidolphin.pages.personInfo.PersonInfoFragment;
import com.quanenia.zealfidolphin.pages.sessionSetting.SessionSettingFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import app.data.AppStorage;
import app.dialog.NewVersionDialog;
import app.notice.TaskManager;
import app.util.UrlConfig;
import push.notification.NotificationHelper;
import app.ui.dialog.PermissionDialog;

/** The account jobs A1-A9 (shared/JOBS.md) from the launcher, against the backend stand-in. */
public class AccountJobsTest extends AppTestCase {

    private static void tab(MainActivityF main, int index) {
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(index).select();
        idle();
    }

    /** A finger drag over a view: down, move by dy pixels, up (slowly, so it does not fling). */
    private static void swipe(View view, int dy) {
        // All three events share one down time, so they read as a single gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3000, 0));
        // A negative dy drags up and a positive dy drags down. The wheels below are dragged by
        // ±2000 pixels to reach one end.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 3000 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 3000 + dy, 0));
        idle();
    }

    /** The service's answer (errno) to a GET with the token, as another client would send it. */
    private static int errno(String path, String token) {
        // errno is read even from error answers. For example, a token that has been logged out
        // gets 501.
        return get(path, token).get("errno").getAsInt();
    }

    private static JsonObject get(String path, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
            // The service reads the token from this header. An empty string is sent where no
            // account is needed yet.
            c.setRequestProperty("X-Dolphin-Token", token);
            // A status of 400 or above has its body only in the error stream, because
            // getInputStream would throw.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            // I/O failures become AssertionError, so a test fails with the cause and callers need
            // no checked exceptions.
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
        // Cancel denies the permissions, and the app goes on without them.
        latestDialog().findViewById(R.id.dialog_warnning_cancel_button).performClick();
    }

    /** A3 then A1: register with an SMS code, then log in again with phone and password. */
    @Test
    public void registerThenLogIn() {
        MainActivityF main = signedIn("13800000001");
        String registered = session().getToken();
        assertFalse(registered.isEmpty());
        // The sign-up page gets the account's QR code, which the service serves, and the link it holds.
        java.util.regex.Matcher qr = java.util.regex.Pattern.compile("#/signupBarrier\\?dfsQrCode=(\\w+\\.png)&qrAccountUrl=http\\S+").matcher(signupUrl);
        assertTrue(signupUrl, qr.find());
        // The service must actually serve that image file.
        assertEquals(200, served(qr.group(1)));

        // Logged out, the main page opens the login page, which drops the stored user.
        top(main, MainFragment.class).startFragment(LoginFragment.class);
        View login = top(main, LoginFragment.class).getView();
        assertFalse(session().hasToken());
        EditText phone = login.findViewById(R.id.login_phone_editView);
        // The phone field keeps the number of the account that was just signed in.
        assertEquals("13800000001", phone.getText().toString());
        ((EditText) login.findViewById(R.id.login_pwd_editView)).setText("abc12345");
        login.findViewById(R.id.login_textView).performClick();
        denyPermissions();
        top(main, MainFragment.class);
        assertTrue(session().hasToken());
        // A fresh log-in issues a token different from the one given at registration.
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
        // Polls until the service rejects the old token, since the log-out call may still be in
        // flight.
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
        TaskManager.getInstance().cancelAll(); // sign-up's countdown (same key) would tick the label before the code is sent
        String label = codeButton.getText().toString();
        codeButton.performClick();
        // The button's label changes once the code has been sent.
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
        top(main, MainFragment.class);
        assertTrue(session().hasToken());
    }

    /** A5: Mine shows the user from auth/info2; with two companies it switches between them (menus follow the permission); contact support opens the visitor chat. */
    @Test
    public void minePageShowsUserSwitchesCompanyAndOpensSupport() {
        MainActivityF main = signedIn("13800000005");
        registerAtService("13800000015", "Boss");
        // Makes the signed-in user a member of the other account's company, so there are two
        // companies to switch between.
        server.addColleague("13800000015", "13800000005");
        tab(main, 4);
        TextView company = main.findViewById(R.id.mine_company_tv);
        // The company button only becomes visible after the user info has arrived.
        idleUntil("user info", () -> main.findViewById(R.id.mine_company_btn).getVisibility() == View.VISIBLE);
        assertEquals("Agent 0005", ((TextView) main.findViewById(R.id.mine_userNameTextView)).getText().toString());
        assertEquals("Agent 0005的团队", company.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_session_setting_view).getVisibility());

        main.findViewById(R.id.mine_company_btn).performClick();
        idleUntil("company picker", () -> main.findViewById(R.id.lib_picker_view_wheel_1) != null);
        // Dragging the wheel up by 2000 pixels moves the selection to the other company.
        swipe(main.findViewById(R.id.lib_picker_view_wheel_1), -2000);
        main.findViewById(R.id.lib_picker_view_ok_button).performClick();
        idle();
        assertEquals("Boss的团队", company.getText().toString());
        // An ordinary member: no online access, session settings or buying in this company.
        assertEquals(View.GONE, main.findViewById(R.id.mine_session_setting_view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_buy_view).getVisibility());

        main.findViewById(R.id.mine_contact_view).performClick();
        Intent support = shadowOf(main).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), support.getComponent().getClassName());
    }

    /** A6: More shows the installed version, opens the protocol page, and checks for an update. */
    @Test
    public void morePageVersionProtocolAndUpdate() {
        MainActivityF main = signedIn("13800000006");
        tab(main, 4);
        main.findViewById(R.id.mine_more_view).performClick();
        View more = top(main, MoreFragmentF.class).getView();
        // The installed version name matches build 190.
        assertEquals("V1.9.0", ((TextView) more.findViewById(R.id.version_text_view)).getText().toString());

        more.findViewById(R.id.privacy_view).performClick();
        AdActivity protocol = next(AdActivity.class);
        assertEquals(UrlConfig.getProtocolUrl(), protocol.getIntent().getStringExtra("AD_LINK"));

        more.findViewById(R.id.more_check_version_view).performClick();
        // With nothing newer published, the check only shows a toast.
        idleUntil("no newer version", () -> main.getString(R.string.more_check_version_hint).equals(ShadowToast.getTextOfLatestToast()));
        // Build 191 is newer than 190, and its lowest build of 100 is below 190, so the offer is
        // not forced.
        server.publishVersion(191, "1.9.1", 100, "新版本", new byte[] {1, 2, 3});
        try {
            more.findViewById(R.id.more_check_version_view).performClick();
            idleUntil("update dialog", () -> latestDialog() instanceof NewVersionDialog && latestDialog().isShowing());
        } finally {
            // Restores build 190 even if the wait fails, so later tests using the same server see
            // no update.
            server.publishVersion(190, "1.9.0", 100, "", new byte[] {1});
        }
    }

    /** A1: the login page refuses empty fields (the keyboard's go key passes the disabled button) with its own messages. */
    @Test
    public void logInRefusesEmptyFields() {
        MainActivityF main = launch();
        View login = top(main, LoginFragment.class).getView();
        EditText phone = login.findViewById(R.id.login_phone_editView);
        EditText password = login.findViewById(R.id.login_pwd_editView);
        // With both fields empty the button is disabled, but the keyboard's go key still reaches
        // validation.
        assertFalse(login.findViewById(R.id.login_textView).isEnabled());
        password.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        assertEquals(main.getString(R.string.username_empty_error_text), ShadowToast.getTextOfLatestToast());
        phone.setText("13800000099");
        password.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        // The phone is filled and the password is empty, so the password message is shown next.
        assertEquals(main.getString(R.string.login_pwd_empty_error_text), ShadowToast.getTextOfLatestToast());
        password.setText("x");
        // Any text in both fields enables the button.
        assertTrue(login.findViewById(R.id.login_textView).isEnabled());
    }

    /** A7: a new avatar from the gallery (cropped, uploaded), a new nickname, saved at the service and shown on Mine. */
    @Test
    public void editPersonalInfoWithAvatar() throws Exception {
        MainActivityF main = signedIn("13800000007");
        tab(main, 4);
        main.findViewById(R.id.mine_head_image).performClick();
        View page = top(main, PersonInfoFragment.class).getView();
        EditText nickname = page.findViewById(R.id.person_info_nickname_ev);
        idleUntil("user info", () -> "Agent 0007".equals(nickname.getText().toString()));
        assertEquals("13800000007", ((TextView) page.findViewById(R.id.person_info_phone_tv)).getText().toString());

        // The gallery answers with a picture; the crop screen crops it.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        page.findViewById(R.id.person_info_headImg).performClick();
        // The gallery entry of the avatar popup starts the pick request that is answered below.
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_dcim).performClick();
        File picture = new File(main.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A small bitmap saved as PNG, used as the picked picture.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        Intent cropRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        // The crop screen runs for real on the request. Its done button produces the result that
        // is then handed back to the main activity.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        crop.findViewById(R.id.btn_done).performClick();
        shadowOf(main).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The picture uploads at once; its cached copy goes when the upload is done.
        File uploads = new File(AppStorage.getCacheDirectory(), "upload-cache");
        // The upload has finished once the cache folder is missing or empty.
        idleUntil("avatar uploaded", () -> uploads.listFiles() == null || uploads.listFiles().length == 0);

        nickname.setText("Agent Seven");
        page.findViewById(R.id.person_info_save_btn).performClick();
        top(main, MainFragment.class);
        assertEquals("Agent Seven", ((TextView) main.findViewById(R.id.mine_userNameTextView)).getText().toString());
        // Reads what the service stored, independently of the app's own display.
        JsonObject info = get("auth/info2", session().getToken()).getAsJsonObject("data");
        assertEquals("Agent Seven", info.get("nickName").getAsString());
        String avatar = info.get("avatar").getAsString();
        // The saved avatar path must point to a file the service serves.
        assertEquals(200, served(avatar));
    }

    /** A8: the notification switches and the do-not-disturb hours are kept where the notifications read them. */
    @Test
    public void notificationSwitchesAndQuietHours() {
        MainActivityF main = signedIn("13800000008");
        tab(main, 4);
        main.findViewById(R.id.mine_safe_setting_view).performClick();
        View security = top(main, JalleTiaFragmentF.class).getView();
        security.findViewById(R.id.msg_inform_view).performClick();
        View inform = top(main, MsgInformFragment.class).getView();
        assertEquals(text(R.string.lbl_notifications), text(inform, R.id.header_title_text_view));
        inform.findViewById(R.id.switch_0).performClick();
        idle();
        // Switching off the first switch hides the rest of the menu and turns notifications off as
        // a whole.
        assertEquals(View.GONE, inform.findViewById(R.id.inform_menu_view).getVisibility());
        assertFalse(NotificationHelper.isInformEnabled());
        inform.findViewById(R.id.switch_0).performClick();
        inform.findViewById(R.id.switch_1).performClick();
        idle();
        assertTrue(NotificationHelper.isInformEnabled());
        // The second switch is kept as the string "false" under its key.
        assertEquals("false", AppStorage.getInstance().readString(MsgInformFragment.switch1Key));

        main.onBackPressed();
        top(main, JalleTiaFragmentF.class).getView().findViewById(R.id.set_no_msg_view).performClick();
        View quiet = top(main, NoMsgInformFragment.class).getView();
        assertEquals(text(R.string.lbl_do_not_disturb), text(quiet, R.id.header_title_text_view));
        // The time range stays hidden until do-not-disturb is switched on.
        assertEquals(View.GONE, quiet.findViewById(R.id.time_limit_view).getVisibility());
        quiet.findViewById(R.id.switchView).performClick();
        idle();
        // Switching it on fills the default hours, 23:00 to 8:00, shown in a 12-hour form.
        assertEquals("下午11:00", ((TextView) quiet.findViewById(R.id.time_start_text_view)).getText().toString());
        assertEquals("上午8:00", ((TextView) quiet.findViewById(R.id.time_end_text_view)).getText().toString());
        // From midnight: 上午 (top of the first wheel), 12 (bottom of the second).
        quiet.findViewById(R.id.time_start_view).performClick();
        idle();
        // The first wheel is dragged down to its top value and the second wheel up to its bottom
        // value. The minutes are left at 00.
        swipe(main.findViewById(R.id.lib_picker_view_wheel), 2000);
        swipe(main.findViewById(R.id.lib_picker_view_wheel_1), -2000);
        main.findViewById(R.id.lib_picker_view_ok_button).performClick();
        idle();
        assertEquals("上午12:00", ((TextView) quiet.findViewById(R.id.time_start_text_view)).getText().toString());
        // Stored as period, hour and minute joined by commas. The end time is still the default.
        assertEquals("上午,12,00", AppStorage.getInstance().readString(NoMsgInformFragment.startTimeKey));
        assertEquals("上午,8,00", AppStorage.getInstance().readString(NoMsgInformFragment.endTimeKey));
    }

    /** A9: the Home entries open online access, session settings, the chats tab, buying, the web chat and the support chat. */
    @Test
    public void homePageEntries() {
        MainActivityF main = signedIn("13800000009");
        View home = main.findViewById(R.id.home_v1);
        // The entries appear only after the company info has arrived.
        idleUntil("company entries", () -> home.getVisibility() == View.VISIBLE);
        home.performClick();
        top(main, KfjrFragment.class);
        main.onBackPressed();
        top(main, MainFragment.class);
        main.findViewById(R.id.home_v2).performClick();
        top(main, SessionSettingFragment.class);
        main.onBackPressed();
        top(main, MainFragment.class);
        main.findViewById(R.id.home_v4).performClick();
        top(main, BuyFragment.class);
        main.onBackPressed();
        top(main, MainFragment.class);

        main.findViewById(R.id.home_v3).performClick();
        idle();
        // The chats entry switches the bottom pager to page 2 and pushes no page.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_bottom_content)).getCurrentItem());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlConfig.getChatUrl()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers an app that handles the view intent for the chat URL. The app then starts a
        // chooser that wraps that intent in EXTRA_INTENT.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        main.findViewById(R.id.home_v5).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(UrlConfig.getChatUrl(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        main.findViewById(R.id.home_v6).performClick();
        // The support entry starts the same visitor chat activity that the Mine page opens.
        assertEquals(SessionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
