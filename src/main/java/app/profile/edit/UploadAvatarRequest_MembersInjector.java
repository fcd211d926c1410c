/*
 * Sets the inherited fields of an existing UploadAvatarRequest. Each injectMembers call asks the
 * six providers for values, stores the PrefsCache through AppApiMembersInjector.injectStore, and
 * passes the five Strings to injectHeaders in the order given to the constructor. The activity and
 * the file path are not set here, since they come from the constructor and from withFilePath.
 */
package app.profile.edit;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadAvatarRequest_MembersInjector implements MembersInjector<UploadAvatarRequest> {
  private final Provider<PrefsCache> cacheManagerProvider;

  private final Provider<String> filePathProvider;

  private final Provider<String> avatarProvider;

  private final Provider<String> nickNameProvider;

  private final Provider<String> realNameProvider;

  private final Provider<String> fileNameProvider;

  public UploadAvatarRequest_MembersInjector(
      Provider<PrefsCache> cacheManagerProvider,
      Provider<String> filePathProvider,
      Provider<String> avatarProvider,
      Provider<String> nickNameProvider,
      Provider<String> realNameProvider,
      Provider<String> fileNameProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.filePathProvider = filePathProvider;
    this.avatarProvider = avatarProvider;
    this.nickNameProvider = nickNameProvider;
    this.realNameProvider = realNameProvider;
    this.fileNameProvider = fileNameProvider;
  }

  @Override
  public void injectMembers(UploadAvatarRequest instance) {
    AppApiMembersInjector.injectStore(instance, cacheManagerProvider.get());
    // Swapping two String providers at create time still compiles and runs, but each value then
    // goes into the other's injectHeaders argument.
    AppApiMembersInjector.injectHeaders(instance, filePathProvider.get(), avatarProvider.get(), nickNameProvider.get(), realNameProvider.get(), fileNameProvider.get());
  }

  public static MembersInjector<UploadAvatarRequest> create(
      Provider<PrefsCache> cacheManagerProvider,
      Provider<String> filePathProvider,
      Provider<String> avatarProvider,
      Provider<String> nickNameProvider,
      Provider<String> realNameProvider,
      Provider<String> fileNameProvider) {
    return new UploadAvatarRequest_MembersInjector(cacheManagerProvider, filePathProvider, avatarProvider, nickNameProvider, realNameProvider, fileNameProvider);
  }
}
