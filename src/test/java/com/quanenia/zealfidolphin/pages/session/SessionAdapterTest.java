/*
 * Binds one session into a SessionAdapter row under Robolectric and checks what the row's views
 * show. Each bind first saves a user with admin id 7 to PrefsCache and gives the adapter a
 * LoginAssist over it, so the adapter can tell the signed-in agent from colleagues. The first test
 * compares a customer row (view type 0) with a colleague row (10) built from the same marks. The
 * second checks how a keyword hit is cut and coloured in the last-message line, and that media
 * rows ignore the keyword.
 */
package com.quanenia.zealfidolphin.pages.session;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.http.model.User;

import app.data.PrefsCache;
import app.login.LoginAssist;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a conversation row shows: unread badge, ended and robot marks, joined colleagues, the search hit. */
@RunWith(RobolectricTestRunner.class)
public class SessionAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A new PrefsCache, user and adapter are made on every call, so one bind's keyword or view
     * type never carries into the next.
     */
    private View bind(int viewType, String keyword, Sessions.Session session) {
        PrefsCache prefs = new PrefsCache(context);
        User me = new User();
        me.setAdminId(7L);
        prefs.storeObject(me, User.class);
        SessionAdapter adapter = new SessionAdapter(context, new ArrayList<>(Arrays.asList(session)), viewType, new LoginAssist(prefs));
        adapter.setKeyword(keyword);
        SessionAdapter.SessionViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    /**
     * Returns the raw visibility constant, so an assert can tell GONE from INVISIBLE.
     */
    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void customerRowsMarkUnreadEndedRobotAndOtherJoinedAgents() {
        Sessions.Session s = new Sessions.Session();
        s.setMsgType("text");
        s.setContent("hi");
        s.setUnreadNum(120L);
        s.setStatus(2);
        s.setRobot(1);
        // I (7) and two colleagues, one of them joined: only the joined colleague counts.
        s.setJoinAdminList("[{\"adminId\":7,\"joinStatus\":1},{\"adminId\":8,\"joinStatus\":1},{\"adminId\":9,\"joinStatus\":0}]");
        View row = bind(0, null, s);
        // 120 unread is above the badge's cap, so the badge reads 99+ rather than the count.
        assertEquals("99+", ((TextView) row.findViewById(R.id.session_unread_tv)).getText().toString());
        assertEquals(View.VISIBLE, shown(row, R.id.session_ok_icon));
        assertEquals(View.VISIBLE, shown(row, R.id.session_ai_icon));
        assertEquals("1", ((TextView) row.findViewById(R.id.session_join_num_tv)).getText().toString());

        // The same marks mean nothing on a colleague row; a read row has no badge.
        s.setUnreadNum(0L);
        // View type 10 is the colleague list. With unread now 0 the badge is GONE as well.
        View colleague = bind(10, null, s);
        assertEquals(View.GONE, shown(colleague, R.id.session_unread_tv));
        assertEquals(View.GONE, shown(colleague, R.id.session_ok_icon));
        assertEquals(View.GONE, shown(colleague, R.id.session_ai_icon));
        assertEquals(View.GONE, shown(colleague, R.id.session_join_img));
    }

    @Test
    public void aSearchHitFarIntoTheTextIsCutInFrontAndMarked() {
        Sessions.Session s = new Sessions.Session();
        s.setMsgType("text");
        s.setContent("0123456789abcdefORDER99");
        // Matching ignores case: the lowercase keyword finds ORDER at index 16.
        TextView last = bind(0, "order", s).findViewById(R.id.session_last_session_tv);
        // The text before the hit is cut to its last eight characters, 89abcdef, with an ellipsis
        // in front. The hit and everything after it stay whole.
        assertEquals("...89abcdefORDER99", last.getText().toString());
        Spanned text = (Spanned) last.getText();
        ForegroundColorSpan[] marks = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        // Exactly one colour span covers the hit's five characters and nothing around them.
        assertEquals("ORDER", text.subSequence(text.getSpanStart(marks[0]), text.getSpanEnd(marks[0])).toString());

        // Media rows show their type, never the keyword.
        s.setMsgType("image");
        assertEquals(context.getString(R.string.msg_image_text),
                ((TextView) bind(0, "order", s).findViewById(R.id.session_last_session_tv)).getText().toString());
    }
}
