/*
 * Assigns CustomerBindPresenter's four request fields. injectMembers fills all four on an instance
 * constructed elsewhere. The static inject methods set one field each, and
 * CustomerBindPresenterFactory calls them directly. The providers are stored at construction and
 * read only inside injectMembers. The activity never passes through here, because it reaches the
 * presenter through its constructor.
 */
package app.customer.bind;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerBindPresenterMembersInjector implements MembersInjector<CustomerBindPresenter> {
  private final Provider<DaysCustomerListRequest> customerListRequestProvider;

  private final Provider<CustomerBindRequest> bindRequestProvider;

  private final Provider<CustomerListRequest> repeatRequestProvider;

  private final Provider<CustomerInfoUpdateRequest> bindingRequestProvider;

  public CustomerBindPresenterMembersInjector(
      Provider<DaysCustomerListRequest> customerListRequestProvider,
      Provider<CustomerBindRequest> bindRequestProvider,
      Provider<CustomerListRequest> repeatRequestProvider,
      Provider<CustomerInfoUpdateRequest> bindingRequestProvider) {
    this.customerListRequestProvider = customerListRequestProvider;
    this.bindRequestProvider = bindRequestProvider;
    this.repeatRequestProvider = repeatRequestProvider;
    this.bindingRequestProvider = bindingRequestProvider;
  }

  public static MembersInjector<CustomerBindPresenter> create(
      Provider<DaysCustomerListRequest> customerListRequestProvider,
      Provider<CustomerBindRequest> bindRequestProvider,
      Provider<CustomerListRequest> repeatRequestProvider,
      Provider<CustomerInfoUpdateRequest> bindingRequestProvider) {
    return new CustomerBindPresenterMembersInjector(
        customerListRequestProvider,
        bindRequestProvider,
        repeatRequestProvider,
        bindingRequestProvider);
  }

  /**
   * Each static setter writes one public field with no check, so a null argument is stored as is.
   */
  public static void injectBindRequest(CustomerBindPresenter instance, CustomerBindRequest bindRequest) {
    instance.bindRequest = bindRequest;
  }

  public static void injectCustomerListRequest(CustomerBindPresenter instance, DaysCustomerListRequest customerListRequest) {
    instance.customerListRequest = customerListRequest;
  }

  public static void injectRepeatRequest(CustomerBindPresenter instance, CustomerListRequest repeatRequest) {
    instance.repeatRequest = repeatRequest;
  }

  public static void injectBindingRequest(CustomerBindPresenter instance, CustomerInfoUpdateRequest bindingRequest) {
    instance.bindingRequest = bindingRequest;
  }

  /**
   * The order matches the factory's get: days list, bind, repeat list, then info update. Each
   * setter writes a separate field, so the order does not change the result.
   */
  @Override
  public void injectMembers(CustomerBindPresenter instance) {
    injectCustomerListRequest(instance, customerListRequestProvider.get());
    injectBindRequest(instance, bindRequestProvider.get());
    injectRepeatRequest(instance, repeatRequestProvider.get());
    injectBindingRequest(instance, bindingRequestProvider.get());
  }
}
