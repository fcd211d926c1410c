/*
 * Dagger members injector for CustomerFragment. injectMembers uses BaseFragmentMembersInjector to
 * set the base-fragment navigator from the LoginAssist provider and the store from the PrefsCache
 * provider, then assigns the customer presenter. Unlike the contact fragment injector, nothing
 * here sets a statusPresenter field, so LoginAssist is read only once per call.
 */
package app.customer.di;

import com.quanenia.zealfidolphin.pages.customer.CustomerFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerFragment_MembersInjector implements MembersInjector<CustomerFragment> {
  private final Provider<LoginAssist> presenterProvider;

  private final Provider<PrefsCache> contextProvider;

  private final Provider<CustomerPresenterImpl> customerPresenterProvider;

  public CustomerFragment_MembersInjector(Provider<LoginAssist> presenterProvider,
      Provider<PrefsCache> contextProvider,
      Provider<CustomerPresenterImpl> customerPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
    this.customerPresenterProvider = customerPresenterProvider;
  }

  public static MembersInjector<CustomerFragment> create(Provider<LoginAssist> presenterProvider,
          Provider<PrefsCache> contextProvider,
          Provider<CustomerPresenterImpl> customerPresenterProvider) {
    return new CustomerFragment_MembersInjector(presenterProvider, contextProvider, customerPresenterProvider);
  }

  public static void injectPresenter(CustomerFragment instance,
      CustomerPresenterImpl presenter) {
    // This is a cross-package field write, so CustomerFragment.presenter has to stay public.
    // Nothing here calls attachView, so the presenter has no view until something else attaches
    // one.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(CustomerFragment instance) {
    BaseFragmentMembersInjector.injectNavigator(instance, presenterProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, contextProvider.get());
    injectPresenter(instance, customerPresenterProvider.get());
  }
}
