/*
 * Dagger factory that builds a ColleagueSessionRequest and then gives it a store and header values
 * through AppApiMembersInjector. get() makes a new request on each call and calls get() on all
 * seven providers again, so header values such as the token are read at that moment, not when the
 * factory is built. create and the constructor only keep the providers.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColleagueSessionRequestFactory implements Factory<ColleagueSessionRequest> {
  /**
   * Supplies the AppCompatActivity passed to the request's constructor.
   */
  private final Provider<AppCompatActivity> sessionProvider;

  /**
   * Supplies the PrefsCache injected as the request's store.
   */
  private final Provider<PrefsCache> activityProvider;

  private final Provider<String> appIdProvider;

  private final Provider<String> openIdProvider;

  private final Provider<String> platformProvider;

  private final Provider<String> tokenProvider;

  private final Provider<String> baseUrlProvider;

  public ColleagueSessionRequestFactory(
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

  public static ColleagueSessionRequestFactory create(
      Provider<AppCompatActivity> sessionProvider,
      Provider<PrefsCache> activityProvider,
      Provider<String> appIdProvider,
      Provider<String> openIdProvider,
      Provider<String> platformProvider,
      Provider<String> tokenProvider,
      Provider<String> baseUrlProvider) {
    return new ColleagueSessionRequestFactory(
        sessionProvider,
        activityProvider,
        appIdProvider,
        openIdProvider,
        platformProvider,
        tokenProvider,
        baseUrlProvider);
  }

  /**
   * Uses the constructor alone, so the result has no store or headers until the injector calls in
   * get() run.
   */
  public static ColleagueSessionRequest newInstance(AppCompatActivity session) {
    return new ColleagueSessionRequest(session);
  }

  @Override
  public ColleagueSessionRequest get() {
    // Construction comes first, so the request's constructor cannot rely on the store or headers
    // set below.
    ColleagueSessionRequest instance = newInstance(sessionProvider.get());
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
