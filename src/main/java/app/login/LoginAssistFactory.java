/*
 * Dagger factory that builds a new LoginAssist from whatever PrefsCache its provider returns each
 * time get() is called.
 */
package app.login;

import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginAssistFactory implements Factory<LoginAssist> {
  private final Provider<PrefsCache> preferenceManagerProvider;

  public LoginAssistFactory(Provider<PrefsCache> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public LoginAssist get() {
    return newInstance(preferenceManagerProvider.get());
  }

  public static LoginAssistFactory create(Provider<PrefsCache> preferenceManagerProvider) {
    return new LoginAssistFactory(preferenceManagerProvider);
  }

  /**
   * Builds directly from a PrefsCache, bypassing the provider, for callers that already hold one.
   */
  public static LoginAssist newInstance(PrefsCache preferenceManager) {
    return new LoginAssist(preferenceManager);
  }
}
