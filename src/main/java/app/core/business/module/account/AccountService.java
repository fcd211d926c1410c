package app.core.business.module.account;

import app.constants2.AppConstants;
import app.data.PrefsCache;

/**
 * Answers account questions of a page from the stored login data.
 */
public class AccountService {

    private final PrefsCache prefsCache;

    private AccountContract.View view;

    public AccountService(PrefsCache prefsCache) {
        this.prefsCache = prefsCache;
    }

    public void attach(AccountContract.View view) {
        this.view = view;
    }

    /**
     * The phone number of the logged-in user, which LoginAssist.saveUserKey stores as the user
     * key; empty when logged out (logout stores the default key back).
     */
    public String getLoginPhone() {
        String phone = prefsCache.getString(AppConstants.USER_KEY_CACHE);
        return phone == null || AppConstants.USER_KEY.equals(phone) ? "" : phone;
    }
}
