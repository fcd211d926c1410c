/*
 * Sets the dependencies of a HistorySearchFragment. The navigator and store on the base fragment
 * go through BaseFragmentMembersInjector; the ChatSessionPresenter and LoginAssist fields declared
 * on the fragment itself are set next. The single LoginAssist provider feeds two members: the base
 * navigator and the fragment's userSession.
 */
package app.session.inject;

import com.quanenia.zealfidolphin.pages.session.HistorySearchFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistorySearchFragmentMembersInjector implements MembersInjector<HistorySearchFragment> {
  private final Provider<LoginAssist> dataSource;

  private final Provider<PrefsCache> repository;

  private final Provider<ChatSessionPresenter> sessionPresenter;

  public HistorySearchFragmentMembersInjector(Provider<LoginAssist> dataSource,
      Provider<PrefsCache> repository, Provider<ChatSessionPresenter> sessionPresenter) {
    this.dataSource = dataSource;
    this.repository = repository;
    this.sessionPresenter = sessionPresenter;
  }

  @Override
  public void injectMembers(HistorySearchFragment instance) {
    BaseFragmentMembersInjector.injectNavigator(instance, dataSource.get());
    BaseFragmentMembersInjector.injectStore(instance, repository.get());
    injectSessionPresenter(instance, sessionPresenter.get());
    // dataSource.get() is called a second time rather than reusing the first result. Whether
    // navigator and userSession hold the same LoginAssist object depends on that provider's
    // binding.
    injectDataSource(instance, dataSource.get());
  }

  public static MembersInjector<HistorySearchFragment> create(Provider<LoginAssist> dataSource,
      Provider<PrefsCache> repository, Provider<ChatSessionPresenter> sessionPresenter) {
    return new HistorySearchFragmentMembersInjector(dataSource, repository, sessionPresenter);
  }

  /**
   * Assigns the fragment's userSession field directly from outside the fragment's package, so that
   * field has to be public.
   */
  public static void injectDataSource(HistorySearchFragment instance, LoginAssist userSession) {
    instance.userSession = userSession;
  }

  public static void injectSessionPresenter(HistorySearchFragment instance,
      ChatSessionPresenter sessionPresenter) {
    // The ChatSessionPresenter is stored in the fragment field named sessionManager.
    instance.sessionManager = sessionPresenter;
  }
}
