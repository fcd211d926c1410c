/*
 * Sets the two request fields on a presenter that already exists, taking one object from each
 * provider per injectMembers call.
 */
package app.resetpwd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordPresenterMembersInjector
    implements MembersInjector<ResetPasswordPresenter> {
  private final Provider<VerifCodeRequest> verifCodeRequestProvider;

  private final Provider<ResetPwdRequest> resetPwdRequestProvider;

  public ResetPasswordPresenterMembersInjector(
      Provider<VerifCodeRequest> verifCodeRequestProvider,
      Provider<ResetPwdRequest> resetPwdRequestProvider) {
    this.verifCodeRequestProvider = verifCodeRequestProvider;
    this.resetPwdRequestProvider = resetPwdRequestProvider;
  }

  public static MembersInjector<ResetPasswordPresenter> create(
      Provider<VerifCodeRequest> verifCodeRequestProvider,
      Provider<ResetPwdRequest> resetPwdRequestProvider) {
    return new ResetPasswordPresenterMembersInjector(
        verifCodeRequestProvider, resetPwdRequestProvider);
  }

  /**
   * The code request is set first, then the reset request; neither setter depends on the other.
   */
  @Override
  public void injectMembers(ResetPasswordPresenter instance) {
    injectVerifCodeRequest(instance, verifCodeRequestProvider.get());
    injectResetPwdRequest(instance, resetPwdRequestProvider.get());
  }

  /**
   * Static so the presenter factory can call it right after it runs the constructor.
   */
  public static void injectVerifCodeRequest(
      ResetPasswordPresenter instance, VerifCodeRequest verifCodeRequest) {
    instance.verifCodeRequest = verifCodeRequest;
  }

  public static void injectResetPwdRequest(
      ResetPasswordPresenter instance, ResetPwdRequest resetPwdRequest) {
    instance.resetPwdRequest = resetPwdRequest;
  }
}
