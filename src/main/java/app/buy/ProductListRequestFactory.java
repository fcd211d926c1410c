/*
 * Supplies ProductListRequest instances for Dagger: get() builds one around the provided activity
 * and injects the PrefsCache store and five header strings through AppApiMembersInjector. Each
 * call creates a fresh request and asks every provider for one value.
 */
package app.buy;

import androidx.appcompat.app.AppCompatActivity;

import app.data.PrefsCache;
import app.data.AppApiMembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListRequestFactory implements Factory<ProductListRequest> {
  private final Provider<AppCompatActivity> activityProvider;
  private final Provider<PrefsCache> dependencyProvider;
  /**
   * The five String providers differ only by position and are passed to injectHeaders in this
   * order, so the constructor arguments must keep that order or header values trade places.
   */
  private final Provider<String> stringProvider1;
  private final Provider<String> stringProvider2;
  private final Provider<String> stringProvider3;
  private final Provider<String> stringProvider4;
  private final Provider<String> stringProvider5;
  public ProductListRequestFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> dependencyProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    this.activityProvider = activityProvider;
    this.dependencyProvider = dependencyProvider;
    this.stringProvider1 = stringProvider1;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
    this.stringProvider4 = stringProvider4;
    this.stringProvider5 = stringProvider5;
  }

  public static ProductListRequestFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> dependencyProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new ProductListRequestFactory(activityProvider, dependencyProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  /**
   * Construction first, then store, then headers.
   */
  @Override
  public ProductListRequest get() {
    ProductListRequest instance = new ProductListRequest(activityProvider.get());
    AppApiMembersInjector.injectStore(instance, dependencyProvider.get());
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
    return instance;
  }

  /**
   * Returns a request whose store and headers are unset; inject them, for example with
   * ProductListRequestMembersInjector, before sending.
   */
  public static ProductListRequest newInstance(AppCompatActivity activity) {
    return new ProductListRequest(activity);
  }
}
