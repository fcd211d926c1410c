/*
 * Creates CustomerUpdateRequest objects for Dagger. One provider feeds the activity to the
 * constructor. The other six give the PrefsCache store and the five header strings, which get
 * injects through AppApiMembersInjector after construction. The customer record is not part of
 * this and stays null until withCustomer.
 */
package app.customer.di;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerUpdateRequestFactory implements Factory<CustomerUpdateRequest> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrefsCache> storeProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> versionNameProvider;

  private final Provider<String> versionCodeProvider;

  private final Provider<String> userTokenProvider;

  public CustomerUpdateRequestFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> storeProvider,
      Provider<String> deviceIdProvider,
      Provider<String> channelIdProvider,
      Provider<String> versionNameProvider,
      Provider<String> versionCodeProvider,
      Provider<String> userTokenProvider) {
    this.activityProvider = activityProvider;
    this.storeProvider = storeProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.channelIdProvider = channelIdProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.userTokenProvider = userTokenProvider;
  }

  public static CustomerUpdateRequestFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> storeProvider,
      Provider<String> deviceIdProvider,
      Provider<String> channelIdProvider,
      Provider<String> versionNameProvider,
      Provider<String> versionCodeProvider,
      Provider<String> userTokenProvider) {
    return new CustomerUpdateRequestFactory(
        activityProvider,
        storeProvider,
        deviceIdProvider,
        channelIdProvider,
        versionNameProvider,
        versionCodeProvider,
        userTokenProvider);
  }

  /**
   * Construction only. The store and headers are filled afterwards by get or by
   * CustomerUpdateRequestMembersInjector.
   */
  public static CustomerUpdateRequest newInstance(AppCompatActivity activity) {
    return new CustomerUpdateRequest(activity);
  }

  /** @return the object instance */
  @Override
  public CustomerUpdateRequest get() {
    CustomerUpdateRequest instance = newInstance(activityProvider.get());
    AppApiMembersInjector.injectStore(instance, storeProvider.get());
    // The header arguments are all Strings and are matched by position only. Their order of device
    // id, channel id, version name, version code, user token has to be kept.
    AppApiMembersInjector.injectHeaders(
        instance,
        deviceIdProvider.get(),
        channelIdProvider.get(),
        versionNameProvider.get(),
        versionCodeProvider.get(),
        userTokenProvider.get());
    // get builds a new request on every call.
    return instance;
  }
}
