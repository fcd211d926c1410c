/*
 * Dagger factory producing a fresh RollbackMsgRequest for each get(): the request is constructed
 * from the activity, then receives a PrefsCache store and header strings through
 * AppApiMembersInjector. The seven providers are held unchanged and only queried inside get(), so
 * their values are read per request.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RollbackMsgRequestFactory implements Factory<RollbackMsgRequest> {
  /**
   * Supplies the activity for the RollbackMsgRequest constructor.
   */
  private final Provider<AppCompatActivity> sessionProvider;

  /**
   * Supplies the PrefsCache given to injectStore.
   */
  private final Provider<PrefsCache> activityProvider;

  private final Provider<String> appIdProvider;

  private final Provider<String> openIdProvider;

  private final Provider<String> platformProvider;

  private final Provider<String> tokenProvider;

  private final Provider<String> baseUrlProvider;

  public RollbackMsgRequestFactory(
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

  public static RollbackMsgRequestFactory create(
      Provider<AppCompatActivity> sessionProvider,
      Provider<PrefsCache> activityProvider,
      Provider<String> appIdProvider,
      Provider<String> openIdProvider,
      Provider<String> platformProvider,
      Provider<String> tokenProvider,
      Provider<String> baseUrlProvider) {
    return new RollbackMsgRequestFactory(
        sessionProvider,
        activityProvider,
        appIdProvider,
        openIdProvider,
        platformProvider,
        tokenProvider,
        baseUrlProvider);
  }

  /**
   * Bare construction only; the caller must inject store and headers, as get() does, and call
   * setRollbackInfo before parameters are built.
   */
  public static RollbackMsgRequest newInstance(AppCompatActivity session) {
    return new RollbackMsgRequest(session);
  }

  @Override
  public RollbackMsgRequest get() {
    // Construction precedes injection, so nothing set up in the request's constructor can read the
    // store or headers.
    RollbackMsgRequest instance = newInstance(sessionProvider.get());
    AppApiMembersInjector.injectStore(instance, activityProvider.get());
    // Arguments are evaluated left to right, so providers are queried appId, openId, platform,
    // token, then base URL.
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
