package com.quanenia.zealfidolphin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisadex.common.retrofit_rx.utils.AppSession;
import com.prisadex.dolphin_lib.pages.activity.SessionActivity;
import com.prisadex.dolphin_lib.pages.session.SessionFragment;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The visitor chat library's jobs V1-V4 (shared/JOBS.md), opened from the app's Mine page. */
public class LibJobsTest extends AppTestCase {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static int phones;
    /** The agent of the first team registered at the server, which answers the app's support channel h5000001. */
    private static String supportToken;

    @BeforeClass
    public static void supportTeam() {
        String tel = "13766660000";
        call(post("admin/getRegisterVerificationCode", "{\"telNo\":\"" + tel + "\"}", null));
        supportToken = call(post("admin/register", "{\"telNo\":\"" + tel + "\",\"verificationCode\":\"" + server.smsCode(tel)
                + "\",\"password\":\"abc12345\",\"description\":\"Support\"}", null)).getAsJsonObject("data").get("token").getAsString();
    }

    /** AppSession lives for the process (as on a phone): point it at this class's server and this test's Application. */
    @Before
    public void visitorSession() {
        AppSession.getInstance().setBaseUrl(server.baseUrl() + "/");
        AppSession.getInstance().setAppContext(RuntimeEnvironment.getApplication());
    }

    private static Request post(String path, String json, String token) {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + "/" + path)
                .post(RequestBody.create(MediaType.get("application/json"), json));
        if (token != null) b.header("X-Dolphin-Token", token);
        return b.build();
    }

    private static JsonObject call(Request request) {
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject o = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(o.toString(), 0, o.get("errno").getAsInt());
            return o;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The support agent's conversation list row of this app's visitor. */
    private static JsonObject supportRow() {
        String openId = AppSession.getInstance().getOpenId();
        JsonArray rows = call(new Request.Builder().url(server.baseUrl() + "/chat/getConversation")
                .header("X-Dolphin-Token", supportToken).build()).getAsJsonArray("data");
        for (int i = 0; i < rows.size(); i++) {
            if (openId.equals(rows.get(i).getAsJsonObject().get("openId").getAsString())) return rows.get(i).getAsJsonObject();
        }
        return null;
    }

    /** What this visitor wrote before (from another visit), straight to the service. */
    private static void visitorWroteEarlier(String text) {
        call(new Request.Builder().url(server.baseUrl() + "/h5chat/send").post(new FormBody.Builder()
                .add("appId", "h5000001").add("openId", AppSession.getInstance().getOpenId())
                .add("msgType", "text").add("content", text).build()).build());
    }

    /** Signs a new agent in and opens the support chat from the Mine page's contact row. */
    private static SessionActivity openChat() {
        MainActivityF main = signedIn(String.format("1376666%04d", ++phones));
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(4).select();
        idle();
        main.findViewById(R.id.mine_contact_view).performClick();
        SessionActivity chat = next(SessionActivity.class);
        top(chat, SessionFragment.class);
        idleUntil("welcome and questions", () -> rows(chat).contains("service:?"));
        return chat;
    }

    /** The rows on screen, each as side:text ("me:hi", "service:hello", "service:?" for the question list). */
    private static List<String> rows(SessionActivity chat) {
        RecyclerView list = chat.findViewById(R.id.sessionRecyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.view_session_rollback_tv).getVisibility() == View.VISIBLE) {
                out.add("recall:" + text(row, R.id.view_session_rollback_tv));
            } else if (row.findViewById(R.id.mySessionView).getVisibility() == View.VISIBLE) {
                out.add("me:" + text(row, R.id.mySessionTv)
                        + (row.findViewById(R.id.view_session_sendfail_img).getVisibility() == View.VISIBLE ? " (failed)" : ""));
            } else if (row.findViewById(R.id.otherSessionSysView).getVisibility() == View.VISIBLE) {
                out.add("service:?");
            } else {
                out.add("service:" + text(row, R.id.otherSessionTv));
            }
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** V1: the chat shows the channel's header, the visitor's history, the welcome text and the quick questions. */
    @Test
    public void openSupportChat() {
        visitorWroteEarlier("上次的问题");
        SessionActivity chat = openChat();
        snapshot("lib-v1-open", chat.getWindow().getDecorView());
        assertEquals("在线客服", text(chat.findViewById(R.id.fragment_session_head), R.id.header_title_text_view));
        assertEquals(0xFF2D7BF4, ((ColorDrawable) chat.findViewById(R.id.header_view).getBackground()).getColor());
        List<String> rows = rows(chat);
        assertEquals(rows.toString(), List.of("me:上次的问题", "service:您好，欢迎咨询！请问有什么可以帮您？", "service:?"),
                rows.subList(rows.size() - 3, rows.size()));
    }
}
