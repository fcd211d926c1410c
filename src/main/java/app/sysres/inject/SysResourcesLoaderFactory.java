/*
 * Creates SysResourcesLoader instances for Dagger through its Factory interface. get builds a new
 * loader from the activity provider, then sets the PrefsCache store and five header strings
 * through AppApiMembersInjector. Injection can only happen after the constructor has run.
 */
package app.sysres.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SysResourcesLoaderFactory implements Factory<SysResourcesLoader> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrefsCache> prefsCacheProvider;

  // The five string providers go to injectHeaders by position, so their order must match that
  // method's parameters.
  private final Provider<String> stringProvider;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  public SysResourcesLoaderFactory(Provider<AppCompatActivity> activityProvider,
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
  public SysResourcesLoader get() {
    // Every call builds a new loader and asks each provider for its value again.
    SysResourcesLoader instance = new SysResourcesLoader(activityProvider.get());
    AppApiMembersInjector.injectStore(instance, prefsCacheProvider.get());
    AppApiMembersInjector.injectHeaders(
        instance, stringProvider.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
    return instance;
  }

  // Static entry point that only keeps the providers; their values are read later in get.
  public static SysResourcesLoaderFactory create(Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> prefsCacheProvider, Provider<String> stringProvider,
      Provider<String> stringProvider2, Provider<String> stringProvider3,
      Provider<String> stringProvider4, Provider<String> stringProvider5) {
    return new SysResourcesLoaderFactory(activityProvider, prefsCacheProvider, stringProvider, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  // Returns a loader without the store and header injection that get performs.
  public static SysResourcesLoader createLoader(AppCompatActivity activity) {
    return new SysResourcesLoader(activity);
  }
}
