/*
 * Fills a BuyFragment's injected fields through Dagger's MembersInjector: the LoginAssist and
 * PrefsCache go through the shared base-fragment injector helpers, and the BuyPresenterImpl is
 * written straight into the fragment's presenter field.
 */
package app.buy;

import com.quanenia.zealfidolphin.pages.buy.BuyFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyFragmentMembersInjector implements MembersInjector<BuyFragment> {
  private final Provider<LoginAssist> componentProvider;
  private final Provider<PrefsCache> dependencyProvider;
  private final Provider<BuyPresenterImpl> presenterProvider;
  public BuyFragmentMembersInjector(
      Provider<LoginAssist> componentProvider,
      Provider<PrefsCache> dependencyProvider,
      Provider<BuyPresenterImpl> presenterProvider) {
    this.componentProvider = componentProvider;
    this.dependencyProvider = dependencyProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BuyFragment> create(
      Provider<LoginAssist> componentProvider,
      Provider<PrefsCache> dependencyProvider,
      Provider<BuyPresenterImpl> presenterProvider) {
    return new BuyFragmentMembersInjector(
        componentProvider, dependencyProvider, presenterProvider);
  }

  /**
   * Each call asks every provider for a value once, so whether fragments share a presenter depends
   * on how the presenter provider is bound; base fields are set before the presenter.
   */
  @Override
  public void injectMembers(BuyFragment instance) {
    BaseFragmentMembersInjector.injectNavigator(instance, componentProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, dependencyProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a component can set only the presenter; it writes the field directly, so that field
   * has to be public to this package.
   */
  public static void injectPresenter(BuyFragment instance, BuyPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
