/*
 * Dagger Factory for SystemQuestionRequest. get() builds the request with the activity from its
 * provider, then sets its inherited AppApi state through AppApiMembersInjector: first the
 * PrefsCache store, then five String values passed together to injectHeaders. Every get() returns
 * a new request object. newInstance only runs the constructor and makes neither inject call.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemQuestionRequestFactory implements Factory<SystemQuestionRequest> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrefsCache> baseParamsProvider;

  /**
   * The five String providers are told apart only by position. injectHeaders receives them in the
   * order one to five, so swapping two of them would still compile but would pass the wrong
   * values.
   */
  private final Provider<String> textOneProvider;

  private final Provider<String> textTwoProvider;

  private final Provider<String> textThreeProvider;

  private final Provider<String> textFourProvider;

  private final Provider<String> textFiveProvider;

  public SystemQuestionRequestFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> baseParamsProvider,
      Provider<String> textOneProvider,
      Provider<String> textTwoProvider,
      Provider<String> textThreeProvider,
      Provider<String> textFourProvider,
      Provider<String> textFiveProvider) {
    this.activityProvider = activityProvider;
    this.baseParamsProvider = baseParamsProvider;
    this.textOneProvider = textOneProvider;
    this.textTwoProvider = textTwoProvider;
    this.textThreeProvider = textThreeProvider;
    this.textFourProvider = textFourProvider;
    this.textFiveProvider = textFiveProvider;
  }

  @Override
  public SystemQuestionRequest get() {
    // The activity is the only constructor argument. The store and header values can be applied
    // only after the object exists.
    SystemQuestionRequest instance = new SystemQuestionRequest(activityProvider.get());
    AppApiMembersInjector.injectStore(instance, baseParamsProvider.get());
    AppApiMembersInjector.injectHeaders(instance, textOneProvider.get(), textTwoProvider.get(), textThreeProvider.get(), textFourProvider.get(), textFiveProvider.get());
    return instance;
  }

  public static SystemQuestionRequestFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> baseParamsProvider,
      Provider<String> textOneProvider,
      Provider<String> textTwoProvider,
      Provider<String> textThreeProvider,
      Provider<String> textFourProvider,
      Provider<String> textFiveProvider) {
    return new SystemQuestionRequestFactory(activityProvider, baseParamsProvider, textOneProvider, textTwoProvider, textThreeProvider, textFourProvider, textFiveProvider);
  }

  public static SystemQuestionRequest newInstance(AppCompatActivity activity) {
    return new SystemQuestionRequest(activity);
  }
}
