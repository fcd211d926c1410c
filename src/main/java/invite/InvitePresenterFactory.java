/*
 * Dagger Factory for InvitePresenter. get() runs the empty constructor, then sets the three public
 * request fields from their providers through InvitePresenterMembersInjector's static methods.
 * Each call builds a new presenter and asks each provider for a request object.
 */
package invite;

import app.contact.di.ColleagueListRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitePresenterFactory implements Factory<InvitePresenter> {
  private final Provider<ColleagueListRequest> companyServiceProvider;

  private final Provider<ColleagueSessionRequest> colleagueSessionRequestProvider;

  private final Provider<InviteColleagueRequest> inviteColleagueRequestProvider;

  public InvitePresenterFactory(Provider<ColleagueListRequest> companyServiceProvider,
      Provider<ColleagueSessionRequest> colleagueSessionRequestProvider,
      Provider<InviteColleagueRequest> inviteColleagueRequestProvider) {
    this.companyServiceProvider = companyServiceProvider;
    this.colleagueSessionRequestProvider = colleagueSessionRequestProvider;
    this.inviteColleagueRequestProvider = inviteColleagueRequestProvider;
  }

  public static InvitePresenterFactory create(
      Provider<ColleagueListRequest> companyServiceProvider,
      Provider<ColleagueSessionRequest> colleagueSessionRequestProvider,
      Provider<InviteColleagueRequest> inviteColleagueRequestProvider) {
    return new InvitePresenterFactory(
        companyServiceProvider,
        colleagueSessionRequestProvider,
        inviteColleagueRequestProvider);
  }

  /**
   * Leaves companyService, colleagueSessionRequest and inviteColleagueRequest null, so any
   * presenter action throws NullPointerException until they are injected.
   */
  public static InvitePresenter newInstance() {
    return new InvitePresenter();
  }

  @Override
  public InvitePresenter get() {
    // The constructor takes no arguments, so the requests can only arrive by field assignment
    // after construction.
    InvitePresenter instance = new InvitePresenter();
    InvitePresenterMembersInjector.injectCompanyService(instance, companyServiceProvider.get());
    InvitePresenterMembersInjector.injectColleagueSessionRequest(instance, colleagueSessionRequestProvider.get());
    InvitePresenterMembersInjector.injectInviteColleagueRequest(instance, inviteColleagueRequestProvider.get());
    return instance;
  }
}
