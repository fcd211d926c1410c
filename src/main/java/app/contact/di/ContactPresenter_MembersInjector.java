/*
 * Dagger members injector for ContactPresenterImpl that sets its two public request fields.
 * injectMembers reads both providers and assigns the results through the static
 * injectColleagueRequest and injectSessionRequest. ContactPresenter_Factory.get also calls those
 * setters directly after constructing the presenter.
 */
package app.contact.di;

import app.colleague.inject.ColleaguePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactPresenter_MembersInjector implements MembersInjector<ContactPresenterImpl> {
  private final Provider<ColleagueListRequest> colleagueRequestProvider;

  private final Provider<ColleaguePresenter> sessionRequestProvider;

  public ContactPresenter_MembersInjector(Provider<ColleagueListRequest> colleagueRequestProvider,
      Provider<ColleaguePresenter> sessionRequestProvider) {
    this.colleagueRequestProvider = colleagueRequestProvider;
    this.sessionRequestProvider = sessionRequestProvider;
  }

  public static MembersInjector<ContactPresenterImpl> create(
      Provider<ColleagueListRequest> colleagueRequestProvider,
      Provider<ColleaguePresenter> sessionRequestProvider) {
    return new ContactPresenter_MembersInjector(colleagueRequestProvider, sessionRequestProvider);
  }

  /**
   * These setters are plain field writes with no null check, and they rely on the presenter's
   * request fields being accessible here.
   */
  public static void injectSessionRequest(ContactPresenterImpl instance,
      ColleaguePresenter sessionRequest) {
    instance.sessionRequest = sessionRequest;
  }

  public static void injectColleagueRequest(ContactPresenterImpl instance,
      ColleagueListRequest colleagueRequest) {
    instance.colleagueRequest = colleagueRequest;
  }

  @Override
  public void injectMembers(ContactPresenterImpl instance) {
    // Each call asks both providers for a value again.
    injectColleagueRequest(instance, colleagueRequestProvider.get());
    injectSessionRequest(instance, sessionRequestProvider.get());
  }
}
