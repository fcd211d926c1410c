/*
 * Dagger members injector for UpdateGroupNameFragment: it sets the navigator and store through
 * BaseFragmentMembersInjector, then puts a ChatSessionPresenter into the fragment's presenter
 * field. It never creates the fragment, so it works on one that already exists.
 */
package app.session.inject;

import com.quanenia.zealfidolphin.pages.session.UpdateGroupNameFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateGroupNameFragmentMembersInjector implements MembersInjector<UpdateGroupNameFragment> {
  private final Provider<LoginAssist> presenterProvider;

  private final Provider<PrefsCache> sessionProvider;

  private final Provider<ChatSessionPresenter> groupProvider;

  public UpdateGroupNameFragmentMembersInjector(
      Provider<LoginAssist> presenterProvider,
      Provider<PrefsCache> sessionProvider,
      Provider<ChatSessionPresenter> groupProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
    this.groupProvider = groupProvider;
  }

  public static MembersInjector<UpdateGroupNameFragment> create(
      Provider<LoginAssist> presenterProvider,
      Provider<PrefsCache> sessionProvider,
      Provider<ChatSessionPresenter> groupProvider) {
    return new UpdateGroupNameFragmentMembersInjector(presenterProvider, sessionProvider, groupProvider);
  }

  @Override
  public void injectMembers(UpdateGroupNameFragment instance) {
    // The navigator and store go in before the presenter, and get() is called on each provider
    // once per injection.
    BaseFragmentMembersInjector.injectNavigator(instance, presenterProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, sessionProvider.get());
    injectGroup(instance, groupProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must be visible from this package; with the fragment
   * in another package that means a public field.
   */
  public static void injectGroup(UpdateGroupNameFragment instance, ChatSessionPresenter group) {
    instance.presenter = group;
  }
}
