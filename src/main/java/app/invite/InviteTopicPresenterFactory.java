/*
 * Creates InviteTopicPresenter objects. get() constructs one with the PrefsCache from its
 * provider, then assigns the four request fields through the static setters of
 * InviteTopicPresenterMembersInjector. Each call reads every provider once, so whether presenters
 * share request objects depends on how those providers are scoped.
 */
package app.invite;

import app.data.PrefsCache;
import app.session.inject.SessionsRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteTopicPresenterFactory implements Factory<InviteTopicPresenter> {
  private final Provider<PrefsCache> serviceProvider;

  private final Provider<AppVersionRequest> appVersionRequestProvider;

  private final Provider<CommitPushRequest> commitPushRequestProvider;

  private final Provider<JoinSessionRequest> joinSessionRequestProvider;

  private final Provider<SessionsRequest> sessionRequestProvider;

  /**
   * There is one provider for the constructor argument and one for each injected field.
   */
  public InviteTopicPresenterFactory(Provider<PrefsCache> serviceProvider,
      Provider<AppVersionRequest> appVersionRequestProvider,
      Provider<CommitPushRequest> commitPushRequestProvider,
      Provider<JoinSessionRequest> joinSessionRequestProvider,
      Provider<SessionsRequest> sessionRequestProvider) {
    this.serviceProvider = serviceProvider;
    this.appVersionRequestProvider = appVersionRequestProvider;
    this.commitPushRequestProvider = commitPushRequestProvider;
    this.joinSessionRequestProvider = joinSessionRequestProvider;
    this.sessionRequestProvider = sessionRequestProvider;
  }

  public static InviteTopicPresenterFactory create(Provider<PrefsCache> serviceProvider,
      Provider<AppVersionRequest> appVersionRequestProvider,
      Provider<CommitPushRequest> commitPushRequestProvider,
      Provider<JoinSessionRequest> joinSessionRequestProvider,
      Provider<SessionsRequest> sessionRequestProvider) {
    return new InviteTopicPresenterFactory(serviceProvider, appVersionRequestProvider, commitPushRequestProvider, joinSessionRequestProvider, sessionRequestProvider);
  }

  /**
   * Returns a presenter whose four request fields are still null, so loadAppVersion, loadSessions
   * or commitPushData on it throws NullPointerException until it is injected.
   */
  public static InviteTopicPresenter newInstance(PrefsCache service) {
    return new InviteTopicPresenter(service);
  }

  @Override
  public InviteTopicPresenter get() {
    // The constructor needs only the cache; the requests are field-injected afterwards, so they
    // are null during construction.
    InviteTopicPresenter instance = new InviteTopicPresenter(serviceProvider.get());
    InviteTopicPresenterMembersInjector.injectAppVersionRequest(instance, appVersionRequestProvider.get());
    InviteTopicPresenterMembersInjector.injectCommitPushRequest(instance, commitPushRequestProvider.get());
    InviteTopicPresenterMembersInjector.injectJoinSessionRequest(instance, joinSessionRequestProvider.get());
    InviteTopicPresenterMembersInjector.injectSessionRequest(instance, sessionRequestProvider.get());
    // The order of the four setters does not matter, because none of them reads another field.
    return instance;
  }
}
