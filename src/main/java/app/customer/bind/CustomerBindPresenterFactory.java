/*
 * Builds CustomerBindPresenter instances for Dagger. The constructor, or create, keeps one
 * provider for the activity and one for each of the four request types, and get combines them. get
 * constructs the presenter with the activity, its only constructor argument. It then assigns the
 * four request fields through CustomerBindPresenterMembersInjector's static setters, so no
 * injector instance is needed.
 */
package app.customer.bind;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerBindPresenterFactory implements Factory<CustomerBindPresenter> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<DaysCustomerListRequest> customerListRequestProvider;

  private final Provider<CustomerBindRequest> bindRequestProvider;

  private final Provider<CustomerListRequest> repeatRequestProvider;

  private final Provider<CustomerInfoUpdateRequest> bindingRequestProvider;

  public CustomerBindPresenterFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<DaysCustomerListRequest> customerListRequestProvider,
      Provider<CustomerBindRequest> bindRequestProvider,
      Provider<CustomerListRequest> repeatRequestProvider,
      Provider<CustomerInfoUpdateRequest> bindingRequestProvider) {
    this.activityProvider = activityProvider;
    this.customerListRequestProvider = customerListRequestProvider;
    this.bindRequestProvider = bindRequestProvider;
    this.repeatRequestProvider = repeatRequestProvider;
    this.bindingRequestProvider = bindingRequestProvider;
  }

  public static CustomerBindPresenterFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<DaysCustomerListRequest> customerListRequestProvider,
      Provider<CustomerBindRequest> bindRequestProvider,
      Provider<CustomerListRequest> repeatRequestProvider,
      Provider<CustomerInfoUpdateRequest> bindingRequestProvider) {
    return new CustomerBindPresenterFactory(
        activityProvider,
        customerListRequestProvider,
        bindRequestProvider,
        repeatRequestProvider,
        bindingRequestProvider);
  }

  /**
   * Construction only. A presenter made here has null request fields until the member setters run.
   */
  public static CustomerBindPresenter newInstance(AppCompatActivity activity) {
    return new CustomerBindPresenter(activity);
  }

  /** @return the object instance */
  @Override
  public CustomerBindPresenter get() {
    // Every get call runs new, so each caller receives its own presenter. Whether two presenters
    // share request objects depends on how those four providers are bound.
    CustomerBindPresenter instance = newInstance(activityProvider.get());
    CustomerBindPresenterMembersInjector.injectCustomerListRequest(instance, customerListRequestProvider.get());
    CustomerBindPresenterMembersInjector.injectBindRequest(instance, bindRequestProvider.get());
    CustomerBindPresenterMembersInjector.injectRepeatRequest(instance, repeatRequestProvider.get());
    CustomerBindPresenterMembersInjector.injectBindingRequest(instance, bindingRequestProvider.get());
    return instance;
  }
}
