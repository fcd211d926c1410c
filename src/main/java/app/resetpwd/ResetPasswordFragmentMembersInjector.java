/*
 * Fills a reset password fragment's fields from Dagger providers. The navigator and store are set
 * through the base fragment injector. The reset presenter and the login helper are then set
 * through this class's own static setters. The create method only wraps the providers, and nothing
 * is injected until injectMembers runs on an existing fragment.
 */
package app.resetpwd;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import com.quanenia.zealfidolphin.pages.resetLoginPwd.ResetPasswordFragmentF;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordFragmentMembersInjector
    implements MembersInjector<ResetPasswordFragmentF> {
  private final Provider<LoginAssist> userManagerProvider;

  private final Provider<PrefsCache> storeProvider;

  private final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPasswordFragmentMembersInjector(
      Provider<LoginAssist> userManagerProvider,
      Provider<PrefsCache> storeProvider,
      Provider<ResetPasswordPresenter> presenterProvider) {
    this.userManagerProvider = userManagerProvider;
    this.storeProvider = storeProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPasswordFragmentF> create(
      Provider<LoginAssist> userManagerProvider,
      Provider<PrefsCache> storeProvider,
      Provider<ResetPasswordPresenter> presenterProvider) {
    return new ResetPasswordFragmentMembersInjector(
        userManagerProvider, storeProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragmentF instance) {
    // The same LoginAssist provider feeds both the navigator here and the userManager field below.
    BaseFragmentMembersInjector.injectNavigator(instance, userManagerProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, storeProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // This is a second get() call, so unless the binding is scoped it may return a different
    // LoginAssist object from the navigator's.
    injectFragmentField(instance, userManagerProvider.get());
  }

  /**
   * Static so a factory can set this field on a fragment without building this injector.
   */
  public static void injectPresenter(
      ResetPasswordFragmentF instance, ResetPasswordPresenter resetPresenter) {
    instance.resetPresenter = resetPresenter;
  }

  public static void injectFragmentField(
      ResetPasswordFragmentF instance, LoginAssist userManager) {
    instance.userManager = userManager;
  }
}
