/*
 * Builds DelQuestionRequest instances. get() constructs the request from the activity, then
 * injects the store and five header strings through AppApiMembersInjector. Every get() call
 * queries all seven providers again and returns a new request, so nothing is cached or shared
 * between calls.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelQuestionRequest_Factory implements Factory<DelQuestionRequest> {
  /**
   * Feeds the activity to the request constructor.
   */
  private final Provider<AppCompatActivity> activityProvider;

  /**
   * Supplies the PrefsCache handed to injectStore.
   */
  private final Provider<PrefsCache> repositoryProvider;

  /**
   * The five string providers map by position onto injectHeaders, 1 through 5. Reordering them
   * changes which parameter gets which value.
   */
  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  public DelQuestionRequest_Factory(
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
   * Static helper equal to the constructor. Providers stay unresolved until get().
   */
  public static DelQuestionRequest_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> repositoryProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new DelQuestionRequest_Factory(activityProvider, repositoryProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  /**
   * Returns a bare request with no store or headers. A caller using it must run member injection
   * separately.
   */
  public static DelQuestionRequest newInstance(AppCompatActivity activity) {
    return new DelQuestionRequest(activity);
  }

  @Override
  public DelQuestionRequest get() {
    // Arguments are evaluated left to right: the activity first, then the store, then strings 1 to
    // 5.
    DelQuestionRequest instance = newInstance(activityProvider.get());
    // Runs after construction, so the constructor cannot depend on the injected store or header
    // strings.
    AppApiMembersInjector.injectStore(instance, repositoryProvider.get());
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
    return instance;
  }
}
