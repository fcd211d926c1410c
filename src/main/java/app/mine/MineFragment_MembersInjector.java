/*
 * Fills a MineFragment's injected fields from three providers. injectMembers first sets the two
 * base-fragment fields through BaseFragmentMembersInjector, then the presenter, then userManager.
 * The static inject methods let a caller set one field directly.
 */
package app.mine;

import com.quanenia.zealfidolphin.pages.mine.MineFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector
    implements MembersInjector<MineFragment> {
  private final Provider<LoginAssist> mineServiceProvider;

  private final Provider<PrefsCache> cacheProvider;

  private final Provider<MinePresenterImpl> presenterProvider;

  public MineFragment_MembersInjector(
      Provider<LoginAssist> mineServiceProvider,
      Provider<PrefsCache> cacheProvider,
      Provider<MinePresenterImpl> presenterProvider) {
    this.mineServiceProvider = mineServiceProvider;
    this.cacheProvider = cacheProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<LoginAssist> mineServiceProvider,
      Provider<PrefsCache> cacheProvider,
      Provider<MinePresenterImpl> presenterProvider) {
    return new MineFragment_MembersInjector(
        mineServiceProvider, cacheProvider, presenterProvider);
  }

  public static void injectMineService(
      MineFragment instance, LoginAssist mineService) {
    // Writes the fragment's userManager field directly, so that field must be accessible from this
    // package.
    instance.userManager = mineService;
  }

  public static void injectPresenter(
      MineFragment instance, MinePresenterImpl presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // mineServiceProvider is read here and again for userManager, so the navigator field and
    // userManager each get whatever that provider returns on its own get call.
    BaseFragmentMembersInjector.injectNavigator(instance, mineServiceProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, cacheProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectMineService(instance, mineServiceProvider.get());
  }
}
