/*
 * Produces MoveQuestionRequest objects. get() constructs one from the activity and then injects
 * the store and five header strings via AppApiMembersInjector. Each get() call asks all providers
 * again and hands back a separate request, so no two callers share one instance.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoveQuestionRequest_Factory implements Factory<MoveQuestionRequest> {
  /**
   * Activity source for the request constructor.
   */
  private final Provider<AppCompatActivity> activityProvider;

  /**
   * Source of the PrefsCache given to injectStore.
   */
  private final Provider<PrefsCache> repositoryProvider;

  /**
   * The five string providers line up by position with injectHeaders, 1 through 5. Changing their
   * order changes which parameter gets which value.
   */
  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  public MoveQuestionRequest_Factory(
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
   * Static equivalent of the constructor. Nothing is resolved until get().
   */
  public static MoveQuestionRequest_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> repositoryProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new MoveQuestionRequest_Factory(activityProvider, repositoryProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  /**
   * Creates a request without injecting its store or headers. Callers that use it must inject
   * members separately.
   */
  public static MoveQuestionRequest newInstance(AppCompatActivity activity) {
    return new MoveQuestionRequest(activity);
  }

  @Override
  public MoveQuestionRequest get() {
    // Left-to-right evaluation fetches the activity first, then the store, then strings 1 to 5.
    MoveQuestionRequest instance = newInstance(activityProvider.get());
    // Injection happens only after construction, so the constructor cannot use the store or header
    // strings.
    AppApiMembersInjector.injectStore(instance, repositoryProvider.get());
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
    return instance;
  }
}
