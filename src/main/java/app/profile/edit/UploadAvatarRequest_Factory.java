/*
 * Builds UploadAvatarRequest instances for Dagger. get constructs one from the activity, then sets
 * the inherited PrefsCache store and five String values through AppApiMembersInjector. It matches
 * UpdateColleagueInfoRequest_Factory field for field, so the same ordering rule holds: the five
 * String providers share a type and reach injectHeaders only by position. Each get call builds a
 * new request and asks every provider again.
 */
package app.profile.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadAvatarRequest_Factory implements Factory<UploadAvatarRequest> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrefsCache> cacheManagerProvider;

  private final Provider<String> filePathProvider;

  private final Provider<String> avatarProvider;

  private final Provider<String> nickNameProvider;

  private final Provider<String> realNameProvider;

  private final Provider<String> fileNameProvider;

  public UploadAvatarRequest_Factory(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> cacheManagerProvider,
      Provider<String> filePathProvider,
      Provider<String> avatarProvider,
      Provider<String> nickNameProvider,
      Provider<String> realNameProvider,
      Provider<String> fileNameProvider) {
    this.activityProvider = activityProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.filePathProvider = filePathProvider;
    this.avatarProvider = avatarProvider;
    this.nickNameProvider = nickNameProvider;
    this.realNameProvider = realNameProvider;
    this.fileNameProvider = fileNameProvider;
  }

  @Override
  public UploadAvatarRequest get() {
    // Only the activity goes to the constructor. The path that createObservable reads stays null
    // until withFilePath is called.
    UploadAvatarRequest instance = newInstance(activityProvider.get());
    AppApiMembersInjector.injectStore(instance, cacheManagerProvider.get());
    AppApiMembersInjector.injectHeaders(instance, filePathProvider.get(), avatarProvider.get(), nickNameProvider.get(), realNameProvider.get(), fileNameProvider.get());
    return instance;
  }

  public static UploadAvatarRequest_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> cacheManagerProvider,
      Provider<String> filePathProvider,
      Provider<String> avatarProvider,
      Provider<String> nickNameProvider,
      Provider<String> realNameProvider,
      Provider<String> fileNameProvider) {
    return new UploadAvatarRequest_Factory(activityProvider, cacheManagerProvider, filePathProvider, avatarProvider, nickNameProvider, realNameProvider, fileNameProvider);
  }

  /**
   * This skips the store and the five String values, leaving them for
   * UploadAvatarRequest_MembersInjector to set.
   */
  public static UploadAvatarRequest newInstance(AppCompatActivity activity) {
    return new UploadAvatarRequest(activity);
  }
}
