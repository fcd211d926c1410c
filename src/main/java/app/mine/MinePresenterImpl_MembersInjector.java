/*
 * Sets the two field-injected members of an existing MinePresenterImpl, the user-info request and
 * LoginAssist, from their providers. MinePresenterImpl_Factory.get calls the same static inject
 * methods after construction, so both paths set the same fields in the same way.
 */
package app.mine;

import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenterImpl_MembersInjector
    implements MembersInjector<MinePresenterImpl> {
  private final Provider<MineUserInfoRequest> requestProvider;

  private final Provider<LoginAssist> mineServiceProvider;

  public MinePresenterImpl_MembersInjector(
      Provider<MineUserInfoRequest> requestProvider,
      Provider<LoginAssist> mineServiceProvider) {
    this.requestProvider = requestProvider;
    this.mineServiceProvider = mineServiceProvider;
  }

  public static MembersInjector<MinePresenterImpl> create(
      Provider<MineUserInfoRequest> requestProvider,
      Provider<LoginAssist> mineServiceProvider) {
    return new MinePresenterImpl_MembersInjector(requestProvider, mineServiceProvider);
  }

  public static void injectRequest(
      MinePresenterImpl instance, MineUserInfoRequest request) {
    instance.userInfoRequest = request;
  }

  public static void injectMineService(
      MinePresenterImpl instance, LoginAssist mineService) {
    instance.mineService = mineService;
  }

  @Override
  public void injectMembers(MinePresenterImpl instance) {
    // Each call fetches a value from its provider. The request is set before LoginAssist, though
    // neither setter depends on the other.
    injectRequest(instance, requestProvider.get());
    injectMineService(instance, mineServiceProvider.get());
  }
}
