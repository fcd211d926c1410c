/*
 * Adds the store and five header strings to a JoinSessionRequest that already exists. It repeats
 * the factory's post-construction step without creating an object.
 */
package app.invite;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinSessionRequestMembersInjector implements MembersInjector<JoinSessionRequest> {
  private final Provider<PrefsCache> serviceProvider;

  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  /**
   * The constructor keeps only the providers; their values are fetched when injection happens.
   */
  public JoinSessionRequestMembersInjector(Provider<PrefsCache> serviceProvider,
      Provider<String> stringProvider1, Provider<String> stringProvider2,
      Provider<String> stringProvider3, Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    this.serviceProvider = serviceProvider;
    this.stringProvider1 = stringProvider1;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
    this.stringProvider4 = stringProvider4;
    this.stringProvider5 = stringProvider5;
  }

  public static MembersInjector<JoinSessionRequest> create(Provider<PrefsCache> serviceProvider,
      Provider<String> stringProvider1, Provider<String> stringProvider2,
      Provider<String> stringProvider3, Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    // Passes the six providers through unchanged and in order.
    return new JoinSessionRequestMembersInjector(serviceProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  @Override
  public void injectMembers(JoinSessionRequest instance) {
    // Each call fetches all six providers once, setting the store before the headers in the same
    // order the factory uses.
    AppApiMembersInjector.injectStore(instance, serviceProvider.get());
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
  }
}
