/*
 * Writes the store and header values into a ColleaguePresenter built elsewhere, using the same
 * AppApiMembersInjector helpers as the factory so both paths set the same fields.
 */
package app.colleague.inject;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColleaguePresenterMembersInjector implements MembersInjector<ColleaguePresenter> {
  private final Provider<PrefsCache> cacheProvider;
  /**
   * Header providers in injectHeaders' argument order: user id, device id, channel id, version
   * name, version code.
   */
  private final Provider<String> userIdProvider;
  private final Provider<String> deviceIdProvider;
  private final Provider<String> channelIdProvider;
  private final Provider<String> versionNameProvider;
  private final Provider<String> versionCodeProvider;
  
  public ColleaguePresenterMembersInjector(Provider<PrefsCache> cacheProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelIdProvider, Provider<String> versionNameProvider, Provider<String> versionCodeProvider) {
    this.cacheProvider = cacheProvider;
    this.userIdProvider = userIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.channelIdProvider = channelIdProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers see only injectMembers.
   */
  public static MembersInjector<ColleaguePresenter> create(Provider<PrefsCache> cacheProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelIdProvider, Provider<String> versionNameProvider, Provider<String> versionCodeProvider) {
    return new ColleaguePresenterMembersInjector(cacheProvider, userIdProvider, deviceIdProvider, channelIdProvider, versionNameProvider, versionCodeProvider);
  }

  @Override
  public void injectMembers(ColleaguePresenter instance) {
    // The store goes in before the headers. Providers are read on every call, so injecting again
    // overwrites the fields with current values.
    AppApiMembersInjector.injectStore(instance, cacheProvider.get());
    AppApiMembersInjector.injectHeaders(instance, userIdProvider.get(), deviceIdProvider.get(), channelIdProvider.get(), versionNameProvider.get(), versionCodeProvider.get());
  }
}
