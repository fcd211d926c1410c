/*
 * Dagger factory that builds SessionTarget requests: get() constructs one from the activity, whose
 * constructor already turns off its progress display, then injects a PrefsCache store and the five
 * header strings through AppApiMembersInjector. A new SessionTarget comes from each call, and
 * every provider is queried again each time.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendMessageRequestFactory implements Factory<SessionTarget> {
  /**
   * Supplies the activity the SessionTarget is constructed with.
   */
  private final Provider<AppCompatActivity> sessionProvider;

  /**
   * Supplies the PrefsCache passed to injectStore.
   */
  private final Provider<PrefsCache> activityProvider;

  private final Provider<String> appIdProvider;

  private final Provider<String> openIdProvider;

  private final Provider<String> platformProvider;

  private final Provider<String> tokenProvider;

  private final Provider<String> baseUrlProvider;

  public SendMessageRequestFactory(
      Provider<AppCompatActivity> sessionProvider,
      Provider<PrefsCache> activityProvider,
      Provider<String> appIdProvider,
      Provider<String> openIdProvider,
      Provider<String> platformProvider,
      Provider<String> tokenProvider,
      Provider<String> baseUrlProvider) {
    this.sessionProvider = sessionProvider;
    this.activityProvider = activityProvider;
    this.appIdProvider = appIdProvider;
    this.openIdProvider = openIdProvider;
    this.platformProvider = platformProvider;
    this.tokenProvider = tokenProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static SendMessageRequestFactory create(
      Provider<AppCompatActivity> sessionProvider,
      Provider<PrefsCache> activityProvider,
      Provider<String> appIdProvider,
      Provider<String> openIdProvider,
      Provider<String> platformProvider,
      Provider<String> tokenProvider,
      Provider<String> baseUrlProvider) {
    return new SendMessageRequestFactory(
        sessionProvider,
        activityProvider,
        appIdProvider,
        openIdProvider,
        platformProvider,
        tokenProvider,
        baseUrlProvider);
  }

  /**
   * Returns a SessionTarget with no store, headers, list id or session; until setListSession is
   * called with a session, setParams sends only sendType and source.
   */
  public static SessionTarget newInstance(AppCompatActivity session) {
    return new SessionTarget(session);
  }

  @Override
  public SessionTarget get() {
    // Construction happens before injection, so SessionTarget's constructor runs without the store
    // or headers.
    SessionTarget instance = newInstance(sessionProvider.get());
    AppApiMembersInjector.injectStore(instance, activityProvider.get());
    AppApiMembersInjector.injectHeaders(
        instance,
        appIdProvider.get(),
        openIdProvider.get(),
        platformProvider.get(),
        tokenProvider.get(),
        baseUrlProvider.get());
    return instance;
  }
}
