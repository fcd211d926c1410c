/*
 * Sets the store and header members of an existing SessionsRequest. It makes the same two
 * AppApiMembersInjector calls as SessionsRequestFactory.get() but constructs nothing, so the
 * request's activity comes from whoever built it.
 */
package app.session.inject;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionsRequestMembersInjector implements MembersInjector<SessionsRequest> {
  private final Provider<PrefsCache> repository;

  private final Provider<String> titleText;

  private final Provider<String> hintText;

  private final Provider<String> labelText;

  private final Provider<String> tagText;

  private final Provider<String> actionText;

  public SessionsRequestMembersInjector(Provider<PrefsCache> repository,
      Provider<String> titleText, Provider<String> hintText, Provider<String> labelText,
      Provider<String> tagText, Provider<String> actionText) {
    this.repository = repository;
    this.titleText = titleText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.tagText = tagText;
    this.actionText = actionText;
  }

  @Override
  public void injectMembers(SessionsRequest instance) {
    AppApiMembersInjector.injectStore(instance, repository.get());
    AppApiMembersInjector.injectHeaders(instance, titleText.get(), hintText.get(), labelText.get(), tagText.get(), actionText.get());
  }

  /**
   * Creates a new injector on each call; it caches nothing.
   */
  public static MembersInjector<SessionsRequest> create(Provider<PrefsCache> repository,
      Provider<String> titleText, Provider<String> hintText, Provider<String> labelText,
      Provider<String> tagText, Provider<String> actionText) {
    return new SessionsRequestMembersInjector(repository, titleText, hintText, labelText, tagText, actionText);
  }
}
