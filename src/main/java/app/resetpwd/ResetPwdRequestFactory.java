/*
 * Builds a new reset request on each get(). The activity goes to the constructor. The store and
 * five header strings are then set through the shared AppApi injector helpers. newInstance runs
 * only the constructor and leaves the store and headers unset.
 */
package app.resetpwd;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPwdRequestFactory implements Factory<ResetPwdRequest> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrefsCache> storeProvider;

  /**
   * The five String providers share one type, so only their order in the injectHeaders call tells
   * them apart, and swapping two would mix up their values.
   */
  private final Provider<String> deviceIdProvider;

  private final Provider<String> channelIdProvider;

  private final Provider<String> versionNameProvider;

  private final Provider<String> versionCodeProvider;

  private final Provider<String> userTokenProvider;

  public ResetPwdRequestFactory(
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

  public static ResetPwdRequestFactory create(
          Provider<AppCompatActivity> activityProvider,
          Provider<PrefsCache> storeProvider,
          Provider<String> deviceIdProvider,
          Provider<String> channelIdProvider,
          Provider<String> versionNameProvider,
          Provider<String> versionCodeProvider,
          Provider<String> userTokenProvider) {
    return new ResetPwdRequestFactory(
        activityProvider,
        storeProvider,
        deviceIdProvider,
        channelIdProvider,
        versionNameProvider,
        versionCodeProvider,
        userTokenProvider);
  }

  /**
   * Callers of this must set the store and headers themselves, for example through
   * ResetPwdRequestMembersInjector.
   */
  public static ResetPwdRequest newInstance(AppCompatActivity activity) {
    return new ResetPwdRequest(activity);
  }

  @Override
  public ResetPwdRequest get() {
    // The activity provider is used only here, for the constructor.
    ResetPwdRequest instance = new ResetPwdRequest(activityProvider.get());
    // The store is set before the headers, both on the object just built, and each provider is
    // read once per request.
    AppApiMembersInjector.injectStore(instance, storeProvider.get());
    AppApiMembersInjector.injectHeaders(
        instance,
        deviceIdProvider.get(),
        channelIdProvider.get(),
        versionNameProvider.get(),
        versionCodeProvider.get(),
        userTokenProvider.get());
    return instance;
  }
}
