/*
 * Gives an already constructed CustomerUpdateRequest its AppApi store and headers, taking them
 * from six providers kept since construction. It has no activity provider because the activity is
 * fixed by the constructor. injectMembers performs the same two AppApiMembersInjector calls as
 * CustomerUpdateRequestFactory's get, so either path yields an equally prepared request.
 */
package app.customer.di;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerUpdateRequestMembersInjector
    implements MembersInjector<CustomerUpdateRequest> {
  private final Provider<PrefsCache> storeProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> versionNameProvider;

  private final Provider<String> versionCodeProvider;

  private final Provider<String> userTokenProvider;

  public CustomerUpdateRequestMembersInjector(
      Provider<PrefsCache> storeProvider,
      Provider<String> deviceIdProvider,
      Provider<String> channelIdProvider,
      Provider<String> versionNameProvider,
      Provider<String> versionCodeProvider,
      Provider<String> userTokenProvider) {
    this.storeProvider = storeProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.channelIdProvider = channelIdProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.userTokenProvider = userTokenProvider;
  }

  public static MembersInjector<CustomerUpdateRequest> create(
      Provider<PrefsCache> storeProvider,
      Provider<String> deviceIdProvider,
      Provider<String> channelIdProvider,
      Provider<String> versionNameProvider,
      Provider<String> versionCodeProvider,
      Provider<String> userTokenProvider) {
    return new CustomerUpdateRequestMembersInjector(
        storeProvider,
        deviceIdProvider,
        channelIdProvider,
        versionNameProvider,
        versionCodeProvider,
        userTokenProvider);
  }

  /**
   * The store goes in before the headers. The five header strings keep the factory's positional
   * order, because a swap between them would still compile.
   */
  @Override
  public void injectMembers(CustomerUpdateRequest instance) {
    AppApiMembersInjector.injectStore(instance, storeProvider.get());
    AppApiMembersInjector.injectHeaders(
        instance,
        deviceIdProvider.get(),
        channelIdProvider.get(),
        versionNameProvider.get(),
        versionCodeProvider.get(),
        userTokenProvider.get());
  }
}
