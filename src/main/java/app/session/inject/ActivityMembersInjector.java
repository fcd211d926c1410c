/*
 * Fills the store and header members of an already constructed SearchPresenter. It makes the same
 * two AppApiMembersInjector calls as ActivityBoundFactory.get() but does not build the object. The
 * presenter's activity comes from its constructor, so this injector takes no AppCompatActivity
 * provider.
 */
package app.session.inject;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<PrefsCache> repository;

  private final Provider<String> titleText;

  private final Provider<String> hintText;

  private final Provider<String> labelText;

  private final Provider<String> tagText;

  private final Provider<String> actionText;

  public ActivityMembersInjector(Provider<PrefsCache> repository, Provider<String> titleText,
      Provider<String> hintText, Provider<String> labelText, Provider<String> tagText,
      Provider<String> actionText) {
    this.repository = repository;
    this.titleText = titleText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.tagText = tagText;
    this.actionText = actionText;
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    AppApiMembersInjector.injectStore(instance, repository.get());
    AppApiMembersInjector.injectHeaders(instance, titleText.get(), hintText.get(), labelText.get(), tagText.get(), actionText.get());
  }

  /**
   * Returns the injector through the MembersInjector interface type, with the providers in the
   * constructor's order.
   */
  public static MembersInjector<SearchPresenter> create(Provider<PrefsCache> repository,
      Provider<String> titleText, Provider<String> hintText, Provider<String> labelText,
      Provider<String> tagText, Provider<String> actionText) {
    return new ActivityMembersInjector(repository, titleText, hintText, labelText, tagText, actionText);
  }
}
