/*
 * Builds UpdateColleagueInfoRequest instances for Dagger. get constructs one from the activity,
 * then fills inherited fields through AppApiMembersInjector: first the PrefsCache store, then five
 * String values in one injectHeaders call. The five String providers reach injectHeaders only by
 * their position in the constructor. Because all share the type String, swapping two of them at
 * create time swaps the values without any error. newInstance builds a request without these
 * inherited values.
 */
package app.profile.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateColleagueInfoRequest_Factory implements Factory<UpdateColleagueInfoRequest> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrefsCache> cacheManagerProvider;

  private final Provider<String> filePathProvider;

  private final Provider<String> avatarProvider;

  private final Provider<String> nickNameProvider;

  private final Provider<String> realNameProvider;

  private final Provider<String> fileNameProvider;

  public UpdateColleagueInfoRequest_Factory(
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
  public UpdateColleagueInfoRequest get() {
    // The activity is the only constructor argument. The store and the five strings are set after
    // construction, and the request's own profile fields stay unset until withProfile is called.
    UpdateColleagueInfoRequest instance = newInstance(activityProvider.get());
    AppApiMembersInjector.injectStore(instance, cacheManagerProvider.get());
    AppApiMembersInjector.injectHeaders(instance, filePathProvider.get(), avatarProvider.get(), nickNameProvider.get(), realNameProvider.get(), fileNameProvider.get());
    return instance;
  }

  public static UpdateColleagueInfoRequest_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> cacheManagerProvider,
      Provider<String> filePathProvider,
      Provider<String> avatarProvider,
      Provider<String> nickNameProvider,
      Provider<String> realNameProvider,
      Provider<String> fileNameProvider) {
    return new UpdateColleagueInfoRequest_Factory(activityProvider, cacheManagerProvider, filePathProvider, avatarProvider, nickNameProvider, realNameProvider, fileNameProvider);
  }

  public static UpdateColleagueInfoRequest newInstance(AppCompatActivity activity) {
    return new UpdateColleagueInfoRequest(activity);
  }
}
