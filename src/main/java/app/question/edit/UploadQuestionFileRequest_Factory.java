/*
 * Builds UploadQuestionFileRequest objects. get() constructs one from the activity, then writes
 * the store and five header strings into it via AppApiMembersInjector, which accepts this subclass
 * of UploadAvatarRequest. Each get() call queries every provider again and returns a distinct
 * request, so no instance is shared.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadQuestionFileRequest_Factory implements Factory<UploadQuestionFileRequest> {
  /**
   * Provides the activity for the request constructor.
   */
  private final Provider<AppCompatActivity> activityProvider;

  /**
   * Provides the PrefsCache passed to injectStore.
   */
  private final Provider<PrefsCache> repositoryProvider;

  /**
   * The five string providers feed injectHeaders by position, 1 through 5. Reordering them changes
   * which parameter gets which value.
   */
  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  public UploadQuestionFileRequest_Factory(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> repositoryProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
    this.stringProvider1 = stringProvider1;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
    this.stringProvider4 = stringProvider4;
    this.stringProvider5 = stringProvider5;
  }

  /**
   * Static equivalent of the constructor. The providers are resolved only in get().
   */
  public static UploadQuestionFileRequest_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> repositoryProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new UploadQuestionFileRequest_Factory(activityProvider, repositoryProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  /**
   * Creates a request with no store or headers. A caller using it must perform member injection
   * separately.
   */
  public static UploadQuestionFileRequest newInstance(AppCompatActivity activity) {
    return new UploadQuestionFileRequest(activity);
  }

  @Override
  public UploadQuestionFileRequest get() {
    // Left-to-right evaluation fetches the activity, then the store, then strings 1 to 5.
    UploadQuestionFileRequest instance = newInstance(activityProvider.get());
    // Happens after construction, so the constructor cannot rely on the store or header strings.
    AppApiMembersInjector.injectStore(instance, repositoryProvider.get());
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
    return instance;
  }
}
