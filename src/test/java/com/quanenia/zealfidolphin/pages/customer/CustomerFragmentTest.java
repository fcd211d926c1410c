/*
 * Drives a chat's customer profile page through its save button and judges each outcome by the
 * toast shown and the page left on top. refused expects a given error and leaves the page open,
 * saved waits for success and then for the chat page, and extraPhone reaches the first added phone
 * row. Each test uses its own visitor.
 */
package com.quanenia.zealfidolphin.pages.customer;

import static com.quanenia.zealfidolphin.CustomersJobsTest.agent;
import static com.quanenia.zealfidolphin.CustomersJobsTest.customer;
import static com.quanenia.zealfidolphin.CustomersJobsTest.visitorWrites;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.quanenia.zealfidolphin.AppTestCase;
import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.databinding.FragmentCustomerBinding;
import com.quanenia.zealfidolphin.databinding.FragmentCustomerBindRepeatBinding;
import com.quanenia.zealfidolphin.pages.activity.MainActivityF;
import com.quanenia.zealfidolphin.pages.customerBind.CustomerBindRepeatFragment;
import com.quanenia.zealfidolphin.pages.session.SessioningFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules of saving a customer's profile: input checks, the phone list, duplicates. */
public class CustomerFragmentTest extends AppTestCase {

    /** Saves and expects the app's own message (each differs from the one before it). */
    private static void refused(FragmentCustomerBinding c, int message) {
        // Counting before the click lets the next assertion prove that exactly one new toast
        // appeared, rather than reading a message left over from an earlier step.
        int shown = ShadowToast.shownToastCount();
        c.customerCommitBtn.performClick();
        idle();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(text(message), ShadowToast.getTextOfLatestToast());
    }

    private static void saved(MainActivityF main, FragmentCustomerBinding c) {
        c.customerCommitBtn.performClick();
        // Success comes some time after the click, so the toast is polled for rather than read at
        // once; top then requires the chat page to be on top again.
        idleUntil("saved", () -> text(R.string.customer_save_success).equals(ShadowToast.getTextOfLatestToast()));
        top(main, SessioningFragment.class);
    }

    private static EditText extraPhone(FragmentCustomerBinding c) {
        return c.customerPhoneExtraV.getChildAt(0).findViewById(R.id.customer_extra_phone_ev);
    }

    /** A missing nickname, a malformed phone (main or extra) or WeChat id is refused with its message. */
    @Test
    public void saveChecksInput() {
        MainActivityF main = agent();
        visitorWrites("v-4001", "你好");
        FragmentCustomerBinding c = customer(main, "访客4001");
        c.customerNickname.setText("");
        refused(c, R.string.customer_save_nickname_error);
        c.customerNickname.setText("王先生");
        // Ten digits, one short of the eleven-digit number that passes on the next step.
        c.customerPhone.setText("1380013800");
        refused(c, R.string.customer_save_tel_error);
        c.customerPhone.setText("13800138000");
        // The space gets this WeChat id refused, while the underscore form below passes.
        c.customerWx.setText("wang wx");
        refused(c, R.string.customer_save_wx_error);
        c.customerWx.setText("wang_wx");
        c.customerPhoneAdd.performClick();
        // Each refusal is fixed before the next field is broken, so the test also pins the order
        // in which the checks run: nickname, phone, WeChat id, extra phone.
        extraPhone(c).setText("2380013800");
        refused(c, R.string.customer_save_tel_error);
        extraPhone(c).setText("13900139000");
        saved(main, c);
    }

    /** Saved phones can be shortened and cleared again. */
    @Test
    public void phonesCanBeRemoved() {
        MainActivityF main = agent();
        visitorWrites("v-4002", "你好");
        FragmentCustomerBinding c = customer(main, "访客4002");
        c.customerPhone.setText("13800138000");
        c.customerPhoneAdd.performClick();
        extraPhone(c).setText("13900139000");
        saved(main, c);

        FragmentCustomerBinding again = customer(main, "访客4002");
        // Reopening reloads the saved record, and the extra phone row appears only once that data
        // has come back.
        idleUntil("saved phones", () -> again.customerPhoneExtraV.getChildCount() == 1);
        again.customerPhoneExtraV.getChildAt(0).findViewById(R.id.customer_extra_delete_ibtn).performClick();
        again.customerPhone.setText("");
        saved(main, again);

        FragmentCustomerBinding last = customer(main, "访客4002");
        assertEquals("", last.customerPhone.getText().toString());
        // Both are still empty after reopening, so a cleared phone list is stored, not ignored.
        assertEquals(0, last.customerPhoneExtraV.getChildCount());
    }

    /** A phone another customer has offers that record for binding; saving anyway keeps both. */
    @Test
    public void duplicatePhoneIsShownBeforeSaving() {
        MainActivityF main = agent();
        visitorWrites("v-5001", "你好");
        visitorWrites("v-5002", "你好");
        FragmentCustomerBinding first = customer(main, "访客5001");
        first.customerPhone.setText("13800138005");
        saved(main, first);
        // Leaves the first chat so that the second visitor's chat can be opened.
        main.onBackPressed();
        idle();

        FragmentCustomerBinding second = customer(main, "访客5002");
        second.customerNickname.setText("李四");
        second.customerPhone.setText("13800138005");
        // The first customer already has this phone, so the click opens the duplicate page instead
        // of saving.
        second.customerCommitBtn.performClick();
        idle();
        FragmentCustomerBindRepeatBinding r = FragmentCustomerBindRepeatBinding.bind(top(main, CustomerBindRepeatFragment.class).getView());
        // The hint is formatted with the number of matching records, here one.
        assertEquals(main.getString(R.string.bind_repeat_top_hint, 1), r.bindRepeatTopHintTv.getText().toString());
        idleUntil("duplicate", () -> r.bindRepeatRecyclerView.getChildCount() == 1);
        View row = r.bindRepeatRecyclerView.getChildAt(0);
        assertEquals("访客5001", text(row, R.id.view_customer_bind_name_tv));
        // The row names the matching customer and shows the shared phone after its label.
        assertEquals(text(R.string.bind_tel_text) + "13800138005", text(row, R.id.view_customer_bind_content_tv));
        snapshot("k1-duplicate", main.getWindow().getDecorView());

        // Saving anyway keeps both records and ends on the chat page, whose header then shows the
        // new nickname.
        r.bindSaveBtn.performClick();
        idleUntil("saved anyway", () -> text(R.string.customer_save_success).equals(ShadowToast.getTextOfLatestToast()));
        SessioningFragment chat = top(main, SessioningFragment.class);
        idleUntil("chat renamed", () -> "李四".equals(text(chat.getView().findViewById(R.id.fragment_sessioning_head), R.id.header_title_text_view)));
    }
}
