/*
 * Tests that bind SessionAdapter rows by hand, without a RecyclerView. bind creates a new holder
 * for each row under a plain FrameLayout parent and returns the item views, which the tests read
 * with AppTestCase's shown and text helpers. The listener is a dynamic proxy that records each
 * call as its method name plus first argument, so tests can assert exactly which row actions fired
 * and in what order. msg builds each message from a send side, a message type, content and a
 * creation time.
 */
package com.prisadex.dolphin_lib.pages.session;

import static com.quanenia.zealfidolphin.AppTestCase.shown;
import static com.quanenia.zealfidolphin.AppTestCase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisadex.dolphin_lib.http.model.ServiceBean;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.Sessions;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The visitor's chat rows: which side a message is drawn on, its time header, a failed send and a recall notice. */
@RunWith(RobolectricTestRunner.class)
public class SessionAdapterTest {
    /**
     * One minute in milliseconds, used to place messages relative to now.
     */
    private static final long MINUTE = 60_000L;

    /**
     * The Robolectric application, so rows inflate and strings resolve from the app's own
     * resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /** The adapter's calls to its listener, each as "method:first argument". */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void sameClock() {
        // The framework's clock (DateUtils.isToday) reads the same time as the library's.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    private static Sessions.Session msg(String sendType, String msgType, String content, Long time) {
        Sessions.Session s = new Sessions.Session();
        s.setMsgType(msgType);
        s.setSendType(sendType);
        s.setContent(content);
        s.setCreateTime1(time);
        return s;
    }

    /** Binds each row into its own holder, with the service named custName (null: no service info yet). */
    private List<View> bind(String custName, Sessions.Session... rows) {
        SessionAdapter adapter = adapter(rows);
        // A null name skips setServiceBean, which exercises the default service name.
        if (custName != null) {
            ServiceBean service = new ServiceBean();
            service.setCustName(custName);
            adapter.setServiceBean(service);
        }
        FrameLayout parent = new FrameLayout(context);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            // Every row is created with view type 0, so both sides' views sit in one layout and
            // binding decides which one shows.
            SessionAdapter.SessionViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            views.add(holder.itemView);
        }
        return views;
    }

    private SessionAdapter adapter(Sessions.Session... rows) {
        SessionAdapter adapter = new SessionAdapter(context, new ArrayList<>(Arrays.asList(rows)));
        // The proxy records the call and returns null, which suits listener methods that return
        // nothing.
        adapter.setListener((SessionAdapter.OnSessionActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SessionAdapter.OnSessionActionListener.class},
                (proxy, method, args) -> {
                    // A Session argument is recorded by its content and anything else by its
                    // string form, giving entries such as "onResend:" followed by the content.
                    calls.add(method.getName() + ":" + (args[0] instanceof Sessions.Session ? ((Sessions.Session) args[0]).getContent() : args[0]));
                    return null;
                }));
        return adapter;
    }

    @Test
    public void theVisitorsOwnMessagesAreTheRecOnesOnTheRight() {
        long now = System.currentTimeMillis();
        // Only REC is the visitor's side. SEND, AUTO_REPLY, and the location and card types are
        // all drawn on the service's side under its name.
        List<View> rows = bind("小王", msg("REC", "text", "我的问题", now), msg("SEND", "text", "客服的回答", now),
                msg("AUTO_REPLY", "text", "自动回复", now), msg("SEND", "location", null, now), msg("SEND", "card", "x", now));
        assertTrue(shown(rows.get(0), R.id.mySessionView));
        assertFalse(shown(rows.get(0), R.id.otherSessionView));
        assertEquals("我的问题", text(rows.get(0), R.id.mySessionTv));
        for (View row : rows.subList(1, rows.size())) {
            assertTrue(shown(row, R.id.otherSessionView));
            assertFalse(shown(row, R.id.mySessionView));
            assertEquals("小王", text(row, R.id.otherSessionNameTv));
        }
        assertEquals("客服的回答", text(rows.get(1), R.id.otherSessionTv));
        assertEquals("自动回复", text(rows.get(2), R.id.otherSessionTv));
        // A location message with null content shows a fixed label, and a card message shows the
        // generic other-message string.
        assertEquals("[位置信息]", text(rows.get(3), R.id.otherSessionTv));
        assertEquals(context.getString(R.string.lib_msg_other_text), text(rows.get(4), R.id.otherSessionTv));
        // Before the service's info has arrived it is named by default.
        assertEquals("客服顾问", text(bind(null, msg("SEND", "text", "hi", now)).get(0), R.id.otherSessionNameTv));
    }

    @Test
    public void timeShowsOnTheFirstRowAndAfterMoreThanHalfAnHour() {
        // The rows are at 0, +30 and +61 minutes. The first row always shows a time; the 30-minute
        // gap is not more than half an hour, so it hides; the 31-minute gap shows.
        long start = System.currentTimeMillis() - 90 * MINUTE;
        List<View> rows = bind("小王", msg("REC", "text", "a", start), msg("SEND", "text", "b", start + 30 * MINUTE),
                msg("REC", "text", "c", start + 61 * MINUTE));
        assertTrue(shown(rows.get(0), R.id.view_session_time_tv));
        assertFalse(shown(rows.get(1), R.id.view_session_time_tv));
        assertTrue(shown(rows.get(2), R.id.view_session_time_tv));
        // A time from today reads "今天" followed by HH:mm.
        assertEquals("今天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(start)), text(rows.get(0), R.id.view_session_time_tv));
        // A time far from today is shown with its full date.
        long old = 1_500_000_000_000L;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(old)),
                text(bind("小王", msg("REC", "text", "old", old)).get(0), R.id.view_session_time_tv));
    }

    @Test
    public void aRecycledRowKeepsNothingOfTheMessageBefore() {
        long now = System.currentTimeMillis();
        // The first row's sysQue content is a JSON array of questions, while the second's "x"
        // gives no questions.
        SessionAdapter adapter = adapter(msg("SEND", "sysQue", "[{\"question\":\"怎么注册\"}]", now), msg("SEND", "sysQue", "x", now));
        SessionAdapter.SessionViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertTrue(text(holder.itemView, R.id.session_sys_questions_tv).contains("怎么注册"));
        // Rebinding the same holder must blank the question text, or the previous message's
        // question would remain.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView, R.id.session_sys_questions_tv));
    }

    @Test
    public void aFailedMessageOffersToResend() {
        Sessions.Session failed = msg("REC", "text", "没发出去", System.currentTimeMillis());
        failed.setSendFailFlag(true);
        List<View> rows = bind("小王", failed, msg("REC", "text", "发出去了", System.currentTimeMillis()));
        assertTrue(shown(rows.get(0), R.id.view_session_sendfail_img));
        assertEquals("消息发送失败，重新发送", text(rows.get(0), R.id.view_session_sendfail_tv));
        assertFalse(shown(rows.get(1), R.id.view_session_sendfail_img));
        // The failure icon and the link inside the failure text both resend, so the same message
        // is reported twice.
        rows.get(0).findViewById(R.id.view_session_sendfail_img).performClick();
        TextView link = rows.get(0).findViewById(R.id.view_session_sendfail_tv);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        assertEquals(List.of("onResend:没发出去", "onResend:没发出去"), calls);
    }

    @Test
    public void myRecalledTextCanBeTakenBackForThreeMinutesTheServicesNamesTheService() {
        long now = System.currentTimeMillis();
        // Two minutes is inside the three-minute window and four minutes is outside it.
        Sessions.Session fresh = msg("REC", "text", "写错了", now - 2 * MINUTE);
        Sessions.Session old = msg("REC", "text", "早写错了", now - 4 * MINUTE);
        Sessions.Session picture = msg("REC", "image", null, now);
        Sessions.Session theirs = msg("SEND", "text", "发错了", now);
        // Every message is marked as recalled, so each row shows only the recall notice in place
        // of its content.
        for (Sessions.Session s : Arrays.asList(fresh, old, picture, theirs)) s.setIsRollback(1);
        List<View> rows = bind("小王", fresh, old, picture, theirs);
        for (View row : rows) {
            assertTrue(shown(row, R.id.view_session_rollback_tv));
            assertFalse(shown(row, R.id.view_session_content));
        }
        String mine = context.getString(R.string.lib_session_rollback_msg_1);
        TextView link = rows.get(0).findViewById(R.id.view_session_rollback_tv);
        // Only the fresh recalled text of the visitor's own gets the second, clickable part, and
        // clicking it hands the original content to onCopy.
        assertEquals(mine + " " + context.getString(R.string.lib_session_rollback_msg_2), link.getText().toString());
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        assertEquals(List.of("onCopy:写错了"), calls);
        // Too old: the plain notice only.
        assertEquals(mine, text(rows.get(1), R.id.view_session_rollback_tv));
        // An image has nothing to copy, so it gets the plain notice even though it is new.
        assertEquals(mine, text(rows.get(2), R.id.view_session_rollback_tv));
        // A recalled service message names the service by its custName.
        assertEquals(context.getString(R.string.lib_session_rollback_msg, "小王"), text(rows.get(3), R.id.view_session_rollback_tv));
    }
}
