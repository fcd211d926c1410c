/*
 * Injects a MainFragment. The shared fragment members, the navigator and the store, go in through
 * BaseFragmentMembersInjector. Then the InviteTopicPresenter and the LoginAssist, which the
 * fragment keeps as userState, are set.
 */
package app.invite;

import com.quanenia.zealfidolphin.pages.mainF.MainFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragmentMembersInjector implements MembersInjector<MainFragment> {
  private final Provider<LoginAssist> sessionServiceProvider;

  private final Provider<PrefsCache> serviceProvider;

  private final Provider<InviteTopicPresenter> presenterProvider;

  public MainFragmentMembersInjector(Provider<LoginAssist> sessionServiceProvider,
      Provider<PrefsCache> serviceProvider, Provider<InviteTopicPresenter> presenterProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
    this.serviceProvider = serviceProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<LoginAssist> sessionServiceProvider, Provider<PrefsCache> serviceProvider,
      Provider<InviteTopicPresenter> presenterProvider) {
    return new MainFragmentMembersInjector(sessionServiceProvider, serviceProvider, presenterProvider);
  }

  /**
   * Writes the LoginAssist argument to the fragment's userState field.
   */
  public static void injectSessionRequest(MainFragment instance, LoginAssist sessionRequest) {
    instance.userState = sessionRequest;
  }

  public static void injectPresenter(MainFragment instance, InviteTopicPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // The login provider is read twice, here and for userState below, so the two fields hold the
    // same object only if that provider returns the same one each time.
    BaseFragmentMembersInjector.injectNavigator(instance, sessionServiceProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, serviceProvider.get());
    // The presenter gets no view here, so the fragment must still attach itself before any results
    // come back.
    injectPresenter(instance, presenterProvider.get());
    injectSessionRequest(instance, sessionServiceProvider.get());
  }
}
