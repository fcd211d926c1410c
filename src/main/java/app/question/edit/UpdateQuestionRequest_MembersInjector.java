/*
 * Injects the inherited AppApi members into an existing UpdateQuestionRequest. injectMembers reads
 * the PrefsCache provider and the five String providers and forwards their values to
 * AppApiMembersInjector. No activity provider is kept, because the activity is a constructor
 * argument and the instance already exists.
 */
package app.question.edit;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateQuestionRequest_MembersInjector implements MembersInjector<UpdateQuestionRequest> {
  private final Provider<PrefsCache> baseParamsProvider;

  private final Provider<String> textOneProvider;

  private final Provider<String> textTwoProvider;

  private final Provider<String> textThreeProvider;

  private final Provider<String> textFourProvider;

  private final Provider<String> textFiveProvider;

  /**
   * Providers are only stored here, and each injectMembers call fetches new values from them.
   */
  public UpdateQuestionRequest_MembersInjector(
      Provider<PrefsCache> baseParamsProvider,
      Provider<String> textOneProvider,
      Provider<String> textTwoProvider,
      Provider<String> textThreeProvider,
      Provider<String> textFourProvider,
      Provider<String> textFiveProvider) {
    this.baseParamsProvider = baseParamsProvider;
    this.textOneProvider = textOneProvider;
    this.textTwoProvider = textTwoProvider;
    this.textThreeProvider = textThreeProvider;
    this.textFourProvider = textFourProvider;
    this.textFiveProvider = textFiveProvider;
  }

  public static MembersInjector<UpdateQuestionRequest> create(
      Provider<PrefsCache> baseParamsProvider,
      Provider<String> textOneProvider,
      Provider<String> textTwoProvider,
      Provider<String> textThreeProvider,
      Provider<String> textFourProvider,
      Provider<String> textFiveProvider) {
    return new UpdateQuestionRequest_MembersInjector(baseParamsProvider, textOneProvider, textTwoProvider, textThreeProvider, textFourProvider, textFiveProvider);
  }

  @Override
  public void injectMembers(UpdateQuestionRequest instance) {
    // The store goes in before the headers. Both values pass straight through, so the String
    // providers must stay in positions one to five.
    AppApiMembersInjector.injectStore(instance, baseParamsProvider.get());
    AppApiMembersInjector.injectHeaders(instance, textOneProvider.get(), textTwoProvider.get(), textThreeProvider.get(), textFourProvider.get(), textFiveProvider.get());
  }
}
