/*
 * Starts the app the way a phone would, from launcher intents or directly built activities, and
 * checks what each start and shell page does: the activities started, the dialogs and popups
 * shown, the URLs loaded into web views, the notifications posted and the values stored.
 * Navigation is checked through helpers inherited from AppTestCase, such as next, top, idle,
 * idleUntil, latestDialog, signedIn, launch and the shared server. Tests that change the server's
 * published version or directed page restore it in a finally block, so a failed assertion does not
 * leak into later tests. Two private helpers let a test act as a second client of the service: a
 * visitor, or another agent.
 */
package com.quanenia.zealfidolphin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.http.model.UserInfo;
import com.quanenia.zealfidolphin.pages.activity.AdActivity;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.activity.SplashActivity;
import com.quanenia.zealfidolphin.pages.activity.WelcomeActivityF;
import com.quanenia.zealfidolphin.pages.login.LoginFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;
import com.quanenia.zealfidolphin.pages.register.RegisterFragment;
import com.quanenia.zealfidolphin.pages.session.SessioningFragment;
import com.quanenia.zealfidolphin.pages.webF.BaseWebFragmentF;
import com.quanenia.zealfidolphin.pages.webF.LoanWebview;
import com.quanenia.zealfidolphin.pages.webF.RequestedWebPageF;
import com.quanenia.zealfidolphin.receiver.MyMiPushReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.data.AppStorage;
import app.data.PrefsCache;
import app.dialog.NewVersionDialog;
import app.dialog.WarningDialog2;
import app.update.AppUpdateManager;
import app.util.UrlConfig;
import push.notification.OtherPushHelper;

/** The start and shell jobs S1-S6 (shared/JOBS.md) from the launcher, against the backend stand-in. */
public class ShellJobsTest extends AppTestCase {

    /**
     * The same action and category the home screen uses to start an app, so the start-up tests
     * enter through SplashActivity exactly as a user's tap would.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    /** The update manager keeps its receiver and dialog in static fields until the process ends. */
    @After
    public void endProcess() {
        // The tests of this class share one JVM, so static state survives from one test to the
        // next; releasing it after every test keeps one test's update receiver or dialog out of
        // the next.
        AppUpdateManager.release(RuntimeEnvironment.getApplication());
    }

    /**
     * The view found by id is the X5 WebView, whose getView() returns a platform
     * android.webkit.WebView; only that inner view has a Robolectric shadow that records the last
     * loadUrl.
     */
    private static String loadedUrl(android.view.View x5) {
        return shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) x5).getView()).getLastLoadedUrl();
    }

    /** S1: first run shows the carousel, then the privacy gate (its link opens the protocol page); later runs go straight to main. */
    @Test
    public void firstRunWelcomesAndAsksConsentLaterRunsGoStraightToMain() {
        // setup() takes the activity through create, start and resume, and idle() then runs the
        // queued main-thread work, which is where the splash decides where to go.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup().get();
        idle();
        // On a first run nothing is stored yet, so the splash must hand over to the welcome
        // carousel rather than to main.
        WelcomeActivityF welcome = next(WelcomeActivityF.class);
        assertTrue("the welcome page closes the splash", splash.isFinishing());
        welcome.findViewById(R.id.welcome_btn).performClick();
        MainActivityF main = next(MainActivityF.class);
        assertTrue("the privacy dialog closes the welcome page", welcome.isFinishing());

        // The consent dialog belongs to MainActivityF and is shown over it, not over the welcome
        // page.
        Dialog privacy = latestDialog();
        assertTrue(privacy.isShowing());
        TextView host = privacy.findViewById(R.id.bottom_host_text);
        ((Spanned) host.getText()).getSpans(0, host.length(), ClickableSpan.class)[0].onClick(host);
        AdActivity protocol = next(AdActivity.class);
        assertEquals(UrlConfig.getProtocolUrl(), loadedUrl(protocol.findViewById(R.id.web_view)));
        protocol.findViewById(R.id.header_back_button).performClick();
        assertTrue(protocol.isFinishing());

        privacy.findViewById(R.id.agreeBtn).performClick();
        assertFalse(privacy.isShowing());
        assertFalse(main.isFinishing());
        // Consent is stored as the string "true" under this key; refusingPrivacyLeaves checks that
        // the same key stays null after a refusal.
        assertEquals("true", AppStorage.getInstance().readString("appFirstHasAgreePrivacy"));
        top(main, LoginFragment.class);

        // A second launch in the same test: with consent stored, the splash must go straight to
        // main.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup().get();
        idle();
        MainActivityF main2 = next(MainActivityF.class);
        // assertSame proves that the latest dialog is still the first consent dialog object, so no
        // new dialog was created on this run.
        assertSame("no second consent dialog", privacy, latestDialog());
        assertTrue(main2.getSupportFragmentManager().getFragments().get(0) instanceof MainFragment);
        assertTrue("main closes the splash", again.isFinishing());
    }

    /** S1: after an upgrade (a lower stored build) the carousel shows again and the cached user info goes. */
    @Test
    public void upgradeShowsWelcomeAgain() {
        // Seeds cached user info (id 7) and a stored build of "180", lower than the build the app
        // records at start ("190"), so this start counts as an upgrade.
        PrefsCache cache = new PrefsCache(RuntimeEnvironment.getApplication());
        cache.storeObject(new Gson().fromJson("{\"id\":7}", UserInfo.class), UserInfo.class);
        AppStorage.getInstance().putString("version code", "180");
        Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup();
        idle();
        next(WelcomeActivityF.class);
        assertNull(cache.getObjectFromMap(UserInfo.class));
        assertEquals("190", AppStorage.getInstance().readString("version code"));
    }

    /** S1: refusing the privacy policy leaves the app and records nothing. */
    @Test
    public void refusingPrivacyLeaves() {
        // Built directly without the splash; with no consent stored, MainActivityF shows the
        // privacy dialog at once.
        MainActivityF main = Robolectric.buildActivity(MainActivityF.class).setup().get();
        latestDialog().findViewById(R.id.refuseBtn).performClick();
        assertTrue(main.isFinishing());
        assertNull(AppStorage.getInstance().readString("appFirstHasAgreePrivacy"));
    }

    /** S4: AdActivity loads a link (https:// added when it has no scheme) or, without one, the HTML given. */
    @Test
    public void adActivityShowsLinkOrHtml() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
                .putExtra(AdActivity.AD_LINK_KEY, "www.service.example/help")
                .putExtra(AdActivity.TITLE_TEXT_KEY, "帮助");
        AdActivity page = Robolectric.buildActivity(AdActivity.class, link).setup().get();
        assertEquals("https://www.service.example/help", loadedUrl(page.findViewById(R.id.web_view)));
        assertEquals("帮助", ((TextView) page.findViewById(R.id.header_title_text_view)).getText().toString());

        // This intent carries no link extra, so the page must take the HTML path,
        // loadDataWithBaseURL, whose data the shadow records.
        Intent html = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
                .putExtra(AdActivity.HTML_CONTENT_EXTRA_KEY, "<p>公告</p>");
        page = Robolectric.buildActivity(AdActivity.class, html).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.web_view)).getView();
        assertEquals("<p>公告</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /** S3: a newer build is offered at the next start; "download" asks for the install permission, downloads it and opens the installer once. */
    @Test
    public void newerBuildIsOfferedDownloadedAndInstalled() throws Exception {
        // The newer build is published only after launch(), so the next start in
        // offerDownloadInstall is the one that sees it.
        launch();
        server.publishVersion(191, "1.9.1", 100, "新增消息提醒<br/>修复已知问题", "APK".getBytes("UTF-8"));
        try {
            offerDownloadInstall();
        } finally {
            // Put back to build 190 even when an assertion fails, so that later tests are not
            // offered an update.
            server.publishVersion(190, "1.9.0", 100, "", "APK".getBytes("UTF-8"));
        }
    }

    private void offerDownloadInstall() throws Exception {
        Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup();
        idle();
        MainActivityF main = next(MainActivityF.class);
        // The version check answers asynchronously, so the test polls until the update dialog
        // exists and is showing.
        idleUntil("update dialog", () -> latestDialog() instanceof NewVersionDialog && latestDialog().isShowing());
        Dialog offer = latestDialog();
        assertEquals("v1.9.1", ((TextView) offer.findViewById(R.id.dialog_new_version_title_view)).getText().toString());
        // The "<br/>" in the published notes must turn into a line break in the dialog.
        assertEquals("新增消息提醒\n修复已知问题", ((TextView) offer.findViewById(R.id.dialog_new_version_desc_view)).getText().toString());
        offer.findViewById(R.id.dialog_version_ok_button).performClick();

        // Installing unknown apps needs the user's permission first (result 10 comes back to MainActivityF).
        assertTrue(latestDialog() instanceof WarningDialog2);
        // Confirming the warning opens the system settings page for unknown app sources, which is
        // the activity the shadow records next.
        latestDialog().findViewById(R.id.dialog_warnning_ok_button).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // The permission is granted first and the result is delivered after it; the app reacts to
        // that result by starting the download.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);

        DownloadManager downloads = main.getSystemService(DownloadManager.class);
        // The app keeps its DownloadManager id in default shared preferences under downloadIdKey;
        // the shadow looks up the queued request by that id.
        long id = PreferenceManager.getDefaultSharedPreferences(main).getLong(AppUpdateManager.downloadIdKey, -1);
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        Uri apkUrl = shadowOf(request).getUri();
        assertTrue(apkUrl.toString(), apkUrl.toString().startsWith(server.baseUrl()));

        // The download manager fetches the package and reports it done.
        File target = new File(shadowOf(request).getDestination().getPath());
        // The destination's parent directory is created, since it may not exist on Robolectric's
        // file system before the write.
        target.getParentFile().mkdirs();
        // The test does the download manager's job itself: it fetches the APK from the server's
        // URL and writes the bytes to the request's destination.
        try (InputStream in = new URL(apkUrl.toString()).openStream(); FileOutputStream out = new FileOutputStream(target)) {
            out.write(in.readAllBytes());
        }
        // The status is set before the broadcast, because the broadcast carries the id, and the
        // app's receiver reacts to it as a finished download.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();

        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A second started activity would mean the installer was opened twice; null proves it
        // opened once.
        assertNull("the installer opens once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- signed in

    /** Calls the service as another client would (a second agent, a visitor); returns data of an errno-0 answer. */
    private static JsonElement call(String path, String token, String... form) throws IOException {
        // The varargs are taken as alternating name and value pairs; ("name","官网","type","4")
        // becomes the form name=官网&type=4. An odd count throws ArrayIndexOutOfBoundsException at
        // the last name.
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "/" + path).post(body.build());
        if (token != null) {
            request.header("X-Dolphin-Token", token);
        }
        // Only the "data" member of the parsed answer is returned; the errno check is left to the
        // inherited call(Request).
        return call(request.build()).get("data");
    }

    /** Waits until the agent's live channel is subscribed, as the service reports it to colleagues. */
    private static void awaitOnline(String token, long adminId) {
        // Polls the colleague list that this token's agent sees, company by company, until the
        // member with adminId reports onlineStatus 1.
        idleUntil("live channel of " + adminId, () -> {
            try {
                for (JsonElement company : call("colleague/getColleagueInfo", token).getAsJsonArray()) {
                    for (JsonElement m : company.getAsJsonObject().getAsJsonArray("joinAdminList")) {
                        JsonObject member = m.getAsJsonObject();
                        if (member.get("adminId").getAsLong() == adminId && member.get("onlineStatus").getAsInt() == 1) {
                            return true;
                        }
                    }
                }
                return false;
            } catch (IOException e) {
                // The lambda cannot throw a checked IOException, so a failed request becomes an
                // AssertionError and fails the test.
                throw new AssertionError(e);
            }
        });
    }

    private static long openedConversation(MainActivityF main) {
        SessioningFragment chat = top(main, SessioningFragment.class);
        // The conversation fragment receives its Sessions.Session as a Serializable argument under
        // "SESSION_KEY"; its id is the conversation's listId.
        return ((Sessions.Session) chat.getArguments().getSerializable("SESSION_KEY")).getId();
    }

    /** S2: the tabs, a tab switch asked for by another page (home entry), and the session tab. */
    @Test
    public void mainPageTabsSwitchOnEvents() {
        MainActivityF main = signedIn("13900000201");
        MainFragment page = top(main, MainFragment.class);
        TabLayout tabs = page.getView().findViewById(R.id.main_tab_view);
        ViewPager pager = page.getView().findViewById(R.id.main_bottom_content);
        // Five tabs, with Mine at index 4, the index LibJobsTest also selects to reach the contact
        // row.
        assertEquals(5, tabs.getTabCount());
        assertEquals(main.getString(R.string.main_tab_mine),
                ((TextView) tabs.getTabAt(4).getCustomView().findViewById(R.id.tab_text_view)).getText().toString());
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());

        tabs.getTabAt(0).select();
        // home_v3 sits on the home tab; its click asks MainActivityF for a tab switch, which moves
        // the pager to item 2.
        main.findViewById(R.id.home_v3).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
    }

    /** S2: when the service asks for a new login (errno 501), the app logs out and shows the login page. */
    @Test
    public void expiredLoginReturnsToLoginPage() throws IOException {
        MainActivityF main = signedIn("13900000202");
        // Logging out at the service makes the stored token invalid without the app knowing; the
        // next request the app makes gets the new-login answer.
        call("auth/logout", session().getToken());
        // Any request from the app will do; a home entry's click makes one.
        main.findViewById(R.id.home_v1).performClick();
        top(main, LoginFragment.class);
        assertFalse(session().hasToken());
    }

    /** S4: the in-app web page (the register page's agreement link) and its JS bridge. */
    @Test
    public void inAppWebPageAndItsJsBridge() throws Exception {
        MainActivityF main = launch();
        main.findViewById(R.id.login_register_view).performClick();
        TextView proxy = top(main, RegisterFragment.class).getView().findViewById(R.id.register_proxy_tv);
        ((Spanned) proxy.getText()).getSpans(0, proxy.length(), ClickableSpan.class)[0].onClick(proxy);
        idle();
        BaseWebFragmentF web = top(main, BaseWebFragmentF.class);
        android.webkit.WebView view = (android.webkit.WebView) web.binding.webview.getWebView().getView();
        assertEquals(UrlConfig.getUserAgreementUrl(), shadowOf(view).getLastLoadedUrl());

        // "android" is the name under which the fragment registers its JsBridge with the page.
        BaseWebFragmentF.JsBridge js = (BaseWebFragmentF.JsBridge) shadowOf(view).getJavascriptInterface("android");
        // The page names its callback in JSON, and the bridge answers by loading
        // javascript:onVersion('1.9.0').
        js.getAppVersion("{\"callback\":\"onVersion\"}");
        idle();
        assertEquals("javascript:onVersion('1.9.0')", shadowOf(view).getLastLoadedUrl());
        // The token and device ids go to the app's own pages only.
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://elsewhere.example/", null);
        assertEquals("", js.getRequestParameters());
        shadowOf(view).getWebViewClient().onPageStarted(view, UrlConfig.getUserAgreementUrl(), null);
        JSONObject params = new JSONObject(js.getRequestParameters());
        assertEquals("1", params.getString("deviceType"));
        assertEquals("190", params.getString("appVer"));
        // <input type=file>: the picker opens; cancelling it answers the page, so a later pick works.
        AtomicReference<Uri[]> picked = new AtomicReference<>(new Uri[0]);
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, picked::set, null);
        latestDialog().cancel();
        idle();
        assertNull(picked.get());
        // The static pending upload callback must be cleared too, or the next file pick would find
        // the old one.
        assertNull(LoanWebview.uploadCallbacks);

        // The JSON names a class that is no app page, so the bridge must not open it; the top
        // fragment stays the same object.
        js.startNativePage("{\"android\":\"java.lang.Thread\"}");
        idle();
        assertSame("only app pages open", web, top(main, BaseWebFragmentF.class));
        // A link of another scheme (tel:) opens outside the app.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4001234567");
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // closeWindow pops the web fragment and returns to the register page below it.
        js.closeWindow();
        idle();
        top(main, RegisterFragment.class);
    }

    /** S4: the version answer at start carries page.webUrl: that page opens first, and the answer (a newer build) is handled when the page finishes. */
    @Test
    public void answerWithPageOpensServerDirectedPage() throws Exception {
        launch();
        // From now on the server adds page data to the auth/getKefuVersion answer: the URL,
        // whether to show the header, and the title the page must show.
        server.directPage("auth/getKefuVersion", JsonParser.parseString(
                "{\"webUrl\":\"https://www.service.example/notice.html\",\"isShowHeadView\":1,\"title\":\"公告\"}").getAsJsonObject());
        server.publishVersion(191, "1.9.1", 100, "", "APK".getBytes("UTF-8"));
        try {
            Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup();
            idle();
            MainActivityF main = next(MainActivityF.class);
            RequestedWebPageF page = top(main, RequestedWebPageF.class);
            android.webkit.WebView view = (android.webkit.WebView) page.binding.webview.getWebView().getView();
            assertEquals("https://www.service.example/notice.html", shadowOf(view).getLastLoadedUrl());
            assertEquals("公告", ((TextView) page.getView().findViewById(R.id.header_title_text_view)).getText().toString());
            // While the directed page is open, the newer build's dialog is held back.
            assertFalse("held until the page is done", latestDialog() instanceof NewVersionDialog);

            ((BaseWebFragmentF.JsBridge) shadowOf(view).getJavascriptInterface("android")).finishHtmlBlock();
            idleUntil("update dialog", () -> latestDialog() instanceof NewVersionDialog && latestDialog().isShowing());
            top(main, LoginFragment.class);
        } finally {
            server.publishVersion(190, "1.9.0", 100, "", "APK".getBytes("UTF-8"));
        }
    }

    /** S5 and S2: a customer's message in the open conversation raises the notification; tapping it opens that conversation. */
    @Test
    public void customerMessageNotifiesAndTapOpensConversation() throws IOException {
        MainActivityF main = signedIn("13900000205");
        String token = session().getToken();
        // A type 4 account gives the appid that visitor messages are addressed to.
        String appId = call("account/add", token, "name", "官网", "type", "4").getAsJsonObject().get("appid").getAsString();
        // The live channel must be subscribed before the visitor writes, or the message could
        // arrive before the app is listening.
        awaitOnline(token, session().getAdminId());
        // A null token sends as the visitor; the first message creates the conversation, and its
        // listId comes back in the answer.
        long listId = call("h5chat/send", null, "appId", appId, "openId", "visitor-205", "content", "在吗")
                .getAsJsonObject().get("listId").getAsLong();

        // What a tapped notification hands MainActivityF (singleTask: a new intent).
        main.onNewIntent(new Intent(main, MainActivityF.class).putExtra("listId", (int) listId).putExtra("isCustomer", true));
        assertEquals(listId, openedConversation(main));

        // A message in the open conversation posts a notification whose id is (int) listId, and
        // whose text ends with the message.
        call("h5chat/send", null, "appId", appId, "openId", "visitor-205", "content", "订单还没到");
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        idleUntil("notification", () -> shadowOf(notifications).getNotification((int) listId) != null);
        Notification shown = shadowOf(notifications).getNotification((int) listId);
        assertTrue(shadowOf(shown).getContentText().toString().endsWith("订单还没到"));

        // The conversation is left first, so that opening it again through the tap's saved intent
        // can be told apart from staying in it.
        main.onBackPressed();
        idle();
        top(main, MainFragment.class);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        main.onNewIntent(tap);
        assertEquals(listId, openedConversation(main));
    }

    /** What the push SDK hands the app (MyMiPushReceiver) when it registers. */
    private static void pushRegistered(String token) {
        // A MiPushCommandMessage is built with Gson instead of coming from the SDK: a register
        // command with the token as its only argument and result code 0.
        new MyMiPushReceiver().onCommandResult(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"command\":\"register\",\"commandArguments\":[\"" + token + "\"],\"resultCode\":0}", MiPushCommandMessage.class));
        assertEquals(token, OtherPushHelper.getPushToken());
    }

    /** S5: a push token handed out before login is uploaded once the agent signs up (auth/savePushToken), and so is a refreshed one. */
    @Test
    public void pushTokenIsUploaded() {
        pushRegistered("mi-token-206");
        MainActivityF main = signedIn("13900000206");
        // The upload is seen only through a "success" entry under the commitPushData log tag; the
        // log is cleared so that the second wait cannot be satisfied by the first upload's entry.
        idleUntil("token upload at login", () -> ShadowLog.getLogsForTag("commitPushData").stream().anyMatch(l -> "success".equals(l.msg)));
        ShadowLog.clear();
        pushRegistered("mi-token-207");
        idleUntil("refreshed token upload", () -> ShadowLog.getLogsForTag("commitPushData").stream().anyMatch(l -> "success".equals(l.msg)));
    }

    /** S6 and S2: a colleague's invitation pops up over the current screen; accepting opens the conversation. */
    @Test
    public void invitationPopsUpAndAcceptOpensConversation() throws IOException {
        MainActivityF main = signedIn("13900000207");
        long me = session().getAdminId();
        call("admin/getRegisterVerificationCode", null, "telNo", "13900000208");
        // The colleague registers through the service, and addColleague links the two phones, so
        // the colleague's list contains this agent and awaitOnline can watch for it.
        String colleague = call("admin/register", null, "telNo", "13900000208", "password", "abc12345",
                "verificationCode", server.smsCode("13900000208")).getAsJsonObject().get("token").getAsString();
        server.addColleague("13900000208", "13900000207");
        awaitOnline(colleague, me);

        // joinAdminList is sent as a JSON array string of admin ids, here only this agent's; the
        // answer's id is the new group's conversation id.
        long groupId = call("colleague/addGroupChat", colleague, "joinAdminList", "[" + me + "]").getAsJsonObject().get("id").getAsLong();
        idleUntil("invitation popup", () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.invite_go_tv).performClick();
        // Tapping the popup's go button must both dismiss it and open the group conversation.
        assertFalse(popup.isShowing());
        assertEquals(groupId, openedConversation(main));
    }
}
