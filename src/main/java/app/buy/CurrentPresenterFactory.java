/*
 * Builds a PayResultRequest for the dependency graph. The activity provider feeds the constructor,
 * and then the cache and five string header providers are written into the new object through
 * AppApiMembersInjector. Construction has to come first because both injector calls need an
 * instance to write into.
 */
package app.buy;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentPresenterFactory implements Factory<PayResultRequest> {
  private final Provider<AppCompatActivity> activityProvider;
  private final Provider<PrefsCache> cacheProvider;
  /**
   * These five string providers are read in this order and passed by position to injectHeaders, so
   * swapping two of them would quietly swap the header values they fill.
   */
  private final Provider<String> userIdProvider;
  private final Provider<String> deviceIdProvider;
  private final Provider<String> channelIdProvider;
  private final Provider<String> versionNameProvider;
  private final Provider<String> versionCodeProvider;
  
  public CurrentPresenterFactory(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> cacheProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelIdProvider, Provider<String> versionNameProvider, Provider<String> versionCodeProvider) {
    this.activityProvider = activityProvider;
    this.cacheProvider = cacheProvider;
    this.userIdProvider = userIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.channelIdProvider = channelIdProvider;
    this.versionNameProvider = versionNameProvider;
    this.versionCodeProvider = versionCodeProvider;
  }

  @Override
  public PayResultRequest get() {
    // Each call reads every provider again and returns a new instance, so header values are
    // whatever the providers give at that moment. The store is injected before the headers, in the
    // same order the members injector uses.
    PayResultRequest instance = newInstance(activityProvider.get());
    AppApiMembersInjector.injectStore(instance, cacheProvider.get());
    AppApiMembersInjector.injectHeaders(instance, userIdProvider.get(), deviceIdProvider.get(), channelIdProvider.get(), versionNameProvider.get(), versionCodeProvider.get());
    return instance;
  }

  public static CurrentPresenterFactory create(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> cacheProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelIdProvider, Provider<String> versionNameProvider, Provider<String> versionCodeProvider) {
    return new CurrentPresenterFactory(activityProvider, cacheProvider, userIdProvider, deviceIdProvider, channelIdProvider, versionNameProvider, versionCodeProvider);
  }

  /**
   * Only the constructor runs here, with no store or header injection; a caller using this
   * directly must inject them itself, as get() does.
   */
  public static PayResultRequest newInstance(AppCompatActivity activity) {
    return new PayResultRequest(activity);
  }
}
