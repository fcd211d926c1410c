/*
 * Injects the inherited AppApi members into an existing SystemQuestionRequest. injectMembers reads
 * the PrefsCache provider and the five String providers and forwards their values to
 * AppApiMembersInjector. Unlike the factory, this class holds no activity provider, because the
 * activity is a constructor argument and the instance already exists.
 */
package app.question.edit;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemQuestionRequest_MembersInjector implements MembersInjector<SystemQuestionRequest> {
  private final Provider<PrefsCache> baseParamsProvider;

  private final Provider<String> textOneProvider;

  private final Provider<String> textTwoProvider;

  private final Provider<String> textThreeProvider;

  private final Provider<String> textFourProvider;

  private final Provider<String> textFiveProvider;

  /**
   * Providers are stored, not called, and their values are fetched again on each injectMembers
   * call.
   */
  public SystemQuestionRequest_MembersInjector(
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

  public static MembersInjector<SystemQuestionRequest> create(
      Provider<PrefsCache> baseParamsProvider,
      Provider<String> textOneProvider,
      Provider<String> textTwoProvider,
      Provider<String> textThreeProvider,
      Provider<String> textFourProvider,
      Provider<String> textFiveProvider) {
    return new SystemQuestionRequest_MembersInjector(baseParamsProvider, textOneProvider, textTwoProvider, textThreeProvider, textFourProvider, textFiveProvider);
  }

  @Override
  public void injectMembers(SystemQuestionRequest instance) {
    // The store is set before the headers. Both calls pass the values straight through, so the
    // String providers must stay in positions one to five.
    AppApiMembersInjector.injectStore(instance, baseParamsProvider.get());
    AppApiMembersInjector.injectHeaders(instance, textOneProvider.get(), textTwoProvider.get(), textThreeProvider.get(), textFourProvider.get(), textFiveProvider.get());
  }
}
