/*
 * Exercises the agent chat features end to end. Each test signs in a new agent and plays the
 * visitor or a colleague by calling the test server over HTTP. It then drives the conversation
 * list and chat page with clicks and checks both what the screen shows and what the server stores.
 * The per-test fields connect those calls: agent sets phone, which colleague needs to add a new
 * account to this agent's team. visitorWrites creates the web channel once and keeps its appId for
 * later visitor calls, including visitorSendsFile. Server answers and the live channel arrive
 * asynchronously, so nearly every step is followed by idle or idleUntil.
 */
package com.quanenia.zealfidolphin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonPrimitive;
import com.prisadex.dolphin_lib.views.voiceView.VoiceView;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.activity.MediaActivity;
import com.quanenia.zealfidolphin.pages.colleague.ColleagueFragment;
import com.quanenia.zealfidolphin.pages.customer.CustomerFragment;
import com.quanenia.zealfidolphin.pages.file.FileFragment;
import com.quanenia.zealfidolphin.pages.file.FileTextFragment;
import com.quanenia.zealfidolphin.pages.garbefen.GarbefenFragment;
import com.quanenia.zealfidolphin.pages.invite.InviteFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;
import com.quanenia.zealfidolphin.pages.session.AllJoinFragment;
import com.quanenia.zealfidolphin.pages.session.HistorySearchFragment;
import com.quanenia.zealfidolphin.pages.session.SessionInfoFragment;
import com.quanenia.zealfidolphin.pages.session.SessioningFragment;
import com.quanenia.zealfidolphin.pages.session.UpdateGroupNameFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;


import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.data.AppStorage;
import app.image.util.ImageUtils;

/**
 * The agent chat jobs C1-C14 (shared/JOBS.md) from the launcher, against the backend stand-in. A
 * phone-sized screen, so that the emoji and quick-reply panels leave room for the messages.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest extends AppTestCase {

    /**
     * Shared by agent and colleague numbers, so each "Lin n" display name is also unique within
     * the run.
     */
    private static int accounts;

    /**
     * Set by agent(); colleague() uses it to add the new account to this agent's team, so agent
     * must run first.
     */
    private String phone;
    /**
     * Null until the first visitorWrites of a test. visitorSendsFile reads it, so a test must
     * write as a visitor before sending files.
     */
    private String appId;

    /** A new agent (with a team of its own), signed in through the app. */
    private MainActivityF agent() {
        phone = String.format("1393333%04d", ++accounts);
        return signedIn(phone);
    }

    private static JsonObject post(String token, String path, String json) {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + "/" + path)
                .post(RequestBody.create(MediaType.get("application/json"), json));
        // Registration calls run before any account exists and pass null; every other call sends
        // the token as X-Dolphin-Token.
        if (token != null) b.header("X-Dolphin-Token", token);
        return call(b.build());
    }

    /**
     * What a visitor's browser does: writes into the agent's web channel (made once through the
     * service's console call account/add; its name, which media links carry, has a space), which
     * makes the customer and its conversation.
     */
    private String visitorWrites(String openId, String text) {
        // Created lazily once per test instance, so every visitor in the test writes into the same
        // channel.
        if (appId == null) {
            appId = post(session().getToken(), "account/add", "{\"name\":\"官网 商城\",\"type\":\"3\",\"realName\":\"https://shop.example\"}")
                    .getAsJsonObject("data").get("appid").getAsString();
        }
        // Returns what visitorSends returns, which liveChannel uses as the message id to recall.
        return visitorSends(appId, openId, text);
    }

    private static JsonObject get(String token, String pathAndQuery) {
        return call(new Request.Builder().url(server.baseUrl() + "/" + pathAndQuery).header("X-Dolphin-Token", token).build());
    }

    /** This agent's view of one conversation row on the server (null when not listed). */
    private JsonObject serverRow(boolean customer, long listId) {
        // The flag chooses the customer or colleague list, and rows are matched by id. A null
        // result means the row is gone, which the delete and leave checks wait for.
        for (JsonElement e : get(session().getToken(), customer ? "chat/getConversation" : "colleague/getColleagueConversation").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsLong() == listId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The conversation's messages as the server keeps them. */
    private JsonArray serverMessages(boolean customer, long listId) {
        return get(session().getToken(), (customer ? "chat/getRecordsByListId" : "colleague/getRecordsByListId2") + "?listId=" + listId).getAsJsonArray("data");
    }

    private static String lastContent(JsonArray messages) {
        JsonElement c = messages.get(messages.size() - 1).getAsJsonObject().get("content");
        // A JSON null content comes back as Java null, not as the text "null".
        return c.isJsonNull() ? null : c.getAsString();
    }

    /** Another agent of this agent's team, registered and signed in over HTTP: its token, id and name. */
    private String[] colleague() {
        String tel = String.format("1394444%04d", ++accounts);
        // Registers with the SMS code the test server hands back, then adds the account to this
        // agent's team by phone.
        post(null, "admin/getRegisterVerificationCode", "{\"telNo\":\"" + tel + "\"}");
        JsonObject user = post(null, "admin/register", "{\"telNo\":\"" + tel + "\",\"verificationCode\":\"" + server.smsCode(tel)
                + "\",\"password\":\"abc12345\",\"description\":\"Lin " + accounts + "\"}").getAsJsonObject("data");
        server.addColleague(phone, tel);
        // Index 0 is the token, 1 the admin id as a string, and 2 the description the test later
        // finds as the colleague's name.
        return new String[]{user.get("token").getAsString(), user.get("adminId").getAsString(), "Lin " + accounts};
    }

    private static RecyclerView list(MainActivityF main, boolean customer) {
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(2).select();
        idle();
        main.findViewById(customer ? R.id.customer_btn : R.id.colleague_btn).performClick();
        return main.findViewById(customer ? R.id.session_customer_recyclerView : R.id.session_colleague_recyclerView);
    }

    private static View firstRow(RecyclerView list) {
        idleUntil("conversation row", () -> list.getChildCount() > 0);
        // Child 0 is the first laid-out row, which is the top of the list as long as it has not
        // been scrolled.
        return list.getChildAt(0);
    }

    /** Opens the first conversation of the list and waits for its first page. */
    private static SessioningFragment open(MainActivityF main, boolean customer) {
        firstRow(list(main, customer)).findViewById(R.id.session_content_rl).performClick();
        idle();
        SessioningFragment chat = top(main, SessioningFragment.class);
        RecyclerView rows = messages(chat);
        // Waits until the chat's adapter has items, so callers can read rows straight away.
        idleUntil("first page", () -> rows.getAdapter().getItemCount() > 0);
        return chat;
    }

    private static RecyclerView messages(SessioningFragment chat) {
        return chat.getView().findViewById(R.id.sessioningRecyclerView);
    }

    /** The row view of message i (negative: from the end), scrolled into view. */
    private static View row(SessioningFragment chat, int i) {
        RecyclerView rv = messages(chat);
        // A negative i counts from the end: with 20 items, -1 gives position 19.
        int position = i < 0 ? rv.getAdapter().getItemCount() + i : i;
        idleUntil("row " + position, () -> {
            // The scroll happens inside the wait, so each retry lays out again until a holder
            // exists for the position.
            rv.scrollToPosition(position);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a message row shows: its text bubble, or the recall notice. */
    private static String rowText(View row) {
        // Checks the recall notice first, then my bubble, then the other side's. isShown needs the
        // view and every parent to be visible, so only the bubble the row actually shows counts.
        for (int id : new int[]{R.id.view_sessioning_rollback_tv, R.id.mySessionTv, R.id.otherSessionTv}) {
            if (row.findViewById(id).isShown()) return text(row, id);
        }
        return null;
    }

    private static void send(SessioningFragment chat, String text) {
        int before = messages(chat).getAdapter().getItemCount();
        ((EditText) chat.getView().findViewById(R.id.sendEtv)).setText(text);
        chat.getView().findViewById(R.id.sendBtn).performClick();
        // Counts the items first, then waits for the adapter to grow. The getView check returns
        // false instead of throwing while the page has no view.
        idleUntil("sent", () -> chat.getView() != null && messages(chat).getAdapter().getItemCount() > before);
    }

    /** Taps the view id under root, which a user must be able to see. */
    private static void click(View root, int id) {
        View v = root.findViewById(id);
        // The message names the view's resource entry, so a failure says which control was hidden.
        assertTrue(v.getResources().getResourceEntryName(id) + " is not on screen", v.isShown());
        v.performClick();
        idle();
    }

    /** The view that handles taps on v: v or the nearest parent with a click listener. */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** C1: unread counts, read on opening, pin, delete. */
    @Test
    public void conversationList() {
        MainActivityF main = agent();
        visitorWrites("v-11", "你好");
        visitorWrites("v-11", "在吗");
        RecyclerView list = list(main, true);
        View row = firstRow(list);
        // Two visitor messages give an unread count of 2, both on the row and on the customer tab
        // badge.
        assertEquals("2", text(row, R.id.session_unread_tv));
        assertEquals("2", text(main.findViewById(android.R.id.content), R.id.session_customer_unread_tv));
        snapshot("c1-list", main.getWindow().getDecorView());
        // The new agent has only this conversation, so the server's first row is the one on
        // screen.
        long id = serverRowId(true);

        // Opening the conversation reads it, here and on the server.
        SessioningFragment chat = open(main, true);
        click(chat.getView(), R.id.header_back_button);
        top(main, MainFragment.class);
        // Reading is checked on the server through unreadNum, and only then is the row's badge
        // expected to be hidden.
        idleUntil("read on the server", () -> serverRow(true, id).get("unreadNum").getAsInt() == 0);
        assertEquals(View.GONE, firstRow(list).findViewById(R.id.session_unread_tv).getVisibility());

        // A message that arrives while the list shows counts again, live.
        visitorWrites("v-11", "还在吗");
        // The message arrives over the live channel while the list is on screen; the test triggers
        // no reload.
        idleUntil("live unread", () -> "1".equals(text(firstRow(list), R.id.session_unread_tv)));
        assertEquals("还在吗", text(firstRow(list), R.id.session_last_session_tv));

        // Sliding the row uncovers its buttons: pin, then delete.
        View slid = firstRow(list);
        // Scrolls the row by the width of its hidden button strip, so pin and delete become
        // visible and pass the isShown check in click.
        slid.scrollTo(slid.findViewById(R.id.session_sliding_ll).getWidth(), 0);
        idle();
        snapshot("c1-slid", main.getWindow().getDecorView());
        click(slid, R.id.session_msg_top_tv);
        // istop turns 1 on the server. The row is fetched again through firstRow because the list
        // rebinds after the change.
        idleUntil("pinned on the server", () -> serverRow(true, id).get("istop").getAsInt() == 1);
        idleUntil("unpin offered", () -> firstRow(list).findViewById(R.id.session_cancle_msg_top_tv).getVisibility() == View.VISIBLE);
        click(firstRow(list), R.id.session_msg_delete_tv);
        // Deletion is checked on the server first, then in the adapter.
        idleUntil("deleted on the server", () -> serverRow(true, id) == null);
        idleUntil("row gone", () -> list.getAdapter().getItemCount() == 0);
    }

    private long serverRowId(boolean customer) {
        // Takes the first row the server lists; tests call it right after the visitor messages
        // whose conversation they mean.
        return get(session().getToken(), customer ? "chat/getConversation" : "colleague/getColleagueConversation")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsLong();
    }

    /** C2: a conversation opens on its newest page; pulling down loads the older one. */
    @Test
    public void newestThenOlderMessages() {
        MainActivityF main = agent();
        // 25 messages, five more than the 20 the chat loads on its first page.
        for (int i = 1; i <= 25; i++) visitorWrites("v-21", "消息" + i);
        SessioningFragment chat = open(main, true);
        RecyclerView rv = messages(chat);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("消息25", rowText(row(chat, -1)));
        // The first page holds the newest 20, from 消息6 (25 − 20 + 1) to 消息25.
        assertEquals("消息6", rowText(row(chat, 0)));

        // Pull down from the top of the list: the layout calls its refresh listener.
        SwipeRefreshLayout refresh = chat.getView().findViewById(R.id.sessioningRefreshLayout);
        try {
            // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection
            // and called directly, which is where a pull gesture ends up.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The older page adds the remaining 5 in front, while the newest message stays last.
        idleUntil("older page", () -> rv.getAdapter().getItemCount() == 25);
        assertEquals("消息1", rowText(row(chat, 0)));
        assertEquals("消息25", rowText(row(chat, -1)));
    }

    /** C3: text with an emoji from the emoji keyboard; the delete key takes a whole emoji; blank text is not sent. */
    @Test
    public void sendTextWithEmoji() {
        MainActivityF main = agent();
        visitorWrites("v-31", "你好");
        SessioningFragment chat = open(main, true);
        View page = chat.getView();
        EditText input = page.findViewById(R.id.sendEtv);
        input.setText("您好");
        // The cursor sits after 您好, so each emoji goes in at the end.
        input.setSelection(2);
        click(page, R.id.sendFaceBtn);
        assertEquals(View.VISIBLE, page.findViewById(R.id.emojiView).getVisibility());
        RecyclerView emojis = page.findViewById(R.id.emojiRecyclerView);
        idleUntil("emoji grid", () -> emojis.getChildCount() > 1);
        // Two taps on the first emoji insert its code twice, each drawn as an image span.
        emojis.getChildAt(0).performClick();
        emojis.getChildAt(0).performClick();
        assertEquals("您好/::)/::)", input.getText().toString());
        assertEquals(2, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        // The delete key removes the last emoji whole, then single characters.
        click(page, R.id.faceDeleteBtn);
        assertEquals("您好/::)", input.getText().toString());
        snapshot("c3-emoji", main.getWindow().getDecorView());
        page.findViewById(R.id.sendBtn).performClick();
        // The server keeps the emoji's code text, not an image.
        idleUntil("sent to the customer", () -> "您好/::)".equals(lastContent(serverMessages(true, serverRowId(true)))));
        View mine = row(chat, -1);
        assertEquals("您好/::)", rowText(mine));
        // The span check covers 0..6, the length of 您好/::), so the sent bubble holds exactly one
        // image span.
        assertEquals(1, ((Spanned) ((TextView) mine.findViewById(R.id.mySessionTv)).getText())
                .getSpans(0, 6, ImageSpan.class).length);

        // Blank text from the keyboard's send key stays in the field.
        int count = messages(chat).getAdapter().getItemCount();
        // Text made of spaces and a newline only; the keyboard's send action leaves the list and
        // the server unchanged.
        input.setText(" \n ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        assertEquals(count, messages(chat).getAdapter().getItemCount());
        // Two messages on the server: the visitor's greeting and the emoji text.
        assertEquals(2, serverMessages(true, serverRowId(true)).size());
    }

    /** C4: the quick-reply panel lists the team's replies by group; a tap puts one into the input. */
    @Test
    public void quickReplies() {
        MainActivityF main = agent();
        visitorWrites("v-41", "你好");
        SessioningFragment chat = open(main, true);
        View page = chat.getView();
        click(page, R.id.session_quick_reply_tv);
        com.google.android.material.tabs.TabLayout tabs = page.findViewById(R.id.quick_reply_tab_view);
        // A new team has two reply groups, which become the panel's tabs.
        idleUntil("reply groups", () -> tabs.getTabCount() == 2);
        assertEquals("常用语", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("售后", String.valueOf(tabs.getTabAt(1).getText()));
        snapshot("c4-quick-replies", main.getWindow().getDecorView());
        idleUntil("replies", () -> findByText(page, "好的，请稍等，我帮您查询一下。") != null);
        // The reply text sits inside a row, so the tap goes to its nearest clickable parent.
        clickable(findByText(page, "好的，请稍等，我帮您查询一下。")).performClick();
        idle();
        assertEquals("好的，请稍等，我帮您查询一下。", ((EditText) page.findViewById(R.id.sendEtv)).getText().toString());
    }

    /** The long-press menu of a message row's text bubble. */
    private static View menu(View row, int bubble) {
        row.findViewById(bubble).performLongClick();
        idle();
        // The long-press shows a PopupWindow, and the newest popup known to the shadow application
        // is taken as the menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** C7: recall my message within the window (the customer sees it recalled), then re-edit it. */
    @Test
    public void recallAndReEdit() {
        MainActivityF main = agent();
        visitorWrites("v-71", "你好");
        SessioningFragment chat = open(main, true);
        long id = serverRowId(true);
        // The customer's message offers no recall.
        assertEquals(View.GONE, menu(row(chat, -1), R.id.otherSessionTv).findViewById(R.id.menu_rollback_tv).getVisibility());
        send(chat, "发错了");
        View menu = menu(row(chat, -1), R.id.mySessionTv);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_rollback_tv).getVisibility());
        snapshot("c7-menu", main.getWindow().getDecorView());
        click(menu, R.id.menu_rollback_tv);
        // The row switches to the recall notice, whose text starts with the recalled-message
        // string.
        idleUntil("recalled", () -> rowText(row(chat, -1)).startsWith(main.getString(R.string.sessioning_rollback_msg_1)));
        JsonArray stored = serverMessages(true, id);
        // The last stored message now carries isRollback 1.
        assertEquals(1, stored.get(stored.size() - 1).getAsJsonObject().get("isRollback").getAsInt());

        // "Re-edit" puts the text back into the input.
        TextView notice = row(chat, -1).findViewById(R.id.view_sessioning_rollback_tv);
        Spanned link = (Spanned) notice.getText();
        // The notice carries a clickable span for re-editing; calling its onClick is what a tap on
        // that part of the text does.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(notice);
        idle();
        assertEquals("发错了", ((EditText) chat.getView().findViewById(R.id.sendEtv)).getText().toString());
    }

    /** C9: the robot and human buttons switch the conversation's mode on the server and swap the input. */
    @Test
    public void robotOrHumanMode() {
        MainActivityF main = agent();
        visitorWrites("v-91", "你好");
        SessioningFragment chat = open(main, true);
        View page = chat.getView();
        long id = serverRowId(true);
        click(page, R.id.sessioning_mode_to_robot_btn);
        // The robot flag is checked on the server first, then the layout; in robot mode the input
        // row is hidden.
        idleUntil("robot mode", () -> serverRow(true, id).get("robot").getAsInt() == 1);
        idleUntil("robot layout", () -> page.findViewById(R.id.sessioning_mode_robot_v).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.session_send_view).getVisibility());
        // Each mode switch adds a hint line to the last row's switch group: one after switching to
        // the robot, two after switching back.
        ViewGroup hints = row(chat, -1).findViewById(R.id.view_sessioning_switchmode_ll);
        assertEquals(1, hints.getChildCount());
        snapshot("c9-robot", main.getWindow().getDecorView());

        click(page, R.id.sessioning_mode_to_people_btn);
        idleUntil("human mode", () -> serverRow(true, id).get("robot").getAsInt() == 0);
        idleUntil("input back", () -> page.findViewById(R.id.session_send_view).getVisibility() == View.VISIBLE);
        assertEquals(2, ((ViewGroup) row(chat, -1).findViewById(R.id.view_sessioning_switchmode_ll)).getChildCount());
    }

    private Integer myJoinStatus(long listId) {
        long adminId = session().getAdminId();
        // joinAdminList is a JSON array stored as a string inside the row, so it is parsed a
        // second time. The result is this agent's status, or null when the agent is not listed.
        for (JsonElement e : JsonParser.parseString(serverRow(true, listId).get("joinAdminList").getAsString()).getAsJsonArray()) {
            if (e.getAsJsonObject().get("adminId").getAsLong() == adminId) return e.getAsJsonObject().get("joinStatus").getAsInt();
        }
        return null;
    }

    /** C10: ending a customer session and reopening it; the agent counts as joined while the chat is open. */
    @Test
    public void endOrReopenSession() {
        MainActivityF main = agent();
        visitorWrites("v-101", "你好");
        SessioningFragment chat = open(main, true);
        long id = serverRowId(true);
        // Opening the chat joins the agent, which gives joinStatus 1.
        idleUntil("joined", () -> Integer.valueOf(1).equals(myJoinStatus(id)));

        // The same header button ends and reopens: status becomes 2 after the first tap and 1
        // after the second, each with its own toast.
        click(chat.getView(), R.id.header_end_btn_1);
        idleUntil("ended", () -> serverRow(true, id).get("status").getAsInt() == 2);
        idleUntil("ended toast", () -> main.getString(R.string.sessioning_set_complete).equals(ShadowToast.getTextOfLatestToast()));
        // The page closes by itself; leaving it ends the agent's join.
        top(main, MainFragment.class);
        // Leaving the page sets this agent's joinStatus back to 0.
        idleUntil("left", () -> Integer.valueOf(0).equals(myJoinStatus(id)));
        RecyclerView list = list(main, true);
        idleUntil("ended mark", () -> firstRow(list).findViewById(R.id.session_ok_icon).getVisibility() == View.VISIBLE);

        chat = open(main, true);
        click(chat.getView(), R.id.header_end_btn_1);
        idleUntil("reopened", () -> serverRow(true, id).get("status").getAsInt() == 1);
        idleUntil("reopened toast", () -> main.getString(R.string.sessioning_set_no_complete).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** What a visitor's browser does to send a file into the agent's channel. */
    private void visitorSendsFile(String openId, String msgType, String fileName, byte[] bytes) {
        // A multipart form with appId, openId, msgType and the file part, posted without a token.
        // appId must already have been set by visitorWrites.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("appId", appId).addFormDataPart("openId", openId).addFormDataPart("msgType", msgType)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.get("application/octet-stream"), bytes)).build();
        call(new Request.Builder().url(server.baseUrl() + "/h5chat/sendImage").post(body).build());
    }

    private static File file(String name, byte[] bytes) {
        // Writes into the app cache under the given name, replacing any earlier file of that name.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            Files.write(f.toPath(), bytes);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    private static byte[] png() {
        // Real 8×8 PNG bytes, used where the app decodes or uploads an image.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Answers the picker or camera the page started with this file (RESULT_OK). */
    private static void pick(MainActivityF main, String action, File picked) {
        // Takes the next activity started for a result and checks its action, so a wrong intent
        // fails here. A null picked answers OK with no data.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        Intent result = new Intent();
        if (picked != null) result.setData(Uri.fromFile(picked));
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
    }

    private static com.google.gson.JsonObject last(JsonArray messages) {
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    /** C5: an image and a video from the album; a failed send is marked and sent again by its resend link. */
    @Test
    public void sendMediaAndResend() {
        MainActivityF main = agent();
        visitorWrites("v-51", "你好");
        SessioningFragment chat = open(main, true);
        long id = serverRowId(true);
        // Permissions are granted before any media button is tapped, so the picker intents are
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        View page = chat.getView();

        click(page, R.id.sendMoreBtn);
        click(page, R.id.send_pic_btn);
        pick(main, Intent.ACTION_PICK, file("shot.png", png()));
        // Waits on the server's msgType for the last message rather than on the row.
        idleUntil("image sent", () -> "image".equals(last(serverMessages(true, id)).get("msgType").getAsString()));
        assertEquals("shot.png", last(serverMessages(true, id)).get("fileName").getAsString());
        assertEquals(View.VISIBLE, row(chat, -1).findViewById(R.id.mySessionImage).getVisibility());

        click(page, R.id.sendMoreBtn);
        click(page, R.id.send_video_btn);
        ((androidx.appcompat.app.AlertDialog) latestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        pick(main, Intent.ACTION_PICK, file("clip.mp4", new byte[2048]));
        idleUntil("video sent", () -> "video".equals(last(serverMessages(true, id)).get("msgType").getAsString()));
        snapshot("c5-media", main.getWindow().getDecorView());

        // A blocked customer refuses messages: the row is marked failed; after unblocking, resend delivers it.
        post(session().getToken(), "wxKefuCust/setBlock", "{\"listId\":" + id + ",\"isBlock\":1}");
        send(chat, "还在吗");
        idleUntil("failed", () -> row(chat, -1).findViewById(R.id.view_sessioning_sendfail_tv).getVisibility() == View.VISIBLE);
        post(session().getToken(), "wxKefuCust/setBlock", "{\"listId\":" + id + ",\"isBlock\":0}");
        // After unblocking, tapping the failed icon sends the same text again.
        row(chat, -1).findViewById(R.id.view_sessioning_sendfail_img).performClick();
        idleUntil("resent", () -> "还在吗".equals(lastContent(serverMessages(true, id))));
        assertEquals(View.GONE, row(chat, -1).findViewById(R.id.view_sessioning_sendfail_tv).getVisibility());
    }

    /** C6: the live channel brings the customer's messages and recalls, a colleague's mode and status changes, joins and an invitation. */
    @Test
    public void liveChannel() {
        MainActivityF main = agent();
        String[] lin = colleague();
        visitorWrites("v-61", "你好");
        SessioningFragment chat = open(main, true);
        long id = serverRowId(true);

        // The returned id is what the visitor's recall call names.
        String msgId = visitorWrites("v-61", "第二条");
        idleUntil("new message", () -> "第二条".equals(rowText(row(chat, -1))));
        // The visitor recalls by appId, openId and msgId; the row changes to the recall notice
        // naming 访客v-61.
        call(new Request.Builder().url(server.baseUrl() + "/chat/rollbackMsg?appId=" + appId + "&openId=v-61&msgId=" + msgId).build());
        idleUntil("recall", () -> main.getString(R.string.sessioning_rollback_msg, "访客v-61").equals(rowText(row(chat, -1))));

        // The colleague joins, then switches the robot on: the channel delivers both in order.
        post(lin[0], "chat/joinUp", "{\"listId\":" + id + ",\"joinStatus\":\"1\"}");
        post(lin[0], "chat/setRobotStatus", "{\"id\":" + id + ",\"robot\":1}");
        idleUntil("robot mode", () -> chat.getView().findViewById(R.id.sessioning_mode_robot_v).getVisibility() == View.VISIBLE);
        assertEquals(lin[2] + "开启了机器人模式", text(((ViewGroup) row(chat, -1).findViewById(R.id.view_sessioning_switchmode_ll)).getChildAt(0), R.id.view_sessioning_switchmode_hint_tv));
        // Both agents are now joined: the chat's session knows it, as its info page shows.
        click(chat.getView(), R.id.header_end_btn);
        RecyclerView members = top(main, SessionInfoFragment.class).getView().findViewById(R.id.session_info_recyclerView);
        assertEquals(3, members.getAdapter().getItemCount());
        // Back from the info page to the same chat, which top confirms.
        main.onBackPressed();
        idle();
        top(main, SessioningFragment.class);
        // The colleague ending the conversation arrives live and changes the end button's
        // drawable.
        post(lin[0], "chat/setConversationStatus", "{\"listId\":" + id + ",\"id\":" + id + ",\"status\":2}");
        idleUntil("ended", () -> shadowOf(((ImageView) chat.getView().findViewById(R.id.header_end_btn_1)).getDrawable())
                .getCreatedFromResId() == R.drawable.icon_complete_session);
        snapshot("c6-live", main.getWindow().getDecorView());

        // Back on the list: the colleague invites this agent into another customer's
        // conversation, and the agent accepts from the popup, which joins and opens it.
        click(chat.getView(), R.id.header_back_button);
        top(main, MainFragment.class);
        visitorWrites("v-62", "请问");
        long other = serverRowId(true);
        // Invites this agent by admin id into the other conversation; joinAdminList is sent as an
        // escaped JSON string.
        post(lin[0], "chat/invitation", "{\"id\":" + other + ",\"joinAdminList\":\"[{\\\"adminId\\\":" + session().getAdminId() + "}]\"}");
        // Checks for invite_go_tv, because the latest popup may be a different one, such as a
        // menu.
        idleUntil("invitation", () -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.invite_go_tv) != null;
        });
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.invite_go_tv);
        SessioningFragment invited = top(main, SessioningFragment.class);
        idleUntil("invited conversation", () -> messages(invited).getAdapter().getItemCount() > 0 && "请问".equals(rowText(row(invited, -1))));
        idleUntil("joined", () -> Integer.valueOf(1).equals(myJoinStatus(other)));
    }

    private static void selectRow(View row) {
        row.findViewById(R.id.view_sessioning_select_v).performClick();
        idle();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip as text.
        return String.valueOf(cm.getPrimaryClip().getItemAt(0).getText());
    }

    /** Picks the conversation named name on the forward page and confirms. */
    private static void forwardTo(MainActivityF main, String name) {
        GarbefenFragment page = top(main, GarbefenFragment.class);
        RecyclerView targets = page.getView().findViewById(R.id.garbefen_recycler_v);
        // Waits until a row with that name is laid out, then taps that row. Only laid-out children
        // are searched, so the target must be on screen.
        idleUntil("targets", () -> {
            for (int i = 0; i < targets.getChildCount(); i++) {
                if (name.equals(text(targets.getChildAt(i), R.id.garbefen_session_name_tv))) return true;
            }
            return false;
        });
        for (int i = 0; i < targets.getChildCount(); i++) {
            if (name.equals(text(targets.getChildAt(i), R.id.garbefen_session_name_tv))) {
                click(targets.getChildAt(i), R.id.garbefen_session_v);
                break;
            }
        }
        // Choosing a target raises a confirm dialog, and its send button does the forwarding.
        click(latestDialog().findViewById(android.R.id.content), R.id.dialog_garbefen_send_btn);
    }

    /** C8: copy; forward two messages one by one and merged into a colleague's chat. */
    @Test
    public void copyAndForward() {
        MainActivityF main = agent();
        String[] lin = colleague();
        // The colleague opens a private chat with this agent; its list id is where forwarded
        // messages arrive.
        long toLin = post(lin[0], "colleague/addColleagueList", "{\"userId\":" + session().getAdminId() + "}").getAsJsonObject("data").get("id").getAsLong();
        visitorWrites("v-81", "甲");
        visitorWrites("v-81", "乙");
        SessioningFragment chat = open(main, true);

        // Row -2 is 甲, the older of the two visitor messages.
        click(menu(row(chat, -2), R.id.otherSessionTv), R.id.menu_copy_tv);
        assertEquals("甲", clipboard());

        // Several at once: copy, then forward one by one.
        click(menu(row(chat, -2), R.id.otherSessionTv), R.id.menu_more_tv);
        selectRow(row(chat, -1));
        click(chat.getView(), R.id.view_garbefen_copy);
        assertEquals("甲\n乙", clipboard());
        click(menu(row(chat, -2), R.id.otherSessionTv), R.id.menu_more_tv);
        selectRow(row(chat, -1));
        click(chat.getView(), R.id.view_garbefen_oneone);
        forwardTo(main, lin[2]);
        // Forwarding one by one stores two separate messages. Their order is not checked, hence
        // the comparison as sets.
        idleUntil("forwarded one by one", () -> serverMessages(false, toLin).size() == 2);
        Set<String> forwarded = new HashSet<>();
        for (JsonElement m : serverMessages(false, toLin)) forwarded.add(m.getAsJsonObject().get("content").getAsString());
        assertEquals(new HashSet<>(Arrays.asList("甲", "乙")), forwarded);
        // After forwarding, the app opens the target chat, whose last row is 乙.
        SessioningFragment target = top(main, SessioningFragment.class);
        assertEquals("乙", rowText(row(target, -1)));

        // Merged: one message holding both.
        click(target.getView(), R.id.header_back_button);
        chat = open(main, true);
        click(menu(row(chat, -2), R.id.otherSessionTv), R.id.menu_more_tv);
        selectRow(row(chat, -1));
        click(chat.getView(), R.id.view_garbefen_together);
        forwardTo(main, lin[2]);
        idleUntil("forwarded merged", () -> serverMessages(false, toLin).size() == 3);
        // Merged forwarding makes one message, each line starting with the sender's name and a
        // full-width colon.
        assertEquals("访客v-81：甲\n访客v-81：乙", lastContent(serverMessages(false, toLin)));
    }

    /** C11: play a voice message; open an image (and save it) and a video; download a text file and read it. */
    @Test
    public void voiceMediaAndFiles() throws InterruptedException {
        // Every media source reports a 60000 ms duration, so playback starts and is still running
        // when checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivityF main = agent();
        visitorWrites("v-111", "你好");
        visitorSendsFile("v-111", "voice", "hello.mp3", new byte[512]);
        visitorSendsFile("v-111", "image", "photo.png", png());
        visitorSendsFile("v-111", "video", "clip.mp4", new byte[1024]);
        visitorSendsFile("v-111", "file", "notes.txt", "订单说明：明天发货".getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SessioningFragment chat = open(main, true);
        // Five rows: the greeting and then the four files in sending order, so index 1 is the
        // voice, 2 the image, 3 the video and 4 the text file.
        idleUntil("all rows", () -> messages(chat).getAdapter().getItemCount() == 5);

        View voiceRow = row(chat, 1);
        VoiceView voice = voiceRow.findViewById(R.id.otherSessionVoiceView);
        click(voiceRow, R.id.otherSessionVoiceLv);
        idleUntil("playing", voice::isGoing);

        // The image row gets its click listener only after the image has loaded.
        idleUntil("image loaded", () -> row(chat, 2).findViewById(R.id.otherSessionImage).hasOnClickListeners());
        row(chat, 2).findViewById(R.id.otherSessionImage).performClick();
        MediaActivity media = next(MediaActivity.class);
        assertTrue(media.getIntent().getStringExtra("PIC_URL").contains("/chat/getMedia?"));
        click(media.getWindow().getDecorView(), R.id.saveImgBtn);
        idleUntil("saved", () -> main.getString(R.string.lib_download_picture_success_text).equals(ShadowToast.getTextOfLatestToast()));
        media.finish();
        // Two pictures opened without message ids are saved to two files.
        int cached = new File(ImageUtils.getImageCacheDir()).list().length;
        for (String url : new String[]{media.getIntent().getStringExtra("PIC_URL"), media.getIntent().getStringExtra("PIC_URL") + "&copy=2"}) {
            Intent noIds = new Intent(media.getIntent()).putExtra("PIC_URL", url);
            noIds.removeExtra("MSGID_KEY");
            MediaActivity copy = Robolectric.buildActivity(MediaActivity.class, noIds).setup().get();
            // Resets toasts so that the wait sees the toast of this save, not the earlier one.
            ShadowToast.reset();
            click(copy.getWindow().getDecorView(), R.id.saveImgBtn);
            idleUntil("saved", () -> main.getString(R.string.lib_download_picture_success_text).equals(ShadowToast.getTextOfLatestToast()));
            copy.finish();
        }
        assertEquals(cached + 2, new File(ImageUtils.getImageCacheDir()).list().length);

        row(chat, 3).findViewById(R.id.otherSessionVideoView).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(video.getStringExtra("VIDEO_URL").contains("/chat/getMedia?"));
        assertEquals("v-111", video.getStringExtra("OPENID_KEY"));
        // Back in the chat, as after the back key: the page lays out again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);

        row(chat, 4).findViewById(R.id.otherSessionFileView).performClick();
        idle();
        View file = top(main, FileFragment.class).getView();
        assertEquals("notes.txt", text(file, R.id.fragment_file_name));
        click(file, R.id.fragment_file_btn);
        // The button text turns to 查看 when the download is done, and tapping it again opens the
        // text reader.
        idleUntil("downloaded", () -> "查看".equals(text(file, R.id.fragment_file_btn)));
        click(file, R.id.fragment_file_btn);
        View textPage = top(main, FileTextFragment.class).getView();
        idleUntil("text", () -> text(textPage, R.id.fragment_file_text_tv).contains("明天发货"));
        snapshot("c11-file-text", main.getWindow().getDecorView());

        // Leaving a file page while its download runs: the download's end finds no page to update.
        main.onBackPressed();
        // Two backs leave the text page and then the file page.
        main.onBackPressed();
        visitorSendsFile("v-111", "file", "more.txt", "补充说明".getBytes(StandardCharsets.UTF_8));
        idleUntil("new row", () -> messages(chat).getAdapter().getItemCount() == 6);
        row(chat, 5).findViewById(R.id.otherSessionFileView).performClick();
        idle();
        // Starts a download and leaves the page right away.
        top(main, FileFragment.class).getView().findViewById(R.id.fragment_file_btn).performClick();
        main.onBackPressed();
        File downloads = new File(AppStorage.getCacheDirectory(), "file");
        // Waits for more.txt in a subfolder of the file cache, then sleeps and idles so that the
        // download's completion posts while the page is gone. The test passes as long as nothing
        // throws.
        idleUntil("downloaded", () -> downloads.listFiles() != null && Arrays.stream(downloads.listFiles()).anyMatch(d -> new File(d, "more.txt").exists()));
        Thread.sleep(200);
        idle();
    }


    /** C12 (and C3 in a group): a group's info page: members, all members, inviting a colleague, renaming, leaving. */
    @Test
    public void sessionInfoOfAGroup() {
        MainActivityF main = agent();
        String[] lin = colleague();
        String[] wang = colleague();
        // This agent plus 18 new colleagues; together with lin, who creates the group, that makes
        // the 20 members in the title.
        StringBuilder members = new StringBuilder("[{\"adminId\":" + session().getAdminId() + "}");
        for (int i = 0; i < 18; i++) members.append(",{\"adminId\":").append(colleague()[1]).append('}');
        members.append(']');
        // joinAdminList is sent as a JSON string, so JsonPrimitive quotes and escapes the array
        // text.
        long group = post(lin[0], "colleague/addGroupChat", "{\"joinAdminList\":" + new JsonPrimitive(members.toString()) + "}")
                .getAsJsonObject("data").get("id").getAsLong();
        post(lin[0], "colleague/sendMsg", "{\"listId\":" + group + ",\"msgType\":\"text\",\"content\":\"大家好\"}");
        SessioningFragment chat = open(main, false);
        assertEquals("（20）", text(chat.getView(), R.id.header_title_text_view_1));
        assertEquals("大家好", rowText(row(chat, -1)));
        send(chat, "收到");
        idleUntil("sent to the group", () -> "收到".equals(lastContent(serverMessages(false, group))));

        click(chat.getView(), R.id.header_end_btn);
        View info = top(main, SessionInfoFragment.class).getView();
        RecyclerView grid = info.findViewById(R.id.session_info_recyclerView);
        idleUntil("members", () -> grid.getAdapter().getItemCount() == 20);
        assertEquals(View.VISIBLE, info.findViewById(R.id.session_info_more).getVisibility());
        snapshot("c12-info", main.getWindow().getDecorView());
        click(info, R.id.session_info_more);
        RecyclerView all = top(main, AllJoinFragment.class).getView().findViewById(R.id.all_join_recyclerView);
        // 21 items: the 20 members plus the invite cell at the end, which puts the invite cell at
        // position 20.
        assertEquals(21, all.getAdapter().getItemCount());

        // The invite cell comes last: invite a colleague who is not in the group yet.
        all.scrollToPosition(20);
        idle();
        all.findViewHolderForAdapterPosition(20).itemView.performClick();
        idle();
        View invite = top(main, InviteFragment.class).getView();
        idleUntil("colleagues", () -> findByText(invite, wang[2]) != null);
        clickable(findByText(invite, wang[2])).performClick();
        click(invite, R.id.invite_commit_btn);
        // wang joining brings the server's member list to 21, and the title to （21）.
        idleUntil("invited", () -> serverRow(false, group) != null
                && JsonParser.parseString(serverRow(false, group).get("joinAdminList").getAsString()).getAsJsonArray().size() == 21);
        SessioningFragment back = top(main, SessioningFragment.class);
        idleUntil("member count", () -> "（21）".equals(text(back.getView(), R.id.header_title_text_view_1)));

        // Rename.
        click(back.getView(), R.id.header_end_btn);
        info = top(main, SessionInfoFragment.class).getView();
        click(info, R.id.colleagues_session_name_tv);
        View rename = top(main, UpdateGroupNameFragment.class).getView();
        ((EditText) rename.findViewById(R.id.fragment_update_group_name_ev)).setText("项目组");
        click(rename, R.id.view_normal_header_ok_btn);
        // Compared as a JsonPrimitive, so a JSON null or a missing groupName simply keeps the wait
        // going.
        idleUntil("renamed", () -> new JsonPrimitive("项目组").equals(serverRow(false, group).get("groupName")));
        View infoAgain = top(main, SessionInfoFragment.class).getView();
        assertEquals("项目组", text(infoAgain, R.id.colleagues_session_name_tv));

        // Leave the group: gone from the list and from the server's members.
        click(infoAgain, R.id.session_colleagues_del_tv_1);
        top(main, MainFragment.class);
        idleUntil("left", () -> serverRow(false, group) == null);
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.session_colleague_recyclerView)).getAdapter().getItemCount());
    }

    /** The first TextView under root showing exactly this text. */
    private static TextView findByText(View root, String text) {
        // Depth-first search; only shown views count, so hidden copies of the same text are
        // skipped.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText())) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** C13: search messages and colleagues; keyword history; open a message hit and a colleague. */
    @Test
    public void historySearch() {
        MainActivityF main = agent();
        String[] lin = colleague();
        visitorWrites("v-131", "我的订单号是12345");
        visitorWrites("v-131", "谢谢");
        list(main, true);
        click(main.findViewById(android.R.id.content), R.id.search_btn);
        HistorySearchFragment search = top(main, HistorySearchFragment.class);
        View page = search.getView();
        EditText field = page.findViewById(R.id.history_search_ev);
        field.setText("订单");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView hits = page.findViewById(R.id.history_search_customer_content_result_recycler);
        // Only the first message contains 订单, which gives exactly one hit.
        idleUntil("message hit", () -> hits.getChildCount() == 1);
        snapshot("c13-search", main.getWindow().getDecorView());

        // The hit opens the conversation at that message, the keyword marked.
        hits.getChildAt(0).findViewById(R.id.session_content_rl).performClick();
        idle();
        SessioningFragment chat = top(main, SessioningFragment.class);
        idleUntil("page", () -> messages(chat).getAdapter().getItemCount() == 2);
        CharSequence hit = ((TextView) row(chat, 0).findViewById(R.id.otherSessionTv)).getText();
        // The keyword is marked with a single colour span.
        assertEquals(1, ((Spanned) hit).getSpans(0, hit.length(), ForegroundColorSpan.class).length);
        click(chat.getView(), R.id.header_back_button);
        // Back returns to the same search instance, not a new one.
        assertTrue(top(main, HistorySearchFragment.class) == search);

        // A colleague by name opens the private chat with them.
        field.setText("Lin");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView people = page.findViewById(R.id.history_search_colleague_name_result_recycler);
        idleUntil("colleague hit", () -> people.getChildCount() == 1);
        people.getChildAt(0).findViewById(R.id.search_people_view).performClick();
        // Waits for a different chat fragment on top, the private chat with lin.
        idleUntil("private chat", () -> top(main, SessioningFragment.class) != chat);
        assertEquals(lin[2], text(top(main, SessioningFragment.class).getView(), R.id.header_title_text_view));
        click(top(main, SessioningFragment.class).getView(), R.id.header_back_button);

        // Keyword history: newest first.
        HistorySearchFragment again = top(main, HistorySearchFragment.class);
        ((EditText) again.getView().findViewById(R.id.history_search_ev)).setText("");
        idle();
        ViewGroup chips = again.getView().findViewById(R.id.history_search_pre_historys_fl);
        assertEquals(2, chips.getChildCount());
        assertEquals("Lin", ((TextView) chips.getChildAt(0).findViewById(R.id.history_search_tv)).getText().toString());

        // Hits in one section only, more than a preview: back leaves the search.
        visitorWrites("v-132", "订单一");
        visitorWrites("v-132", "订单二");
        EditText keyword = again.getView().findViewById(R.id.history_search_ev);
        keyword.setText("订单");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView all = again.getView().findViewById(R.id.history_search_customer_content_result_recycler);
        idleUntil("three hits", () -> all.getChildCount() == 3);
        main.onBackPressed();
        // The page is removed, so the wait is on isAdded rather than on top.
        idleUntil("left", () -> !again.isAdded());
    }

    /** C14: the customer's profile from the chat title, a colleague's from their avatar. */
    @Test
    public void profilesFromTheChat() {
        MainActivityF main = agent();
        String[] lin = colleague();
        visitorWrites("v-14", "你好");
        SessioningFragment chat = open(main, true);
        click(chat.getView(), R.id.header_title_text_view);
        View customer = top(main, CustomerFragment.class).getView();
        // The nickname editor is filled once the profile loads: 访客 followed by the visitor id.
        idleUntil("customer", () -> "访客v-14".equals(((EditText) customer.findViewById(R.id.customer_nickname)).getText().toString()));
        main.onBackPressed();
        idle();

        // The colleague opens a private chat with this agent and writes into it, so the colleague
        // list has a row.
        long toLin = post(lin[0], "colleague/addColleagueList", "{\"userId\":" + session().getAdminId() + "}").getAsJsonObject("data").get("id").getAsLong();
        post(lin[0], "colleague/sendMsg", "{\"listId\":" + toLin + ",\"msgType\":\"text\",\"content\":\"在忙吗\"}");
        // Leaves the customer chat for the list before the colleague sub-list is opened.
        top(main, SessioningFragment.class).getView().findViewById(R.id.header_back_button).performClick();
        idle();
        SessioningFragment colleagueChat = open(main, false);
        row(colleagueChat, -1).findViewById(R.id.otherHeadImage).performClick();
        idle();
        ColleagueFragment profile = top(main, ColleagueFragment.class);
        // The profile receives the colleague's admin id as an argument, which matches lin[1]
        // parsed as a long.
        assertEquals(Long.parseLong(lin[1]), profile.getArguments().getLong(ColleagueFragment.ADMIN_ID_KEY));
        idleUntil("colleague", () -> findByText(profile.getView(), lin[2]) != null);
    }
}
