package com.quanenia.zealfidolphin;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.session.SessioningFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.data.PrefsCache;
import app.login.LoginAssist;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The agent chat jobs C1-C14 (shared/JOBS.md) from the launcher, against the backend stand-in. A
 * phone-sized screen, so that the emoji and quick-reply panels leave room for the messages.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest extends AppTestCase {

    private static int accounts;
    private static final OkHttpClient HTTP = new OkHttpClient();

    private String phone;
    private String appId;

    /**
     * Each test is a fresh start of the app: subscribers that the last test's pages left on the
     * process-wide event bus must not hear this test's events.
     */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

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

    private static JsonObject post(String token, String path, String json) {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + "/" + path)
                .post(RequestBody.create(MediaType.get("application/json"), json));
        if (token != null) b.header("X-Dolphin-Token", token);
        return call(b.build());
    }

    /**
     * What a visitor's browser does: writes into the agent's web channel (made once through the
     * service's console call account/add), which makes the customer and its conversation.
     */
    private String visitorWrites(String openId, String text) {
        if (appId == null) {
            String token = new LoginAssist(new PrefsCache(RuntimeEnvironment.getApplication())).getToken();
            appId = post(token, "account/add", "{\"name\":\"官网\",\"type\":\"3\",\"realName\":\"https://shop.example\"}")
                    .getAsJsonObject("data").get("appid").getAsString();
        }
        return call(new Request.Builder().url(server.baseUrl() + "/h5chat/send").post(new FormBody.Builder()
                .add("appId", appId).add("openId", openId).add("msgType", "text").add("content", text).build()).build())
                .getAsJsonObject("data").get("msgId").getAsString();
    }

    private LoginAssist me() {
        return new LoginAssist(new PrefsCache(RuntimeEnvironment.getApplication()));
    }

    private static JsonObject get(String token, String pathAndQuery) {
        return call(new Request.Builder().url(server.baseUrl() + "/" + pathAndQuery).header("X-Dolphin-Token", token).build());
    }

    /** This agent's view of one conversation row on the server (null when not listed). */
    private JsonObject serverRow(boolean customer, long listId) {
        for (com.google.gson.JsonElement e : get(me().getToken(), customer ? "chat/getConversation" : "colleague/getColleagueConversation").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsLong() == listId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The conversation's messages as the server keeps them. */
    private com.google.gson.JsonArray serverMessages(boolean customer, long listId) {
        return get(me().getToken(), (customer ? "chat/getRecordsByListId" : "colleague/getRecordsByListId2") + "?listId=" + listId).getAsJsonArray("data");
    }

    private static String lastContent(com.google.gson.JsonArray messages) {
        com.google.gson.JsonElement c = messages.get(messages.size() - 1).getAsJsonObject().get("content");
        return c.isJsonNull() ? null : c.getAsString();
    }

    /** Another agent of this agent's team, registered and signed in over HTTP: its token, id and name. */
    private String[] colleague() {
        String tel = String.format("1394444%04d", ++accounts);
        post(null, "admin/getRegisterVerificationCode", "{\"telNo\":\"" + tel + "\"}");
        JsonObject user = post(null, "admin/register", "{\"telNo\":\"" + tel + "\",\"verificationCode\":\"" + server.smsCode(tel)
                + "\",\"password\":\"abc12345\",\"description\":\"Lin " + accounts + "\"}").getAsJsonObject("data");
        server.addColleague(phone, tel);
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
        return list.getChildAt(0);
    }

    /** Opens the first conversation of the list and waits for its first page. */
    private static SessioningFragment open(MainActivityF main, boolean customer) {
        firstRow(list(main, customer)).findViewById(R.id.session_content_rl).performClick();
        idle();
        SessioningFragment chat = top(main, SessioningFragment.class);
        RecyclerView rows = messages(chat);
        idleUntil("first page", () -> rows.getAdapter().getItemCount() > 0);
        return chat;
    }

    private static RecyclerView messages(SessioningFragment chat) {
        return chat.getView().findViewById(R.id.sessioningRecyclerView);
    }

    /** The row view of message i (negative: from the end), scrolled into view. */
    private static View row(SessioningFragment chat, int i) {
        RecyclerView rv = messages(chat);
        int position = i < 0 ? rv.getAdapter().getItemCount() + i : i;
        idleUntil("row " + position, () -> {
            rv.scrollToPosition(position);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a message row shows: its text bubble, or the recall notice. */
    private static String rowText(View row) {
        for (int id : new int[]{R.id.view_sessioning_rollback_tv, R.id.mySessionTv, R.id.otherSessionTv}) {
            if (row.findViewById(id).isShown()) return text(row, id);
        }
        return null;
    }

    private static void send(SessioningFragment chat, String text) {
        int before = messages(chat).getAdapter().getItemCount();
        ((EditText) chat.getView().findViewById(R.id.sendEtv)).setText(text);
        chat.getView().findViewById(R.id.sendBtn).performClick();
        idleUntil("sent", () -> chat.getView() != null && messages(chat).getAdapter().getItemCount() > before);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static String text(View v, int id) {
        return String.valueOf(((TextView) v.findViewById(id)).getText());
    }

    /** C1: unread counts, read on opening, pin, delete. */
    @Test
    public void conversationList() {
        MainActivityF main = agent();
        visitorWrites("v-11", "你好");
        visitorWrites("v-11", "在吗");
        RecyclerView list = list(main, true);
        View row = firstRow(list);
        assertEquals("2", text(row, R.id.session_unread_tv));
        assertEquals("2", text(main.findViewById(android.R.id.content), R.id.session_customer_unread_tv));
        snapshot("c1-list", main.getWindow().getDecorView());
        long id = serverRowId(true);

        // Opening the conversation reads it, here and on the server.
        SessioningFragment chat = open(main, true);
        click(chat.getView(), R.id.header_back_button);
        top(main, com.quanenia.zealfidolphin.pages.mainF.MainFragment.class);
        idleUntil("read on the server", () -> serverRow(true, id).get("unreadNum").getAsInt() == 0);
        assertEquals(View.GONE, firstRow(list).findViewById(R.id.session_unread_tv).getVisibility());

        // A message that arrives while the list shows counts again, live.
        visitorWrites("v-11", "还在吗");
        idleUntil("live unread", () -> "1".equals(text(firstRow(list), R.id.session_unread_tv)));
        assertEquals("还在吗", text(firstRow(list), R.id.session_last_session_tv));

        // The row's slide buttons: pin, then delete.
        click(firstRow(list), R.id.session_msg_top_tv);
        idleUntil("pinned on the server", () -> serverRow(true, id).get("istop").getAsInt() == 1);
        idleUntil("unpin offered", () -> firstRow(list).findViewById(R.id.session_cancle_msg_top_tv).getVisibility() == View.VISIBLE);
        click(firstRow(list), R.id.session_msg_delete_tv);
        idleUntil("deleted on the server", () -> serverRow(true, id) == null);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private long serverRowId(boolean customer) {
        return get(me().getToken(), customer ? "chat/getConversation" : "colleague/getColleagueConversation")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsLong();
    }

    /** C2: a conversation opens on its newest page; pulling down loads the older one. */
    @Test
    public void newestThenOlderMessages() {
        MainActivityF main = agent();
        for (int i = 1; i <= 25; i++) visitorWrites("v-21", "消息" + i);
        SessioningFragment chat = open(main, true);
        RecyclerView rv = messages(chat);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("消息25", rowText(row(chat, -1)));
        assertEquals("消息6", rowText(row(chat, 0)));

        // Pull down from the top of the list.
        View refresh = chat.getView().findViewById(R.id.sessioningRefreshLayout);
        long t = android.os.SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 700, android.view.MotionEvent.ACTION_UP, x, 600, 0));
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
        input.setSelection(2);
        click(page, R.id.sendFaceBtn);
        assertEquals(View.VISIBLE, page.findViewById(R.id.emojiView).getVisibility());
        RecyclerView emojis = page.findViewById(R.id.emojiRecyclerView);
        idleUntil("emoji grid", () -> emojis.getChildCount() > 1);
        emojis.getChildAt(0).performClick();
        emojis.getChildAt(0).performClick();
        assertEquals("您好/::)/::)", input.getText().toString());
        assertEquals(2, input.getText().getSpans(0, input.length(), android.text.style.ImageSpan.class).length);
        // The delete key removes the last emoji whole, then single characters.
        click(page, R.id.faceDeleteBtn);
        assertEquals("您好/::)", input.getText().toString());
        snapshot("c3-emoji", main.getWindow().getDecorView());
        page.findViewById(R.id.sendBtn).performClick();
        idleUntil("sent to the customer", () -> "您好/::)".equals(lastContent(serverMessages(true, serverRowId(true)))));
        View mine = row(chat, -1);
        assertEquals("您好/::)", rowText(mine));
        assertEquals(1, ((android.text.Spanned) ((TextView) mine.findViewById(R.id.mySessionTv)).getText())
                .getSpans(0, 6, android.text.style.ImageSpan.class).length);

        // Blank text from the keyboard's send key stays in the field.
        int count = messages(chat).getAdapter().getItemCount();
        input.setText(" \n ");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        idle();
        assertEquals(count, messages(chat).getAdapter().getItemCount());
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
        idleUntil("reply groups", () -> tabs.getTabCount() == 2);
        assertEquals("常用语", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("售后", String.valueOf(tabs.getTabAt(1).getText()));
        snapshot("c4-quick-replies", main.getWindow().getDecorView());
        RecyclerView replies = page.findViewById(R.id.quick_reply_viewpager).findViewById(R.id.reply_recycler_view);
        idleUntil("replies", () -> replies.getChildCount() == 3);
        replies.getChildAt(1).performClick();
        idle();
        assertEquals("好的，请稍等，我帮您查询一下。", ((EditText) page.findViewById(R.id.sendEtv)).getText().toString());
    }

    /** The long-press menu of a message row's text bubble. */
    private static View menu(View row, int bubble) {
        row.findViewById(bubble).performLongClick();
        idle();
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
        idleUntil("recalled", () -> rowText(row(chat, -1)).startsWith(main.getString(R.string.sessioning_rollback_msg_1)));
        com.google.gson.JsonArray stored = serverMessages(true, id);
        assertEquals(1, stored.get(stored.size() - 1).getAsJsonObject().get("isRollback").getAsInt());

        // "Re-edit" puts the text back into the input.
        TextView notice = row(chat, -1).findViewById(R.id.view_sessioning_rollback_tv);
        android.text.Spanned link = (android.text.Spanned) notice.getText();
        link.getSpans(0, link.length(), android.text.style.ClickableSpan.class)[0].onClick(notice);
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
        idleUntil("robot mode", () -> serverRow(true, id).get("robot").getAsInt() == 1);
        idleUntil("robot layout", () -> page.findViewById(R.id.sessioning_mode_robot_v).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.session_send_view).getVisibility());
        ViewGroup hints = row(chat, -1).findViewById(R.id.view_sessioning_switchmode_ll);
        assertEquals(1, hints.getChildCount());
        snapshot("c9-robot", main.getWindow().getDecorView());

        click(page, R.id.sessioning_mode_to_people_btn);
        idleUntil("human mode", () -> serverRow(true, id).get("robot").getAsInt() == 0);
        idleUntil("input back", () -> page.findViewById(R.id.session_send_view).getVisibility() == View.VISIBLE);
        assertEquals(2, ((ViewGroup) row(chat, -1).findViewById(R.id.view_sessioning_switchmode_ll)).getChildCount());
    }

    private Integer myJoinStatus(long listId) {
        long adminId = me().getAdminId();
        for (com.google.gson.JsonElement e : JsonParser.parseString(serverRow(true, listId).get("joinAdminList").getAsString()).getAsJsonArray()) {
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
        idleUntil("joined", () -> Integer.valueOf(1).equals(myJoinStatus(id)));

        click(chat.getView(), R.id.header_end_btn_1);
        idleUntil("ended", () -> serverRow(true, id).get("status").getAsInt() == 2);
        assertEquals(main.getString(R.string.sessioning_set_complete), ShadowToast.getTextOfLatestToast());
        // The page closes by itself; leaving it ends the agent's join.
        top(main, com.quanenia.zealfidolphin.pages.mainF.MainFragment.class);
        idleUntil("left", () -> Integer.valueOf(0).equals(myJoinStatus(id)));
        RecyclerView list = list(main, true);
        idleUntil("ended mark", () -> firstRow(list).findViewById(R.id.session_ok_icon).getVisibility() == View.VISIBLE);

        chat = open(main, true);
        click(chat.getView(), R.id.header_end_btn_1);
        idleUntil("reopened", () -> serverRow(true, id).get("status").getAsInt() == 1);
        assertEquals(main.getString(R.string.sessioning_set_no_complete), ShadowToast.getTextOfLatestToast());
    }

    /** What a visitor's browser does to send a file into the agent's channel. */
    private void visitorSendsFile(String openId, String msgType, String fileName, byte[] bytes) {
        okhttp3.MultipartBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("appId", appId).addFormDataPart("openId", openId).addFormDataPart("msgType", msgType)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.get("application/octet-stream"), bytes)).build();
        call(new Request.Builder().url(server.baseUrl() + "/h5chat/sendImage").post(body).build());
    }

    private static java.io.File file(String name, byte[] bytes) {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            java.nio.file.Files.write(f.toPath(), bytes);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    private static byte[] png() {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Answers the picker or camera the page started with this file (RESULT_OK). */
    private static void pick(MainActivityF main, String action, java.io.File picked) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        android.content.Intent result = new android.content.Intent();
        if (picked != null) result.setData(android.net.Uri.fromFile(picked));
        shadowOf(main).receiveResult(started.intent, android.app.Activity.RESULT_OK, result);
        idle();
    }

    private static com.google.gson.JsonObject last(com.google.gson.JsonArray messages) {
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    /** C5: image from the album, a photo, a video; a failed send is marked and sent again by its resend link. */
    @Test
    public void sendMediaAndResend() {
        MainActivityF main = agent();
        visitorWrites("v-51", "你好");
        SessioningFragment chat = open(main, true);
        long id = serverRowId(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        View page = chat.getView();

        click(page, R.id.sendMoreBtn);
        click(page, R.id.send_pic_btn);
        pick(main, android.content.Intent.ACTION_PICK, file("shot.png", png()));
        idleUntil("image sent", () -> "image".equals(last(serverMessages(true, id)).get("msgType").getAsString()));
        assertEquals("shot.png", last(serverMessages(true, id)).get("fileName").getAsString());
        assertEquals(View.VISIBLE, row(chat, -1).findViewById(R.id.mySessionImage).getVisibility());

        click(page, R.id.sendMoreBtn);
        click(page, R.id.send_camera_btn);
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(main).peekNextStartedActivityForResult();
        android.net.Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        try {
            java.nio.file.Files.write(new java.io.File(dir, output.getLastPathSegment()).toPath(), png());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        pick(main, "android.media.action.IMAGE_CAPTURE", null);
        idleUntil("photo sent", () -> output.getLastPathSegment().equals(last(serverMessages(true, id)).get("fileName").getAsString()));

        click(page, R.id.sendMoreBtn);
        click(page, R.id.send_video_btn);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        idle();
        pick(main, android.content.Intent.ACTION_PICK, file("clip.mp4", new byte[2048]));
        idleUntil("video sent", () -> "video".equals(last(serverMessages(true, id)).get("msgType").getAsString()));
        snapshot("c5-media", main.getWindow().getDecorView());

        // A blocked customer refuses messages: the row is marked failed; after unblocking, resend delivers it.
        post(me().getToken(), "wxKefuCust/setBlock", "{\"listId\":" + id + ",\"isBlock\":1}");
        send(chat, "还在吗");
        idleUntil("failed", () -> row(chat, -1).findViewById(R.id.view_sessioning_sendfail_tv).getVisibility() == View.VISIBLE);
        post(me().getToken(), "wxKefuCust/setBlock", "{\"listId\":" + id + ",\"isBlock\":0}");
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

        String msgId = visitorWrites("v-61", "第二条");
        idleUntil("new message", () -> "第二条".equals(rowText(row(chat, -1))));
        call(new Request.Builder().url(server.baseUrl() + "/chat/rollbackMsg?appId=" + appId + "&openId=v-61&msgId=" + msgId).build());
        idleUntil("recall", () -> main.getString(R.string.sessioning_rollback_msg, "访客v-61").equals(rowText(row(chat, -1))));

        post(lin[0], "chat/setRobotStatus", "{\"id\":" + id + ",\"robot\":1}");
        idleUntil("robot mode", () -> chat.getView().findViewById(R.id.sessioning_mode_robot_v).getVisibility() == View.VISIBLE);
        post(lin[0], "chat/joinUp", "{\"listId\":" + id + ",\"joinStatus\":\"1\"}");
        RecyclerView list = main.findViewById(R.id.session_customer_recyclerView);
        idleUntil("colleague joined", () -> "1".equals(text(firstRow(list), R.id.session_join_num_tv)));
        post(lin[0], "chat/setConversationStatus", "{\"listId\":" + id + ",\"id\":" + id + ",\"status\":2}");
        idleUntil("ended", () -> shadowOf(((android.widget.ImageView) chat.getView().findViewById(R.id.header_end_btn_1)).getDrawable())
                .getCreatedFromResId() == R.drawable.icon_complete_session);
        snapshot("c6-live", main.getWindow().getDecorView());

        // Another customer's conversation: the colleague invites this agent, who accepts from the popup.
        visitorWrites("v-62", "请问");
        long other = serverRowId(true);
        post(lin[0], "chat/invitation", "{\"id\":" + other + ",\"joinAdminList\":\"[{\\\"adminId\\\":" + me().getAdminId() + "}]\"}");
        idleUntil("invitation", () -> {
            android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.invite_go_tv) != null;
        });
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.invite_go_tv).performClick();
        idleUntil("invited conversation", () -> {
            SessioningFragment open = top(main, SessioningFragment.class);
            return open != chat && "请问".equals(rowText(row(open, -1)));
        });
        idleUntil("joined", () -> Integer.valueOf(1).equals(myJoinStatus(other)));
    }

    private static void selectRow(View row) {
        row.findViewById(R.id.view_sessioning_select_v).performClick();
        idle();
    }

    private static String clipboard() {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        return String.valueOf(cm.getPrimaryClip().getItemAt(0).getText());
    }

    /** Picks the conversation named name on the forward page and confirms. */
    private static void forwardTo(MainActivityF main, String name) {
        com.quanenia.zealfidolphin.pages.garbefen.GarbefenFragment page = top(main, com.quanenia.zealfidolphin.pages.garbefen.GarbefenFragment.class);
        RecyclerView targets = page.getView().findViewById(R.id.garbefen_recycler_v);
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
        click(latestDialog().findViewById(android.R.id.content), R.id.dialog_garbefen_send_btn);
    }

    /** C8: copy; forward two messages one by one and merged into a colleague's chat. */
    @Test
    public void copyAndForward() {
        MainActivityF main = agent();
        String[] lin = colleague();
        long toLin = post(lin[0], "colleague/addColleagueList", "{\"userId\":" + me().getAdminId() + "}").getAsJsonObject("data").get("id").getAsLong();
        visitorWrites("v-81", "甲");
        visitorWrites("v-81", "乙");
        SessioningFragment chat = open(main, true);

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
        idleUntil("forwarded one by one", () -> serverMessages(false, toLin).size() == 2);
        assertEquals("乙", lastContent(serverMessages(false, toLin)));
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
        assertEquals("访客v-81：甲\n访客v-81：乙", lastContent(serverMessages(false, toLin)));
    }
}
