/*
 * Dagger factory that makes a new JoinStatusRequest on each get(): it constructs the request from
 * the activity, then injects a PrefsCache store and header strings for app id, open id, platform,
 * token and base URL via AppApiMembersInjector. Providers are called only inside get(), never at
 * creation, so each request gets their current values.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinStatusRequestFactory implements Factory<JoinStatusRequest> {
  /**
   * Supplies the activity for the JoinStatusRequest constructor.
   */
  private final Provider<AppCompatActivity> sessionProvider;

  /**
   * Supplies the PrefsCache store.
   */
  private final Provider<PrefsCache> activityProvider;

  private final Provider<String> appIdProvider;

  private final Provider<String> openIdProvider;

  private final Provider<String> platformProvider;

  private final Provider<String> tokenProvider;

  private final Provider<String> baseUrlProvider;

  public JoinStatusRequestFactory(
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

  public static JoinStatusRequestFactory create(
      Provider<AppCompatActivity> sessionProvider,
      Provider<PrefsCache> activityProvider,
      Provider<String> appIdProvider,
      Provider<String> openIdProvider,
      Provider<String> platformProvider,
      Provider<String> tokenProvider,
      Provider<String> baseUrlProvider) {
    return new JoinStatusRequestFactory(
        sessionProvider,
        activityProvider,
        appIdProvider,
        openIdProvider,
        platformProvider,
        tokenProvider,
        baseUrlProvider);
  }

  /**
   * A request made here alone has no store or headers, and setJoinParams still has to be called on
   * it before its parameters are built.
   */
  public static JoinStatusRequest newInstance(AppCompatActivity session) {
    return new JoinStatusRequest(session);
  }

  @Override
  public JoinStatusRequest get() {
    // The constructor runs before injection, so the store and headers are not yet set while it
    // executes.
    JoinStatusRequest instance = newInstance(sessionProvider.get());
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
