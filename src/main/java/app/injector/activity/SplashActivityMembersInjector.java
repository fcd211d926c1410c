/*
 * Gives SplashActivity its PrefsCache by assigning the provided value to the activity's
 * cacheManager field; injectMembers reads the provider once per call.
 */
package app.injector.activity;

import com.quanenia.zealfidolphin.pages.activity.SplashActivity;

import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<PrefsCache> dependencyProvider;
  public SplashActivityMembersInjector(
      Provider<PrefsCache> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<PrefsCache> dependencyProvider) {
    return new SplashActivityMembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  /**
   * Static, so it can be called alone; it writes cacheManager directly, so that field has to be
   * accessible from this package.
   */
  public static void injectDependency(SplashActivity instance, PrefsCache dependency) {
    instance.cacheManager = dependency;
  }
}
