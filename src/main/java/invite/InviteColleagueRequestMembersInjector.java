/*
 * Fills the AppApi-level fields of an InviteColleagueRequest that already exists. injectMembers
 * reads the PrefsCache provider and the five string providers and hands the values to
 * AppApiMembersInjector, store first. It constructs nothing, so the instance's own constructor,
 * with its setShowProgress(false), has run beforehand. create only wraps the six providers.
 */
package invite;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteColleagueRequestMembersInjector implements MembersInjector<InviteColleagueRequest> {
  private final Provider<PrefsCache> clientProvider;

  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  public InviteColleagueRequestMembersInjector(Provider<PrefsCache> clientProvider,
      Provider<String> stringProvider1, Provider<String> stringProvider2,
      Provider<String> stringProvider3, Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    this.clientProvider = clientProvider;
    this.stringProvider1 = stringProvider1;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
    this.stringProvider4 = stringProvider4;
    this.stringProvider5 = stringProvider5;
  }

  public static MembersInjector<InviteColleagueRequest> create(
      Provider<PrefsCache> clientProvider, Provider<String> stringProvider1,
      Provider<String> stringProvider2, Provider<String> stringProvider3,
      Provider<String> stringProvider4, Provider<String> stringProvider5) {
    return new InviteColleagueRequestMembersInjector(
        clientProvider,
        stringProvider1,
        stringProvider2,
        stringProvider3,
        stringProvider4,
        stringProvider5);
  }

  /**
   * Every call asks each provider again, so a repeated injection may swap in different store and
   * string objects when the providers are unscoped.
   */
  @Override
  public void injectMembers(InviteColleagueRequest instance) {
    AppApiMembersInjector.injectStore(instance, clientProvider.get());
    // Position alone ties each string provider to its injectHeaders parameter.
    AppApiMembersInjector.injectHeaders(
        instance,
        stringProvider1.get(),
        stringProvider2.get(),
        stringProvider3.get(),
        stringProvider4.get(),
        stringProvider5.get());
  }
}
