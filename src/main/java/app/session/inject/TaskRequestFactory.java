/*
 * Dagger factory that returns a new SwitchModeRequest on each get(): it constructs the request
 * from the activity, then injects a PrefsCache store and five header strings through
 * AppApiMembersInjector. The providers are only stored by the constructor and create, and queried
 * inside get().
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskRequestFactory implements Factory<SwitchModeRequest> {
  /**
   * Supplies the activity passed to the SwitchModeRequest constructor.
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

  public TaskRequestFactory(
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

  public static TaskRequestFactory create(
      Provider<AppCompatActivity> sessionProvider,
      Provider<PrefsCache> activityProvider,
      Provider<String> appIdProvider,
      Provider<String> openIdProvider,
      Provider<String> platformProvider,
      Provider<String> tokenProvider,
      Provider<String> baseUrlProvider) {
    return new TaskRequestFactory(
        sessionProvider,
        activityProvider,
        appIdProvider,
        openIdProvider,
        platformProvider,
        tokenProvider,
        baseUrlProvider);
  }

  /**
   * Construction only; the result lacks the store and headers that get() adds afterwards.
   */
  public static SwitchModeRequest newInstance(AppCompatActivity session) {
    return new SwitchModeRequest(session);
  }

  @Override
  public SwitchModeRequest get() {
    // The constructor runs first, so it cannot depend on anything injected below.
    SwitchModeRequest instance = newInstance(sessionProvider.get());
    AppApiMembersInjector.injectStore(instance, activityProvider.get());
    // Argument evaluation is left to right, so the providers are read appId, openId, platform,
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
