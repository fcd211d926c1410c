/*
 * Injects the AppApi store and five header strings into an existing ProductListRequest.
 * ProductListRequest declares no fields of its own, so these are the only members set here.
 */
package app.buy;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListRequestMembersInjector implements MembersInjector<ProductListRequest> {
  private final Provider<PrefsCache> dependencyProvider;
  private final Provider<String> stringProvider1;
  private final Provider<String> stringProvider2;
  private final Provider<String> stringProvider3;
  private final Provider<String> stringProvider4;
  private final Provider<String> stringProvider5;
  /**
   * There is no activity provider because the activity is only a constructor argument.
   */
  public ProductListRequestMembersInjector(
      Provider<PrefsCache> dependencyProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    this.dependencyProvider = dependencyProvider;
    this.stringProvider1 = stringProvider1;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
    this.stringProvider4 = stringProvider4;
    this.stringProvider5 = stringProvider5;
  }

  public static MembersInjector<ProductListRequest> create(
      Provider<PrefsCache> dependencyProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new ProductListRequestMembersInjector(
        dependencyProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  /**
   * Store before headers, each provider read once per call; the five strings reach injectHeaders
   * in declaration order, the same as ProductListRequestFactory.get.
   */
  @Override
  public void injectMembers(ProductListRequest instance) {
    AppApiMembersInjector.injectStore(instance, dependencyProvider.get());
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
  }
}
