/*
 * Builds a fresh reset presenter on each get(). The activity and store go to the constructor. Both
 * request objects are then set on its fields through the presenter's members injector helpers.
 * newInstance runs only the constructor.
 */
package app.resetpwd;

import androidx.appcompat.app.AppCompatActivity;

import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordPresenterFactory implements Factory<ResetPasswordPresenter> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrefsCache> storeProvider;

  private final Provider<VerifCodeRequest> verifCodeRequestProvider;

  private final Provider<ResetPwdRequest> resetPwdRequestProvider;

  public ResetPasswordPresenterFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> storeProvider,
      Provider<VerifCodeRequest> verifCodeRequestProvider,
      Provider<ResetPwdRequest> resetPwdRequestProvider) {
    this.activityProvider = activityProvider;
    this.storeProvider = storeProvider;
    this.verifCodeRequestProvider = verifCodeRequestProvider;
    this.resetPwdRequestProvider = resetPwdRequestProvider;
  }

  public static ResetPasswordPresenterFactory create(
          Provider<AppCompatActivity> activityProvider,
          Provider<PrefsCache> storeProvider,
          Provider<VerifCodeRequest> verifCodeRequestProvider,
          Provider<ResetPwdRequest> resetPwdRequestProvider) {
    return new ResetPasswordPresenterFactory(
        activityProvider, storeProvider, verifCodeRequestProvider, resetPwdRequestProvider);
  }

  /**
   * Leaves verifCodeRequest and resetPwdRequest null, so the caller must set them before
   * sendCaptcha or resetPassword is used.
   */
  public static ResetPasswordPresenter newInstance(AppCompatActivity activity, PrefsCache store) {
    return new ResetPasswordPresenter(activity, store);
  }

  @Override
  public ResetPasswordPresenter get() {
    // Construction must come first, because the two field setters below need an existing object.
    ResetPasswordPresenter instance =
        new ResetPasswordPresenter(activityProvider.get(), storeProvider.get());
    // Each request provider is read once per presenter, so that presenter keeps and reuses one
    // request object for every call.
    ResetPasswordPresenterMembersInjector.injectVerifCodeRequest(
        instance, verifCodeRequestProvider.get());
    ResetPasswordPresenterMembersInjector.injectResetPwdRequest(
        instance, resetPwdRequestProvider.get());
    return instance;
  }
}
