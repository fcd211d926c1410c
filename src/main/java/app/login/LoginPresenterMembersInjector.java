/*
 * Sets the two @Inject fields, loginRequest and loginAssist, on an existing LoginPresenter, taking
 * a fresh value from each provider per call.
 */
package app.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<LoginRequest> loginRequestProvider;

  private final Provider<LoginAssist> loginAssistProvider;

  public LoginPresenterMembersInjector(
      Provider<LoginRequest> loginRequestProvider,
      Provider<LoginAssist> loginAssistProvider) {
    this.loginRequestProvider = loginRequestProvider;
    this.loginAssistProvider = loginAssistProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectLoginRequest(instance, loginRequestProvider.get());
    injectLoginAssist(instance, loginAssistProvider.get());
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<LoginRequest> loginRequestProvider,
      Provider<LoginAssist> loginAssistProvider) {
    return new LoginPresenterMembersInjector(loginRequestProvider, loginAssistProvider);
  }

  /**
   * Static so LoginPresenterFactory can reuse it; writing the field directly works only because
   * those presenter fields are public.
   */
  public static void injectLoginRequest(LoginPresenter instance, LoginRequest loginRequest) {
    instance.loginRequest = loginRequest;
  }

  public static void injectLoginAssist(LoginPresenter instance, LoginAssist loginAssist) {
    instance.loginAssist = loginAssist;
  }
}
