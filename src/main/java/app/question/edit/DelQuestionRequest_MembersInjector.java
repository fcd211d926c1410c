/*
 * Injects the store and five header strings into an existing DelQuestionRequest. It uses the same
 * two AppApiMembersInjector calls the factory applies after constructing one. Each injectMembers
 * call fetches fresh values from the providers, since nothing is cached here.
 */
package app.question.edit;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DelQuestionRequest_MembersInjector implements MembersInjector<DelQuestionRequest> {
  /**
   * Provides the PrefsCache passed to injectStore.
   */
  private final Provider<PrefsCache> repositoryProvider;

  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  /**
   * Keeps the providers only; none is called until injectMembers.
   */
  public DelQuestionRequest_MembersInjector(
      Provider<PrefsCache> repositoryProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    this.repositoryProvider = repositoryProvider;
    this.stringProvider1 = stringProvider1;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
    this.stringProvider4 = stringProvider4;
    this.stringProvider5 = stringProvider5;
  }

  /**
   * Static wrapper around the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<DelQuestionRequest> create(
      Provider<PrefsCache> repositoryProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new DelQuestionRequest_MembersInjector(repositoryProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  /**
   * Sets the store first, then the headers. A second call queries every provider again.
   */
  @Override
  public void injectMembers(DelQuestionRequest instance) {
    AppApiMembersInjector.injectStore(instance, repositoryProvider.get());
    // Strings are passed in provider order 1 to 5, the same order the factory's get() uses, so
    // both paths agree.
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
  }
}
