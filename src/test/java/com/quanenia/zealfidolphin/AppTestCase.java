package com.quanenia.zealfidolphin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.data.PrefsCache;
import app.login.LoginAssist;
import app.ui.dialog.PermissionDialog;
import app.util.AppUtils;
import backend.StubServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.activity.SplashActivity;
import com.quanenia.zealfidolphin.pages.activity.WelcomeActivityF;
import com.quanenia.zealfidolphin.pages.login.LoginFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;
import com.quanenia.zealfidolphin.pages.register.RegisterFragment;
import com.quanenia.zealfidolphin.pages.webF.BaseWebFragmentF;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app under Robolectric against the backend stand-in, started on a free port and named
 * by the dolphin.server setting before the Application reads it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {
    protected static StubServer server;
    private static final OkHttpClient HTTP = new OkHttpClient();

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(Integer.getInteger("port", 0));
        System.setProperty("dolphin.server", server.baseUrl());
    }

    /** Android creates a bound service on bindService; Robolectric binds what it is given. */
    @Before
    public void registerServices() {
        bindable(com.quanenia.zealfidolphin.service.MsgService.class);
        bindable(com.prisadex.dolphin_lib.service.MsgService.class);
    }

    private final java.util.List<ServiceController<?>> services = new java.util.ArrayList<>();

    private void bindable(Class<? extends android.app.Service> type) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        ServiceController<?> service = Robolectric.buildService(type, intent).create();
        services.add(service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.get().onBind(intent));
    }

    /**
     * The next test gets a new default EventBus: the pages of this test's (abandoned) Application
     * stay registered on the old one and would answer its events.
     */
    @After
    public void dropEventBus() throws Exception {
        for (ServiceController<?> service : services) {
            service.unbind(); // closes its socket, which would post onto the next test's EventBus
        }
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A call another client makes to the stand-in; it must succeed. */
    protected static JsonObject call(Request request) {
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject o = JsonParser.parseString(response.body().string()).getAsJsonObject();
            org.junit.Assert.assertEquals(o.toString(), 0, o.get("errno").getAsInt());
            return o;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's login, as the app keeps it. */
    protected static LoginAssist session() {
        return new LoginAssist(new PrefsCache(RuntimeEnvironment.getApplication()));
    }

    /** The HTTP status with which the service serves the upload key (fastDfs/download, as the app builds it). */
    protected static int served(String key) {
        try {
            return ((java.net.HttpURLConnection) new java.net.URL(AppUtils.buildDownloadUrl(key)).openConnection()).getResponseCode();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What a visitor's browser does: writes text into the channel appId; returns the message's id. */
    protected static String visitorSends(String appId, String openId, String text) {
        return call(new Request.Builder().url(server.baseUrl() + "/h5chat/send").post(new FormBody.Builder()
                .add("appId", appId).add("openId", openId).add("msgType", "text").add("content", text).build()).build())
                .getAsJsonObject("data").get("msgId").getAsString();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper (and its delayed posts) until done holds; network answers arrive meanwhile. */
    protected static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Starts the activity the app asked for last, as Android would. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T top(FragmentActivity activity, Class<T> type) {
        idleUntil(type.getSimpleName(), () -> type.isInstance(topPage(activity)));
        return (T) topPage(activity);
    }

    /** The last page added; headless fragments (no container, e.g. Glide's request manager) are no pages. */
    private static Fragment topPage(FragmentActivity activity) {
        java.util.List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getId() != 0) {
                return list.get(i);
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    public static String text(int res, Object... args) {
        return RuntimeEnvironment.getApplication().getString(res, args);
    }

    public static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Writes what the view shows to target/screens/NAME.png. */
    protected static void snapshot(String name, View root) {
        if (root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    // ---------------------------------------------------------------- sign-in (account)

    /** The AppStart path: launcher, welcome, main page with the privacy dialog agreed; the login page is on top. */
    protected static MainActivityF launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        idle();
        next(WelcomeActivityF.class).findViewById(R.id.welcome_btn).performClick();
        MainActivityF main = next(MainActivityF.class);
        latestDialog().findViewById(R.id.agreeBtn).performClick();
        top(main, LoginFragment.class);
        return main;
    }

    private static boolean permissionDialogShowing() {
        return latestDialog() instanceof PermissionDialog && latestDialog().isShowing();
    }

    /** The address of the sign-up page that the last signedIn opened. */
    protected static String signupUrl;

    /** Registers phone through the app's register page (password "abc12345") and ends on the main page, logged in. */
    protected static MainActivityF signedIn(String phone) {
        MainActivityF main = launch();
        main.findViewById(R.id.login_register_view).performClick();
        View page = top(main, RegisterFragment.class).getView();
        ((EditText) page.findViewById(R.id.register_tel_ev)).setText(phone);
        ((EditText) page.findViewById(R.id.register_name_ev)).setText("Agent " + phone.substring(7));
        ((EditText) page.findViewById(R.id.register_pwd_ev)).setText("abc12345");
        TextView codeButton = page.findViewById(R.id.register_code_btn);
        String label = codeButton.getText().toString();
        codeButton.performClick();
        // Once the code is sent the button counts down (and the code field is cleared).
        idleUntil("SMS code sent", () -> !label.equals(codeButton.getText().toString()));
        ((EditText) page.findViewById(R.id.register_code_ev)).setText(server.smsCode(phone));
        page.findViewById(R.id.register_proxy_ctv).performClick();
        page.findViewById(R.id.register_commit_btn).performClick();
        // Unless granted, the app asks for phone and storage permissions (a dialog; it goes on without
        // them), then opens the sign-up web page.
        idleUntil("permission dialog or sign-up page", () -> permissionDialogShowing() || topPage(main) instanceof BaseWebFragmentF);
        if (permissionDialogShowing()) {
            latestDialog().findViewById(R.id.dialog_warnning_cancel_button).performClick();
        }
        BaseWebFragmentF signup = top(main, BaseWebFragmentF.class);
        idle();
        signupUrl = shadowOf((android.webkit.WebView) signup.binding.webview.getWebView().getView()).getLastLoadedUrl();
        main.onBackPressed();
        top(main, MainFragment.class);
        return main;
    }
}
