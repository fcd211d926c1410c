/*
 * Fills the two public request fields of an existing ColleagueModel and leaves the private cache
 * to the constructor. Its static helpers are also called by ColleagueModelFactory, so both paths
 * set the fields the same way.
 */
package app.colleague.inject;

import app.mine.MineUserInfoRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColleagueModelMembersInjector implements MembersInjector<ColleagueModel> {
  private final Provider<MineUserInfoRequest> presenterCacheProvider;
  private final Provider<ColleaguePresenter> sessionPresenterProvider;
  
  public ColleagueModelMembersInjector(Provider<MineUserInfoRequest> presenterCacheProvider, Provider<ColleaguePresenter> sessionPresenterProvider) {
    this.presenterCacheProvider = presenterCacheProvider;
    this.sessionPresenterProvider = sessionPresenterProvider;
  }

  @Override
  public void injectMembers(ColleagueModel instance) {
    // Each call takes new objects from both providers and replaces whatever request fields the
    // model held.
    injectCache(instance, presenterCacheProvider.get());
    injectSessionPresenter(instance, sessionPresenterProvider.get());
  }

  public static MembersInjector<ColleagueModel> create(Provider<MineUserInfoRequest> presenterCacheProvider, Provider<ColleaguePresenter> sessionPresenterProvider) {
    return new ColleagueModelMembersInjector(presenterCacheProvider, sessionPresenterProvider);
  }

  /**
   * Sets the request object that loadSession configures with setIds.
   */
  public static void injectSessionPresenter(ColleagueModel instance, ColleaguePresenter sessionPresenter) {
    instance.sessionPresenter = sessionPresenter;
  }

  /**
   * Sets presenterCache, the MineUserInfoRequest that loadUser calls withAdminId on.
   */
  public static void injectCache(ColleagueModel instance, MineUserInfoRequest presenterCache) {
    instance.presenterCache = presenterCache;
  }
}
