/*
 * Injects the store and five header strings into an already built MoveQuestionRequest. It makes
 * the same two AppApiMembersInjector calls the factory makes after construction. Providers are
 * read on every injectMembers call rather than once at build time.
 */
package app.question.edit;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoveQuestionRequest_MembersInjector implements MembersInjector<MoveQuestionRequest> {
  /**
   * Gives the PrefsCache handed to injectStore.
   */
  private final Provider<PrefsCache> repositoryProvider;

  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  /**
   * Stores the providers without calling any of them.
   */
  public MoveQuestionRequest_MembersInjector(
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
   * Static wrapper around the constructor, exposed as the MembersInjector interface.
   */
  public static MembersInjector<MoveQuestionRequest> create(
      Provider<PrefsCache> repositoryProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new MoveQuestionRequest_MembersInjector(repositoryProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  /**
   * The store is injected before the headers. Repeated calls re-read every provider.
   */
  @Override
  public void injectMembers(MoveQuestionRequest instance) {
    AppApiMembersInjector.injectStore(instance, repositoryProvider.get());
    // Passes the strings in provider order 1 to 5, the same order the factory's get() uses.
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
  }
}
