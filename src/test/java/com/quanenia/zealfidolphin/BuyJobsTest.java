/*
 * Runs the buying, statistics and session-settings flows end to end through the signed-in main
 * activity, using the base class's helpers (signedIn, idle, idleUntil, top, call, snapshot)
 * against the test server. Each test signs in a new agent whose phone number comes from a
 * class-wide counter. It then opens a page from the Home entries and waits for server-loaded
 * content before asserting on view-binding fields. The payment test depends on a static PayTask
 * result, which cleanUp resets after every test. The settings tests pop and reopen the page to
 * prove that changes were stored on the server and not only in the adapter.
 */
package com.quanenia.zealfidolphin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.quanenia.zealfidolphin.databinding.FragmentBuyBinding;
import com.quanenia.zealfidolphin.databinding.FragmentBuyOrderBinding;
import com.quanenia.zealfidolphin.databinding.FragmentQuestionInfoBinding;
import com.quanenia.zealfidolphin.databinding.FragmentSessionSettingBinding;
import com.quanenia.zealfidolphin.databinding.FragmentStatBinding;
import com.quanenia.zealfidolphin.databinding.ViewProblemsBinding;
import com.quanenia.zealfidolphin.http.model.ProductBean;
import com.quanenia.zealfidolphin.http.model.ServiceInfo;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.buy.BuyFragment;
import com.quanenia.zealfidolphin.pages.buy.BuyOrderFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;
import com.quanenia.zealfidolphin.pages.session.SessioningFragment;
import com.quanenia.zealfidolphin.pages.sessionSetting.QuestionAdapter;
import com.quanenia.zealfidolphin.pages.sessionSetting.QuestionInfoFragment;
import com.quanenia.zealfidolphin.pages.sessionSetting.SessionSettingFragment;
import com.quanenia.zealfidolphin.pages.stat.StatFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.dialog.PayResultDialog;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The buying, statistics and session-settings jobs B1-B5 (shared/JOBS.md) from the launcher, against the backend stand-in. */
public class BuyJobsTest extends AppTestCase {

    /**
     * Static, so it keeps counting across the separate instances JUnit creates for each test
     * method, and every agent gets a phone number no earlier test used.
     */
    private static int accounts;

    /** Payments answer unpaid again. */
    @After
    public void cleanUp() {
        // Without this reset, the paid status set by orderStaysUnpaidUntilPaid would leak through
        // the static setting into whichever test runs next.
        PayTask.setResultStatusForTest(null);
    }

    /** A new agent, administrator of a team of its own, signed in through the app. */
    private MainActivityF agent() {
        // Pre-increments before formatting: %04d pads the counter to four digits, so the first
        // agent is 13920000001 and the second 13920000002.
        return signedIn(String.format("1392000%04d", ++accounts));
    }

    /** Taps a Home entry (shown to administrators) and waits for the page it opens. */
    private static <T extends androidx.fragment.app.Fragment> T fromHome(MainActivityF main, int entry, Class<T> page) {
        View v = main.findViewById(entry);
        // The entry is shown only to administrators, so the test waits until it turns visible
        // before tapping it.
        idleUntil("home entry", () -> v.getVisibility() == View.VISIBLE);
        v.performClick();
        // idle lets the fragment transaction commit; top then returns the page on top as the
        // requested class.
        idle();
        return top(main, page);
    }

    // ---------------------------------------------------------------- B1, B2

    private static FragmentBuyBinding loaded(BuyFragment buy) {
        FragmentBuyBinding b = FragmentBuyBinding.bind(buy.getView());
        // The tabs are filled from the product list and the current-product text from the service
        // answer, so the wait checks both before any assertion reads them.
        idleUntil("products and service", () -> b.buyTablayout.getTabCount() > 0
                && b.buyTopV.buyCurrentProductTv.getText().length() > 0);
        return b;
    }

    /** B1: the products with their prices, and the team's current service. */
    @Test
    public void buyPageShowsProductsAndCurrentService() {
        MainActivityF main = agent();
        FragmentBuyBinding b = loaded(fromHome(main, R.id.home_v4, BuyFragment.class));
        snapshot("b1-buy", main.getWindow().getDecorView());

        // One product from the server gives one tab, and its two price packages give two rows in
        // the jump layout.
        assertEquals(1, b.buyTablayout.getTabCount());
        assertEquals("客服坐席", ((TextView) b.buyTablayout.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("客服坐席" + text(R.string.buy_taocan), b.buyBasicV.buyTaocanTv.getText().toString());
        View monthly = b.buyBasicV.buyProductJumpLl.getChildAt(0);
        assertEquals(2, b.buyBasicV.buyProductJumpLl.getChildCount());
        assertEquals(text(R.string.buy_pay_1), text(monthly, R.id.view_buy_pay_name_tv));
        // Whole-yuan prices: the monthly package costs 79 against a list price of 99, so the
        // saving shown below is 99 − 79 = 20.
        assertEquals("79", text(monthly, R.id.view_buy_discount_price_tv));
        assertEquals(text(R.string.buy_money) + "99", text(monthly, R.id.view_buy_price_tv));
        assertEquals(View.VISIBLE, monthly.findViewById(R.id.view_buy_price_v).getVisibility());
        // The bottom bar follows the first package, which starts selected.
        assertEquals("79", b.bottomBuyDiscountPriceTv.getText().toString());
        assertEquals(text(R.string.buy_derate_hint) + "20", b.bottomBuySub10Tv.getText().toString());
        assertEquals(3, b.buyBasicV.buyEquitiesRv.getAdapter().getItemCount());

        // Picking the yearly price shows its price and discount.
        View yearly = b.buyBasicV.buyProductJumpLl.getChildAt(1);
        assertEquals(text(R.string.buy_pay_4), text(yearly, R.id.view_buy_pay_name_tv));
        // Tapping the yearly row moves the selection away from the monthly row, and the bottom
        // price and saving switch to the yearly package's values.
        yearly.findViewById(R.id.buy_product_order_v).performClick();
        assertTrue(yearly.findViewById(R.id.buy_product_order_v).isSelected());
        assertFalse(monthly.findViewById(R.id.buy_product_order_v).isSelected());
        assertEquals("1599", b.bottomBuyDiscountPriceTv.getText().toString());
        assertEquals(text(R.string.buy_derate_hint) + "400", b.bottomBuySub10Tv.getText().toString());

        // The new team's trial service, not expired.
        assertEquals("试用版", b.buyTopV.buyCurrentProductTv.getText().toString());
        assertTrue(b.buyTopV.buyExpireDateTv.getText().toString().endsWith("到期"));
        assertEquals("2", b.buyTopV.buyCurrentNumTv.getText().toString());
        assertEquals(text(R.string.buy_pay_new), b.buyPayBtn.getText().toString());
        assertEquals(View.VISIBLE, b.buyTopV.buyExpireHintTv.getVisibility());
    }

    /** Prices are cut to whole yuan; a price without discount hides the marker; other products have no packages. */
    @Test
    public void pricesDiscountsAndExpiryWording() {
        MainActivityF main = agent();
        BuyFragment buy = fromHome(main, R.id.home_v4, BuyFragment.class);
        FragmentBuyBinding b = loaded(buy);

        // Two hand-built packages are passed straight to applyProductPackage without a server
        // round trip, so the rounding and hidden-marker rules can be checked with chosen numbers.
        ProductBean.PriceBean cut = new ProductBean.PriceBean();
        cut.setId(1);
        cut.setPayPeriod(2);
        // 128.5 and 99.9 show as 128 and 99: the fraction is dropped, not rounded, since rounding
        // would turn 99.9 into 100.
        cut.setTradeAmount(128.5);
        cut.setDiscountPrice(99.9);
        ProductBean.PriceBean full = new ProductBean.PriceBean();
        full.setId(2);
        full.setPayPeriod(9);
        // An equal trade price and discount price means no discount; period 9 has no label, so the
        // name text stays empty.
        full.setTradeAmount(50.0);
        full.setDiscountPrice(50.0);
        ProductBean product = new ProductBean();
        product.setName("P");
        product.setType(1);
        product.setList(Arrays.asList(cut, full));
        // Static entry point on the fragment; it rebuilds the package rows and the bottom bar
        // inside the page that is already open.
        BuyFragment.applyProductPackage(buy, product);

        View first = b.buyBasicV.buyProductJumpLl.getChildAt(0);
        View second = b.buyBasicV.buyProductJumpLl.getChildAt(1);
        assertEquals(text(R.string.buy_pay_2), text(first, R.id.view_buy_pay_name_tv));
        assertEquals("99", text(first, R.id.view_buy_discount_price_tv));
        assertEquals(text(R.string.buy_money) + "128", text(first, R.id.view_buy_price_tv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_buy_price_v).getVisibility());
        // The first package is selected, so the saving is 128.5 − 99.9 = 28.6, also shown cut to
        // 28.
        assertEquals(text(R.string.buy_derate_hint) + "28", b.bottomBuySub10Tv.getText().toString());
        // No discount: the struck-through price keeps its place but is hidden; period 9 has no label.
        assertEquals("", text(second, R.id.view_buy_pay_name_tv));
        assertEquals(View.INVISIBLE, second.findViewById(R.id.view_buy_price_v).getVisibility());
        second.findViewById(R.id.buy_product_order_v).performClick();
        assertEquals("50", b.bottomBuyDiscountPriceTv.getText().toString());
        // With no discount the saving shows as 0.00 rather than 0, a different format from the
        // whole-yuan saving of a discounted row.
        assertEquals(text(R.string.buy_derate_hint) + "0.00", b.bottomBuySub10Tv.getText().toString());
        assertEquals(View.VISIBLE, b.bottomBuyV.getVisibility());

        // Type 2 switches the page to the other bottom bar and hides the package list, so this
        // product offers no price rows.
        product.setType(2);
        BuyFragment.applyProductPackage(buy, product);
        assertEquals(View.GONE, b.bottomBuyV.getVisibility());
        assertEquals(View.VISIBLE, b.bottomRobotV.getVisibility());
        assertEquals(View.GONE, b.buyBasicV.buyProductLl.getVisibility());

        // An expired service is renewed: the button says so and the "new package" hint goes.
        ServiceInfo expired = new ServiceInfo();
        expired.setPackageName("基础版");
        expired.setIsExpire(1);
        // onServiceInfo is fed a hand-made service directly; isExpire 1 is what switches the
        // button to the renewal text.
        buy.onServiceInfo(expired);
        assertEquals(text(R.string.buy_pay_continue), b.buyPayBtn.getText().toString());
        assertEquals(View.GONE, b.buyTopV.buyExpireHintTv.getVisibility());
    }

    /**
     * Taps pay, then alternates looper idling with short real sleeps, because the order request
     * and the payment run off the main thread and only post their results back. Three rounds of
     * 200 ms give both a chance to finish before the final idle delivers what they posted.
     */
    private static void pay(BuyOrderFragment order) {
        order.getView().findViewById(R.id.order_pay_btn).performClick();
        // The order request, then the payment on its own thread.
        for (int i = 0; i < 3; i++) {
            idle();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of a silently shortened wait.
                throw new AssertionError(e);
            }
        }
        idle();
    }

    private static Dialog payResultDialog() {
        // Searches every dialog shown so far, not just the latest one; a null result is how the
        // test recognises that no payment result was reported.
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof PayResultDialog) {
                return d;
            }
        }
        return null;
    }

    /** B2: order and pay; Alipay and WeChat leave it unpaid; a paid answer asks, then queries the order. */
    @Test
    public void orderStaysUnpaidUntilPaid() {
        MainActivityF main = agent();
        BuyFragment buy = fromHome(main, R.id.home_v4, BuyFragment.class);
        FragmentBuyBinding b = loaded(buy);
        b.buyPayBtn.performClick();
        // The price carries a buy tip: the app asks first.
        Dialog ask = latestDialog();
        assertTrue(ask.isShowing());
        assertEquals(text(R.string.buy_dialog_hint), text(ask.getWindow().getDecorView(), R.id.dialog_hint_title_text_view));
        // Confirming the hint opens the order page; idle lets that navigation commit before top
        // looks for it.
        ask.findViewById(R.id.dialog_hint_ok_button).performClick();
        idle();
        BuyOrderFragment order = top(main, BuyOrderFragment.class);
        FragmentBuyOrderBinding o = FragmentBuyOrderBinding.bind(order.getView());
        snapshot("b2-order", main.getWindow().getDecorView());
        // The order name joins the package name with the monthly label, because the first package
        // is still selected.
        assertEquals("基础版（月付）" + text(R.string.buy_pay_1), o.orderNameTv.getText().toString());
        assertEquals(text(R.string.buy_order_commit_1) + "79", o.orderPayBtn.getText().toString());
        // Alipay is preselected as the payment way.
        assertTrue(o.orderPayWayAliV.isSelected());

        // Alipay answers "cancelled": nothing is paid, the order page stays.
        pay(order);
        // Compared by identity, not just type: the same order fragment must still be on top, not a
        // recreated one.
        assertTrue(top(main, BuyOrderFragment.class) == order);
        assertEquals(null, payResultDialog());

        // WeChat is not installed: the request goes nowhere.
        o.orderPayWayWxV.performClick();
        assertTrue(o.orderPayWayWxV.isSelected());
        assertFalse(o.orderPayWayAliV.isSelected());
        pay(order);
        assertTrue(top(main, BuyOrderFragment.class) == order);
        assertEquals(null, payResultDialog());

        // Only the test makes Alipay answer "paid": the order page closes and the buy page asks.
        PayTask.setResultStatusForTest("9000");
        // Alipay has to be picked again because WeChat was the last way selected.
        o.orderPayWayAliV.performClick();
        pay(order);
        // The order page has been popped, and the buy page is back on top.
        top(main, BuyFragment.class);
        Dialog result = payResultDialog();
        assertTrue(result != null && result.isShowing());
        snapshot("b2-paid", result.getWindow().getDecorView());
        // Closing the result dialog is what starts the order query and the service reload.
        result.findViewById(R.id.pay_success_btn).performClick();
        idle();
        assertFalse(result.isShowing());
        // The order status is asked, the service reloaded: the service itself is unchanged (unpaid).
        idleUntil("service reloaded", () -> b.buyPayBtn.getText().length() > 0);
        assertEquals("试用版", b.buyTopV.buyCurrentProductTv.getText().toString());
        assertEquals(text(R.string.buy_pay_new), b.buyPayBtn.getText().toString());
    }

    // ---------------------------------------------------------------- B3

    /**
     * The team's first channel (the one the statistics page shows first), made in the service's
     * console (account/add) when the team has none yet.
     */
    private static JsonObject firstChannel() {
        // Both calls use the signed-in session's token, so the channel belongs to this agent's
        // team.
        String token = session().getToken();
        com.google.gson.JsonArray list = call(new Request.Builder().url(server.baseUrl() + "/chat/getAccountAppId")
                .header("X-Dolphin-Token", token).build()).getAsJsonArray("data");
        // Reuses an existing channel so that repeated calls return the same one. Otherwise it
        // returns the data of the add answer, from which the test reads appid and name just as
        // from a listed channel.
        if (list.size() > 0) {
            return list.get(0).getAsJsonObject();
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json"), "{\"name\":\"官网\",\"type\":\"3\"}");
        return call(new Request.Builder().url(server.baseUrl() + "/account/add").header("X-Dolphin-Token", token)
                .post(body).build()).getAsJsonObject("data");
    }

    /** B3: today's statistics of the team's channel, counted from the visitor's messages, the robot's answer and the agent's reply. */
    @Test
    public void statisticsCountTodaysMessages() {
        MainActivityF main = agent();
        // A system question (answered by the robot) and a plain message.
        JsonObject channel = firstChannel();
        // Both messages come from the same visitor id, so they land in one conversation.
        visitorSends(channel.get("appid").getAsString(), "v-stat", "服务时间是什么时候？");
        visitorSends(channel.get("appid").getAsString(), "v-stat", "你好");

        // The agent replies from the conversation.
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(2).select();
        RecyclerView list = main.findViewById(R.id.session_customer_recyclerView);
        idleUntil("conversation row", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.session_content_rl).performClick();
        idle();
        View chat = top(main, SessioningFragment.class).getView();
        ((TextView) chat.findViewById(R.id.sendEtv)).setText("您好，在的");
        chat.findViewById(R.id.sendBtn).performClick();
        idle();
        // Back returns to the main fragment before the tab switch; top confirms that it is on top.
        main.onBackPressed();
        top(main, MainFragment.class);

        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(1).select();
        // The statistics page is taken as the main fragment's child at index 1.
        StatFragment stat = (StatFragment) top(main, MainFragment.class).getChildFragmentManager().getFragments().get(1);
        FragmentStatBinding s = FragmentStatBinding.bind(stat.getView());
        // The figures come from the server after the tab opens, so the wait is on the fourth
        // counter reaching 3, the total of the three messages. The three single counts then each
        // hold 1.
        idleUntil("statistics", () -> s.viewStatScoll.countTextView4.getText().toString().equals("3"));
        snapshot("b3-stat", main.getWindow().getDecorView());
        assertEquals(channel.get("name").getAsString(), s.viewStatScoll.nameSelectTextView.getText().toString());
        assertEquals("1", s.viewStatScoll.countTextView1.getText().toString());
        assertEquals("1", s.viewStatScoll.countTextView2.getText().toString());
        assertEquals("1", s.viewStatScoll.countTextView3.getText().toString());

        // The chart's header shows the newest value of the chosen series.
        s.viewStatScoll.statBtn4.performClick();
        assertEquals("3", s.viewStatScoll.statSlideCountTv.getText().toString());
        assertEquals(text(R.string.count_text_0_1), s.viewStatScoll.statSlideNameTv.getText().toString());
        s.viewStatScoll.statBtn2.performClick();
        assertEquals("1", s.viewStatScoll.statSlideCountTv.getText().toString());
        assertEquals(text(R.string.count_text_0), s.viewStatScoll.statSlideNameTv.getText().toString());
    }

    // ---------------------------------------------------------------- B4, B5

    private static FragmentSessionSettingBinding loaded(SessionSettingFragment page) {
        FragmentSessionSettingBinding b = FragmentSessionSettingBinding.bind(page.getView());
        // Waits until the question list has rows; a new team starts with two system questions, as
        // the later reopen step shows.
        idleUntil("settings", () -> b.problemsRcv.getAdapter().getItemCount() > 0);
        return b;
    }

    private static String questionOf(FragmentSessionSettingBinding b, int position) {
        // Measures and lays out the list by hand at 1080 px wide and up to 4000 px tall, so that a
        // child view exists for the position. The position is a child index, which matches the
        // adapter position only while every row fits and nothing is scrolled.
        RecyclerView rv = b.problemsRcv;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return ViewProblemsBinding.bind(rv.getChildAt(position)).problemProblemTv.getText().toString();
    }

    private static SessionSettingFragment reopen(MainActivityF main, SessionSettingFragment page) {
        // Pops the page and opens it again from Home, so the list and welcome text are loaded
        // fresh from the server. The returned fragment is a new instance, so callers must bind it
        // again.
        page.pop();
        idle();
        top(main, MainFragment.class);
        return fromHome(main, R.id.home_v2, SessionSettingFragment.class);
    }

    /** B4: the welcome text, and the system questions deleted and moved, all kept by the server. */
    @Test
    public void sessionSettingsWelcomeAndQuestions() {
        MainActivityF main = agent();
        SessionSettingFragment page = fromHome(main, R.id.home_v2, SessionSettingFragment.class);
        FragmentSessionSettingBinding b = loaded(page);
        snapshot("b4-settings", main.getWindow().getDecorView());
        // The default welcome text of a new team, with the welcome switch on.
        assertEquals("您好，欢迎咨询！请问有什么可以帮您？", b.welcomeEv.getText().toString());
        assertTrue(b.welcomeSwitchView.isChecked());

        b.welcomeEv.setText("欢迎光临");
        // 欢迎光临 is four characters, so the counter shows the format filled with 4.
        assertEquals(text(R.string.session_setting_num, 4), b.welcomeCharNumTv.getText().toString());
        b.welcomeSaveBtn.performClick();
        // Saving is a server round trip, so the test waits for the success toast rather than a
        // single idle.
        idleUntil("saved", () -> text(R.string.session_setting_success_hint).equals(ShadowToast.getTextOfLatestToast()));

        // Sort mode: the second question is dragged above the first; the drag holds the row after the step.
        b.problemsBtn.performClick();
        b.problemsSortSwitchView.performClick();
        idle();
        // Lays the rows out so that a view holder exists at adapter position 1.
        questionOf(b, 1);
        RecyclerView.ViewHolder dragged = b.problemsRcv.findViewHolderForAdapterPosition(1);
        // ItemTouchHelper attaches itself to the list as an item decoration, and here it is the
        // first one.
        ItemTouchHelper drag = (ItemTouchHelper) b.problemsRcv.getItemDecorationAt(0);
        // startDrag followed by moveItem plays the part of the finger holding the row and moving
        // it up one place.
        drag.startDrag(dragged);
        ((QuestionAdapter) b.problemsRcv.getAdapter()).moveItem(1, 0);
        idle();
        assertEquals("服务时间是什么时候？", questionOf(b, 0));
        // The dragged holder was rebound with its new place: titles count from 1, so the row now
        // first shows the title for 1.
        assertEquals(text(R.string.session_setting_problem_, 1L), ViewProblemsBinding.bind(dragged.itemView).problemTitle.getText().toString());
        // mSelected is ItemTouchHelper's private field for the held holder; after the move the
        // drag must still hold the same holder.
        assertSame(dragged, ReflectionHelpers.getField(drag, "mSelected"));

        page = reopen(main, page);
        b = loaded(page);
        assertEquals("欢迎光临", b.welcomeEv.getText().toString());
        // After reopening, the order comes from the server: the dragged question is first and the
        // other one second.
        assertEquals(2, b.problemsRcv.getAdapter().getItemCount());
        assertEquals("服务时间是什么时候？", questionOf(b, 0));
        assertEquals("如何联系人工客服？", questionOf(b, 1));

        // Delete the first question after confirming.
        b.problemsBtn.performClick();
        // Edit mode shows a delete button on each row; the first row's button is used here.
        ViewProblemsBinding.bind(b.problemsRcv.getChildAt(0)).problemDelButton.performClick();
        Dialog confirm = latestDialog();
        assertEquals(text(R.string.session_setting_del_hint), text(confirm.getWindow().getDecorView(), R.id.dialog_warnning_title_text_view));
        confirm.findViewById(R.id.dialog_warnning_ok_button).performClick();
        // A final copy of the binding for the lambda, because b itself is reassigned later and
        // cannot be captured.
        FragmentSessionSettingBinding shown = b;
        idleUntil("deleted", () -> shown.problemsRcv.getAdapter().getItemCount() == 1);

        page = reopen(main, page);
        b = loaded(page);
        assertEquals(1, b.problemsRcv.getAdapter().getItemCount());
        assertEquals("如何联系人工客服？", questionOf(b, 0));
    }

    private static Uri picture() {
        try {
            // Writes a real 8×8 PNG into the app cache, so the upload path has an image to read,
            // and returns a file Uri to it.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answer.png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return Uri.fromFile(f);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** B5: a new question with a text and an uploaded picture answer; an empty question or no answer is refused. */
    @Test
    public void addQuestionWithTextAndPicture() {
        MainActivityF main = agent();
        SessionSettingFragment page = fromHome(main, R.id.home_v2, SessionSettingFragment.class);
        FragmentSessionSettingBinding b = loaded(page);
        b.problemsBtn.performClick();
        b.problemsAddBtn.performClick();
        idle();
        QuestionInfoFragment info = top(main, QuestionInfoFragment.class);
        FragmentQuestionInfoBinding q = FragmentQuestionInfoBinding.bind(info.getView());

        // With nothing typed, save shows the empty-question toast; with a question but no answer,
        // it shows the no-answer toast.
        q.saveButton.performClick();
        assertEquals(text(R.string.session_setting_question_empty_1), ShadowToast.getTextOfLatestToast());
        q.questionEdit.setText("可以开发票吗？");
        q.saveButton.performClick();
        assertEquals(text(R.string.session_setting_question_empty), ShadowToast.getTextOfLatestToast());

        // Adds a text answer editor as the first child of the answer layout.
        q.textAnswerText.performClick();
        ((TextView) q.answerLayout.getChildAt(0).findViewById(R.id.v_answer_update_text_ev)).setText("可以，下单时填写抬头。");

        // A picture from the gallery, uploaded as the second answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Read permission was granted just before, so the picture button goes on to offer the
        // source list.
        q.picAnswerText.performClick();
        Dialog source = latestDialog();
        ((androidx.appcompat.app.AlertDialog) source).getListView().performItemClick(null, 1, 1);
        idle();
        Intent pick = shadowOf((Activity) main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick with the cached PNG; the upload is complete once a second answer view
        // appears.
        shadowOf((Activity) main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        idleUntil("picture uploaded", () -> q.answerLayout.getChildCount() == 2);
        snapshot("b5-question", main.getWindow().getDecorView());

        q.saveButton.performClick();
        idle();
        page = top(main, SessionSettingFragment.class);
        FragmentSessionSettingBinding after = FragmentSessionSettingBinding.bind(page.getView());
        // The two questions the team starts with plus this one make three, so the new one sits at
        // index 2.
        idleUntil("question added", () -> after.problemsRcv.getAdapter().getItemCount() == 3);
        assertEquals("可以开发票吗？", questionOf(after, 2));
        ViewProblemsBinding row = ViewProblemsBinding.bind(after.problemsRcv.getChildAt(2));
        assertEquals(2, row.problemAnswersLl.getChildCount());
        // The second answer, the uploaded picture, shows its image view in the list row.
        assertEquals(View.VISIBLE, row.problemAnswersLl.getChildAt(1).findViewById(R.id.view_answer_img).getVisibility());
    }
}
