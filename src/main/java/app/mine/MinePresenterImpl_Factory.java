/*
 * Builds MinePresenterImpl instances for injection. get pulls the activity and cache for the
 * constructor, then sets the request and LoginAssist fields through
 * MinePresenterImpl_MembersInjector. Each get call therefore returns a new presenter with all four
 * dependencies filled.
 */
package app.mine;

import androidx.appcompat.app.AppCompatActivity;

import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenterImpl_Factory implements Factory<MinePresenterImpl> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrefsCache> cacheProvider;

  private final Provider<MineUserInfoRequest> requestProvider;

  private final Provider<LoginAssist> mineServiceProvider;

  public MinePresenterImpl_Factory(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> cacheProvider,
      Provider<MineUserInfoRequest> requestProvider,
      Provider<LoginAssist> mineServiceProvider) {
    this.activityProvider = activityProvider;
    this.cacheProvider = cacheProvider;
    this.requestProvider = requestProvider;
    this.mineServiceProvider = mineServiceProvider;
  }

  public static MinePresenterImpl_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> cacheProvider,
      Provider<MineUserInfoRequest> requestProvider,
      Provider<LoginAssist> mineServiceProvider) {
    return new MinePresenterImpl_Factory(
        activityProvider, cacheProvider, requestProvider, mineServiceProvider);
  }

  /**
   * Only constructs the presenter, so userInfoRequest and mineService stay null and
   * refreshUserInfo would fail on an instance made only here.
   */
  public static MinePresenterImpl newInstance(AppCompatActivity activity, PrefsCache cache) {
    return new MinePresenterImpl(activity, cache);
  }

  @Override
  public MinePresenterImpl get() {
    MinePresenterImpl instance =
        newInstance(activityProvider.get(), cacheProvider.get());
    // Field injection has to follow construction because these fields are not constructor
    // parameters, and both must be set before refreshUserInfo is called.
    MinePresenterImpl_MembersInjector.injectRequest(instance, requestProvider.get());
    MinePresenterImpl_MembersInjector.injectMineService(instance, mineServiceProvider.get());
    return instance;
  }
}
