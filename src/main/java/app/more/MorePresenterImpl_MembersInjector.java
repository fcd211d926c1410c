/*
 * Sets the versionService field of an existing MorePresenterImpl from its provider, reading the
 * provider once per injectMembers call.
 */
package app.more;

import app.invite.AppVersionRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MorePresenterImpl_MembersInjector
    implements MembersInjector<MorePresenterImpl> {
  private final Provider<AppVersionRequest> versionServiceProvider;

  public MorePresenterImpl_MembersInjector(
      Provider<AppVersionRequest> versionServiceProvider) {
    this.versionServiceProvider = versionServiceProvider;
  }

  public static MembersInjector<MorePresenterImpl> create(
      Provider<AppVersionRequest> versionServiceProvider) {
    return new MorePresenterImpl_MembersInjector(versionServiceProvider);
  }

  /**
   * Takes an Object and casts it, so passing anything other than a MorePresenterImpl throws
   * ClassCastException.
   */
  public static void injectVersionService(Object instance, AppVersionRequest versionService) {
    ((MorePresenterImpl) instance).versionService = versionService;
  }

  @Override
  public void injectMembers(MorePresenterImpl instance) {
    // Uses the same setter that the factory calls after construction.
    injectVersionService(instance, versionServiceProvider.get());
  }
}
