/*
 * Binds lists of chat messages into SessioningAdapter rows and checks several things: which side
 * each row is drawn on, which name and head it shows, when the time line appears, and how a
 * recalled message reads. A @Before step stores user 7 with a token and points LoginAssist at it.
 * Each test then builds messages with msg and binds them through one adapter per list. It passes a
 * view mode (0 customer chat, 10 one colleague, 11 a colleague group, as the tests use them) and a
 * role such as OA or APP. The recall test registers the instance on the default EventBus only
 * around one click, to catch the re-edit event in onReEdit.
 */
package com.quanenia.zealfidolphin.pages.session;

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



import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.http.model.User;

import app.data.PrefsCache;
import app.login.LoginAssist;
import app.session.inject.MessageIdHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where a message row is drawn, when it shows its time, and how a recalled message reads. */
@RunWith(RobolectricTestRunner.class)
public class SessioningAdapterTest {
    /**
     * The signed-in agent's admin id; a message with this sender counts as mine.
     */
    private static final long ME = 7L;
    /**
     * One minute in milliseconds, used to space message times.
     */
    private static final long MINUTE = 60_000L;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Login helper handed to every adapter through setUserInfo, so the adapter can compare each
     * sender with ME.
     */
    private LoginAssist me;

    @Before
    public void logIn() {
        PrefsCache prefs = new PrefsCache(context);
        User user = new User();
        user.setAdminId(ME);
        user.setToken("t");
        prefs.storeObject(user, User.class);
        // The framework's clock (DateUtils.isToday) reads the same time as the app's.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        me = new LoginAssist(prefs);
    }

    /**
     * Builds a text message whose display name is "name-" plus the sender id, so asserts can tell
     * whose name a row shows. A null sender gives "name-null".
     */
    private static Sessions.Session msg(String sendType, Long adminId, String content, Long time) {
        Sessions.Session s = new Sessions.Session();
        s.setMsgType("text");
        s.setSendType(sendType);
        s.setAdminId(adminId);
        s.setContent(content);
        s.setDisplayName("name-" + adminId);
        s.setCreateTime1(time);
        return s;
    }

    /** Binds each row of the list into its own holder and returns the rows' views. */
    private List<View> bind(int viewMode, String role, Sessions.Session... rows) {
        // The rows are copied into a new ArrayList, so the adapter gets a modifiable list of its
        // own.
        SessioningAdapter adapter = new SessioningAdapter(context, new ArrayList<>(Arrays.asList(rows)), viewMode, role);
        adapter.setUserInfo(me);
        FrameLayout parent = new FrameLayout(context);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            // A new holder for each position means no row's views are reused, and each returned
            // view keeps what its own bind set.
            SessioningAdapter.SessionViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            views.add(holder.itemView);
        }
        return views;
    }

    @Test
    public void customerChatsPutAllButTheCustomerRight() {
        long now = System.currentTimeMillis();
        // Auto replies have no sender id, yet they are still drawn on the agents' side.
        Sessions.Session auto = msg("AUTO_REPLY", null, "auto", now);
        List<View> rows = bind(0, "OA",
                msg("REC", null, "from customer", now),
                msg("SEND", 8L, "from colleague", now),
                auto);
        // In a customer chat, only messages received from the customer (REC) sit on the other
        // side.
        assertTrue(shown(rows.get(0), R.id.otherSessionView));
        assertFalse(shown(rows.get(0), R.id.mySessionView));
        assertEquals("from customer", text(rows.get(0), R.id.otherSessionTv));
        // Another agent's reply is on the agents' side, under that agent's name.
        assertTrue(shown(rows.get(1), R.id.mySessionView));
        assertEquals("name-8", text(rows.get(1), R.id.mySessionNameTv));
        // Auto replies show the robot head and the auto-reply name.
        assertTrue(shown(rows.get(2), R.id.myHeadImage_rob));
        assertEquals(context.getString(R.string.session_name_text_1), text(rows.get(2), R.id.mySessionNameTv));

        // A file sent into an official account (OA) is flagged as not delivered; text is not.
        Sessions.Session file = msg("SEND", ME, null, now);
        file.setMsgType("file");
        file.setFileName("a.pdf");
        // The same file message shows the not-delivered hint under role OA and hides it under APP.
        assertTrue(shown(bind(0, "OA", file).get(0), R.id.view_sessioning_sendfile_hint_tv));
        assertFalse(shown(bind(0, "APP", file).get(0), R.id.view_sessioning_sendfile_hint_tv));
        assertFalse(shown(rows.get(1), R.id.view_sessioning_sendfile_hint_tv));
    }

    @Test
    public void colleagueChatsPutOnlyMineRightAndNameSendersInGroups() {
        long now = System.currentTimeMillis();
        // View mode 10 is a one-to-one colleague chat, where the other side needs no name.
        List<View> single = bind(10, null, msg("SEND", 8L, "hi", now), msg("SEND", ME, "hello", now));
        assertTrue(shown(single.get(0), R.id.otherSessionView));
        assertFalse(shown(single.get(0), R.id.otherSessionNameTv));
        // My own message (sender 7) is drawn on my side only.
        assertTrue(shown(single.get(1), R.id.mySessionView));
        assertFalse(shown(single.get(1), R.id.otherSessionView));

        // View mode 11 is a group chat, where every other sender's row carries that sender's name.
        View group = bind(11, null, msg("SEND", 8L, "hi", now)).get(0);
        assertTrue(shown(group, R.id.otherSessionNameTv));
        assertEquals("name-8", text(group, R.id.otherSessionNameTv));
    }

    @Test
    public void timeShowsOnTheFirstRowAndAfterHalfAnHourOfSilence() {
        // The gaps between rows are 20 and 31 minutes. The first stays within the 30-minute limit,
        // so the second row has no time line; the second passes it, so the third row does.
        long today = System.currentTimeMillis() - 40 * MINUTE;
        List<View> rows = bind(0, null,
                msg("REC", null, "a", today),
                msg("REC", null, "b", today + 20 * MINUTE),
                msg("REC", null, "c", today + 20 * MINUTE + 31 * MINUTE));
        assertTrue(shown(rows.get(0), R.id.view_sessioning_time_tv));
        assertFalse(shown(rows.get(1), R.id.view_sessioning_time_tv));
        assertTrue(shown(rows.get(2), R.id.view_sessioning_time_tv));
        // Today's rows are labelled with a fixed prefix and HH:mm in the China locale.
        assertEquals("今天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(today)),
                text(rows.get(0), R.id.view_sessioning_time_tv));

        // A time long past is shown with its full date as yyyy-MM-dd HH:mm.
        long old = 1_500_000_000_000L;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(old)),
                text(bind(0, null, msg("REC", null, "old", old)).get(0), R.id.view_sessioning_time_tv));
    }

    /**
     * Set by onReEdit when the re-edit link posts its event; it stays null until then.
     */
    private String reEdited;

    /**
     * EventBus finds this method by the annotation, and it runs only while the test instance is
     * registered.
     */
    @Subscribe
    public void onReEdit(MessageIdHolder holder) {
        reEdited = holder.getMessageId();
    }

    @Test
    public void myRecallOffersReEditForThreeMinutesOthersNameTheRecaller() {
        long now = System.currentTimeMillis();
        // Two and four minutes old fall either side of the three-minute re-edit window.
        Sessions.Session fresh = msg("SEND", ME, "typo", now - 2 * MINUTE);
        Sessions.Session old = msg("SEND", ME, "old typo", now - 4 * MINUTE);
        Sessions.Session theirs = msg("SEND", 8L, "x", now);
        for (Sessions.Session s : Arrays.asList(fresh, old, theirs)) {
            s.setIsRollback(1);
            // Each message is recalled by its own sender, so the first two are my recalls and the
            // third is another agent's.
            s.setRollbackAdminId(s.getAdminId());
        }
        theirs.setRollbackAdminName("Lin");
        List<View> rows = bind(0, null, fresh, old, theirs);

        for (View row : rows) {
            assertTrue(shown(row, R.id.view_sessioning_rollback_tv));
            // A recalled row replaces its content with the recall line.
            assertFalse(shown(row, R.id.view_sessioning_content));
        }
        CharSequence link = ((TextView) rows.get(0).findViewById(R.id.view_sessioning_rollback_tv)).getText();
        // Only my fresh recall gets the re-edit text appended, carried by a single clickable span.
        assertTrue(link.toString().endsWith(context.getString(R.string.sessioning_rollback_msg_2)));
        ClickableSpan[] spans = ((Spanned) link).getSpans(0, link.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // The instance is registered only around the click and unregistered in finally, so it
        // never stays subscribed past this test, even if the click throws. EventBus delivers to
        // the subscriber on the posting thread by default, so reEdited is set by the time onClick
        // returns.
        EventBus.getDefault().register(this);
        try {
            spans[0].onClick(rows.get(0));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The event carries the recalled message's text.
        assertEquals("typo", reEdited);

        // My recall older than three minutes gets the plain recall line, with no link.
        assertEquals(context.getString(R.string.sessioning_rollback_msg_1), text(rows.get(1), R.id.view_sessioning_rollback_tv));
        // Another agent's recall names the recaller, taken from rollbackAdminName.
        assertEquals(context.getString(R.string.sessioning_rollback_msg, "Lin"), text(rows.get(2), R.id.view_sessioning_rollback_tv));
    }
}
