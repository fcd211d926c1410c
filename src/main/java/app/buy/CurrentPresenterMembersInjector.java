/*
 * Fills the store and header fields of a PayResultRequest that already exists, using the same
 * AppApiMembersInjector calls as the factory but without construction, which is why no activity
 * provider is held.
 */
package app.buy;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentPresenterMembersInjector implements MembersInjector<PayResultRequest> {
  private final Provider<PrefsCache> cacheProvider;
  /**
   * The header providers follow injectHeaders' argument order: user id, device id, channel id,
   * version name, version code.
   */
  private final Provider<String> userIdProvider;
  private final Provider<String> deviceIdProvider;
  private final Provider<String> channelIdProvider;
  private final Provider<String> versionNameProvider;
  private final Provider<String> versionCodeProvider;
  
  public CurrentPresenterMembersInjector(Provider<PrefsCache> cacheProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelIdProvider, Provider<String> versionNameProvider, Provider<String> versionCodeProvider) {
    this.cacheProvider = cacheProvider;
    this.userIdProvider = userIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.channelIdProvider = channelIdProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  @Override
  public void injectMembers(PayResultRequest instance) {
    // The store goes in before the headers, as in the factory. Every call reads the providers
    // again, so injecting the same instance twice can replace earlier values with newer ones.
    AppApiMembersInjector.injectStore(instance, cacheProvider.get());
    AppApiMembersInjector.injectHeaders(instance, userIdProvider.get(), deviceIdProvider.get(), channelIdProvider.get(), versionNameProvider.get(), versionCodeProvider.get());
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers.
   */
  public static MembersInjector<PayResultRequest> create(Provider<PrefsCache> cacheProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelIdProvider, Provider<String> versionNameProvider, Provider<String> versionCodeProvider) {
    return new CurrentPresenterMembersInjector(cacheProvider, userIdProvider, deviceIdProvider, channelIdProvider, versionNameProvider, versionCodeProvider);
  }
}
