/*
 * Tests of AppUpdateManager, run against an AdActivity started under Robolectric. Each test builds
 * an AppVersion from JSON and passes it to checkVersion or startInstall. It then looks for a
 * showing NewVersionDialog, or reads the download id kept in default shared preferences. The
 * manager is given the test's activity before each test and released after it, so each test works
 * with its own activity.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.http.model.AppVersion;
import com.quanenia.zealfidolphin.pages.activity.AdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.NewVersionDialog;

/** Which builds are offered (the installed one is 190), which offers insist, and the download link check. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateManagerTest {

    private AdActivity activity;

    @Before
    public void init() {
        activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        // Paired with the release call in release(), so the manager holds only the current test's
        // activity.
        AppUpdateManager.init(activity);
    }

    @After
    public void release() {
        AppUpdateManager.release(activity);
    }

    private static AppVersion version(int curr, int lowest, String url) {
        // The version text comes from the id. For example, curr 191 gives "1.9.1" and 190 gives
        // "1.9.0". Gson fills only these four fields of AppVersion.
        return new Gson().fromJson("{\"currVerId\":" + curr + ",\"currVerText\":\"1.9." + (curr - 190) + "\",\"lowestVerId\":" + lowest
                + ",\"downloadUrl\":\"" + url + "\"}", AppVersion.class);
    }

    private static Dialog offer() {
        // The offer dialog may be shown from posted work, so the main looper is drained before the
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown, when the latest one is another kind, or when it
        // has been dismissed, so assertNull covers both "nothing offered" and "offer closed".
        return dialog instanceof NewVersionDialog && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void onlyANewerBuildIsOfferedAndAnOfferMayBeDeclined() {
        // Stores a download id of 5 so that the check can be seen clearing it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong(AppUpdateManager.downloadIdKey, 5).apply();
        // curr 190 equals the installed build, so nothing is offered and latestVersion stays null.
        AppUpdateManager.checkVersion(version(190, 100, "https://x/app.apk"), false, activity);
        assertNull(offer());
        assertNull(AppUpdateManager.latestVersion);
        assertEquals("a current build forgets an old download", -1,
                PreferenceManager.getDefaultSharedPreferences(activity).getLong(AppUpdateManager.downloadIdKey, -1));

        AppVersion newer = version(191, 100, "https://x/app.apk");
        AppUpdateManager.checkVersion(newer, false, activity);
        assertSame(newer, AppUpdateManager.latestVersion);
        offer().findViewById(R.id.dialog_version_cancel_button).performClick();
        assertNull("not forced: declining closes the offer", offer());
    }

    @Test
    public void theForcedCheckInsistsOnlyBelowTheLowestBuild() {
        // The installed build 190 is not below lowestVerId 190, so the forced check shows nothing,
        // even though 191 is newer.
        AppUpdateManager.checkVersion(version(191, 190, "https://x/app.apk"), true, activity);
        assertNull(offer());

        // The installed build 190 is below lowestVerId 191, so after cancel a showing dialog is
        // still found.
        AppUpdateManager.checkVersion(version(192, 191, "https://x/app.apk"), true, activity);
        offer().findViewById(R.id.dialog_version_cancel_button).performClick();
        assertTrue("declined, it is offered again", offer() != null);
    }

    @Test
    public void aDownloadLinkThatIsNotHttpIsRefused() {
        // The install permission is granted, so the ftp scheme is the only thing left to refuse.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        AppUpdateManager.startInstall(version(191, 100, "ftp://x/app.apk"));
        // No download id is stored, which means no download was started.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains(AppUpdateManager.downloadIdKey));
    }
}
