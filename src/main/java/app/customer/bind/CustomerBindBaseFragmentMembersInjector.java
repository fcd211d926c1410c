/*
 * Fills a CustomerBindBaseFragment's navigator and store through Dagger's MembersInjector
 * contract. The constructor, or create, only keeps the two providers. Each injectMembers call asks
 * both providers for a value and hands it to the shared BaseFragmentMembersInjector setters, so
 * this injector adds no state of its own.
 */
package app.customer.bind;

import com.quanenia.zealfidolphin.pages.customerBind.CustomerBindBaseFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerBindBaseFragmentMembersInjector
    implements MembersInjector<CustomerBindBaseFragment> {
  private final Provider<LoginAssist> navigatorProvider;

  private final Provider<PrefsCache> storeProvider;

  /**
   * Neither provider is read here, so the values are taken only when injectMembers runs.
   */
  public CustomerBindBaseFragmentMembersInjector(
      Provider<LoginAssist> navigatorProvider, Provider<PrefsCache> storeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<CustomerBindBaseFragment> create(
      Provider<LoginAssist> navigatorProvider, Provider<PrefsCache> storeProvider) {
    return new CustomerBindBaseFragmentMembersInjector(navigatorProvider, storeProvider);
  }

  @Override
  public void injectMembers(CustomerBindBaseFragment instance) {
    BaseFragmentMembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, storeProvider.get());
  }
}
