/*
 * Sets the dependencies of a SessioningFragment. The navigator and store on the base fragment go
 * through BaseFragmentMembersInjector; the fragment's own presenter and loginAssist fields are set
 * next. One LoginAssist provider serves both the base navigator and the fragment's loginAssist,
 * and the ChatSessionPresenter comes from its own provider.
 */
package app.session.inject;

import com.quanenia.zealfidolphin.pages.session.SessioningFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessioningFragmentMembersInjector implements MembersInjector<SessioningFragment> {
  /**
   * Queried twice per injectMembers call: once for the base navigator and once for loginAssist.
   */
  private final Provider<LoginAssist> dataSource;

  private final Provider<PrefsCache> repository;

  private final Provider<ChatSessionPresenter> sessionPresenter;

  public SessioningFragmentMembersInjector(Provider<LoginAssist> dataSource,
      Provider<PrefsCache> repository, Provider<ChatSessionPresenter> sessionPresenter) {
    this.dataSource = dataSource;
    this.repository = repository;
    this.sessionPresenter = sessionPresenter;
  }

  @Override
  public void injectMembers(SessioningFragment instance) {
    BaseFragmentMembersInjector.injectNavigator(instance, dataSource.get());
    BaseFragmentMembersInjector.injectStore(instance, repository.get());
    injectSessionPresenter(instance, sessionPresenter.get());
    // dataSource.get() is called again instead of reusing the earlier value. Whether the navigator
    // and loginAssist share one object depends on the provider's binding.
    injectDataSource(instance, dataSource.get());
  }

  public static MembersInjector<SessioningFragment> create(Provider<LoginAssist> dataSource,
      Provider<PrefsCache> repository, Provider<ChatSessionPresenter> sessionPresenter) {
    return new SessioningFragmentMembersInjector(dataSource, repository, sessionPresenter);
  }

  /**
   * Despite the method name, this assigns the fragment's loginAssist field.
   */
  public static void injectDataSource(SessioningFragment instance, LoginAssist userManager) {
    // Writes the field directly from another package, so loginAssist has to be public on the
    // fragment.
    instance.loginAssist = userManager;
  }

  public static void injectSessionPresenter(SessioningFragment instance,
      ChatSessionPresenter sessionPresenter) {
    // The ChatSessionPresenter is stored in the fragment field named presenter, which likewise has
    // to be public.
    instance.presenter = sessionPresenter;
  }
}
