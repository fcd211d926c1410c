/*
 * Sets BuyPresenterImpl's six injected public fields on an already built instance through Dagger's
 * MembersInjector. injectMembers reads each provider once and passes the value to a matching
 * static setter; BuyPresenterImplFactory calls the same static setters after the constructor, so
 * both paths assign the same fields in the same order.
 */
package app.buy;

import app.login.LoginAssist;
import app.mine.MineUserInfoRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyPresenterImplMembersInjector implements MembersInjector<BuyPresenterImpl> {
  private final Provider<CurrentSessionPresenter> serviceInfoRequestProvider;
  private final Provider<PayRequest> payRequestProvider;
  private final Provider<PayResultRequest> payResultRequestProvider;
  private final Provider<ProductListRequest> productListRequestProvider;
  private final Provider<MineUserInfoRequest> userServiceProvider;
  private final Provider<LoginAssist> sessionSourceProvider;
  /**
   * One provider per injected field; PrefsCache is absent because the presenter takes it as a
   * constructor argument, not a field.
   */
  public BuyPresenterImplMembersInjector(
      Provider<CurrentSessionPresenter> serviceInfoRequestProvider,
      Provider<PayRequest> payRequestProvider,
      Provider<PayResultRequest> payResultRequestProvider,
      Provider<ProductListRequest> productListRequestProvider,
      Provider<MineUserInfoRequest> userServiceProvider,
      Provider<LoginAssist> sessionSourceProvider) {
    this.serviceInfoRequestProvider = serviceInfoRequestProvider;
    this.payRequestProvider = payRequestProvider;
    this.payResultRequestProvider = payResultRequestProvider;
    this.productListRequestProvider = productListRequestProvider;
    this.userServiceProvider = userServiceProvider;
    this.sessionSourceProvider = sessionSourceProvider;
  }

  public static MembersInjector<BuyPresenterImpl> create(
      Provider<CurrentSessionPresenter> serviceInfoRequestProvider,
      Provider<PayRequest> payRequestProvider,
      Provider<PayResultRequest> payResultRequestProvider,
      Provider<ProductListRequest> productListRequestProvider,
      Provider<MineUserInfoRequest> userServiceProvider,
      Provider<LoginAssist> sessionSourceProvider) {
    return new BuyPresenterImplMembersInjector(
        serviceInfoRequestProvider,
        payRequestProvider,
        payResultRequestProvider,
        productListRequestProvider,
        userServiceProvider,
        sessionSourceProvider);
  }

  /**
   * Order: service info, pay, pay result, product list, user service, session source. No setter
   * reads another field, so the order matters only if a provider has side effects.
   */
  @Override
  public void injectMembers(BuyPresenterImpl instance) {
    injectServiceInfoRequest(instance, serviceInfoRequestProvider.get());
    injectPayRequest(instance, payRequestProvider.get());
    injectPayResultRequest(instance, payResultRequestProvider.get());
    injectProductListRequest(instance, productListRequestProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectSessionSource(instance, sessionSourceProvider.get());
  }

  public static void injectServiceInfoRequest(
      BuyPresenterImpl instance, CurrentSessionPresenter serviceInfoRequest) {
    instance.serviceInfoRequest = serviceInfoRequest;
  }

  public static void injectPayRequest(BuyPresenterImpl instance, PayRequest payRequest) {
    instance.payRequest = payRequest;
  }

  public static void injectPayResultRequest(
      BuyPresenterImpl instance, PayResultRequest payResultRequest) {
    instance.payResultRequest = payResultRequest;
  }

  public static void injectProductListRequest(
      BuyPresenterImpl instance, ProductListRequest productListRequest) {
    instance.productListRequest = productListRequest;
  }

  public static void injectUserService(
      BuyPresenterImpl instance, MineUserInfoRequest userService) {
    instance.userService = userService;
  }

  /**
   * sessionSource supplies the admin id that loadUser uses when no company id is known.
   */
  public static void injectSessionSource(
      BuyPresenterImpl instance, LoginAssist sessionSource) {
    instance.sessionSource = sessionSource;
  }
}
