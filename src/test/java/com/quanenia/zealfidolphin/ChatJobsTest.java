package com.quanenia.zealfidolphin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.session.SessioningFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.data.PrefsCache;
import app.login.LoginAssist;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The agent chat jobs C1-C14 (shared/JOBS.md) from the launcher, against the backend stand-in. */
public class ChatJobsTest extends AppTestCase {

    private static int accounts;
    private static final OkHttpClient HTTP = new OkHttpClient();

    private String phone;
    private String appId;

    /** A new agent (with a team of its own), signed in through the app. */
    private MainActivityF agent() {
        phone = String.format("1393333%04d", ++accounts);
        return signedIn(phone);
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

        Request.Builder b = new Request.Builder().url(server.baseUrl() + "/" + path)
                .post(RequestBody.create(MediaType.get("application/json"), json));
        if (token != null) b.header("X-Dolphin-Token", token);
        return call(b.build());
    }

    /**
     * What a visitor's browser does: writes into the agent's web channel (made once through the
     * service's console call account/add), which makes the customer and its conversation.
     */
    private void visitorWrites(String openId, String text) {
        if (appId == null) {
            appId = post(token, "account/add", "{\"name\":\"官网\",\"type\":\"3\",\"realName\":\"https://shop.example\"}")
                    .getAsJsonObject("data").get("appid").getAsString();
        }
        call(new Request.Builder().url(server.baseUrl() + "/h5chat/send").post(new FormBody.Builder()
                .add("appId", appId).add("openId", openId).add("msgType", "text").add("content", text).build()).build());
    }

    private static RecyclerView customerList(MainActivityF main) {
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(2).select();
        idle();
        return main.findViewById(R.id.session_customer_recyclerView);
    }

    private static String text(View v, int id) {
        return String.valueOf(((TextView) v.findViewById(id)).getText());
    }

    /** C1-C3 probe. */
    @Test
    public void probe() {
        MainActivityF main = agent();
        visitorWrites("v-1", "你好");
        visitorWrites("v-1", "在吗");
        RecyclerView list = customerList(main);
        idleUntil("conversation row", () -> list.getChildCount() > 0);
        snapshot("c1-list", main.getWindow().getDecorView());
        View row = list.getChildAt(0);
        assertEquals("2", text(row, R.id.session_unread_tv));
        row.findViewById(R.id.session_content_rl).performClick();
        idle();
        SessioningFragment chat = top(main, SessioningFragment.class);
        RecyclerView msgs = chat.getView().findViewById(R.id.sessioningRecyclerView);
        idleUntil("messages", () -> msgs.getAdapter().getItemCount() >= 2);
        snapshot("c2-chat", main.getWindow().getDecorView());
        EditText input = chat.getView().findViewById(R.id.sendEtv);
        input.setText("您好/::)");
        chat.getView().findViewById(R.id.sendBtn).performClick();
        idleUntil("sent", () -> msgs.getAdapter().getItemCount() >= 3);
        idle();
        snapshot("c3-sent", main.getWindow().getDecorView());
    }
}
