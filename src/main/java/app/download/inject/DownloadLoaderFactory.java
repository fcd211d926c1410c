/*
 * Creates DownloadLoader instances for Dagger through its Factory interface. Each get call builds
 * a new loader from the activity provider, then sets the PrefsCache store and five header strings
 * through AppApiMembersInjector. Construction comes first because both inject calls act on the
 * finished instance.
 */
package app.download.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DownloadLoaderFactory implements Factory<DownloadLoader> {
  private final Provider<AppCompatActivity> activityProvider;
  private final Provider<PrefsCache> prefsCacheProvider;
  // The five string providers go to injectHeaders by position, so their order must match that
  // method's parameters.
  private final Provider<String> stringProvider;
  private final Provider<String> stringProvider2;
  private final Provider<String> stringProvider3;
  private final Provider<String> stringProvider4;
  private final Provider<String> stringProvider5;

  public DownloadLoaderFactory(Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> prefsCacheProvider, Provider<String> stringProvider,
      Provider<String> stringProvider2, Provider<String> stringProvider3,
      Provider<String> stringProvider4, Provider<String> stringProvider5) {
    this.activityProvider = activityProvider;
    this.prefsCacheProvider = prefsCacheProvider;
    this.stringProvider = stringProvider;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
    this.stringProvider4 = stringProvider4;
    this.stringProvider5 = stringProvider5;
  }

  @Override
  public DownloadLoader get() {
      // Every call builds a new loader; the providers are asked for their values again on each
      // call.
      DownloadLoader instance = new DownloadLoader(activityProvider.get());
    AppApiMembersInjector.injectStore(instance, prefsCacheProvider.get());
    AppApiMembersInjector.injectHeaders(
        instance, stringProvider.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
    return instance;
  }

  // Static entry point that only wraps the providers; no values are read until get is called.
  public static DownloadLoaderFactory create(Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> prefsCacheProvider, Provider<String> stringProvider,
      Provider<String> stringProvider2, Provider<String> stringProvider3,
      Provider<String> stringProvider4, Provider<String> stringProvider5) {
    return new DownloadLoaderFactory(activityProvider, prefsCacheProvider, stringProvider, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  // Returns a loader without calling injectStore or injectHeaders, so the store and header values
  // from the providers are never applied.
  public static DownloadLoader createLoader(AppCompatActivity activity) {
      return new DownloadLoader(activity);
  }
}
