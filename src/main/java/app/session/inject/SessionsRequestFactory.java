/*
 * Builds SessionsRequest objects for Dagger. get() constructs the request from the provided
 * AppCompatActivity, then sets its PrefsCache store and five header strings through
 * AppApiMembersInjector. All seven providers are queried on every get(), so separate requests
 * share objects only if the bindings return shared ones. The page and endpoint choice are still
 * unset when the instance is returned.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionsRequestFactory implements Factory<SessionsRequest> {
  private final Provider<AppCompatActivity> activity;

  private final Provider<PrefsCache> repository;

  private final Provider<String> titleText;

  private final Provider<String> hintText;

  private final Provider<String> labelText;

  private final Provider<String> tagText;

  private final Provider<String> actionText;

  public SessionsRequestFactory(Provider<AppCompatActivity> activity,
      Provider<PrefsCache> repository, Provider<String> titleText, Provider<String> hintText,
      Provider<String> labelText, Provider<String> tagText, Provider<String> actionText) {
    this.activity = activity;
    this.repository = repository;
    this.titleText = titleText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.tagText = tagText;
    this.actionText = actionText;
  }

  @Override
  public SessionsRequest get() {
    // The activity is the only constructor argument; the rest is injected afterwards.
    SessionsRequest instance = new SessionsRequest(activity.get());
    AppApiMembersInjector.injectStore(instance, repository.get());
    // The five strings follow the fixed order title, hint, label, tag, action; the same order is
    // used by every AppApi factory here.
    AppApiMembersInjector.injectHeaders(instance, titleText.get(), hintText.get(), labelText.get(), tagText.get(), actionText.get());
    return instance;
  }

  public static SessionsRequestFactory createWithDependencies(Provider<AppCompatActivity> activity,
      Provider<PrefsCache> repository, Provider<String> titleText, Provider<String> hintText,
      Provider<String> labelText, Provider<String> tagText, Provider<String> actionText) {
    return new SessionsRequestFactory(activity, repository, titleText, hintText, labelText, tagText, actionText);
  }

  /**
   * Returns a request without store or headers; SessionsRequestMembersInjector can fill them in.
   */
  public static SessionsRequest create(AppCompatActivity activity) {
    return new SessionsRequest(activity);
  }
}
