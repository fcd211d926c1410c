/*
 * Builds a ColleaguePresenter for the dependency graph. The activity goes to the constructor, and
 * then the cache and the five header strings are written in through AppApiMembersInjector. The
 * object must exist before those calls, and the store is injected before the headers.
 */
package app.colleague.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColleaguePresenterFactory implements Factory<ColleaguePresenter> {
  private final Provider<AppCompatActivity> activityProvider;
  private final Provider<PrefsCache> cacheProvider;
  /**
   * These providers are passed to injectHeaders by position as user id, device id, channel id,
   * version name and version code, so their order must match that method.
   */
  private final Provider<String> userIdProvider;
  private final Provider<String> deviceIdProvider;
  private final Provider<String> channelIdProvider;
  private final Provider<String> versionNameProvider;
  private final Provider<String> versionCodeProvider;
  
  public ColleaguePresenterFactory(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> cacheProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelIdProvider, Provider<String> versionNameProvider, Provider<String> versionCodeProvider) {
    this.activityProvider = activityProvider;
    this.cacheProvider = cacheProvider;
    this.userIdProvider = userIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.channelIdProvider = channelIdProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  @Override
  public ColleaguePresenter get() {
    // Each call reads every provider again and returns a new presenter. Its ids stay null until
    // ColleagueModel calls setIds.
    ColleaguePresenter instance = newInstance(activityProvider.get());
    AppApiMembersInjector.injectStore(instance, cacheProvider.get());
    AppApiMembersInjector.injectHeaders(instance, userIdProvider.get(), deviceIdProvider.get(), channelIdProvider.get(), versionNameProvider.get(), versionCodeProvider.get());
    return instance;
  }

  public static ColleaguePresenterFactory create(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> cacheProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelIdProvider, Provider<String> versionNameProvider, Provider<String> versionCodeProvider) {
    return new ColleaguePresenterFactory(activityProvider, cacheProvider, userIdProvider, deviceIdProvider, channelIdProvider, versionNameProvider, versionCodeProvider);
  }

  /**
   * Runs only the constructor, without store or header injection; a direct caller must inject
   * those, as get() does.
   */
  public static ColleaguePresenter newInstance(AppCompatActivity activity) {
    return new ColleaguePresenter(activity);
  }
}
