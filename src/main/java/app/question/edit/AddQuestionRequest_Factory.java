/*
 * Produces ready-to-use AddQuestionRequest objects. get() builds one from the activity, then
 * writes the store and five header strings into it through AppApiMembersInjector. Each get() call
 * asks every provider again and returns a fresh request, so callers never share an instance.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddQuestionRequest_Factory implements Factory<AddQuestionRequest> {
  /**
   * Source of the activity handed to the request's constructor.
   */
  private final Provider<AppCompatActivity> activityProvider;

  /**
   * Supplies the PrefsCache passed to injectStore.
   */
  private final Provider<PrefsCache> repositoryProvider;

  /**
   * The five string providers feed injectHeaders by position, 1 through 5. Swapping two changes
   * which parameter receives which value.
   */
  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  public AddQuestionRequest_Factory(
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
   * Static counterpart of the constructor. It stores the providers and leaves them unresolved
   * until get().
   */
  public static AddQuestionRequest_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> repositoryProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new AddQuestionRequest_Factory(activityProvider, repositoryProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  /**
   * Constructs a request with no store or headers injected. Callers that use it directly must
   * inject the members themselves.
   */
  public static AddQuestionRequest newInstance(AppCompatActivity activity) {
    return new AddQuestionRequest(activity);
  }

  @Override
  public AddQuestionRequest get() {
    // Java evaluates the arguments left to right, so the activity is fetched first, then the
    // store, then strings 1 to 5.
    AddQuestionRequest instance = newInstance(activityProvider.get());
    // Injection runs only after construction, so the constructor cannot rely on the store or the
    // header strings.
    AppApiMembersInjector.injectStore(instance, repositoryProvider.get());
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
    return instance;
  }
}
