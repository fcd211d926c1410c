/*
 * Sets the store and five header strings on a code request that already exists, using the AppApi
 * injector helpers. The activity has no provider here, because it enters only through the
 * request's constructor.
 */
package app.resetpwd;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifCodeRequestMembersInjector implements MembersInjector<VerifCodeRequest> {
  private final Provider<PrefsCache> storeProvider;

  /**
   * These five providers share the String type. The constructor, create and injectMembers all keep
   * them in one order, and mixing that order would pass values to the wrong header slots.
   */
  private final Provider<String> deviceIdProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> versionNameProvider;

  private final Provider<String> versionCodeProvider;

  private final Provider<String> userTokenProvider;

  public VerifCodeRequestMembersInjector(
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

  public static MembersInjector<VerifCodeRequest> create(
          Provider<PrefsCache> storeProvider,
          Provider<String> deviceIdProvider,
          Provider<String> channelIdProvider,
          Provider<String> versionNameProvider,
          Provider<String> versionCodeProvider,
          Provider<String> userTokenProvider) {
    return new VerifCodeRequestMembersInjector(
        storeProvider,
        deviceIdProvider,
        channelIdProvider,
        versionNameProvider,
        versionCodeProvider,
        userTokenProvider);
  }

  /**
   * Each call reads every provider again, so injecting twice can set different values if the
   * providers return new ones.
   */
  @Override
  public void injectMembers(VerifCodeRequest instance) {
    // The store is set before the headers, as two separate calls on the same object.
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
