/*
 * Unit tests for mergeCustomer(session, chosen), which writes its result into chosen. The record
 * with the larger modTime decides the profile: a newer session customer overwrites chosen's filled
 * fields, while an older one leaves them as they are. Contacts are merged either way.
 */
package com.quanenia.zealfidolphin.pages.customerBind;

import static org.junit.Assert.assertEquals;

import com.quanenia.zealfidolphin.http.model.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The merge rule a bind applies before the chosen record takes over the session's customer. */
@RunWith(RobolectricTestRunner.class)
public class CustomerBindBaseFragmentTest {

    /**
     * Phones and WeChat ids are passed as JSON array text, the same form the merged results are
     * compared in.
     */
    private static Customer customer(String modTime, String nickName, String phones, String wx, String company) {
        Customer c = new Customer();
        c.setModTime(modTime);
        c.setNickName(nickName);
        c.setTelNo(phones);
        c.setWxAccount(wx);
        c.setCompanyName(company);
        return c;
    }

    @Test
    public void newerSessionCustomerOverwritesProfileAndJoinsContacts() {
        Customer session = customer("1700000002000", "小王", "[\"13800000001\"]", null, "甲公司");
        session.setListId(77L);
        session.setProvinceId(440000L);
        session.setProvinceName("广东省");
        // Its modTime is lower than the session customer's, so the session's profile wins.
        Customer chosen = customer("1700000001000", "王先生", "[\"13800000002\",\"13800000001\"]", "[\"wang_wx\"]", "乙公司");
        chosen.setRealName("王五");

        new CustomerBindBaseFragment().mergeCustomer(session, chosen);

        assertEquals(Long.valueOf(77L), chosen.getListId());
        assertEquals("小王", chosen.getNickName());
        assertEquals("王五", chosen.getRealName()); // an empty value never blanks the other's
        assertEquals("广东省", chosen.getProvinceName());
        // Session phones come first, and the shared number appears once.
        assertEquals("[\"13800000001\",\"13800000002\"]", chosen.getTelNo());
        assertEquals("[\"wang_wx\"]", chosen.getWxAccount());
        // Company names that differ are joined with a full-width semicolon.
        assertEquals("甲公司；乙公司", chosen.getCompanyName());
    }

    @Test
    public void olderSessionCustomerOnlyAddsContacts() {
        Customer session = customer("1700000001000", "访客", "[\"13800000003\"]", "[\"a_wx\"]", "甲公司");
        Customer chosen = customer("1700000002000", "王先生", "[\"13800000002\"]", "[\"a_wx\"]", "甲公司；乙公司");

        new CustomerBindBaseFragment().mergeCustomer(session, chosen);

        assertEquals("王先生", chosen.getNickName());
        // Phones still merge, with the session's first, even though the profile stays chosen's.
        assertEquals("[\"13800000003\",\"13800000002\"]", chosen.getTelNo());
        assertEquals("[\"a_wx\"]", chosen.getWxAccount());
        // A company already among chosen's entries isn't added again.
        assertEquals("甲公司；乙公司", chosen.getCompanyName());
    }
}
