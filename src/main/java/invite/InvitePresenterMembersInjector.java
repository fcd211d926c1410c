/*
 * Sets InvitePresenter's three request fields on an existing instance. injectMembers pulls one
 * value from each provider and assigns it through the static inject methods, which
 * InvitePresenterFactory also calls, so both paths fill the fields the same way.
 */
package invite;

import app.contact.di.ColleagueListRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitePresenterMembersInjector implements MembersInjector<InvitePresenter> {
  private final Provider<ColleagueListRequest> companyServiceProvider;

  private final Provider<ColleagueSessionRequest> colleagueSessionRequestProvider;

  private final Provider<InviteColleagueRequest> inviteColleagueRequestProvider;

  public InvitePresenterMembersInjector(Provider<ColleagueListRequest> companyServiceProvider,
      Provider<ColleagueSessionRequest> colleagueSessionRequestProvider,
      Provider<InviteColleagueRequest> inviteColleagueRequestProvider) {
    this.companyServiceProvider = companyServiceProvider;
    this.colleagueSessionRequestProvider = colleagueSessionRequestProvider;
    this.inviteColleagueRequestProvider = inviteColleagueRequestProvider;
  }

  public static MembersInjector<InvitePresenter> create(
      Provider<ColleagueListRequest> companyServiceProvider,
      Provider<ColleagueSessionRequest> colleagueSessionRequestProvider,
      Provider<InviteColleagueRequest> inviteColleagueRequestProvider) {
    return new InvitePresenterMembersInjector(
        companyServiceProvider,
        colleagueSessionRequestProvider,
        inviteColleagueRequestProvider);
  }

  /**
   * Each field is written on its own, so their order carries no dependency; a second call replaces
   * all three with whatever the providers return next.
   */
  @Override
  public void injectMembers(InvitePresenter instance) {
    injectCompanyService(instance, companyServiceProvider.get());
    injectColleagueSessionRequest(instance, colleagueSessionRequestProvider.get());
    injectInviteColleagueRequest(instance, inviteColleagueRequestProvider.get());
  }

  /**
   * Assigns the public field directly; a null here leaves loadCompanies to throw on its next call.
   */
  public static void injectCompanyService(InvitePresenter instance,
                                          ColleagueListRequest companyService) {
    instance.companyService = companyService;
  }

  /**
   * Called both from injectMembers and from InvitePresenterFactory.get; a null here leaves
   * requestColleagueSession to throw.
   */
  public static void injectColleagueSessionRequest(InvitePresenter instance,
                                                   ColleagueSessionRequest colleagueSessionRequest) {
    instance.colleagueSessionRequest = colleagueSessionRequest;
  }

  /**
   * Called by the same two paths; a null here leaves inviteColleague to throw.
   */
  public static void injectInviteColleagueRequest(InvitePresenter instance, InviteColleagueRequest inviteColleagueRequest) {
    instance.inviteColleagueRequest = inviteColleagueRequest;
  }
}
