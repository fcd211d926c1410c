/*
 * Gives BuyOrderFragment the same three members as BuyFragment, using Dagger's MembersInjector:
 * the navigator and store are set through the base-fragment helpers and the presenter field is
 * assigned directly. Both fragments use the same BuyPresenterImpl type.
 */
package app.buy;

import com.quanenia.zealfidolphin.pages.buy.BuyOrderFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyOrderFragmentMembersInjector implements MembersInjector<BuyOrderFragment> {
  private final Provider<LoginAssist> componentProvider;
  private final Provider<PrefsCache> dependencyProvider;
  private final Provider<BuyPresenterImpl> presenterProvider;
  public BuyOrderFragmentMembersInjector(
      Provider<LoginAssist> componentProvider,
      Provider<PrefsCache> dependencyProvider,
      Provider<BuyPresenterImpl> presenterProvider) {
    this.componentProvider = componentProvider;
    this.dependencyProvider = dependencyProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BuyOrderFragment> create(
      Provider<LoginAssist> componentProvider,
      Provider<PrefsCache> dependencyProvider,
      Provider<BuyPresenterImpl> presenterProvider) {
    return new BuyOrderFragmentMembersInjector(
        componentProvider, dependencyProvider, presenterProvider);
  }

  /**
   * Every provider is read once per call, navigator first, then store, then presenter.
   */
  @Override
  public void injectMembers(BuyOrderFragment instance) {
    BaseFragmentMembersInjector.injectNavigator(instance, componentProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, dependencyProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can be called on its own to replace just the presenter, for example with a presenter built by
   * BuyPresenterImplFactory.newInstance.
   */
  public static void injectPresenter(BuyOrderFragment instance, BuyPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
