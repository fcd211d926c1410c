/*
 * Injects AppApi's store and five header strings into an UploadRequest; because UploadRequest is
 * abstract, the instance is always an object built by a subclass constructor.
 */
package app.upload;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadRequestMembersInjector implements MembersInjector<UploadRequest> {
  private final Provider<PrefsCache> dependencyProvider;
  private final Provider<String> stringProvider1;
  private final Provider<String> stringProvider2;
  private final Provider<String> stringProvider3;
  private final Provider<String> stringProvider4;
  private final Provider<String> stringProvider5;
  /**
   * Keeps the providers unresolved until injectMembers; the five strings are told apart only by
   * position.
   */
  public UploadRequestMembersInjector(
      Provider<PrefsCache> dependencyProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    this.dependencyProvider = dependencyProvider;
    this.stringProvider1 = stringProvider1;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
    this.stringProvider4 = stringProvider4;
    this.stringProvider5 = stringProvider5;
  }

  public static MembersInjector<UploadRequest> create(
      Provider<PrefsCache> dependencyProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new UploadRequestMembersInjector(
        dependencyProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  /**
   * Store before headers, each provider read once per call, with the strings passed to
   * injectHeaders in declaration order. UploadRequest's own params and filePath are not touched.
   */
  @Override
  public void injectMembers(UploadRequest instance) {
    AppApiMembersInjector.injectStore(instance, dependencyProvider.get());
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
  }
}
