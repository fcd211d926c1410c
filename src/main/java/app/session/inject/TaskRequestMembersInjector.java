/*
 * Dagger members injector that gives an existing SwitchModeRequest a PrefsCache store and five
 * header strings through AppApiMembersInjector, matching the injection half of
 * TaskRequestFactory.get(). It has no activity provider since it never constructs the request.
 */
package app.session.inject;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskRequestMembersInjector
    implements MembersInjector<SwitchModeRequest> {
  /**
   * Supplies the PrefsCache for injectStore.
   */
  private final Provider<PrefsCache> sessionProvider;

  private final Provider<String> appIdProvider;

  private final Provider<String> openIdProvider;

  private final Provider<String> platformProvider;

  private final Provider<String> tokenProvider;

  private final Provider<String> baseUrlProvider;

  /**
   * Only keeps the providers; none is called until injectMembers.
   */
  public TaskRequestMembersInjector(
      Provider<PrefsCache> sessionProvider,
      Provider<String> appIdProvider,
      Provider<String> openIdProvider,
      Provider<String> platformProvider,
      Provider<String> tokenProvider,
      Provider<String> baseUrlProvider) {
    this.sessionProvider = sessionProvider;
    this.appIdProvider = appIdProvider;
    this.openIdProvider = openIdProvider;
    this.platformProvider = platformProvider;
    this.tokenProvider = tokenProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  /**
   * Typed as the MembersInjector interface, so callers reach only injectMembers.
   */
  public static MembersInjector<SwitchModeRequest> create(
      Provider<PrefsCache> sessionProvider,
      Provider<String> appIdProvider,
      Provider<String> openIdProvider,
      Provider<String> platformProvider,
      Provider<String> tokenProvider,
      Provider<String> baseUrlProvider) {
    return new TaskRequestMembersInjector(
        sessionProvider,
        appIdProvider,
        openIdProvider,
        platformProvider,
        tokenProvider,
        baseUrlProvider);
  }

  /**
   * The store is injected before the headers, and each call queries all six providers again, in
   * declaration order.
   */
  @Override
  public void injectMembers(SwitchModeRequest instance) {
    AppApiMembersInjector.injectStore(instance, sessionProvider.get());
    AppApiMembersInjector.injectHeaders(
        instance,
        appIdProvider.get(),
        openIdProvider.get(),
        platformProvider.get(),
        tokenProvider.get(),
        baseUrlProvider.get());
  }
}
