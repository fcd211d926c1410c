package app.question.edit;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import com.quanenia.zealfidolphin.pages.sessionSetting.SessionSettingFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an existing SessionSettingFragment with a LoginAssist, a store and a QuestionPresenter,
 * in that order.
 */
public final class SessionSettingFragment_MembersInjector implements MembersInjector<SessionSettingFragment> {
  private final Provider<LoginAssist> presenterProvider;

  private final Provider<PrefsCache> repositoryProvider;

  private final Provider<QuestionPresenter> settingsProvider;

  public SessionSettingFragment_MembersInjector(
      Provider<LoginAssist> presenterProvider,
      Provider<PrefsCache> repositoryProvider,
      Provider<QuestionPresenter> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<SessionSettingFragment> create(
      Provider<LoginAssist> presenterProvider,
      Provider<PrefsCache> repositoryProvider,
      Provider<QuestionPresenter> settingsProvider) {
    return new SessionSettingFragment_MembersInjector(presenterProvider, repositoryProvider, settingsProvider);
  }

  @Override
  public void injectMembers(SessionSettingFragment instance) {
    BaseFragmentMembersInjector.injectNavigator(instance, presenterProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, repositoryProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * This writes the field directly from another package. The fragment's presenter field must
   * therefore stay public, and its type must accept a QuestionPresenter.
   */
  public static void injectSettings(SessionSettingFragment instance,
      QuestionPresenter settings) {
    instance.presenter = settings;
  }
}
