/*
 * Fills the store and the five header strings into an AddQuestionRequest that already exists. It
 * makes the same AppApiMembersInjector calls the factory makes after construction. Providers are
 * resolved on every injectMembers call, not when this injector is built.
 */
package app.question.edit;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddQuestionRequest_MembersInjector implements MembersInjector<AddQuestionRequest> {
  /**
   * Yields the PrefsCache given to injectStore.
   */
  private final Provider<PrefsCache> repositoryProvider;

  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  /**
   * Only keeps the providers; nothing is fetched until injectMembers runs.
   */
  public AddQuestionRequest_MembersInjector(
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
   * Static wrapper around the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<AddQuestionRequest> create(
      Provider<PrefsCache> repositoryProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new AddQuestionRequest_MembersInjector(repositoryProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  /**
   * The store is set before the headers. Calling this twice asks every provider twice.
   */
  @Override
  public void injectMembers(AddQuestionRequest instance) {
    AppApiMembersInjector.injectStore(instance, repositoryProvider.get());
    // Strings go in provider order 1 to 5, matching the factory's get(), so both paths inject the
    // same values.
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
  }
}
