/*
 * Dagger members injector for CustomerPresenterImpl that fills its four public request fields:
 * region, customer info, customer update and block. injectMembers reads each provider and writes
 * through the static inject methods. CustomerPresenter_Factory.get also calls those methods right
 * after constructing the presenter. The PrefsCache is not handled here because it is a constructor
 * argument.
 */
package app.customer.di;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerPresenter_MembersInjector implements MembersInjector<CustomerPresenterImpl> {
  /**
   * Only the four field dependencies are held. The constructor's PrefsCache is absent, so
   * injecting an existing presenter never replaces its cache.
   */
  private final Provider<RegionRequest> regionRequestProvider;

  private final Provider<CustomerInfoRequest> customerRequestProvider;

  private final Provider<CustomerUpdateRequest> searchRequestProvider;

  private final Provider<BlackCustomerRequest> blackRequestProvider;

  public CustomerPresenter_MembersInjector(Provider<RegionRequest> regionRequestProvider,
          Provider<CustomerInfoRequest> customerRequestProvider,
          Provider<CustomerUpdateRequest> searchRequestProvider,
          Provider<BlackCustomerRequest> blackRequestProvider) {
    this.regionRequestProvider = regionRequestProvider;
    this.customerRequestProvider = customerRequestProvider;
    this.searchRequestProvider = searchRequestProvider;
    this.blackRequestProvider = blackRequestProvider;
  }

  public static MembersInjector<CustomerPresenterImpl> create(
          Provider<RegionRequest> regionRequestProvider,
          Provider<CustomerInfoRequest> customerRequestProvider,
          Provider<CustomerUpdateRequest> searchRequestProvider,
          Provider<BlackCustomerRequest> blackRequestProvider) {
    return new CustomerPresenter_MembersInjector(regionRequestProvider,
            customerRequestProvider,
            searchRequestProvider,
            blackRequestProvider);
  }

  /**
   * Each static setter is a bare assignment with no null check. It only needs the target field to
   * be visible in this package, which holds because the presenter lives in the same package.
   */
  public static void injectBlackRequest(CustomerPresenterImpl instance,
      BlackCustomerRequest blackRequest) {
    instance.blackRequest = blackRequest;
  }

  public static void injectRegionRequest(CustomerPresenterImpl instance,
      RegionRequest regionRequest) {
    instance.regionRequest = regionRequest;
  }

  public static void injectCustomerRequest(CustomerPresenterImpl instance,
      CustomerInfoRequest customerRequest) {
    instance.customerRequest = customerRequest;
  }

  public static void injectSearchRequest(CustomerPresenterImpl instance,
      CustomerUpdateRequest searchRequest) {
    instance.searchRequest = searchRequest;
  }

  @Override
  public void injectMembers(CustomerPresenterImpl instance) {
    // The order is region, customer info, update, block. The writes are independent, so the order
    // matters only if a provider has side effects.
    injectRegionRequest(instance, regionRequestProvider.get());
    injectCustomerRequest(instance, customerRequestProvider.get());
    injectSearchRequest(instance, searchRequestProvider.get());
    injectBlackRequest(instance, blackRequestProvider.get());
  }
}
