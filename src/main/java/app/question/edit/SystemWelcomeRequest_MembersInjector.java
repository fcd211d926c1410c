/*
 * Injects the store and five header strings into a SystemWelcomeRequest that already exists. It
 * uses the same two AppApiMembersInjector calls the factory applies after construction. Values are
 * pulled from the providers each time injectMembers runs, with no caching in this class.
 */
package app.question.edit;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemWelcomeRequest_MembersInjector implements MembersInjector<SystemWelcomeRequest> {
  /**
   * Source of the PrefsCache given to injectStore.
   */
  private final Provider<PrefsCache> repositoryProvider;

  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  /**
   * Only records the providers; no value is fetched yet.
   */
  public SystemWelcomeRequest_MembersInjector(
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
  public static MembersInjector<SystemWelcomeRequest> create(
      Provider<PrefsCache> repositoryProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new SystemWelcomeRequest_MembersInjector(repositoryProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  /**
   * Store first, then headers. Calling it again re-queries every provider.
   */
  @Override
  public void injectMembers(SystemWelcomeRequest instance) {
    AppApiMembersInjector.injectStore(instance, repositoryProvider.get());
    // Strings go in provider order 1 to 5, matching the factory's get(), so both paths inject
    // identical values.
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
  }
}
