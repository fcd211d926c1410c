package app.client.core.pages.webF;

import app.core.business.module.account.AccountService;
import app.login.LoginAssist;

import com.quanenia.zealfidolphin.pages.webF.BaseWebFragmentF;

/**
 * Sets the two fields BaseWebFragmentF declares itself; FragmentComponentImpl sets the base
 * fragment's fields before these.
 */
public final class BaseWebFragmentFMembersInjector {
  private BaseWebFragmentFMembersInjector() {
  }

  public static void injectAppHelper(BaseWebFragmentF instance, LoginAssist loginAssist) {
    instance.loginAssist = loginAssist;
  }

  public static void injectWebHelper(BaseWebFragmentF instance, AccountService accountService) {
    instance.accountService = accountService;
  }
}
