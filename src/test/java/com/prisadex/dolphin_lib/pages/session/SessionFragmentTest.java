/*
 * Tests of SessionActivity and its SessionFragment, run against AppTestCase's server. open starts
 * the chat and waits for the welcome row. arrives posts a SessionEvent on the default EventBus as
 * the live channel would, then drains pending work. row finds a shown row by its text, and menuOf
 * long-presses that row and returns the popup menu it opens. Assertions read the adapter's item
 * count, the visibility of menu entries, toasts and the fragment stack.
 */
package com.prisadex.dolphin_lib.pages.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisadex.common.retrofit_rx.utils.AppSession;
import com.prisadex.dolphin_lib.pages.activity.SessionActivity;
import com.quanenia.zealfidolphin.AppTestCase;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.Sessions;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.event.SessionEvent;

/** The visitor chat page's rules: the three-minute recall window, and live messages that repeat or recall. */
public class SessionFragmentTest extends AppTestCase {
    private static final long MINUTE = 60_000L;

    /** AppSession lives for the process (as on a phone): point it at this class's server and this test's Application. */
    @Before
    public void visitorSession() {
        // Retrofit requires a base URL that ends in "/".
        AppSession.getInstance().setBaseUrl(server.baseUrl() + "/");
        AppSession.getInstance().setAppContext(RuntimeEnvironment.getApplication());
    }

    private RecyclerView list;

    private SessionActivity open() {
        SessionActivity chat = Robolectric.buildActivity(SessionActivity.class).setup().get();
        list = top(chat, SessionFragment.class).getView().findViewById(R.id.sessionRecyclerView);
        // Waiting for the welcome row makes sure the list has loaded before any test counts rows.
        idleUntil("welcome", () -> list.getAdapter().getItemCount() >= 1);
        return chat;
    }

    /** A message of the given side as the live channel hands it over. */
    private static Sessions.Session arrives(String sendType, String msgId, String content, long age) {
        Sessions.Session s = new Sessions.Session();
        s.setMsgType("text");
        s.setSendType(sendType);
        s.setMsgId(msgId);
        s.setContent(content);
        // The age is subtracted from now, so an age of 4 * MINUTE puts the message outside the
        // three-minute window.
        s.setCreateTime1(System.currentTimeMillis() - age);
        EventBus.getDefault().post(new SessionEvent(s));
        // Drains pending work so that the fragment has handled the event before the caller looks
        // at the list.
        idle();
        return s;
    }

    private View row(String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Checks my text, the other side's text and the recall notice. Only shown views count,
            // so text left hidden in a recycled row cannot match.
            for (int id : new int[]{R.id.mySessionTv, R.id.otherSessionTv, R.id.view_session_rollback_tv}) {
                if (row.findViewById(id).isShown() && text.equals(((TextView) row.findViewById(id)).getText().toString())) return row;
            }
        }
        // Throws instead of returning null. The recall test catches this to keep polling.
        throw new AssertionError(text + " not shown");
    }

    /** Long-presses my message and returns the menu it opens. */
    private View menuOf(String text) {
        row(text).findViewById(R.id.mySessionTv).performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void myMessagesCanBeRecalledForThreeMinutes() {
        open();
        arrives("REC", "m-old", "四分钟前", 4 * MINUTE);
        Sessions.Session recent = arrives("REC", "m-new", "两分钟前", 2 * MINUTE);

        View menu = menuOf("四分钟前");
        // Four minutes old: copy stays and recall is hidden.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_copy_tv).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.menu_rollback_tv).getVisibility());

        menu = menuOf("两分钟前");
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_rollback_tv).getVisibility());
        // The menu stays open past the window: the tap is refused.
        recent.setCreateTime1(System.currentTimeMillis() - 4 * MINUTE);
        menu.findViewById(R.id.menu_rollback_tv).performClick();
        idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lib_send_rollback_toast), ShadowToast.getTextOfLatestToast());
        // The message is still shown with its own text, not replaced by a recall notice.
        row("两分钟前");
    }

    @Test
    public void aRepeatedLiveMessageIsShownOnceAndARecallMarksIt() {
        open();
        arrives("SEND", "s-1", "客服的第一句", 0);
        int count = list.getAdapter().getItemCount();
        // The same msgId arrives a second time, so the row count must not grow.
        arrives("SEND", "s-1", "客服的第一句", 0);
        assertEquals(count, list.getAdapter().getItemCount());

        // A recall arrives as a Session carrying only the msgId and isRollback 1.
        Sessions.Session recall = new Sessions.Session();
        recall.setMsgId("s-1");
        recall.setIsRollback(1);
        EventBus.getDefault().post(new SessionEvent(recall));
        // No ServiceBean has arrived here, so the notice uses the default service name.
        String notice = RuntimeEnvironment.getApplication().getString(R.string.lib_session_rollback_msg, "客服顾问");
        idleUntil("recall notice", () -> {
            try {
                return row(notice) != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        // The recall changes the existing row in place and adds no new one.
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedChatHoldsOnePage() {
        org.robolectric.android.controller.ActivityController<SessionActivity> controller = Robolectric.buildActivity(SessionActivity.class).setup();
        idle();
        controller.recreate();
        idle();
        // After recreation the restored fragment is not stacked again, so one entry remains.
        assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aFileJustSentOpensAndSurvivesTheSavedState() throws Exception {
        org.robolectric.android.controller.ActivityController<SessionActivity> controller = Robolectric.buildActivity(SessionActivity.class).setup();
        SessionActivity chat = controller.get();
        list = top(chat, SessionFragment.class).getView().findViewById(R.id.sessionRecyclerView);
        idleUntil("welcome", () -> list.getAdapter().getItemCount() >= 1);
        // Granted so that choosing a file goes ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        java.io.File picked = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.txt");
        java.nio.file.Files.write(picked.toPath(), "计划".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        chat.findViewById(R.id.send_file_btn).performClick();
        android.content.Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;
        // Answers the file picker with the file written above.
        shadowOf(chat).receiveResult(request, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        // Waits until the last visible row is my file message.
        idleUntil("sent", () -> list.getAdapter().getItemCount() >= 2 && list.getChildAt(list.getChildCount() - 1).findViewById(R.id.mySessionFileView).isShown());
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.mySessionFileView).performClick();
        top(chat, com.prisadex.dolphin_lib.pages.file.FileFragment.class);

        // Leaving the app saves the page's state, which the system writes into a parcel.
        android.os.Bundle state = new android.os.Bundle();
        controller.saveInstanceState(state);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing to a Parcel throws if the saved state holds anything that cannot be parcelled,
        // so the test passes only if this completes.
        state.writeToParcel(parcel, 0);
        parcel.recycle();
    }
}
