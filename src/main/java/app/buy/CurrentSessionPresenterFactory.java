/*
 * Builds a CurrentSessionPresenter for the dependency graph. The activity goes to the constructor,
 * and then the cache and the five header strings are written in through AppApiMembersInjector. The
 * instance must exist before those calls, and the store is set before the headers.
 */
package app.buy;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentSessionPresenterFactory implements Factory<CurrentSessionPresenter> {
  private final Provider<AppCompatActivity> activityProvider;
  private final Provider<PrefsCache> cacheProvider;
  /**
   * These string providers are passed to injectHeaders by position, in the order user id, device
   * id, channel id, version name, version code; changing the order would mix up the header values.
   */
  private final Provider<String> userIdProvider;
  private final Provider<String> deviceIdProvider;
  private final Provider<String> channelIdProvider;
  private final Provider<String> versionNameProvider;
  private final Provider<String> versionCodeProvider;
  
  public CurrentSessionPresenterFactory(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> cacheProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelIdProvider, Provider<String> versionNameProvider, Provider<String> versionCodeProvider) {
    this.activityProvider = activityProvider;
    this.cacheProvider = cacheProvider;
    this.userIdProvider = userIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.channelIdProvider = channelIdProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  @Override
  public CurrentSessionPresenter get() {
    // Every call asks each provider again and builds a new presenter, so separate get() calls may
    // see different header values if the providers change.
    CurrentSessionPresenter instance = newInstance(activityProvider.get());
    AppApiMembersInjector.injectStore(instance, cacheProvider.get());
    AppApiMembersInjector.injectHeaders(instance, userIdProvider.get(), deviceIdProvider.get(), channelIdProvider.get(), versionNameProvider.get(), versionCodeProvider.get());
    return instance;
  }

  public static CurrentSessionPresenterFactory create(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> cacheProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelIdProvider, Provider<String> versionNameProvider, Provider<String> versionCodeProvider) {
    return new CurrentSessionPresenterFactory(activityProvider, cacheProvider, userIdProvider, deviceIdProvider, channelIdProvider, versionNameProvider, versionCodeProvider);
  }

  /**
   * Calls the constructor only; store and headers are not set here and must be injected
   * separately, as get() does.
   */
  public static CurrentSessionPresenter newInstance(AppCompatActivity activity) {
    return new CurrentSessionPresenter(activity);
  }
}
