/*
 * Drives the signed-in app through customer profiles, blacklisting, customer binding, web and QR
 * channels, contacts and group chats, checking the views a user would see. Helper methods build
 * the shared state: agent and colleague take fresh phone numbers from one static counter,
 * visitorWrites makes one web channel per token and keeps its appId in CHANNELS, and customerChat
 * and customer walk from the conversation tab to a chat or a profile. Each test first signs in a
 * new account, so the counter and map carry over between tests while each test works on numbers of
 * its own. Navigation steps are followed by idle or idleUntil before the next screen's views are
 * read.
 */
package com.quanenia.zealfidolphin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.quanenia.common.crop.CropImageActivity;
import com.quanenia.zealfidolphin.databinding.FragmentChannelInfoBinding;
import com.quanenia.zealfidolphin.databinding.FragmentColleagueInfoBinding;
import com.quanenia.zealfidolphin.databinding.FragmentCustomerBindBinding;
import com.quanenia.zealfidolphin.databinding.FragmentCustomerBinding;
import com.quanenia.zealfidolphin.databinding.FragmentInviteBinding;
import com.quanenia.zealfidolphin.databinding.FragmentKfjrBinding;
import com.quanenia.zealfidolphin.databinding.FragmentKfjrSettingBinding;
import com.quanenia.zealfidolphin.databinding.FragmentSessionInfoBinding;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.colleague.ColleagueFragment;
import com.quanenia.zealfidolphin.pages.customer.CustomerFragment;
import com.quanenia.zealfidolphin.pages.customerBind.CustomerBindFragment;
import com.quanenia.zealfidolphin.pages.invite.InviteFragment;
import com.quanenia.zealfidolphin.pages.kfjr.ChannelInfoFragment;
import com.quanenia.zealfidolphin.pages.kfjr.KfjrFragment;
import com.quanenia.zealfidolphin.pages.kfjr.KfjrSettingFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;
import com.quanenia.zealfidolphin.pages.session.SessionInfoFragment;
import com.quanenia.zealfidolphin.pages.session.SessioningFragment;
import com.quanenia.zealfidolphin.pages.session.UpdateGroupNameFragment;
import com.quanenia.zealfidolphin.views.pickerView.wheelView.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The customer, colleague and channel jobs K1-K6 (shared/JOBS.md) from the launcher, against the backend stand-in. */
public class CustomersJobsTest extends AppTestCase {

    /**
     * Supplies the last four digits of every phone number made here. It is incremented before use,
     * so the first account is 13912340001, and it is never reset between tests.
     */
    private static int accounts;
    /** The web channel of each agent (by token) that its visitors write into. */
    private static final java.util.Map<String, String> CHANNELS = new java.util.HashMap<>();

    /** A new agent (with a team of its own), signed in through the app. */
    public static MainActivityF agent() {
        // The counter is bumped before formatting, so with accounts at 4 this signs in as
        // 13912340005.
        return signedIn(String.format("1391234%04d", ++accounts));
    }

    /**
     * What a visitor's browser does: writes into the signed-in agent's web channel (made once
     * through the service's console call account/add), which makes the customer (named 访客 and
     * the last four characters of openId) and its conversation.
     */
    public static void visitorWrites(String openId, String text) {
        // The token keys CHANNELS, so each signed-in account gets its own web channel and later
        // visitors of that account reuse it.
        String token = session().getToken();
        // computeIfAbsent calls account/add only on the first visit for this token. The JSON body
        // asks for a type 3 channel named 官网, which is the source editCustomer later checks, and
        // the appid read from the response's data object is remembered.
        String appId = CHANNELS.computeIfAbsent(token, t -> call(new Request.Builder().url(server.baseUrl() + "/account/add")
                .header("X-Dolphin-Token", t).post(RequestBody.create(MediaType.get("application/json"),
                        "{\"name\":\"官网\",\"type\":\"3\",\"realName\":\"https://shop.example\"}")).build())
                .getAsJsonObject("data").get("appid").getAsString());
        // From here only the remembered appId and the openId identify the visitor; the token plays
        // no further part.
        visitorSends(appId, openId, text);
    }

    /** Opens the customer conversation named name from the conversation tab. */
    public static SessioningFragment customerChat(MainActivityF main, String name) {
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(2).select();
        // The list is looked up from the whole activity after tab index 2 is selected, since the
        // customer conversation list belongs to that tab.
        RecyclerView list = main.findViewById(R.id.session_customer_recyclerView);
        // A one-element array lets the lambda record the matching row, because locals captured by
        // a lambda must be effectively final.
        View[] row = new View[1];
        idleUntil("conversation of " + name, () -> {
            // The rows are scanned again on each check, since the list may not yet show the
            // conversation. Only laid-out children are searched, and with duplicate names the last
            // match wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(text(list.getChildAt(i), R.id.session_name_tv))) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        // The click goes to the row's content area rather than to the row itself.
        row[0].findViewById(R.id.session_content_rl).performClick();
        idle();
        return top(main, SessioningFragment.class);
    }

    /** The profile of the customer named name, from its conversation's title; its details loaded. */
    public static FragmentCustomerBinding customer(MainActivityF main, String name) {
        // The profile is reached only through the chat, so the chat stays on the back stack
        // beneath it; editCustomer relies on landing back in that chat after saving.
        SessioningFragment chat = customerChat(main, name);
        // Tapping the chat's title opens the customer's profile.
        chat.getView().findViewById(R.id.fragment_sessioning_head).findViewById(R.id.header_title_text_view).performClick();
        idle();
        FragmentCustomerBinding c = FragmentCustomerBinding.bind(top(main, CustomerFragment.class).getView());
        // The source field is filled only once the details are in, so its being non-empty is taken
        // as the sign they have loaded.
        idleUntil("customer detail", () -> c.customerSource.getText().length() > 0);
        return c;
    }

    /** Drags a picker wheel by finger until it rests on item index. */
    private static void spin(WheelView wheel, int index) {
        // Event times start from the current uptime and step 1000 ms per event, so each move is 2
        // px over a second, far too slow to count as a fling.
        long t = android.os.SystemClock.uptimeMillis();
        // All events land at the wheel's horizontal centre and begin from its vertical centre.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Dragging up, with y decreasing, moves to a higher index, and dragging down to a lower
        // one. For example, from item 0 to index 2 the direction is -1. When the target is already
        // current, the loop below makes no moves.
        int direction = index > wheel.getCurrentItem() ? -1 : 1;
        // Up to 2000 moves of 2 px each, at most 4000 px. The loop stops once the wheel reports
        // the target, and the assertion after the release catches a wheel that settles elsewhere
        // on ACTION_UP.
        for (int i = 0; i < 2000 && wheel.getCurrentItem() != index; i++) {
            t += 1000;
            y += direction * 2;
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        t += 1000;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(index, wheel.getCurrentItem());
    }

    /**
     * The search starts from the decor view so views outside the content view are found too. It
     * returns null until the picker is shown, which the waits in editCustomer depend on.
     */
    private static WheelView wheel(MainActivityF main, int id) {
        return main.getWindow().getDecorView().findViewById(id);
    }

    /** K1: view the customer, edit and save it with a region from the picker; the saved region comes back preselected. */
    @Test
    public void editCustomer() {
        MainActivityF main = agent();
        // openId v-1001 yields the customer name 访客1001, from the last four characters of the
        // openId.
        visitorWrites("v-1001", "你好");
        FragmentCustomerBinding c = customer(main, "访客1001");
        assertEquals("访客1001", c.customerNickname.getText().toString());
        assertEquals("官网", c.customerSource.getText().toString());
        assertEquals(View.VISIBLE, c.customerBottomView.getVisibility());

        c.customerNickname.setText("王先生");
        c.customerName.setText("王五");
        c.customerPhone.setText("13800000001");
        // Adding a phone inserts an extra row at index 0 of customerPhoneExtraV, which the next
        // line fills.
        c.customerPhoneAdd.performClick();
        ((EditText) c.customerPhoneExtraV.getChildAt(0).findViewById(R.id.customer_extra_phone_ev)).setText("13800000002");
        c.customerWx.setText("wang_wx");
        c.customerCompany.setText("甲公司");
        c.customerDetailAddressEv.setText("科技园1号");
        c.customerAddressView.performClick();
        idleUntil("region picker", () -> wheel(main, R.id.lib_picker_view_wheel) != null);
        // The extra idle lets the picker finish filling its wheels after the first wheel appears.
        idle();
        spin(wheel(main, R.id.lib_picker_view_wheel), 2);   // 广东省
        spin(wheel(main, R.id.lib_picker_view_wheel_1), 1); // 深圳市
        spin(wheel(main, R.id.lib_picker_view_wheel_2), 1); // 南山区
        snapshot("k1-region", main.getWindow().getDecorView());
        main.getWindow().getDecorView().findViewById(R.id.lib_picker_view_ok_button).performClick();
        idle();
        // The three picks are joined without a separator into the address text.
        assertEquals("广东省深圳市南山区", c.customerAddress.getText().toString());
        snapshot("k1-customer", main.getWindow().getDecorView());

        c.customerCommitBtn.performClick();
        // Success is judged by the latest toast matching the save-success string.
        idleUntil("saved", () -> text(R.string.customer_save_success).equals(ShadowToast.getTextOfLatestToast()));
        // After saving, the profile has closed and the chat is on top again. Its title follows the
        // new nickname rather than the visitor name.
        SessioningFragment chat = top(main, SessioningFragment.class);
        View head = chat.getView().findViewById(R.id.fragment_sessioning_head);
        idleUntil("chat renamed", () -> "王先生".equals(text(head, R.id.header_title_text_view)));

        // Opened again, the profile shows what was saved, and the picker starts on the saved region.
        head.findViewById(R.id.header_title_text_view).performClick();
        idle();
        FragmentCustomerBinding again = FragmentCustomerBinding.bind(top(main, CustomerFragment.class).getView());
        // Waiting on the address makes sure the reloaded details are in before the other fields
        // are read.
        idleUntil("saved detail", () -> "广东省深圳市南山区".equals(again.customerAddress.getText().toString()));
        assertEquals("王五", again.customerName.getText().toString());
        assertEquals("13800000001", again.customerPhone.getText().toString());
        assertEquals("13800000002", text(again.customerPhoneExtraV.getChildAt(0), R.id.customer_extra_phone_ev));
        assertEquals("wang_wx", again.customerWx.getText().toString());
        assertEquals("科技园1号", again.customerDetailAddressEv.getText().toString());
        again.customerAddressView.performClick();
        idleUntil("region picker", () -> wheel(main, R.id.lib_picker_view_wheel) != null);
        // The picker opens on the saved indices 2, 1 and 1 without any spinning.
        assertEquals(2, wheel(main, R.id.lib_picker_view_wheel).getCurrentItem());
        assertEquals(1, wheel(main, R.id.lib_picker_view_wheel_1).getCurrentItem());
        assertEquals(1, wheel(main, R.id.lib_picker_view_wheel_2).getCurrentItem());
        // Confirming without a change must leave the same address.
        main.getWindow().getDecorView().findViewById(R.id.lib_picker_view_ok_button).performClick();
        idle();
        assertEquals("广东省深圳市南山区", again.customerAddress.getText().toString());
    }

    /** K2: blacklisting ends the customer's conversation and returns to the conversation list. */
    @Test
    public void blacklistCustomer() {
        MainActivityF main = agent();
        visitorWrites("v-2001", "你好");
        FragmentCustomerBinding c = customer(main, "访客2001");
        c.customerBlacklistBtn.performClick();
        // The confirm dialog's title must be the blacklist hint before OK is pressed.
        android.app.Dialog confirm = latestDialog();
        assertEquals(text(R.string.customer_blacklist_hint), text(confirm.getWindow().getDecorView(), R.id.dialog_warnning_title_text_view));
        confirm.findViewById(R.id.dialog_warnning_ok_button).performClick();
        idle();
        // Confirming returns to the main fragment with the conversation tab, index 2, still
        // selected.
        top(main, MainFragment.class);
        assertEquals(2, ((TabLayout) main.findViewById(R.id.main_tab_view)).getSelectedTabPosition());
        RecyclerView list = main.findViewById(R.id.session_customer_recyclerView);
        // The only conversation stays listed but must show its ok icon.
        idleUntil("conversation ended", () -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.session_ok_icon).getVisibility() == View.VISIBLE);
    }

    /** K3: the session's customer found in the bind list (by keyword too) and bound to that record, which keeps the merged remarks. */
    @Test
    public void bindCustomer() {
        MainActivityF main = agent();
        // Two customers on one channel: 访客3001 is the older record to bind to, and 访客3002 is the
        // session being bound.
        visitorWrites("v-3001", "我是老客户");
        visitorWrites("v-3002", "你好");
        // wxKefuCust/add2 receives the channel's appId and openId v-3001, giving the old record
        // the remark 老客户 that the merged remark later ends with.
        String token = session().getToken();
        call(new Request.Builder().url(server.baseUrl() + "/wxKefuCust/add2").header("X-Dolphin-Token", token).post(new FormBody.Builder()
                .add("appId", CHANNELS.get(token)).add("openId", "v-3001").add("remarks", "老客户").build()).build());
        FragmentCustomerBinding c = customer(main, "访客3002");
        // This session's own remark, typed before binding, becomes the first half of the merged
        // remark.
        c.customerMark.setText("要开发票");
        // The header's end button opens the bind list.
        c.fragmentCustomerHead.viewNormalHeaderEndButton.performClick();
        idle();

        FragmentCustomerBindBinding b = FragmentCustomerBindBinding.bind(top(main, CustomerBindFragment.class).getView());
        assertEquals(text(R.string.customer_bind_title), text(b.fragmentCustomerBindHead.getRoot(), R.id.header_title_text_view));
        // Before any search the list holds only the other recent customer, not the one being
        // bound.
        idleUntil("recent customers", () -> b.bindRecyclerView.getChildCount() == 1);
        assertEquals("访客3001", text(b.bindRecyclerView.getChildAt(0), R.id.view_customer_bind_name_tv));
        b.bindSearchEv.setText("3001");
        b.bindSearchIcon.performClick();
        // The test takes the visibility of the search hint as the sign that the search has
        // answered.
        idleUntil("search result", () -> b.bindTopHassearchHintTv.getVisibility() == View.VISIBLE);
        View row = b.bindRecyclerView.getChildAt(0);
        // A search row shows the nickname label followed by the matched name.
        assertEquals(text(R.string.bind_nickname_text) + "访客3001", text(row, R.id.view_customer_bind_content_tv));
        snapshot("k3-bind", main.getWindow().getDecorView());
        // The row is selected, then confirmed with the header's OK button.
        row.findViewById(R.id.view_customer_bind_select_img).performClick();
        b.fragmentCustomerBindHead.viewNormalHeaderOkButton.performClick();
        idleUntil("bound", () -> text(R.string.bind_success_toast).equals(ShadowToast.getTextOfLatestToast()));
        idle();
        top(main, CustomerFragment.class);
        // Expected merged remark: this session's 要开发票, a full-width semicolon, then the old
        // record's 老客户.
        assertEquals("要开发票；老客户", c.customerMark.getText().toString());

        // Reopened from the chat, the profile shows what the service kept.
        main.onBackPressed();
        idle();
        // Back on the chat, its title reopens the profile so the remark is read as loaded again.
        top(main, SessioningFragment.class).getView().findViewById(R.id.fragment_sessioning_head).findViewById(R.id.header_title_text_view).performClick();
        idle();
        FragmentCustomerBinding again = FragmentCustomerBinding.bind(top(main, CustomerFragment.class).getView());
        idleUntil("kept remarks", () -> "要开发票；老客户".equals(again.customerMark.getText().toString()));

        // The old record took over this conversation; its own conversation is gone from the list.
        main.onBackPressed();
        // Two back presses close the profile and then the chat, landing on the main fragment.
        idle();
        main.onBackPressed();
        idle();
        top(main, MainFragment.class);
        RecyclerView list = main.findViewById(R.id.session_customer_recyclerView);
        // Adapter items are counted rather than laid-out children, so only the data behind the
        // list decides the result.
        idleUntil("one conversation", () -> list.getAdapter().getItemCount() == 1);
    }

    /** A picture in the gallery. */
    private static Uri picture() {
        // Writes a blank 8 by 8 ARGB bitmap as a PNG into the app cache and returns its file URI.
        // The same file name is overwritten on each call.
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

    /** Answers the gallery with a picture and taps Done on the crop screen, as a user would. */
    private static void pickAndCropPicture(MainActivityF main) {
        // Read permission on external storage is granted before the gallery choice is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ((androidx.appcompat.app.AlertDialog) latestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        // Clicking position 1 of the latest dialog must have started an ACTION_PICK request for a
        // result.
        Intent pick = shadowOf((Activity) main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery's answer comes back as RESULT_OK, with the picture's URI as data.
        shadowOf((Activity) main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        idle();
        // The app then asks for a crop. That intent is run in a real CropImageActivity so that its
        // Done button produces the result.
        Intent crop = shadowOf((Activity) main).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropper.findViewById(R.id.btn_done).performClick();
        // The cropper's own result code and intent are handed back unchanged to the main activity.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf((Activity) main).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** K6: channels by type; a QR channel added, its code shown and saved; a web channel added with preview and avatar, its embedding code, then edited. */
    @Test
    public void channels() {
        MainActivityF main = agent();
        // home_v1 on the main page opens the channel list.
        main.findViewById(R.id.home_v1).performClick();
        idle();
        KfjrFragment list = top(main, KfjrFragment.class);
        // The binding l is reused after returning from later screens, so the test counts on the
        // list fragment's view surviving beneath them.
        FragmentKfjrBinding l = FragmentKfjrBinding.bind(list.getView());

        // A QR channel: its row shows the service's QR code of the chat link, which saves to the gallery.
        l.kfjrAddBtn.performClick();
        idle();
        FragmentChannelInfoBinding q = FragmentChannelInfoBinding.bind(top(main, ChannelInfoFragment.class).getView());
        // The add button on the default tab opens the form that makes a QR channel from a name and
        // a location.
        q.kfjrChannelNameEv.setText("门店");
        q.kfjrWhereEv.setText("前台");
        q.kfjrOkBtn.performClick();
        idle();
        top(main, KfjrFragment.class);
        idleUntil("QR row", () -> l.kfjrLinkRv.getChildCount() == 1);
        View qr = l.kfjrLinkRv.getChildAt(0);
        // A BitmapDrawable in the row's image is the sign that the code image has loaded.
        idleUntil("QR code", () -> ((ImageView) qr.findViewById(R.id.kfjr_code_image)).getDrawable() instanceof BitmapDrawable);
        // External storage is reported as mounted so that saving the image can succeed.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        qr.findViewById(R.id.kfjr_save_btn).performClick();
        idleUntil("QR code saved", () -> text(R.string.download_picture_success_text).equals(ShadowToast.getTextOfLatestToast()));

        // Tab index 2 is the web tab. With no web channel yet, both its list and the empty view
        // are shown.
        l.kfjrTablayout.getTabAt(2).select();
        idle();
        assertEquals(View.VISIBLE, l.kfjrWebRv.getVisibility());
        assertEquals(View.VISIBLE, l.kfjrEmptyV.getVisibility());

        l.kfjrAddBtn.performClick();
        idle();
        ChannelInfoFragment info = top(main, ChannelInfoFragment.class);
        FragmentChannelInfoBinding c = FragmentChannelInfoBinding.bind(info.getView());
        // OK stays disabled until both the channel name and the web address are filled.
        assertFalse(c.kfjrOkBtn.isEnabled());
        c.kfjrChannelNameEv.setText("官网咨询");
        c.kfjrWebAddressEv.setText("https://shop.example");
        assertTrue(c.kfjrOkBtn.isEnabled());
        c.kfjrWebWindowTitleEv.setText("欢迎光临");
        c.kfjrKefuNameEv.setText("小海");
        // The window title and the agent's name are echoed into the phone preview as they are
        // typed.
        assertEquals("欢迎光临", c.layoutKfjrPhoneAndWeb.kfjrWebWindowTitle.getText().toString());
        assertEquals("小海", c.layoutKfjrPhoneAndWeb.kfjrWebName0.getText().toString());

        // The starting avatar is kept so the uploaded one can be told apart from it.
        android.graphics.drawable.Drawable demo = c.kfjrKefuAvatarImg.getDrawable();
        c.kfjrKefuAvatarBtn.performClick();
        pickAndCropPicture(main);
        // Any non-null drawable that differs from the starting one counts as the uploaded avatar.
        idleUntil("avatar uploaded", () -> c.kfjrKefuAvatarImg.getDrawable() != null && c.kfjrKefuAvatarImg.getDrawable() != demo);
        snapshot("k6-channel", main.getWindow().getDecorView());
        c.kfjrOkBtn.performClick();
        idle();
        // A new web channel goes on to its embedding code once saved.
        KfjrSettingFragment setting = top(main, KfjrSettingFragment.class);
        // The channel keeps the uploaded avatar, which the service serves.
        String token = session().getToken();
        // Reads the first type 3 channel from the service. As the only web channel of this new
        // account, it is the one just saved, and its avatar URL must answer 200.
        JsonObject web = call(new Request.Builder().url(server.baseUrl() + "/account/getList?type=3").header("X-Dolphin-Token", token).build())
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(200, served(web.get("custAvatar").getAsString()));

        // The embedding code: the iframe points at the chat link with the appId.
        FragmentKfjrSettingBinding s = FragmentKfjrSettingBinding.bind(setting.getView());
        // Three code rows are expected. Row 0 must hold an img tag followed by an iframe whose src
        // carries appId=h5 and word characters.
        idleUntil("code rows", () -> s.kfjrSettingRv.getChildCount() > 0);
        assertEquals(3, s.kfjrSettingRv.getAdapter().getItemCount());
        String markup = text(s.kfjrSettingRv.getChildAt(0), R.id.view_kfjr_setting_content_tv);
        // (?s) lets the dot match across line breaks in the markup.
        assertTrue(markup, markup.matches("(?s).*<img class=.*<iframe\\s+src=\"[^\"]+[?&]appId=h5\\w+\".*"));
        s.kfjrSettingCopyBtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text must appear inside the first row's markup, though it need not be all
        // of it.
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
        // The edit form reloads the stored web address.
        assertEquals("https://shop.example", e.kfjrWebAddressEv.getText().toString());
        e.kfjrChannelNameEv.setText("官网售后");
        // The window colour from the picker (a touch on its wheel) goes into the preview.
        int before = e.kfjrWebWindowColorV.getCardBackgroundColor().getDefaultColor();
        e.kfjrWebWindowColorV.performClick();
        idle();
        android.app.Dialog colours = latestDialog();
        assertTrue(colours.isShowing());
        View wheel = colours.findViewById(R.id.colorPickerView);
        long t = android.os.SystemClock.uptimeMillis();
        // A single tap at a quarter of the width and a third of the height, off the centre, must
        // pick a colour different from the starting one.
        float x = wheel.getWidth() / 4f, y = wheel.getHeight() / 3f;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point, 50 ms apart, make a tap rather than a drag.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        colours.findViewById(R.id.ok).performClick();
        int picked = e.kfjrWebWindowColorV.getCardBackgroundColor().getDefaultColor();
        // If the colour is unchanged, the failure message shows it in hex.
        assertTrue(Integer.toHexString(picked), picked != before);
        e.kfjrOkBtn.performClick();
        idle();
        top(main, KfjrFragment.class);
        // The rename is confirmed when the only row shows the new name.
        idleUntil("renamed row", () -> l.kfjrWebRv.getChildCount() == 1
                && "官网售后".equals(text(l.kfjrWebRv.getChildAt(0), R.id.view_kfjr_app_channel_name_tv)));
    }

    /** A colleague who signed up on their own phone (what the app's register page sends). */
    private static String colleague(String name) {
        // Shares the account counter with agent, so a colleague never gets a number already used
        // in this run.
        String tel = String.format("1391234%04d", ++accounts);
        // A register code is requested first, and server.smsCode supplies it to the register call
        // below.
        call(new Request.Builder().url(server.baseUrl() + "/admin/getRegisterVerificationCode")
                .post(new FormBody.Builder().add("telNo", tel).build()).build());
        // description carries the given name, which contacts later shows as the colleague's name
        // and in the colleague's team heading.
        call(new Request.Builder().url(server.baseUrl() + "/admin/register").post(new FormBody.Builder().add("telNo", tel)
                .add("verificationCode", server.smsCode(tel)).add("password", "abc12345").add("description", name).build()).build());
        return tel;
    }

    /** K4: colleagues grouped by company; a colleague's profile; a private chat with them. */
    @Test
    public void contacts() {
        // The agent signs in by number directly, so that number is at hand for the team checks.
        String me = String.format("1391234%04d", ++accounts);
        MainActivityF main = signedIn(me);
        String tel = colleague("小李");
        server.addColleague(tel, me); // the colleague's team takes me in, and mine them
        server.addColleague(me, tel);
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(3).select();
        android.view.ViewGroup groups = main.findViewById(R.id.contact_content_ll);
        // Two companies: the agent's own team and the colleague's team.
        idleUntil("companies", () -> groups.getChildCount() == 2);
        // me.substring(7) takes the last four digits, so for 13912340007 the heading reads Agent
        // 0007的团队(2人).
        assertEquals("Agent " + me.substring(7) + "的团队(2人)", text(groups.getChildAt(0), R.id.view_contact_group_name_tv));
        assertEquals("小李的团队(2人)", text(groups.getChildAt(1), R.id.view_contact_group_name_tv));
        View mine = groups.getChildAt(0);
        RecyclerView members = mine.findViewById(R.id.view_contact_recycler_view);
        // A group starts collapsed; tapping its heading shows its two members.
        assertEquals(View.GONE, members.getVisibility());
        mine.findViewById(R.id.view_contact_group_ll).performClick();
        idle();
        assertEquals(2, members.getChildCount());
        snapshot("k4-contacts", main.getWindow().getDecorView());
        // In the agent's own group, index 1 is 小李, the member who is not the agent.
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
        // The end button in the chat's header opens the info page.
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
        // Only the agent's team takes both colleagues in, so contacts shows a single company.
        server.addColleague(me, li);
        server.addColleague(me, wang);

        // The private chat with 小李, from the contacts.
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(3).select();
        android.view.ViewGroup groups = main.findViewById(R.id.contact_content_ll);
        idleUntil("company", () -> groups.getChildCount() == 1);
        RecyclerView members = groups.getChildAt(0).findViewById(R.id.view_contact_recycler_view);
        // The member at index 1 is opened as 小李's row.
        members.getChildAt(1).performClick();
        idle();
        FragmentColleagueInfoBinding p = FragmentColleagueInfoBinding.bind(top(main, ColleagueFragment.class).getView());
        idleUntil("profile", () -> p.colleagueInfoPhoneTv.getText().length() > 0);
        p.colleagueSendBtn.performClick();
        idle();

        // Its info page invites 小王: the agent and 小李 are there already.
        FragmentSessionInfoBinding info = sessionInfo(main, top(main, SessioningFragment.class));
        // A private chat shows three entries: the agent, 小李, and at index 2 the invite entry that
        // the next click opens.
        idleUntil("members", () -> info.sessionInfoRecyclerView.getChildCount() == 3);
        info.sessionInfoRecyclerView.getChildAt(2).performClick();
        idle();
        FragmentInviteBinding invite = FragmentInviteBinding.bind(top(main, InviteFragment.class).getView());
        idleUntil("colleagues", () -> invite.inviteContentLl.getChildCount() == 1);
        RecyclerView rows = invite.inviteContentLl.getChildAt(0).findViewById(R.id.view_contact_recycler_view);
        // All three team members are listed. The two already in the chat are disabled, so only the
        // third can be picked.
        assertEquals(3, rows.getChildCount());
        assertFalse(rows.getChildAt(0).isEnabled());
        assertFalse(rows.getChildAt(1).isEnabled());
        // Commit stays disabled until someone is chosen; after one pick its label is
        // invite_commit_1 formatted with 1.
        assertFalse(invite.inviteCommitBtn.isEnabled());
        rows.getChildAt(2).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getResources().getString(R.string.invite_commit_1, 1),
                invite.inviteCommitBtn.getText().toString());
        snapshot("k5-invite", main.getWindow().getDecorView());
        invite.inviteCommitBtn.performClick();
        idleUntil("invited", () -> text(R.string.invite_success).equals(ShadowToast.getTextOfLatestToast()));
        idle();

        // The new group opens; it has all three, and gets a name.
        SessioningFragment group = top(main, SessioningFragment.class);
        FragmentSessionInfoBinding groupInfo = sessionInfo(main, group);
        // Four entries now: the three members plus the invite entry.
        idleUntil("group members", () -> groupInfo.sessionInfoRecyclerView.getChildCount() == 4);
        // The group's name row must be visible before it is tapped to rename the group.
        assertEquals(View.VISIBLE, groupInfo.colleaguesSessionNameLl.getVisibility());
        groupInfo.colleaguesSessionNameTv.performClick();
        idle();
        View rename = top(main, UpdateGroupNameFragment.class).getView();
        ((EditText) rename.findViewById(R.id.fragment_update_group_name_ev)).setText("售后小组");
        rename.findViewById(R.id.view_normal_header_ok_btn).performClick();
        idle();
        // Saving the name returns to the info page, whose binding is read again for the new name.
        top(main, SessionInfoFragment.class);
        idleUntil("renamed", () -> "售后小组".equals(groupInfo.colleaguesSessionNameTv.getText().toString()));
    }
}
