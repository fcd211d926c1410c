/*
 * Builds SetSessionHasReadRequest objects for Dagger. get() constructs the request with the
 * provided AppCompatActivity, then sets its PrefsCache store and five header strings through
 * AppApiMembersInjector. The providers are called again for each new request. The returned request
 * still needs configure, which sets the listId and, for every caller, hides the error toast and
 * turns off progress.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetSessionHasReadRequestFactory implements Factory<SetSessionHasReadRequest> {
  private final Provider<AppCompatActivity> activity;

  private final Provider<PrefsCache> repository;

  private final Provider<String> titleText;

  private final Provider<String> hintText;

  private final Provider<String> labelText;

  private final Provider<String> tagText;

  private final Provider<String> actionText;

  public SetSessionHasReadRequestFactory(Provider<AppCompatActivity> activity,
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
  public SetSessionHasReadRequest get() {
    // The activity goes to the constructor; the store and headers are written once the object
    // exists.
    SetSessionHasReadRequest instance = new SetSessionHasReadRequest(activity.get());
    AppApiMembersInjector.injectStore(instance, repository.get());
    // The header order title, hint, label, tag, action is fixed by position, and mixing up two
    // String providers would go unnoticed by the compiler.
    AppApiMembersInjector.injectHeaders(instance, titleText.get(), hintText.get(), labelText.get(), tagText.get(), actionText.get());
    return instance;
  }

  /**
   * Only stores the seven providers; no request is built until get() is called.
   */
  public static SetSessionHasReadRequestFactory createWithDependencies(
      Provider<AppCompatActivity> activity, Provider<PrefsCache> repository,
      Provider<String> titleText, Provider<String> hintText, Provider<String> labelText,
      Provider<String> tagText, Provider<String> actionText) {
    return new SetSessionHasReadRequestFactory(activity, repository, titleText, hintText, labelText, tagText, actionText);
  }

  /**
   * Builds the request without store or headers; SetSessionHasReadRequestMembersInjector sets
   * those members on an existing instance.
   */
  public static SetSessionHasReadRequest create(AppCompatActivity activity) {
    return new SetSessionHasReadRequest(activity);
  }
}
