/*
 * Dagger members injector that completes an already constructed FileMsgRequest by giving it a
 * PrefsCache store and five header strings through AppApiMembersInjector. It keeps no activity
 * provider because construction happens elsewhere, for example in
 * FileMsgRequestFactory.newInstance.
 */
package app.session.inject;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileMsgRequestMembersInjector implements MembersInjector<FileMsgRequest> {
  /**
   * Provides the PrefsCache passed to injectStore.
   */
  private final Provider<PrefsCache> sessionProvider;

  private final Provider<String> appIdProvider;

  private final Provider<String> openIdProvider;

  private final Provider<String> platformProvider;

  private final Provider<String> tokenProvider;

  private final Provider<String> baseUrlProvider;

  /**
   * Holds the providers without calling them; nothing is read until injectMembers.
   */
  public FileMsgRequestMembersInjector(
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
   * Declared to return MembersInjector, so callers only reach injectMembers.
   */
  public static MembersInjector<FileMsgRequest> create(
      Provider<PrefsCache> sessionProvider,
      Provider<String> appIdProvider,
      Provider<String> openIdProvider,
      Provider<String> platformProvider,
      Provider<String> tokenProvider,
      Provider<String> baseUrlProvider) {
    return new FileMsgRequestMembersInjector(
        sessionProvider,
        appIdProvider,
        openIdProvider,
        platformProvider,
        tokenProvider,
        baseUrlProvider);
  }

  /**
   * The store goes in before the headers, and every call asks each provider for a value again, so
   * the values are whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(FileMsgRequest instance) {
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
