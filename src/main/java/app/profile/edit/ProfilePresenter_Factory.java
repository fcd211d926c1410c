/*
 * Builds ProfilePresenterImpl instances for Dagger. get constructs one with a PrefsCache, then
 * sets its four injectable fields through the static setters of ProfilePresenter_MembersInjector.
 * Each get call asks every provider for a value, so any reuse of instances is left to the
 * providers. create and newInstance are static entry points. newInstance builds a presenter with
 * only the cache and leaves every request field unset.
 */
package app.profile.edit;

import app.data.PrefsCache;
import app.login.LoginAssist;
import app.mine.MineUserInfoRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenterImpl> {
  private final Provider<PrefsCache> cacheManagerProvider;

  private final Provider<MineUserInfoRequest> userModelProvider;

  private final Provider<UploadAvatarRequest> avatarRequestProvider;

  private final Provider<UpdateColleagueInfoRequest> updateRequestProvider;

  private final Provider<LoginAssist> colleagueModelProvider;

  public ProfilePresenter_Factory(
      Provider<PrefsCache> cacheManagerProvider,
      Provider<MineUserInfoRequest> userModelProvider,
      Provider<UploadAvatarRequest> avatarRequestProvider,
      Provider<UpdateColleagueInfoRequest> updateRequestProvider,
      Provider<LoginAssist> colleagueModelProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.userModelProvider = userModelProvider;
    this.avatarRequestProvider = avatarRequestProvider;
    this.updateRequestProvider = updateRequestProvider;
    this.colleagueModelProvider = colleagueModelProvider;
  }

  @Override
  public ProfilePresenterImpl get() {
    // The constructor takes only the cache. The other dependencies are public @Inject fields, so
    // they are set after construction, and the presenter is not ready for use until all four lines
    // below have run.
    ProfilePresenterImpl instance = newInstance(cacheManagerProvider.get());
    ProfilePresenter_MembersInjector.injectUserModel(instance, userModelProvider.get());
    ProfilePresenter_MembersInjector.injectAvatarRequest(instance, avatarRequestProvider.get());
    ProfilePresenter_MembersInjector.injectUpdateRequest(instance, updateRequestProvider.get());
    ProfilePresenter_MembersInjector.injectColleagueModel(instance, colleagueModelProvider.get());
    return instance;
  }

  public static ProfilePresenter_Factory create(
      Provider<PrefsCache> cacheManagerProvider,
      Provider<MineUserInfoRequest> userModelProvider,
      Provider<UploadAvatarRequest> avatarRequestProvider,
      Provider<UpdateColleagueInfoRequest> updateRequestProvider,
      Provider<LoginAssist> colleagueModelProvider) {
    return new ProfilePresenter_Factory(cacheManagerProvider, userModelProvider, avatarRequestProvider, updateRequestProvider, colleagueModelProvider);
  }

  /**
   * The four injected fields stay null here, so a direct caller must set them, for example through
   * ProfilePresenter_MembersInjector.injectMembers.
   */
  public static ProfilePresenterImpl newInstance(PrefsCache preferenceStore) {
    return new ProfilePresenterImpl(preferenceStore);
  }
}
