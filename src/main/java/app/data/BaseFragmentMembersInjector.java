/*
 * Dagger members injector for BaseFragmentForApp. injectMembers takes a LoginAssist and a
 * PrefsCache from their providers and assigns them to the fragment's dataService and objectCache
 * fields, in that order.
 */
package app.data;

import app.login.LoginAssist;

import com.quanenia.zealfidolphin.base.BaseFragmentForApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragmentForApp> {
  private final Provider<LoginAssist> navigatorProvider;

  private final Provider<PrefsCache> storeProvider;

  public BaseFragmentMembersInjector(Provider<LoginAssist> navigatorProvider,
      Provider<PrefsCache> storeProvider) {
    this.navigatorProvider = navigatorProvider;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<BaseFragmentForApp> create(
      Provider<LoginAssist> navigatorProvider,
      Provider<PrefsCache> storeProvider) {
    return new BaseFragmentMembersInjector(navigatorProvider, storeProvider);
  }

  @Override
  public void injectMembers(BaseFragmentForApp instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectStore(instance, storeProvider.get());
  }

  /**
   * Assigns the LoginAssist to the fragment's dataService field.
   */
  public static void injectNavigator(BaseFragmentForApp instance, LoginAssist dataService) {
    instance.dataService = dataService;
  }

  /**
   * Assigns the PrefsCache to the fragment's objectCache field.
   */
  public static void injectStore(BaseFragmentForApp instance, PrefsCache objectCache) {
    instance.objectCache = objectCache;
  }
}
