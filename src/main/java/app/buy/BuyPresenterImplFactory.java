/*
 * Builds BuyPresenterImpl instances for Dagger: get() runs the PrefsCache constructor, then sets
 * the six public request and session fields through BuyPresenterImplMembersInjector's static
 * setters. Each get() creates a new presenter and asks every provider for one value.
 */
package app.buy;

import app.data.PrefsCache;
import app.login.LoginAssist;
import app.mine.MineUserInfoRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyPresenterImplFactory implements Factory<BuyPresenterImpl> {
  private final Provider<PrefsCache> dependencyProvider;
  private final Provider<CurrentSessionPresenter> serviceInfoRequestProvider;
  private final Provider<PayRequest> payRequestProvider;
  private final Provider<PayResultRequest> payResultRequestProvider;
  private final Provider<ProductListRequest> productListRequestProvider;
  private final Provider<MineUserInfoRequest> userServiceProvider;
  private final Provider<LoginAssist> sessionSourceProvider;
  /**
   * Only stores the seven providers; nothing is resolved until get().
   */
  public BuyPresenterImplFactory(
      Provider<PrefsCache> dependencyProvider,
      Provider<CurrentSessionPresenter> serviceInfoRequestProvider,
      Provider<PayRequest> payRequestProvider,
      Provider<PayResultRequest> payResultRequestProvider,
      Provider<ProductListRequest> productListRequestProvider,
      Provider<MineUserInfoRequest> userServiceProvider,
      Provider<LoginAssist> sessionSourceProvider) {
    this.dependencyProvider = dependencyProvider;
    this.serviceInfoRequestProvider = serviceInfoRequestProvider;
    this.payRequestProvider = payRequestProvider;
    this.payResultRequestProvider = payResultRequestProvider;
    this.productListRequestProvider = productListRequestProvider;
    this.userServiceProvider = userServiceProvider;
    this.sessionSourceProvider = sessionSourceProvider;
  }

  public static BuyPresenterImplFactory create(
      Provider<PrefsCache> dependencyProvider,
      Provider<CurrentSessionPresenter> serviceInfoRequestProvider,
      Provider<PayRequest> payRequestProvider,
      Provider<PayResultRequest> payResultRequestProvider,
      Provider<ProductListRequest> productListRequestProvider,
      Provider<MineUserInfoRequest> userServiceProvider,
      Provider<LoginAssist> sessionSourceProvider) {
    return new BuyPresenterImplFactory(dependencyProvider, serviceInfoRequestProvider, payRequestProvider, payResultRequestProvider, productListRequestProvider, userServiceProvider, sessionSourceProvider);
  }

  /**
   * Field injection has to follow construction because the constructor takes only the cache; the
   * other fields stay null until the six setter calls below finish. For example, calling
   * loadProducts before the fourth setter would find productListRequest still null.
   */
  @Override
  public BuyPresenterImpl get() {
    BuyPresenterImpl instance = new BuyPresenterImpl(dependencyProvider.get());
    BuyPresenterImplMembersInjector.injectServiceInfoRequest(instance, serviceInfoRequestProvider.get());
    BuyPresenterImplMembersInjector.injectPayRequest(instance, payRequestProvider.get());
    BuyPresenterImplMembersInjector.injectPayResultRequest(instance, payResultRequestProvider.get());
    BuyPresenterImplMembersInjector.injectProductListRequest(instance, productListRequestProvider.get());
    BuyPresenterImplMembersInjector.injectUserService(instance, userServiceProvider.get());
    BuyPresenterImplMembersInjector.injectSessionSource(instance, sessionSourceProvider.get());
    return instance;
  }

  /**
   * Returns a presenter with only the cache set; its six injected fields remain null, so they must
   * be filled, for instance with BuyPresenterImplMembersInjector, before any method is used.
   */
  public static BuyPresenterImpl newInstance(PrefsCache cache) {
    return new BuyPresenterImpl(cache);
  }
}
