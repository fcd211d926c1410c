/*
 * Assigns the four public request fields of an InviteTopicPresenter. This happens either through
 * injectMembers on an existing presenter or through the static setters, which the presenter
 * factory calls directly after construction. The PrefsCache is not handled here because it is a
 * constructor argument.
 */
package app.invite;

import app.session.inject.SessionsRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteTopicPresenterMembersInjector implements MembersInjector<InviteTopicPresenter> {
  private final Provider<AppVersionRequest> appVersionRequestProvider;

  private final Provider<CommitPushRequest> commitPushRequestProvider;

  private final Provider<JoinSessionRequest> joinSessionRequestProvider;

  private final Provider<SessionsRequest> sessionRequestProvider;

  /**
   * Providers are read in injectMembers, not here, so each injection can receive new request
   * objects.
   */
  public InviteTopicPresenterMembersInjector(
      Provider<AppVersionRequest> appVersionRequestProvider,
      Provider<CommitPushRequest> commitPushRequestProvider,
      Provider<JoinSessionRequest> joinSessionRequestProvider,
      Provider<SessionsRequest> sessionRequestProvider) {
    this.appVersionRequestProvider = appVersionRequestProvider;
    this.commitPushRequestProvider = commitPushRequestProvider;
    this.joinSessionRequestProvider = joinSessionRequestProvider;
    this.sessionRequestProvider = sessionRequestProvider;
  }

  /**
   * Returns the general MembersInjector type and passes the same four providers to the constructor
   * unchanged.
   */
  public static MembersInjector<InviteTopicPresenter> create(
      Provider<AppVersionRequest> appVersionRequestProvider,
      Provider<CommitPushRequest> commitPushRequestProvider,
      Provider<JoinSessionRequest> joinSessionRequestProvider,
      Provider<SessionsRequest> sessionRequestProvider) {
    return new InviteTopicPresenterMembersInjector(appVersionRequestProvider, commitPushRequestProvider, joinSessionRequestProvider, sessionRequestProvider);
  }

  /**
   * The static setters write the public field directly, and a null argument is stored as it is.
   */
  public static void injectCommitPushRequest(InviteTopicPresenter instance,
      CommitPushRequest commitPushRequest) {
    instance.commitPushRequest = commitPushRequest;
  }

  public static void injectJoinSessionRequest(InviteTopicPresenter instance,
      JoinSessionRequest joinSessionRequest) {
    instance.joinSessionRequest = joinSessionRequest;
  }

  public static void injectAppVersionRequest(InviteTopicPresenter instance,
      AppVersionRequest appVersionRequest) {
    instance.appVersionRequest = appVersionRequest;
  }

  public static void injectSessionRequest(InviteTopicPresenter instance,
      SessionsRequest sessionRequest) {
    instance.sessionRequest = sessionRequest;
  }

  @Override
  public void injectMembers(InviteTopicPresenter instance) {
    // Each provider is called once per injection, so calling injectMembers again replaces all four
    // requests with whatever the providers return then.
    injectAppVersionRequest(instance, appVersionRequestProvider.get());
    injectCommitPushRequest(instance, commitPushRequestProvider.get());
    injectJoinSessionRequest(instance, joinSessionRequestProvider.get());
    injectSessionRequest(instance, sessionRequestProvider.get());
  }
}
