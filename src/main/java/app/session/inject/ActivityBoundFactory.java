/*
 * Builds SearchPresenter objects for Dagger. get() constructs one from the provided
 * AppCompatActivity, then sets its PrefsCache store and five header strings through
 * AppApiMembersInjector. Every get() call asks each provider again, so whether two presenters
 * share a store or an activity depends on how those providers are bound. createWithDependencies
 * only wraps the seven providers in a new factory.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityBoundFactory implements Factory<SearchPresenter> {
  private final Provider<AppCompatActivity> activity;

  private final Provider<PrefsCache> repository;

  private final Provider<String> titleText;

  private final Provider<String> hintText;

  private final Provider<String> labelText;

  private final Provider<String> tagText;

  private final Provider<String> actionText;

  public ActivityBoundFactory(Provider<AppCompatActivity> activity,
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
  public SearchPresenter get() {
    // The activity is the only constructor argument; the store and headers are written after the
    // constructor returns.
    SearchPresenter instance = new SearchPresenter(activity.get());
    AppApiMembersInjector.injectStore(instance, repository.get());
    // The five strings go in by position (title, hint, label, tag, action). All five providers
    // have the same String type, so swapping two of them still compiles but moves a header value.
    AppApiMembersInjector.injectHeaders(instance, titleText.get(), hintText.get(), labelText.get(), tagText.get(), actionText.get());
    return instance;
  }

  public static ActivityBoundFactory createWithDependencies(Provider<AppCompatActivity> activity,
      Provider<PrefsCache> repository, Provider<String> titleText, Provider<String> hintText,
      Provider<String> labelText, Provider<String> tagText, Provider<String> actionText) {
    return new ActivityBoundFactory(activity, repository, titleText, hintText, labelText, tagText, actionText);
  }

  /**
   * Leaves the store and header members unset; ActivityMembersInjector sets the same members on an
   * existing instance.
   */
  public static SearchPresenter create(AppCompatActivity activity) {
    return new SearchPresenter(activity);
  }
}
