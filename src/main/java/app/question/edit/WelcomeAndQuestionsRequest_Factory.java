/*
 * Creates WelcomeAndQuestionsRequest instances. get() constructs the request from the activity,
 * then injects the store and five header strings through AppApiMembersInjector. Every get() call
 * asks all seven providers again and returns a new request, so nothing is kept between calls and
 * no request is handed out twice.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeAndQuestionsRequest_Factory implements Factory<WelcomeAndQuestionsRequest> {
  /**
   * Activity source for the request constructor.
   */
  private final Provider<AppCompatActivity> activityProvider;

  /**
   * Source of the PrefsCache given to injectStore.
   */
  private final Provider<PrefsCache> repositoryProvider;

  /**
   * The five string providers are passed to injectHeaders by position, 1 through 5. Reordering
   * them changes which parameter receives which value.
   */
  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  public WelcomeAndQuestionsRequest_Factory(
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
   * Static counterpart of the constructor. The providers remain unresolved until get().
   */
  public static WelcomeAndQuestionsRequest_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> repositoryProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new WelcomeAndQuestionsRequest_Factory(activityProvider, repositoryProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  /**
   * Returns a request with no store or headers injected. Callers using it directly must inject
   * those members themselves.
   */
  public static WelcomeAndQuestionsRequest newInstance(AppCompatActivity activity) {
    return new WelcomeAndQuestionsRequest(activity);
  }

  @Override
  public WelcomeAndQuestionsRequest get() {
    // Java evaluates these left to right: the activity first, then the store, then strings 1 to 5.
    WelcomeAndQuestionsRequest instance = newInstance(activityProvider.get());
    // Injection follows construction, so the constructor cannot use the injected store or header
    // strings.
    AppApiMembersInjector.injectStore(instance, repositoryProvider.get());
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
    return instance;
  }
}
