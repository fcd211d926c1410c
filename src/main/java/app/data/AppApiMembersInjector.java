/*
 * Dagger members injector for AppApi subclasses. It holds a provider for the PrefsCache and one
 * for each of five @Named strings. injectMembers first sets the public store field, then passes
 * the five strings to the instance's own injectHeaders. The order is device id, channel id,
 * version name, version code, user token.
 */
package app.data;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppApiMembersInjector implements MembersInjector<AppApi> {
  private final Provider<PrefsCache> storeProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> versionNameProvider;

  private final Provider<String> versionCodeProvider;

  private final Provider<String> userTokenProvider;

  public AppApiMembersInjector(Provider<PrefsCache> storeProvider,
      Provider<String> deviceIdProvider, Provider<String> channelIdProvider,
      Provider<String> versionNameProvider, Provider<String> versionCodeProvider,
      Provider<String> userTokenProvider) {
    this.storeProvider = storeProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.channelIdProvider = channelIdProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.userTokenProvider = userTokenProvider;
  }

  public static MembersInjector<AppApi> create(Provider<PrefsCache> storeProvider,
      Provider<String> deviceIdProvider, Provider<String> channelIdProvider,
      Provider<String> versionNameProvider, Provider<String> versionCodeProvider,
      Provider<String> userTokenProvider) {
    return new AppApiMembersInjector(storeProvider, deviceIdProvider, channelIdProvider, versionNameProvider, versionCodeProvider, userTokenProvider);
  }

  @Override
  public void injectMembers(AppApi instance) {
    injectStore(instance, storeProvider.get());
    injectHeaders(instance, deviceIdProvider.get(),
            channelIdProvider.get(),
            versionNameProvider.get(),
            versionCodeProvider.get(),
            userTokenProvider.get());
  }

  /**
   * Assigns the public field directly.
   */
  public static void injectStore(AppApi instance, PrefsCache store) {
    instance.store = store;
  }
  /**
   * Forwards straight to the instance method. All five parameters are Strings, so swapped
   * arguments would compile without error; the positional order must match.
   */
  public static void injectHeaders(AppApi instance,String deviceIdd,
                                String channelId,
                                String versionName,
                                String versionCode,
                                String userToken) {
    instance.injectHeaders(deviceIdd, channelId, versionName , versionCode, userToken);
  }
}
