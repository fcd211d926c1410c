/*
 * Posts one notification at a set time under different stored settings and reads back the channel
 * NotificationHelper used. The settings go into AppStorage under the do-not-disturb start and end
 * keys and three switches. Each test sets the time with SystemClock and makes UTC the default
 * zone, restored afterwards. A channel with no sound and no vibration counts as quiet; a null
 * channel means nothing was posted.
 */
package push.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import com.quanenia.zealfidolphin.http.model.base.PushMessage;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.AppStorage;

/** The switches and the do-not-disturb window (stored as "period,hour,minute" on a 12-hour clock) as notifications obey them. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "push.notification") // so its clock is the test's
public class NotificationHelperTest {
    /** 2030-01-01 00:00 UTC; the clock only moves forward, so each test goes through its times in order. */
    private static final long BASE = 1893456000000L;
    /**
     * One day in milliseconds, used to move a test to a later day.
     */
    private static final long DAY = 24 * 3600_000L;

    /**
     * The zone in force before the test, put back in restoreZone so later tests keep their own.
     */
    private TimeZone zone;

    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static void set(String key, String value) {
        AppStorage.getInstance().putString(key, value);
    }

    /** Posts a notification at that time of day and returns the channel it was posted on (null: none posted). */
    private static NotificationChannel notifyAt(int day, int hour, int minute) {
        // Day 0 at 08:01, for example, is BASE plus 8 hours and 60000 ms.
        SystemClock.setCurrentTimeMillis(BASE + day * DAY + hour * 3600_000L + minute * 60_000L);
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Clearing first makes the active-notification count reflect only this post.
        manager.cancelAll();
        PushMessage message = new PushMessage();
        message.setId(7);
        message.setTitle("新消息");
        message.setContent("你好");
        NotificationHelper.showNotification(context, message);
        if (manager.getActiveNotifications().length == 0) {
            return null;
        }
        // Reads the channel by the id NotificationHelper reports, so the asserts see the sound and
        // vibration it was given.
        return manager.getNotificationChannel(NotificationHelper.getChannelId());
    }

    private static boolean quiet(NotificationChannel channel) {
        // Fails the test if the window silenced only one of sound and vibration.
        assertEquals("sound and vibration go together", channel.getSound() == null, !channel.shouldVibrate());
        return channel.getSound() == null;
    }

    @Test
    public void overnightWindowSilencesFromStartToEndInclusive() {
        set("NO_MSG_INFORM_START", "下午,11,00");
        set("NO_MSG_INFORM_END", "上午,8,00");
        // The window resolves to 23:00 through 08:00 across midnight. 00:30 and 08:00 fall inside
        // it; 08:01, 12:30 and 22:59 fall outside; 23:00 is its first minute.
        assertTrue(quiet(notifyAt(0, 0, 30)));
        assertTrue(quiet(notifyAt(0, 8, 0)));
        assertFalse(quiet(notifyAt(0, 8, 1)));
        assertFalse(quiet(notifyAt(0, 12, 30)));
        assertFalse(quiet(notifyAt(0, 22, 59)));
        assertTrue(quiet(notifyAt(0, 23, 0)));
    }

    @Test
    public void twelveInTheMorningIsMidnightAndInTheAfternoonNoon() {
        set("NO_MSG_INFORM_START", "上午,12,00");
        set("NO_MSG_INFORM_END", "上午,6,00");
        // In the morning period, 12 is hour 0, so the window runs from 00:00 to 06:00 and a post
        // at 12:30 rings.
        assertTrue(quiet(notifyAt(0, 0, 30)));
        assertFalse(quiet(notifyAt(0, 12, 30)));

        set("NO_MSG_INFORM_START", "下午,12,00");
        set("NO_MSG_INFORM_END", "下午,1,30");
        // This uses day 1 because the clock already stands at day 0 12:30 and must not go back. In
        // the afternoon period 12 is noon, so 12:00 to 13:30 is quiet and 00:30 rings.
        assertFalse(quiet(notifyAt(1, 0, 30)));
        assertTrue(quiet(notifyAt(1, 12, 30)));
        assertTrue(quiet(notifyAt(1, 13, 30)));
        assertFalse(quiet(notifyAt(1, 13, 31)));
    }

    @Test
    public void switchesTurnOffNotificationsSoundOrVibration() {
        set("NO_MSG_INFORM_START", "");
        // An empty start value leaves no window, so a 03:00 post keeps both sound and vibration.
        assertFalse("no window: rings at night", quiet(notifyAt(0, 3, 0)));

        set("INFORM_SWITCH_1", "false");
        // With switch 1 off, sound is dropped but vibration stays. The channel is not passed to
        // quiet, whose check would fail on it.
        NotificationChannel channel = notifyAt(0, 4, 0);
        assertEquals(null, channel.getSound());
        assertTrue(channel.shouldVibrate());

        set("INFORM_SWITCH_1", "true");
        set("INFORM_SWITCH_2", "false");
        // Switch 1 back on and switch 2 off gives sound but no vibration.
        channel = notifyAt(0, 5, 0);
        assertTrue(channel.getSound() != null);
        assertFalse(channel.shouldVibrate());

        set("INFORM_SWITCH_0", "false");
        // Switch 0 off posts nothing at all, so notifyAt returns null.
        assertEquals(null, notifyAt(0, 6, 0));
    }
}
