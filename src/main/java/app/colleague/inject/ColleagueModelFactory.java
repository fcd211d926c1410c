/*
 * Builds a ColleagueModel with its cache passed to the constructor, and then sets its two public
 * request fields through ColleagueModelMembersInjector's static helpers, taking fresh objects from
 * both providers on every get().
 */
package app.colleague.inject;

import app.data.PrefsCache;
import app.mine.MineUserInfoRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColleagueModelFactory implements Factory<ColleagueModel> {
  private final Provider<PrefsCache> cacheProvider;
  private final Provider<MineUserInfoRequest> presenterCacheProvider;
  private final Provider<ColleaguePresenter> sessionPresenterProvider;
  
  public ColleagueModelFactory(Provider<PrefsCache> cacheProvider, Provider<MineUserInfoRequest> presenterCacheProvider, Provider<ColleaguePresenter> sessionPresenterProvider) {
    this.cacheProvider = cacheProvider;
    this.presenterCacheProvider = presenterCacheProvider;
    this.sessionPresenterProvider = sessionPresenterProvider;
  }

  @Override
  public ColleagueModel get() {
    ColleagueModel instance = newInstance(cacheProvider.get());
    // injectCache writes the presenterCache field, which holds the MineUserInfoRequest, and not
    // the private cache field that only the constructor sets.
    ColleagueModelMembersInjector.injectCache(instance, presenterCacheProvider.get());
    ColleagueModelMembersInjector.injectSessionPresenter(instance, sessionPresenterProvider.get());
    return instance;
  }

  public static ColleagueModelFactory create(Provider<PrefsCache> cacheProvider, Provider<MineUserInfoRequest> presenterCacheProvider, Provider<ColleaguePresenter> sessionPresenterProvider) {
    return new ColleagueModelFactory(cacheProvider, presenterCacheProvider, sessionPresenterProvider);
  }

  /**
   * Passes only the cache, so both request fields stay null here; they must be injected before
   * loadUser or loadSession is used.
   */
  public static ColleagueModel newInstance(PrefsCache cache) {
    return new ColleagueModel(cache);
  }
}
