/*
 * Dagger factory for ContactPresenterImpl. get calls the no-argument constructor, then sets the
 * colleague list request and the session request through ContactPresenter_MembersInjector's static
 * setters. newInstance returns a presenter whose two request fields are still null, so calling
 * loadSession or loadColleagues on it would throw NullPointerException.
 */
package app.contact.di;

import app.colleague.inject.ColleaguePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactPresenter_Factory implements Factory<ContactPresenterImpl> {
  private final Provider<ColleagueListRequest> colleagueRequestProvider;

  private final Provider<ColleaguePresenter> sessionRequestProvider;

  public ContactPresenter_Factory(Provider<ColleagueListRequest> colleagueRequestProvider,
      Provider<ColleaguePresenter> sessionRequestProvider) {
    this.colleagueRequestProvider = colleagueRequestProvider;
    this.sessionRequestProvider = sessionRequestProvider;
  }

  @Override
  public ContactPresenterImpl get() {
    ContactPresenterImpl instance = new ContactPresenterImpl();
    // The colleague request is set before the session request. The two writes are independent, so
    // their order has no effect.
    ContactPresenter_MembersInjector.injectColleagueRequest(instance, colleagueRequestProvider.get());
    ContactPresenter_MembersInjector.injectSessionRequest(instance, sessionRequestProvider.get());
    return instance;
  }

  public static ContactPresenter_Factory create(
      Provider<ColleagueListRequest> colleagueRequestProvider,
      Provider<ColleaguePresenter> sessionRequestProvider) {
    return new ContactPresenter_Factory(colleagueRequestProvider, sessionRequestProvider);
  }

  public static ContactPresenterImpl newInstance() {
    return new ContactPresenterImpl();
  }
}
