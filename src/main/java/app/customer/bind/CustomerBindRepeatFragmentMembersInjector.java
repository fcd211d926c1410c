/*
 * Injects a CustomerBindRepeatFragment through Dagger's MembersInjector contract. Like the plain
 * bind fragment, it gets the navigator and store through BaseFragmentMembersInjector and then a
 * CustomerBindPresenter. The three providers are held from construction. injectMembers reads each
 * provider once per call, in the order navigator, store, presenter.
 */
package app.customer.bind;

import com.quanenia.zealfidolphin.pages.customerBind.CustomerBindRepeatFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerBindRepeatFragmentMembersInjector implements MembersInjector<CustomerBindRepeatFragment> {
  private final Provider<LoginAssist> navigatorProvider;

  private final Provider<PrefsCache> storeProvider;

  private final Provider<CustomerBindPresenter> presenterProvider;

  public CustomerBindRepeatFragmentMembersInjector(
      Provider<LoginAssist> navigatorProvider,
      Provider<PrefsCache> storeProvider,
      Provider<CustomerBindPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.storeProvider = storeProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomerBindRepeatFragment> create(
      Provider<LoginAssist> navigatorProvider,
      Provider<PrefsCache> storeProvider,
      Provider<CustomerBindPresenter> presenterProvider) {
    return new CustomerBindRepeatFragmentMembersInjector(
        navigatorProvider, storeProvider, presenterProvider);
  }

  /**
   * Sets the presenter field directly. Because the fragment sits in another package, the field
   * must stay public for this to compile.
   */
  public static void injectPresenter(
      CustomerBindRepeatFragment instance, CustomerBindPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Base fields first, then the presenter. Each call takes a value from the presenter provider,
   * and whether that value is a new instance depends on the provider's binding.
   */
  @Override
  public void injectMembers(CustomerBindRepeatFragment instance) {
    BaseFragmentMembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, storeProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
