/*
 * Dagger factory for LoginPresenter that combines constructor and field injection. get() first
 * builds the presenter from the activity and PrefsCache, then sets loginRequest and loginAssist
 * through LoginPresenterMembersInjector's static helpers before returning it. Each call asks every
 * provider again.
 */
package app.login;

import androidx.appcompat.app.AppCompatActivity;

import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<AppCompatActivity> contextProvider;

  private final Provider<PrefsCache> preferenceManagerProvider;

  private final Provider<LoginRequest> loginRequestProvider;

  private final Provider<LoginAssist> loginAssistProvider;

  public LoginPresenterFactory(
      Provider<AppCompatActivity> contextProvider,
      Provider<PrefsCache> preferenceManagerProvider,
      Provider<LoginRequest> loginRequestProvider,
      Provider<LoginAssist> loginAssistProvider) {
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.loginRequestProvider = loginRequestProvider;
    this.loginAssistProvider = loginAssistProvider;
  }

  @Override
  public LoginPresenter get() {
    // Until the two field injections below run, loginRequest and loginAssist are null, and
    // LoginPresenter.login() uses both on its request path.
    LoginPresenter instance = newInstance(contextProvider.get(), preferenceManagerProvider.get());
    LoginPresenterMembersInjector.injectLoginRequest(instance, loginRequestProvider.get());
    LoginPresenterMembersInjector.injectLoginAssist(instance, loginAssistProvider.get());
    return instance;
  }

  public static LoginPresenterFactory create(
      Provider<AppCompatActivity> contextProvider,
      Provider<PrefsCache> preferenceManagerProvider,
      Provider<LoginRequest> loginRequestProvider,
      Provider<LoginAssist> loginAssistProvider) {
    return new LoginPresenterFactory(
        contextProvider, preferenceManagerProvider, loginRequestProvider, loginAssistProvider);
  }

  /**
   * Runs the constructor only; a presenter made this way still needs injectMembers or the two
   * static injectors before login() is used.
   */
  public static LoginPresenter newInstance(
      AppCompatActivity context, PrefsCache sharedPrefs) {
    return new LoginPresenter(context, sharedPrefs);
  }
}
