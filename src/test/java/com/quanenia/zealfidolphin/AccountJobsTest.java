package com.quanenia.zealfidolphin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.login.LoginFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.data.PrefsCache;
import app.login.LoginAssist;

/** The account jobs A1-A9 (shared/JOBS.md) from the launcher, against the backend stand-in. */
public class AccountJobsTest extends AppTestCase {

    private static LoginAssist session() {
        return new LoginAssist(new PrefsCache(RuntimeEnvironment.getApplication()));
    }

    /** A3 then A1: register with an SMS code, then log in again with phone and password. */
    @Test
    public void registerThenLogIn() {
        MainActivityF main = signedIn("13800000001");
        String registered = session().getToken();
        assertFalse(registered.isEmpty());

        // Logged out, the main page opens the login page, which drops the stored user.
        top(main, MainFragment.class).startFragment(LoginFragment.class);
        View login = top(main, LoginFragment.class).getView();
        assertFalse(session().hasToken());
        EditText phone = login.findViewById(R.id.login_phone_editView);
        assertEquals("13800000001", phone.getText().toString());
        ((EditText) login.findViewById(R.id.login_pwd_editView)).setText("abc12345");
        login.findViewById(R.id.login_textView).performClick();
        top(main, MainFragment.class);
        assertTrue(session().hasToken());
        assertNotEquals(registered, session().getToken());
    }
}
