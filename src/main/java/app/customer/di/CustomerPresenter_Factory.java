/*
 * Dagger factory for CustomerPresenterImpl. get passes the PrefsCache to the constructor, then
 * fills the four public request fields through CustomerPresenter_MembersInjector's static setters.
 * Each get call reads every provider again, so a new presenter gets whatever request instances
 * those providers hand out at that moment.
 */
package app.customer.di;

import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerPresenter_Factory implements Factory<CustomerPresenterImpl> {
  private final Provider<PrefsCache> contextProvider;

  /**
   * The request providers are kept apart from the cache provider because their values are assigned
   * to fields rather than passed to the constructor.
   */
  private final Provider<RegionRequest> regionRequestProvider;

  private final Provider<CustomerInfoRequest> customerRequestProvider;

  private final Provider<CustomerUpdateRequest> searchRequestProvider;

  private final Provider<BlackCustomerRequest> blackRequestProvider;

  public CustomerPresenter_Factory(Provider<PrefsCache> contextProvider,
      Provider<RegionRequest> regionRequestProvider,
      Provider<CustomerInfoRequest> customerRequestProvider,
      Provider<CustomerUpdateRequest> searchRequestProvider,
      Provider<BlackCustomerRequest> blackRequestProvider) {
    this.contextProvider = contextProvider;
    this.regionRequestProvider = regionRequestProvider;
    this.customerRequestProvider = customerRequestProvider;
    this.searchRequestProvider = searchRequestProvider;
    this.blackRequestProvider = blackRequestProvider;
  }

  @Override
  public CustomerPresenterImpl get() {
    // PrefsCache is the only constructor dependency. The four requests are set as fields
    // afterwards, in the order region, customer info, update, block.
    CustomerPresenterImpl instance = new CustomerPresenterImpl(contextProvider.get());
    CustomerPresenter_MembersInjector.injectRegionRequest(instance, regionRequestProvider.get());
    CustomerPresenter_MembersInjector.injectCustomerRequest(instance, customerRequestProvider.get());
    CustomerPresenter_MembersInjector.injectSearchRequest(instance, searchRequestProvider.get());
    CustomerPresenter_MembersInjector.injectBlackRequest(instance, blackRequestProvider.get());
    return instance;
  }

  public static CustomerPresenter_Factory create(Provider<PrefsCache> contextProvider,
          Provider<RegionRequest> regionRequestProvider,
          Provider<CustomerInfoRequest> customerRequestProvider,
          Provider<CustomerUpdateRequest> searchRequestProvider,
          Provider<BlackCustomerRequest> blackRequestProvider) {
    return new CustomerPresenter_Factory(contextProvider,
            regionRequestProvider,
            customerRequestProvider,
            searchRequestProvider,
            blackRequestProvider);
  }

  /**
   * Builds a presenter with only the cache set; its four request fields stay null.
   */
  public static CustomerPresenterImpl newInstance(PrefsCache context) {
    return new CustomerPresenterImpl(context);
  }
}
