/*
 * Checks the profile page reached from the head picture on the fifth main tab. An empty nickname
 * is refused at once, and a nickname and real name saved without a new picture are read back when
 * the page is reopened.
 */
package com.quanenia.zealfidolphin.pages.personInfo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.quanenia.zealfidolphin.AppTestCase;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The profile page's rules: a nickname is required; without a new picture the names alone are saved. */
public class PersonInfoFragmentTest extends AppTestCase {

    private static View open(MainActivityF main, String nickname) {
        main.findViewById(R.id.mine_head_image).performClick();
        View page = top(main, PersonInfoFragment.class).getView();
        EditText field = page.findViewById(R.id.person_info_nickname_ev);
        // The fields fill in after the page opens, so this waits until the nickname shows the
        // expected value before any test types over it.
        idleUntil("user info", () -> nickname.equals(field.getText().toString()));
        return page;
    }

    @Test
    public void nicknameRequiredAndNamesSavedWithoutNewPicture() {
        MainActivityF main = signedIn("13800000040");
        ((TabLayout) main.findViewById(R.id.main_tab_view)).getTabAt(4).select();
        idle();
        View page = open(main, "Agent 0040");
        ((EditText) page.findViewById(R.id.person_info_nickname_ev)).setText("");
        page.findViewById(R.id.person_info_save_btn).performClick();
        // Read without waiting: this refusal is already shown by the time the click returns.
        assertEquals(main.getString(R.string.person_info_error_nickname), ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.person_info_nickname_ev)).setText("Forty");
        ((EditText) page.findViewById(R.id.person_info_realname_ev)).setText("Real Name");
        page.findViewById(R.id.person_info_save_btn).performClick();
        idleUntil("saved", () -> main.getString(R.string.person_info_save_success).equals(ShadowToast.getTextOfLatestToast()));
        // A successful save closes the page back to the main page.
        top(main, MainFragment.class);

        page = open(main, "Forty");
        // Reopening shows the saved real name, so the names were stored even though no picture was
        // chosen.
        assertEquals("Real Name", ((EditText) page.findViewById(R.id.person_info_realname_ev)).getText().toString());
    }
}
