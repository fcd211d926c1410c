/*
 * Creates MorePresenterImpl instances. get constructs one with the cache from its provider, then
 * sets versionService through MorePresenterImpl_MembersInjector.
 */
package app.more;

import app.data.PrefsCache;
import app.invite.AppVersionRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MorePresenterImpl_Factory implements Factory<MorePresenterImpl> {
  private final Provider<PrefsCache> cacheProvider;

  private final Provider<AppVersionRequest> versionServiceProvider;

  public MorePresenterImpl_Factory(
      Provider<PrefsCache> cacheProvider, Provider<AppVersionRequest> versionServiceProvider) {
    this.cacheProvider = cacheProvider;
    this.versionServiceProvider = versionServiceProvider;
  }

  public static MorePresenterImpl_Factory create(
      Provider<PrefsCache> cacheProvider, Provider<AppVersionRequest> versionServiceProvider) {
    return new MorePresenterImpl_Factory(cacheProvider, versionServiceProvider);
  }

  /**
   * Only constructs the presenter, so versionService stays null and checkVersion would fail on an
   * instance made only here.
   */
  public static MorePresenterImpl newInstance(PrefsCache cache) {
    return new MorePresenterImpl(cache);
  }

  @Override
  public MorePresenterImpl get() {
    MorePresenterImpl instance = newInstance(cacheProvider.get());
    // Field injection must follow construction, and each get call reads both providers once.
    MorePresenterImpl_MembersInjector.injectVersionService(instance, versionServiceProvider.get());
    return instance;
  }
}
