/*
 * Dagger factory that builds a LoginRequest in two steps: the constructor gets the activity, then
 * AppApiMembersInjector adds the PrefsCache store and five header strings. Every provider is asked
 * again on each get(), so the header values, including the user token, are those current when the
 * request object is made, not when it is sent.
 */
package app.login;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRequestFactory implements Factory<LoginRequest> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrefsCache> preferenceManagerProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> versionNameProvider;

  private final Provider<String> versionCodeProvider;

  private final Provider<String> userTokenProvider;

  public LoginRequestFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> preferenceManagerProvider,
      Provider<String> deviceIdProvider,
      Provider<String> channelIdProvider,
      Provider<String> versionNameProvider,
      Provider<String> versionCodeProvider,
      Provider<String> userTokenProvider) {
    this.activityProvider = activityProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.channelIdProvider = channelIdProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.userTokenProvider = userTokenProvider;
  }

  @Override
  public LoginRequest get() {
    LoginRequest instance = newInstance(activityProvider.get());
    AppApiMembersInjector.injectStore(instance, preferenceManagerProvider.get());
    // injectHeaders takes its strings by position, in the order device id, channel id, version
    // name, version code, user token; since all five are String, swapping two providers would
    // still compile and silently mix the values.
    AppApiMembersInjector.injectHeaders(
        instance,
        deviceIdProvider.get(),
        channelIdProvider.get(),
        versionNameProvider.get(),
        versionCodeProvider.get(),
        userTokenProvider.get());
    return instance;
  }

  public static LoginRequestFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> preferenceManagerProvider,
      Provider<String> deviceIdProvider,
      Provider<String> channelIdProvider,
      Provider<String> versionNameProvider,
      Provider<String> versionCodeProvider,
      Provider<String> userTokenProvider) {
    return new LoginRequestFactory(
        activityProvider,
        preferenceManagerProvider,
        deviceIdProvider,
        channelIdProvider,
        versionNameProvider,
        versionCodeProvider,
        userTokenProvider);
  }

  /**
   * Calls the constructor only, leaving the store and headers unset until injection.
   */
  public static LoginRequest newInstance(AppCompatActivity context) {
    return new LoginRequest(context);
  }
}
