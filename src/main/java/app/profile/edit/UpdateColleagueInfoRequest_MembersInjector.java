/*
 * Fills the inherited fields of an UpdateColleagueInfoRequest that already exists. It uses the
 * same two AppApiMembersInjector calls as UpdateColleagueInfoRequest_Factory.get but skips the
 * activity, which only the constructor takes. Each injectMembers call asks every provider for a
 * value, sets the PrefsCache store, and passes the five String values to injectHeaders in
 * constructor order.
 */
package app.profile.edit;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateColleagueInfoRequest_MembersInjector implements MembersInjector<UpdateColleagueInfoRequest> {
  private final Provider<PrefsCache> cacheManagerProvider;

  private final Provider<String> filePathProvider;

  private final Provider<String> avatarProvider;

  private final Provider<String> nickNameProvider;

  private final Provider<String> realNameProvider;

  private final Provider<String> fileNameProvider;

  public UpdateColleagueInfoRequest_MembersInjector(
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
  public void injectMembers(UpdateColleagueInfoRequest instance) {
    AppApiMembersInjector.injectStore(instance, cacheManagerProvider.get());
    // The five String providers share one type, so position alone decides which value lands in
    // which injectHeaders argument. None of the fields set by withProfile are touched here.
    AppApiMembersInjector.injectHeaders(instance, filePathProvider.get(), avatarProvider.get(), nickNameProvider.get(), realNameProvider.get(), fileNameProvider.get());
  }

  public static MembersInjector<UpdateColleagueInfoRequest> create(
      Provider<PrefsCache> cacheManagerProvider,
      Provider<String> filePathProvider,
      Provider<String> avatarProvider,
      Provider<String> nickNameProvider,
      Provider<String> realNameProvider,
      Provider<String> fileNameProvider) {
    return new UpdateColleagueInfoRequest_MembersInjector(cacheManagerProvider, filePathProvider, avatarProvider, nickNameProvider, realNameProvider, fileNameProvider);
  }
}
