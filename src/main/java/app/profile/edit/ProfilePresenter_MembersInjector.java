/*
 * Sets the four @Inject fields of an existing ProfilePresenterImpl: the user info, avatar upload
 * and profile update requests, plus the LoginAssist. injectMembers asks each stored provider for a
 * value and passes it to the matching static setter. ProfilePresenter_Factory calls these same
 * setters after it constructs a presenter. The cache is not handled here, because the presenter
 * receives it through its constructor.
 */
package app.profile.edit;

import app.login.LoginAssist;
import app.mine.MineUserInfoRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenterImpl> {
  private final Provider<MineUserInfoRequest> userModelProvider;

  private final Provider<UploadAvatarRequest> avatarRequestProvider;

  private final Provider<UpdateColleagueInfoRequest> updateRequestProvider;

  private final Provider<LoginAssist> colleagueModelProvider;

  public ProfilePresenter_MembersInjector(
      Provider<MineUserInfoRequest> userModelProvider,
      Provider<UploadAvatarRequest> avatarRequestProvider,
      Provider<UpdateColleagueInfoRequest> updateRequestProvider,
      Provider<LoginAssist> colleagueModelProvider) {
    this.userModelProvider = userModelProvider;
    this.avatarRequestProvider = avatarRequestProvider;
    this.updateRequestProvider = updateRequestProvider;
    this.colleagueModelProvider = colleagueModelProvider;
  }

  @Override
  public void injectMembers(ProfilePresenterImpl instance) {
    // The order of these four setters does not matter to the presenter, since it reads none of
    // these fields until one of its later method calls.
    injectUserModel(instance, userModelProvider.get());
    injectAvatarRequest(instance, avatarRequestProvider.get());
    injectUpdateRequest(instance, updateRequestProvider.get());
    injectColleagueModel(instance, colleagueModelProvider.get());
  }

  public static MembersInjector<ProfilePresenterImpl> create(
      Provider<MineUserInfoRequest> userModelProvider,
      Provider<UploadAvatarRequest> avatarRequestProvider,
      Provider<UpdateColleagueInfoRequest> updateRequestProvider,
      Provider<LoginAssist> colleagueModelProvider) {
    return new ProfilePresenter_MembersInjector(userModelProvider, avatarRequestProvider, updateRequestProvider, colleagueModelProvider);
  }

  public static void injectUserModel(ProfilePresenterImpl instance,
      MineUserInfoRequest userModel) {
    // Each setter is a plain public field write with no null check, and it replaces any value
    // already there.
    instance.userModel = userModel;
  }

  public static void injectAvatarRequest(ProfilePresenterImpl instance,
      UploadAvatarRequest avatarRequest) {
    instance.avatarRequest = avatarRequest;
  }

  public static void injectUpdateRequest(ProfilePresenterImpl instance,
      UpdateColleagueInfoRequest updateRequest) {
    instance.updateRequest = updateRequest;
  }

  public static void injectColleagueModel(ProfilePresenterImpl instance,
      LoginAssist colleagueModel) {
    instance.colleagueModel = colleagueModel;
  }
}
