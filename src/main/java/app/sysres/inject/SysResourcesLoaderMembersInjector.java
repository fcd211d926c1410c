/*
 * Injects members into a SysResourcesLoader that already exists, with the same store call and
 * header-string call that SysResourcesLoaderFactory.get makes after construction. The activity
 * provider is left out because only the constructor uses the activity.
 */
package app.sysres.inject;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SysResourcesLoaderMembersInjector implements MembersInjector<SysResourcesLoader> {
  private final Provider<PrefsCache> prefsCacheProvider;

  // Passed by position to injectHeaders; the five must stay in the order that method expects.
  private final Provider<String> stringProvider;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  public SysResourcesLoaderMembersInjector(Provider<PrefsCache> prefsCacheProvider,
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
  public void injectMembers(SysResourcesLoader instance) {
    AppApiMembersInjector.injectStore(instance, prefsCacheProvider.get());
    AppApiMembersInjector.injectHeaders(
        instance, stringProvider.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
  }

  // Wraps the providers in a new injector; nothing is read until injectMembers is called.
  public static MembersInjector<SysResourcesLoader> create(Provider<PrefsCache> prefsCacheProvider,
      Provider<String> stringProvider, Provider<String> stringProvider2,
      Provider<String> stringProvider3, Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new SysResourcesLoaderMembersInjector(prefsCacheProvider, stringProvider, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }
}
