/*
 * Adds the PrefsCache store and the five header strings to a LoginRequest that already exists,
 * using the same AppApiMembersInjector calls as LoginRequestFactory.get() but without building the
 * object. Header values are read from their providers each time injectMembers runs.
 */
package app.login;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRequestMembersInjector implements MembersInjector<LoginRequest> {
  private final Provider<PrefsCache> preferenceManagerProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> versionNameProvider;

  private final Provider<String> versionCodeProvider;

  private final Provider<String> userTokenProvider;

  public LoginRequestMembersInjector(
      Provider<PrefsCache> preferenceManagerProvider,
      Provider<String> deviceIdProvider,
      Provider<String> channelIdProvider,
      Provider<String> versionNameProvider,
      Provider<String> versionCodeProvider,
      Provider<String> userTokenProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.channelIdProvider = channelIdProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.userTokenProvider = userTokenProvider;
  }

  @Override
  public void injectMembers(LoginRequest instance) {
    AppApiMembersInjector.injectStore(instance, preferenceManagerProvider.get());
    // Argument order is device id, channel id, version name, version code, user token, matching
    // LoginRequestFactory; as every argument is a String, a wrong order is not caught by the
    // compiler.
    AppApiMembersInjector.injectHeaders(
        instance,
        deviceIdProvider.get(),
        channelIdProvider.get(),
        versionNameProvider.get(),
        versionCodeProvider.get(),
        userTokenProvider.get());
  }

  /**
   * Takes no activity provider, because the constructor, the only user of the activity, is not run
   * here.
   */
  public static MembersInjector<LoginRequest> create(
      Provider<PrefsCache> preferenceManagerProvider,
      Provider<String> deviceIdProvider,
      Provider<String> channelIdProvider,
      Provider<String> versionNameProvider,
      Provider<String> versionCodeProvider,
      Provider<String> userTokenProvider) {
    return new LoginRequestMembersInjector(
        preferenceManagerProvider,
        deviceIdProvider,
        channelIdProvider,
        versionNameProvider,
        versionCodeProvider,
        userTokenProvider);
  }
}
