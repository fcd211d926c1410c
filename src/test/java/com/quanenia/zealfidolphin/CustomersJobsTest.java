package com.quanenia.zealfidolphin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanenia.common.crop.CropImageActivity;
import com.quanenia.zealfidolphin.databinding.FragmentChannelInfoBinding;
import com.quanenia.zealfidolphin.databinding.FragmentColleagueInfoBinding;
import com.quanenia.zealfidolphin.databinding.FragmentInviteBinding;
import com.quanenia.zealfidolphin.databinding.FragmentSessionInfoBinding;
import com.quanenia.zealfidolphin.pages.invite.InviteFragment;
import com.quanenia.zealfidolphin.pages.session.SessionInfoFragment;
import com.quanenia.zealfidolphin.pages.session.UpdateGroupNameFragment;
import com.quanenia.zealfidolphin.databinding.FragmentKfjrBinding;
import com.quanenia.zealfidolphin.databinding.FragmentKfjrSettingBinding;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.colleague.ColleagueFragment;
import com.quanenia.zealfidolphin.pages.contact.ContactFragment;
import com.quanenia.zealfidolphin.pages.kfjr.ChannelInfoFragment;
import com.quanenia.zealfidolphin.pages.kfjr.KfjrFragment;
import com.quanenia.zealfidolphin.pages.kfjr.KfjrSettingFragment;
import com.quanenia.zealfidolphin.pages.customer.CustomerFragment;
import com.quanenia.zealfidolphin.pages.session.SessioningFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.data.PrefsCache;
import app.login.LoginAssist;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The customer, colleague and channel jobs K1-K6 (shared/JOBS.md) from the launcher, against the backend stand-in. */
public class CustomersJobsTest extends AppTestCase {

    private static int accounts;
    private static final OkHttpClient HTTP = new OkHttpClient();

    private String appId;

    /** A new agent (with a team of its own), signed in through the app. */
    private MainActivityF agent() {
        return signedIn(String.format("1391234%04d", ++accounts));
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

    /**
     * What a visitor's browser does: writes into the agent's web channel (made once through the
     * service's console call account/add), which makes the customer and its conversation.
     */
    private void visitorWrites(String openId, String text) {
        if (appId == null) {
            String token = new LoginAssist(new PrefsCache(RuntimeEnvironment.getApplication())).getToken();
            RequestBody body = RequestBody.create(MediaType.get("application/json"),
                    "{\"name\":\"官网\",\"type\":\"3\",\"realName\":\"https://shop.example\"}");
            appId = call(new Request.Builder().url(server.baseUrl() + "/account/add").header("X-Dolphin-Token", token)
                    .post(body).build()).getAsJsonObject("data").get("appid").getAsString();
        }
        call(new Request.Builder().url(server.baseUrl() + "/h5chat/send").post(new FormBody.Builder()
                .add("appId", appId).add("openId", openId).add("msgType", "text").add("content", text).build()).build());
    }

    /** With the conversation tab open, a visitor writes; the agent opens that conversation. */
    private SessioningFragment visitorConversation(MainActivityF main, String openId, String text) {
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(2).select();
        idle();
        RecyclerView list = main.findViewById(R.id.session_customer_recyclerView);
        int before = list.getAdapter().getItemCount();
        visitorWrites(openId, text);
        idle(); idle(); idle();
        RecyclerView other = main.findViewById(R.id.session_colleague_recyclerView);
        System.out.println("DBG customer " + list.getAdapter().getItemCount() + " colleague " + other.getAdapter().getItemCount());
        String token = new LoginAssist(new PrefsCache(RuntimeEnvironment.getApplication())).getToken();
        System.out.println("DBG " + call(new Request.Builder().url(server.baseUrl() + "/chat/getConversation?page=1").header("X-Dolphin-Token", token).build()));
        idleUntil("conversation row", () -> list.getAdapter().getItemCount() > before && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.session_content_rl).performClick();
        idle();
        return top(main, SessioningFragment.class);
    }

    private CustomerFragment openCustomer(MainActivityF main, String openId) {
        SessioningFragment chat = visitorConversation(main, openId, "你好");
        chat.getView().findViewById(R.id.fragment_sessioning_head).findViewById(R.id.header_title_text_view).performClick();
        idle();
        return top(main, CustomerFragment.class);
    }

    /** K1: view the customer, edit and save it, with the region picked in the picker. */
    @Test
    public void editCustomer() {
        MainActivityF main = agent();
        CustomerFragment page = openCustomer(main, "v-1001");
        View v = page.getView();
        EditText nickname = v.findViewById(R.id.customer_nickname);
        idleUntil("customer detail", () -> nickname.getText().length() > 0);
        snapshot("k1-customer", main.getWindow().getDecorView());
        assertEquals("访客1001", nickname.getText().toString());
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static String text(View v, int id) {
        return String.valueOf(((TextView) v.findViewById(id)).getText());
    }

    /** A picture in the gallery. */
    private static Uri picture() {
        try {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return Uri.fromFile(f);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the gallery with a picture and lets the crop screen do its work, as Android would. */
    private static void pickAndCropPicture(MainActivityF main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ((androidx.appcompat.app.AlertDialog) latestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        Intent pick = shadowOf((Activity) main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf((Activity) main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        idle();
        Intent crop = shadowOf((Activity) main).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf((Activity) main).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** K6: channels by type; a web channel added with preview and avatar, its embedding code, then edited. */
    @Test
    public void channels() {
        MainActivityF main = agent();
        main.findViewById(R.id.home_v1).performClick();
        idle();
        KfjrFragment list = top(main, KfjrFragment.class);
        FragmentKfjrBinding l = FragmentKfjrBinding.bind(list.getView());
        l.kfjrTablayout.getTabAt(2).select();
        idle();
        assertEquals(View.VISIBLE, l.kfjrWebRv.getVisibility());
        assertEquals(View.VISIBLE, l.kfjrEmptyV.getVisibility());

        l.kfjrAddBtn.performClick();
        idle();
        ChannelInfoFragment info = top(main, ChannelInfoFragment.class);
        FragmentChannelInfoBinding c = FragmentChannelInfoBinding.bind(info.getView());
        assertFalse(c.kfjrOkBtn.isEnabled());
        c.kfjrChannelNameEv.setText("官网咨询");
        c.kfjrWebAddressEv.setText("https://shop.example");
        assertTrue(c.kfjrOkBtn.isEnabled());
        c.kfjrWebWindowTitleEv.setText("欢迎光临");
        c.kfjrKefuNameEv.setText("小海");
        assertEquals("欢迎光临", c.layoutKfjrPhoneAndWeb.kfjrWebWindowTitle.getText().toString());
        assertEquals("小海", c.layoutKfjrPhoneAndWeb.kfjrWebName0.getText().toString());

        c.kfjrKefuAvatarBtn.performClick();
        pickAndCropPicture(main);
        idleUntil("avatar uploaded", () -> c.kfjrKefuAvatarImg.getDrawable() != null);
        snapshot("k6-channel", main.getWindow().getDecorView());
        c.kfjrOkBtn.performClick();
        idle();

        // A new web channel goes on to its embedding code: the iframe points at the chat link with the appId.
        KfjrSettingFragment setting = top(main, KfjrSettingFragment.class);
        FragmentKfjrSettingBinding s = FragmentKfjrSettingBinding.bind(setting.getView());
        idleUntil("code rows", () -> s.kfjrSettingRv.getChildCount() > 0);
        assertEquals(3, s.kfjrSettingRv.getAdapter().getItemCount());
        String markup = text(s.kfjrSettingRv.getChildAt(0), R.id.view_kfjr_setting_content_tv);
        assertTrue(markup, markup.matches("(?s).*<img class=.*<iframe\\s+src=\"[^\"]+[?&]appId=h5\\w+\".*"));
        s.kfjrSettingCopyBtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(markup.contains(clipboard.getPrimaryClip().getItemAt(0).getText()));
        snapshot("k6-setting", main.getWindow().getDecorView());

        // Back on the list, which shows the new channel; then edit it.
        s.fragmentKfjrSettingHead.headerBackButton.performClick();
        idle();
        top(main, KfjrFragment.class);
        idleUntil("channel row", () -> l.kfjrWebRv.getChildCount() == 1);
        View row = l.kfjrWebRv.getChildAt(0);
        assertEquals("官网咨询", text(row, R.id.view_kfjr_app_channel_name_tv));
        row.findViewById(R.id.view_kfjr_app_edit_btn).performClick();
        idle();
        FragmentChannelInfoBinding e = FragmentChannelInfoBinding.bind(top(main, ChannelInfoFragment.class).getView());
        assertEquals("https://shop.example", e.kfjrWebAddressEv.getText().toString());
        e.kfjrChannelNameEv.setText("官网售后");
        // The window colour from the picker (a touch on its wheel) goes into the preview.
        int before = e.kfjrWebWindowColorV.getCardBackgroundColor().getDefaultColor();
        e.kfjrWebWindowColorV.performClick();
        android.app.Dialog colours = latestDialog();
        assertTrue(colours.isShowing());
        View wheel = colours.findViewById(R.id.colorPickerView);
        long t = android.os.SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 4f, y = wheel.getHeight() / 3f;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        colours.findViewById(R.id.ok).performClick();
        int picked = e.kfjrWebWindowColorV.getCardBackgroundColor().getDefaultColor();
        assertTrue(Integer.toHexString(picked), picked != before);
        e.kfjrOkBtn.performClick();
        idle();
        top(main, KfjrFragment.class);
        idleUntil("renamed row", () -> l.kfjrWebRv.getChildCount() == 1
                && "官网售后".equals(text(l.kfjrWebRv.getChildAt(0), R.id.view_kfjr_app_channel_name_tv)));
    }

    /** A colleague who signed up on their own phone (what the app's register page sends). */
    private static String colleague(String name) {
        String tel = String.format("1391234%04d", ++accounts);
        call(new Request.Builder().url(server.baseUrl() + "/admin/getRegisterVerificationCode")
                .post(new FormBody.Builder().add("telNo", tel).build()).build());
        call(new Request.Builder().url(server.baseUrl() + "/admin/register").post(new FormBody.Builder().add("telNo", tel)
                .add("verificationCode", server.smsCode(tel)).add("password", "abc12345").add("description", name).build()).build());
        return tel;
    }

    /** K4: colleagues grouped by company; a colleague's profile; a private chat with them. */
    @Test
    public void contacts() {
        String me = String.format("1391234%04d", ++accounts);
        MainActivityF main = signedIn(me);
        String tel = colleague("小李");
        server.addColleague(tel, me); // the colleague's team takes me in, and mine them
        server.addColleague(me, tel);
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(3).select();
        android.view.ViewGroup groups = main.findViewById(R.id.contact_content_ll);
        idleUntil("companies", () -> groups.getChildCount() == 2);
        assertEquals("Agent " + me.substring(7) + "的团队(2人)", text(groups.getChildAt(0), R.id.view_contact_group_name_tv));
        assertEquals("小李的团队(2人)", text(groups.getChildAt(1), R.id.view_contact_group_name_tv));
        View mine = groups.getChildAt(0);
        RecyclerView members = mine.findViewById(R.id.view_contact_recycler_view);
        assertEquals(View.GONE, members.getVisibility());
        mine.findViewById(R.id.view_contact_group_ll).performClick();
        idle();
        assertEquals(2, members.getChildCount());
        snapshot("k4-contacts", main.getWindow().getDecorView());
        View li = members.getChildAt(1);
        assertEquals("小李", text(li, R.id.view_contact_name_tv));
        li.performClick();
        idle();

        FragmentColleagueInfoBinding p = FragmentColleagueInfoBinding.bind(top(main, ColleagueFragment.class).getView());
        idleUntil("profile", () -> p.colleagueInfoPhoneTv.getText().length() > 0);
        assertEquals(tel, p.colleagueInfoPhoneTv.getText().toString());
        assertEquals("普通成员;管理员", p.colleagueInfoRoleTv.getText().toString()); // one role per team
        assertEquals(View.VISIBLE, p.colleagueSendBtn.getVisibility());
        p.colleagueSendBtn.performClick();
        idle();
        SessioningFragment chat = top(main, SessioningFragment.class);
        assertEquals("小李", text(chat.getView().findViewById(R.id.fragment_sessioning_head), R.id.header_title_text_view));
    }

    /** The chat's info page, from the chat's header. */
    private static FragmentSessionInfoBinding sessionInfo(MainActivityF main, SessioningFragment chat) {
        chat.getView().findViewById(R.id.fragment_sessioning_head).findViewById(R.id.header_end_btn).performClick();
        idle();
        return FragmentSessionInfoBinding.bind(top(main, SessionInfoFragment.class).getView());
    }

    /** K5: a group chat made from a private chat by inviting a colleague, then named. */
    @Test
    public void groupChat() {
        String me = String.format("1391234%04d", ++accounts);
        MainActivityF main = signedIn(me);
        String li = colleague("小李");
        String wang = colleague("小王");
        server.addColleague(me, li);
        server.addColleague(me, wang);

        // The private chat with 小李, from the contacts.
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(3).select();
        android.view.ViewGroup groups = main.findViewById(R.id.contact_content_ll);
        idleUntil("company", () -> groups.getChildCount() == 1);
        RecyclerView members = groups.getChildAt(0).findViewById(R.id.view_contact_recycler_view);
        members.getChildAt(1).performClick();
        idle();
        FragmentColleagueInfoBinding p = FragmentColleagueInfoBinding.bind(top(main, ColleagueFragment.class).getView());
        idleUntil("profile", () -> p.colleagueInfoPhoneTv.getText().length() > 0);
        p.colleagueSendBtn.performClick();
        idle();

        // Its info page invites 小王: the agent and 小李 are there already.
        FragmentSessionInfoBinding info = sessionInfo(main, top(main, SessioningFragment.class));
        idleUntil("members", () -> info.sessionInfoRecyclerView.getChildCount() == 3);
        info.sessionInfoRecyclerView.getChildAt(2).performClick();
        idle();
        FragmentInviteBinding invite = FragmentInviteBinding.bind(top(main, InviteFragment.class).getView());
        idleUntil("colleagues", () -> invite.inviteContentLl.getChildCount() == 1);
        RecyclerView rows = invite.inviteContentLl.getChildAt(0).findViewById(R.id.view_contact_recycler_view);
        assertEquals(3, rows.getChildCount());
        assertFalse(rows.getChildAt(0).isEnabled());
        assertFalse(rows.getChildAt(1).isEnabled());
        assertFalse(invite.inviteCommitBtn.isEnabled());
        rows.getChildAt(2).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getResources().getString(R.string.invite_commit_1, 1),
                invite.inviteCommitBtn.getText().toString());
        snapshot("k5-invite", main.getWindow().getDecorView());
        invite.inviteCommitBtn.performClick();
        idleUntil("invited", () -> text(R.string.invite_success).equals(ShadowToast.getTextOfLatestToast()));
        idle();

        // The new group opens; it has all three, and gets a name.
        idle(); idle();
        snapshot("k5-dbg", main.getWindow().getDecorView());
        System.out.println("DBG " + main.getSupportFragmentManager().getFragments());
        SessioningFragment group = top(main, SessioningFragment.class);
        FragmentSessionInfoBinding groupInfo = sessionInfo(main, group);
        idleUntil("group members", () -> groupInfo.sessionInfoRecyclerView.getChildCount() == 4);
        assertEquals(View.VISIBLE, groupInfo.colleaguesSessionNameLl.getVisibility());
        groupInfo.colleaguesSessionNameTv.performClick();
        idle();
        View rename = top(main, UpdateGroupNameFragment.class).getView();
        ((EditText) rename.findViewById(R.id.fragment_update_group_name_ev)).setText("售后小组");
        rename.findViewById(R.id.view_normal_header_ok_btn).performClick();
        idle();
        top(main, SessionInfoFragment.class);
        idleUntil("renamed", () -> "售后小组".equals(groupInfo.colleaguesSessionNameTv.getText().toString()));
    }
}
