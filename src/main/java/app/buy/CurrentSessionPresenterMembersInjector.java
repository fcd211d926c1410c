/*
 * Writes the store and header values into a CurrentSessionPresenter built elsewhere, using the
 * same static AppApiMembersInjector helpers as the factory, so both paths leave the object in the
 * same state.
 */
package app.buy;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentSessionPresenterMembersInjector implements MembersInjector<CurrentSessionPresenter> {
  private final Provider<PrefsCache> cacheProvider;
  /**
   * Order matters: injectHeaders takes user id, device id, channel id, version name and version
   * code by position.
   */
  private final Provider<String> userIdProvider;
  private final Provider<String> deviceIdProvider;
  private final Provider<String> channelIdProvider;
  private final Provider<String> versionNameProvider;
  private final Provider<String> versionCodeProvider;
  
  public CurrentSessionPresenterMembersInjector(Provider<PrefsCache> cacheProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelIdProvider, Provider<String> versionNameProvider, Provider<String> versionCodeProvider) {
    this.cacheProvider = cacheProvider;
    this.userIdProvider = userIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.channelIdProvider = channelIdProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  @Override
  public void injectMembers(CurrentSessionPresenter instance) {
    // The store is injected before the headers. Providers are read on every call, so repeated
    // injection overwrites the fields with the providers' current values.
    AppApiMembersInjector.injectStore(instance, cacheProvider.get());
    AppApiMembersInjector.injectHeaders(instance, userIdProvider.get(), deviceIdProvider.get(), channelIdProvider.get(), versionNameProvider.get(), versionCodeProvider.get());
  }

  /**
   * Returns the MembersInjector interface type so callers depend only on injectMembers.
   */
  public static MembersInjector<CurrentSessionPresenter> create(Provider<PrefsCache> cacheProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelIdProvider, Provider<String> versionNameProvider, Provider<String> versionCodeProvider) {
    return new CurrentSessionPresenterMembersInjector(cacheProvider, userIdProvider, deviceIdProvider, channelIdProvider, versionNameProvider, versionCodeProvider);
  }
}
