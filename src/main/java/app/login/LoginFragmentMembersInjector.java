/*
 * Fills the injected fields of LoginFragment: the base-fragment navigator and store first, then
 * the presenter, then statusHelper. Each value is taken from its provider at the moment
 * injectMembers runs.
 */
package app.login;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;

import com.quanenia.zealfidolphin.pages.login.LoginFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginAssist> loginAssistProvider;

  private final Provider<PrefsCache> preferenceManagerProvider;

  private final Provider<LoginPresenter> presenterProvider;

  public LoginFragmentMembersInjector(
      Provider<LoginAssist> loginAssistProvider,
      Provider<PrefsCache> preferenceManagerProvider,
      Provider<LoginPresenter> presenterProvider) {
    this.loginAssistProvider = loginAssistProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // loginAssistProvider is queried twice, here and again for statusHelper below, so the two
    // fields share one LoginAssist only if that provider returns the same object each time.
    BaseFragmentMembersInjector.injectNavigator(instance, loginAssistProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, preferenceManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectLoginAssist(instance, loginAssistProvider.get());
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginAssist> loginAssistProvider,
      Provider<PrefsCache> preferenceManagerProvider,
      Provider<LoginPresenter> presenterProvider) {
    return new LoginFragmentMembersInjector(
        loginAssistProvider, preferenceManagerProvider, presenterProvider);
  }

  /**
   * Assigns the field directly, so presenter and statusHelper must stay public, since
   * LoginFragment lives in another package.
   */
  public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLoginAssist(LoginFragment instance, LoginAssist loginAssist) {
    instance.statusHelper = loginAssist;
  }
}
