/*
 * Injects members into a DownloadLoader that already exists, using the same two
 * AppApiMembersInjector calls that DownloadLoaderFactory.get makes after construction. No activity
 * provider is held, because the activity is only needed by the constructor.
 */
package app.download.inject;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadLoaderMembersInjector implements MembersInjector<DownloadLoader> {
  private final Provider<PrefsCache> prefsCacheProvider;
  // Passed by position to injectHeaders; reordering these five changes which header value each
  // field gets.
  private final Provider<String> stringProvider;
  private final Provider<String> stringProvider2;
  private final Provider<String> stringProvider3;
  private final Provider<String> stringProvider4;
  private final Provider<String> stringProvider5;

  public DownloadLoaderMembersInjector(Provider<PrefsCache> prefsCacheProvider,
      Provider<String> stringProvider, Provider<String> stringProvider2,
      Provider<String> stringProvider3, Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    this.prefsCacheProvider = prefsCacheProvider;
    this.stringProvider = stringProvider;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
    this.stringProvider4 = stringProvider4;
    this.stringProvider5 = stringProvider5;
  }

  @Override
  public void injectMembers(DownloadLoader instance) {
    AppApiMembersInjector.injectStore(instance, prefsCacheProvider.get());
    AppApiMembersInjector.injectHeaders(
        instance, stringProvider.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
  }

  // Wraps the providers in a new injector; nothing is read until injectMembers runs.
  public static MembersInjector<DownloadLoader> create(Provider<PrefsCache> prefsCacheProvider,
      Provider<String> stringProvider, Provider<String> stringProvider2,
      Provider<String> stringProvider3, Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new DownloadLoaderMembersInjector(prefsCacheProvider, stringProvider, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }
}
