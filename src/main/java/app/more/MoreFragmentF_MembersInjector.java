/*
 * Fills a MoreFragmentF's injected fields. The base-fragment navigator and store are set through
 * BaseFragmentMembersInjector, then the presenter and userManager. The same LoginAssist provider
 * feeds both the navigator and userManager, each through its own get call.
 */
package app.more;

import com.quanenia.zealfidolphin.pages.more.MoreFragmentF;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragmentF_MembersInjector implements MembersInjector<MoreFragmentF> {
  private final Provider<LoginAssist> mineServiceProvider;

  private final Provider<PrefsCache> cacheProvider;

  private final Provider<MorePresenterImpl> presenterProvider;

  public MoreFragmentF_MembersInjector(
      Provider<LoginAssist> mineServiceProvider,
      Provider<PrefsCache> cacheProvider,
      Provider<MorePresenterImpl> presenterProvider) {
    this.mineServiceProvider = mineServiceProvider;
    this.cacheProvider = cacheProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MoreFragmentF> create(
      Provider<LoginAssist> mineServiceProvider,
      Provider<PrefsCache> cacheProvider,
      Provider<MorePresenterImpl> presenterProvider) {
    return new MoreFragmentF_MembersInjector(mineServiceProvider, cacheProvider, presenterProvider);
  }

  public static void injectMineService(MoreFragmentF instance, LoginAssist mineService) {
    // Writes the fragment's userManager field directly.
    instance.userManager = mineService;
  }

  /**
   * Takes an Object and casts it, so a value that is not a MorePresenterImpl throws
   * ClassCastException when injected instead of failing to compile.
   */
  public static void injectPresenter(MoreFragmentF instance, Object presenter) {
    instance.presenter = (MorePresenterImpl) presenter;
  }

  @Override
  public void injectMembers(MoreFragmentF instance) {
    BaseFragmentMembersInjector.injectNavigator(instance, mineServiceProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, cacheProvider.get());
    // The presenter is set after the base fields and before userManager, in the same order as
    // MineFragment_MembersInjector.
    injectPresenter(instance, presenterProvider.get());
    injectMineService(instance, mineServiceProvider.get());
  }
}
