/*
 * Dagger Factory for UpdateQuestionRequest. get() creates the request from the provided activity,
 * then fills its AppApi base state with AppApiMembersInjector: the PrefsCache store first and the
 * five header Strings second. Each get() returns a new request. newInstance runs only the
 * constructor and makes neither inject call.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateQuestionRequestFactory implements Factory<UpdateQuestionRequest> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrefsCache> baseParamsProvider;

  /**
   * All five are Provider<String>, so only their position tells them apart. injectHeaders gets
   * them in order one to five, and a swap would still compile.
   */
  private final Provider<String> textOneProvider;

  private final Provider<String> textTwoProvider;

  private final Provider<String> textThreeProvider;

  private final Provider<String> textFourProvider;

  private final Provider<String> textFiveProvider;

  public UpdateQuestionRequestFactory(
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
  public UpdateQuestionRequest get() {
    // Only the activity is needed to construct the request. The store and headers can be applied
    // only to the built instance, in the order store then headers.
    UpdateQuestionRequest instance = new UpdateQuestionRequest(activityProvider.get());
    AppApiMembersInjector.injectStore(instance, baseParamsProvider.get());
    AppApiMembersInjector.injectHeaders(instance, textOneProvider.get(), textTwoProvider.get(), textThreeProvider.get(), textFourProvider.get(), textFiveProvider.get());
    return instance;
  }

  public static UpdateQuestionRequestFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> baseParamsProvider,
      Provider<String> textOneProvider,
      Provider<String> textTwoProvider,
      Provider<String> textThreeProvider,
      Provider<String> textFourProvider,
      Provider<String> textFiveProvider) {
    return new UpdateQuestionRequestFactory(activityProvider, baseParamsProvider, textOneProvider, textTwoProvider, textThreeProvider, textFourProvider, textFiveProvider);
  }

  public static UpdateQuestionRequest newInstance(AppCompatActivity activity) {
    return new UpdateQuestionRequest(activity);
  }
}
