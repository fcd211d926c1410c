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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prisadex.common.retrofit_rx.utils.AppSession;
import com.prisadex.dolphin_lib.pages.activity.MediaActivity;
import com.prisadex.dolphin_lib.pages.activity.SessionActivity;
import com.prisadex.dolphin_lib.pages.file.FileFragment;
import com.prisadex.dolphin_lib.pages.file.FileTextFragment;
import com.prisadex.dolphin_lib.pages.session.SessionFragment;
import com.prisadex.dolphin_lib.views.voiceView.VoiceView;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The visitor chat library's jobs V1-V4 (shared/JOBS.md), opened from the app's Mine page. A phone-sized
 * screen: the emoji panel takes the keyboard's height (400 px when unknown).
 */
@Config(qualifiers = "w360dp-h800dp")
public class LibJobsTest extends AppTestCase {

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
        visitorSends("h5000001", AppSession.getInstance().getOpenId(), text);
    }

    /** Signs a new agent in and opens the support chat from the Mine page's contact row. */
    private static SessionActivity openChat() {
        return openChat(false);
    }

    /** Signs a new agent in and opens the support chat from the Mine page's contact row or the Home page's entry. */
    private static SessionActivity openChat(boolean fromHome) {
        MainActivityF main = signedIn(String.format("1376666%04d", ++phones));
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(fromHome ? 0 : 4).select();
        idle();
        main.findViewById(fromHome ? R.id.home_v6 : R.id.mine_contact_view).performClick();
        SessionActivity chat = next(SessionActivity.class);
        top(chat, SessionFragment.class);
        idleUntil("welcome and questions", () -> last(chat).startsWith("questions:"));
        // The live channel (MsgService over STOMP) subscribes meanwhile.
        idle();
        return chat;
    }

    /** The rows on screen, each as side:content ("me:hi", "service:hello", "me:[a.txt]", "me:[image] (failed)", "recall:..."). */
    private static List<String> rows(SessionActivity chat) {
        RecyclerView list = chat.findViewById(R.id.sessionRecyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shown(row, R.id.view_session_rollback_tv)) {
                out.add("recall:" + text(row, R.id.view_session_rollback_tv));
            } else if (shown(row, R.id.otherSessionSysView)) {
                out.add("questions:" + text(row, R.id.session_sys_questions_tv));
            } else {
                boolean me = shown(row, R.id.mySessionView);
                out.add((me ? "me:" : "service:") + content(row, me ? "my" : "other")
                        + (shown(row, R.id.view_session_sendfail_img) ? " (failed)" : ""));
            }
        }
        return out;
    }

    private static String content(View row, String side) {
        if (shown(row, id(side + "SessionVideoView"))) return "[video]";
        if (shown(row, id(side + "SessionImage"))) return "[image]";
        if (shown(row, id(side + "SessionVoiceLv"))) return "[voice]";
        if (shown(row, id(side + "SessionFileView"))) return "[" + text(row, id(side + "SessionFileName")) + "]";
        return text(row, id(side + "SessionTv"));
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static String last(SessionActivity chat) {
        List<String> rows = rows(chat);
        return rows.isEmpty() ? "" : rows.get(rows.size() - 1);
    }

    /** Back from a viewer: the chat is in front again and lays out what arrived meanwhile. */
    private static void back(Activity viewer, SessionActivity chat) {
        viewer.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(chat);
        idle();
    }

    /** Waits until the newest row on screen is desc. */
    private static void lastIs(SessionActivity chat, String desc) {
        idleUntil(desc, () -> last(chat).equals(desc));
    }

    /** The row on screen whose description is desc. */
    private static View row(SessionActivity chat, String desc) {
        idleUntil(desc, () -> rows(chat).contains(desc));
        RecyclerView list = chat.findViewById(R.id.sessionRecyclerView);
        return list.getChildAt(rows(chat).lastIndexOf(desc));
    }


    /** Types text into the input and taps send. */
    private static void send(SessionActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.sendEtv)).append(text);
        chat.findViewById(R.id.sendBtn).performClick();
        idle();
    }

    /** The newest message of this visitor's conversation, as the support agent's list shows it. */
    private static String agentSees() {
        JsonObject row = supportRow();
        return row == null || row.get("content") == null || row.get("content").isJsonNull() ? null : row.get("content").getAsString();
    }

    private static long listId() {
        return supportRow().get("id").getAsLong();
    }

    /** The support agent writes into this visitor's conversation (as its app does): the new message's id. */
    private static String agentWrites(String text) {
        return call(post("chat/sendMsg2", "{\"listId\":" + listId() + ",\"msgType\":\"text\",\"content\":\"" + text + "\"}", supportToken))
                .getAsJsonObject("data").get("msgId").getAsString();
    }

    /** The support agent sends a file of the given type into this visitor's conversation. */
    private static void agentSendsFile(String msgType, String name, byte[] bytes) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("listId", String.valueOf(listId())).addFormDataPart("msgType", msgType)
                .addFormDataPart("file", name, RequestBody.create(MediaType.get("application/octet-stream"), bytes)).build();
        call(new Request.Builder().url(server.baseUrl() + "/chat/sendFile2").header("X-Dolphin-Token", supportToken).post(body).build());
    }

    private static File file(String name, byte[] bytes) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF5693FF);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Picks a file through the source dialog's item (or straight away when item < 0), as the gallery or file manager answers. */
    private static void pick(SessionActivity chat, int button, int item, File picked) {
        chat.findViewById(button).performClick();
        if (item >= 0) {
            ((androidx.appcompat.app.AlertDialog) latestDialog()).getListView().performItemClick(null, item, item);
        }
        idle();
        Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
    }

    /** V1: the chat shows the channel's header, the visitor's history, the welcome text and the quick questions; a question asked is answered live. */
    @Test
    public void openSupportChat() {
        visitorWroteEarlier("上次的问题");
        SessionActivity chat = openChat();
        snapshot("lib-v1-open", chat.getWindow().getDecorView());
        assertEquals("在线客服", text(chat.findViewById(R.id.fragment_session_head), R.id.header_title_text_view));
        assertEquals(0xFF2D7BF4, ((ColorDrawable) chat.findViewById(R.id.header_view).getBackground()).getColor());
        List<String> rows = rows(chat);
        assertEquals(List.of("me:上次的问题", "service:您好，欢迎咨询！请问有什么可以帮您？",
                "questions:* 如何联系人工客服？\n* 服务时间是什么时候？"), rows.subList(rows.size() - 3, rows.size()));

        // Tapping a question sends it; the service's answer to it arrives over the live channel.
        TextView questions = row(chat, rows.get(rows.size() - 1)).findViewById(R.id.session_sys_questions_tv);
        ((Spanned) questions.getText()).getSpans(0, questions.length(), ClickableSpan.class)[1].onClick(questions);
        lastIs(chat, "service:工作日 9:00-18:00 在线。");
        rows = rows(chat);
        assertEquals("me:服务时间是什么时候？", rows.get(rows.size() - 2));
    }

    /** V2: text with emoji, a picture, a video and a file reach the agent; a refused message is resent; an empty one is not sent. */
    @Test
    public void sendMessages() {
        SessionActivity chat = openChat();
        EditText input = chat.findViewById(R.id.sendEtv);
        int before = rows(chat).size();
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        input.setText("  ");
        assertEquals(View.GONE, chat.findViewById(R.id.sendBtn).getVisibility());
        input.setText("");
        chat.findViewById(R.id.sendBtn).performClick();
        idle();
        assertEquals(before, rows(chat).size());

        input.append("你好");
        chat.findViewById(R.id.sendFaceBtn).performClick();
        idle();
        ((RecyclerView) chat.findViewById(R.id.emojiRecyclerView)).getChildAt(0).performClick();
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        chat.findViewById(R.id.sendBtn).performClick();
        idleUntil("text at the agent", () -> "你好/::)".equals(agentSees()));
        lastIs(chat, "me:你好/::)");
        assertEquals("", input.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pick(chat, R.id.send_pic_btn, 1, file("photo.png", png()));
        idleUntil("picture at the agent", () -> "image".equals(supportRow().get("msgType").getAsString()));
        lastIs(chat, "me:[image]");
        pick(chat, R.id.send_video_btn, 1, file("clip.mp4", new byte[2048]));
        idleUntil("video at the agent", () -> "video".equals(supportRow().get("msgType").getAsString()));
        lastIs(chat, "me:[video]");
        pick(chat, R.id.send_file_btn, -1, file("notes.txt", "清单".getBytes(StandardCharsets.UTF_8)));
        idleUntil("file at the agent", () -> "notes.txt".equals(supportRow().get("fileName").getAsString()));
        lastIs(chat, "me:[notes.txt]");

        // The agent blocks the visitor: the message is refused and marked; unblocked, a tap on the mark resends it.
        call(post("wxKefuCust/setBlock", "{\"listId\":" + listId() + ",\"isBlock\":1}", supportToken));
        send(chat, "还在吗");
        lastIs(chat, "me:还在吗 (failed)");
        call(post("wxKefuCust/setBlock", "{\"listId\":" + listId() + ",\"isBlock\":0}", supportToken));
        row(chat, "me:还在吗 (failed)").findViewById(R.id.view_session_sendfail_img).performClick();
        idleUntil("resent", () -> "还在吗".equals(agentSees()));
        lastIs(chat, "me:还在吗");
        snapshot("lib-v2-sent", chat.getWindow().getDecorView());
    }

    /** The select menu the last long press opened. */
    private static View menu() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** V3 (opened from Home): the agent's reply and its recall arrive live; the visitor recalls its own message and takes the text back to edit. */
    @Test
    public void liveMessagesAndRecalls() {
        SessionActivity chat = openChat(true);
        send(chat, "请问怎么退款？");
        idleUntil("at the agent", () -> "请问怎么退款？".equals(agentSees()));

        String reply = agentWrites("您好，请提供订单号。");
        lastIs(chat, "service:您好，请提供订单号。");
        call(new Request.Builder().url(server.baseUrl() + "/chat/rollbackMsg?msgId=" + reply).header("X-Dolphin-Token", supportToken).build());
        String recalled = "recall:" + text(R.string.lib_session_rollback_msg, "客服顾问");
        lastIs(chat, recalled);

        row(chat, "me:请问怎么退款？").findViewById(R.id.mySessionTv).performLongClick();
        menu().findViewById(R.id.menu_rollback_tv).performClick();
        String mine = "recall:" + text(R.string.lib_session_rollback_msg_1) + " " + text(R.string.lib_session_rollback_msg_2);
        idleUntil("own recall", () -> rows(chat).contains(mine));
        assertEquals(1, supportRow().get("isRollback").getAsInt());
        assertEquals(null, agentSees());
        snapshot("lib-v3-recalled", chat.getWindow().getDecorView());

        TextView notice = row(chat, mine).findViewById(R.id.view_session_rollback_tv);
        ClickableSpan[] edit = ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class);
        edit[0].onClick(notice);
        assertEquals("请问怎么退款？", ((EditText) chat.findViewById(R.id.sendEtv)).getText().toString());
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** V4: copy one text or several; the agent's voice plays, its picture and video open and are saved, its file downloads and opens. */
    @Test
    public void copyPlayViewAndDownload() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SessionActivity chat = openChat();
        send(chat, "第一句");
        send(chat, "第二句");
        idleUntil("sent", () -> "第二句".equals(agentSees()));

        row(chat, "me:第一句").findViewById(R.id.mySessionTv).performLongClick();
        menu().findViewById(R.id.menu_copy_tv).performClick();
        assertEquals("第一句", clipboard());

        row(chat, "me:第一句").findViewById(R.id.mySessionTv).performLongClick();
        menu().findViewById(R.id.menu_more_tv).performClick();
        idle();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.header_cancle_button).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.session_send_view).getVisibility());
        row(chat, "me:第二句").findViewById(R.id.view_session_select_v).performClick();
        chat.findViewById(R.id.more_select_copy_v).performClick();
        idle();
        assertEquals("第一句\n第二句", clipboard());
        assertEquals(text(R.string.lib_session_copy_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.session_send_view).getVisibility());

        agentSendsFile("voice", "hello.mp3", new byte[4096]);
        lastIs(chat, "service:[voice]");
        idleUntil("voice measured", () -> text(row(chat, "service:[voice]"), R.id.otherSessionVoiceTv).length() > 0);
        View voice = row(chat, "service:[voice]");
        voice.findViewById(R.id.otherSessionVoiceLv).performClick();
        idle();
        assertTrue(((VoiceView) voice.findViewById(R.id.otherSessionVoiceView)).isGoing());

        agentSendsFile("image", "photo.png", png());
        lastIs(chat, "service:[image]");
        idleUntil("picture loaded", () -> ((ImageView) row(chat, "service:[image]").findViewById(R.id.otherSessionImage)).getDrawable() instanceof BitmapDrawable);
        row(chat, "service:[image]").findViewById(R.id.otherSessionImage).performClick();
        MediaActivity viewer = next(MediaActivity.class);
        viewer.findViewById(R.id.saveImgBtn).performClick();
        idleUntil("picture saved", () -> text(R.string.lib_download_picture_success_text).equals(ShadowToast.getTextOfLatestToast()));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(viewer.getContentResolver()).getInsertStatements();
        // The gallery's date columns count seconds.
        assertTrue(inserts.get(inserts.size() - 1).getContentValues().getAsLong(MediaStore.MediaColumns.DATE_ADDED) <= System.currentTimeMillis() / 1000);
        back(viewer, chat);

        agentSendsFile("video", "clip.mp4", new byte[4096]);
        lastIs(chat, "service:[video]");
        row(chat, "service:[video]").findViewById(R.id.otherSessionVideoView).performClick();
        MediaActivity player = next(MediaActivity.class);
        player.findViewById(R.id.downloadBtn).performClick();
        idleUntil("video saved", () -> text(R.string.lib_download_video_success_text).equals(ShadowToast.getTextOfLatestToast()));
        back(player, chat);

        agentSendsFile("file", "guide.txt", "先注册，再登录。".getBytes(StandardCharsets.UTF_8));
        lastIs(chat, "service:[guide.txt]");
        row(chat, "service:[guide.txt]").findViewById(R.id.otherSessionFileView).performClick();
        TextView button = top(chat, FileFragment.class).getView().findViewById(R.id.fragment_file_btn);
        assertEquals("下载", button.getText().toString());
        button.performClick();
        idleUntil("downloaded", () -> "查看".equals(button.getText().toString()));
        button.performClick();
        View page = top(chat, FileTextFragment.class).getView();
        assertEquals("先注册，再登录。\n", text(page, R.id.fragment_file_text_tv));
        snapshot("lib-v4-file", chat.getWindow().getDecorView());
    }
}
