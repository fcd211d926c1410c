/*
 * Checks when push is switched on or off by reading the newest entry logged under one tag after
 * each lifecycle step of a single activity. One controller moves through three states in a fixed
 * order: no stored user, then a stored user with a token, then the notice switch stored as false.
 * Each state builds on the prefs written before it, so the steps cannot be reordered.
 */
package com.quanenia.zealfidolphin;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.quanenia.zealfidolphin.http.model.User;
import com.quanenia.zealfidolphin.pages.activity.AdActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import app.data.AppStorage;
import app.data.PrefsCache;

/**
 * Push is off while an activity is in front and on behind, only for a logged-in agent with
 * notices on. Seen on a Huawei ROM, whose push stand-in reports each switch in the log.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationControllerTest {

    /**
     * Reads only the newest entry for the tag, so each assertion sees the switch made by the step
     * just before it. A message with neither prefix is returned whole, so an unexpected line shows
     * up in the failure text.
     */
    private static String lastSwitch() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OtherPushUtil");
        String msg = logs.get(logs.size() - 1).msg;
        return msg.startsWith("turnOnPush") ? "on" : msg.startsWith("turnOffPush") ? "off" : msg;
    }

    @Test
    public void pushIsOnBehindOnlyForALoggedInAgentWithNoticesOn() {
        // Set before the activity is built, so setup already runs with this manufacturer value.
        ShadowBuild.setManufacturer("HUAWEI");
        ActivityController<AdActivity> page = Robolectric.buildActivity(AdActivity.class).setup();
        assertEquals("off", lastSwitch());
        page.pause();
        assertEquals("logged out", "off", lastSwitch());

        // A user parsed from JSON that holds only a token is enough for the next pause to switch
        // push on.
        new PrefsCache(RuntimeEnvironment.getApplication()).storeObject(new Gson().fromJson("{\"token\":\"t1\"}", User.class), User.class);
        page.resume();
        assertEquals("off", lastSwitch());
        page.pause();
        assertEquals("on", lastSwitch());

        // Stored through AppStorage after the user is logged in, so this step is the only thing
        // that changes the outcome.
        AppStorage.getInstance().putString("INFORM_SWITCH_0", "false");
        page.resume().pause();
        assertEquals("notices off", "off", lastSwitch());
    }
}
