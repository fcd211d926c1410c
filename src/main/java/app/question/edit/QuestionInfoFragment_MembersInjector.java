package app.question.edit;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import com.quanenia.zealfidolphin.pages.sessionSetting.QuestionInfoFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an existing QuestionInfoFragment with a LoginAssist, a store and a QuestionPresenter, in
 * that order.
 */
public final class QuestionInfoFragment_MembersInjector implements MembersInjector<QuestionInfoFragment> {
  private final Provider<LoginAssist> presenterProvider;

  private final Provider<PrefsCache> repositoryProvider;

  private final Provider<QuestionPresenter> settingsProvider;

  public QuestionInfoFragment_MembersInjector(
      Provider<LoginAssist> presenterProvider,
      Provider<PrefsCache> repositoryProvider,
      Provider<QuestionPresenter> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<QuestionInfoFragment> create(
      Provider<LoginAssist> presenterProvider,
      Provider<PrefsCache> repositoryProvider,
      Provider<QuestionPresenter> settingsProvider) {
    return new QuestionInfoFragment_MembersInjector(presenterProvider, repositoryProvider, settingsProvider);
  }

  @Override
  public void injectMembers(QuestionInfoFragment instance) {
    BaseFragmentMembersInjector.injectNavigator(instance, presenterProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, repositoryProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * This assigns the field directly, and the fragment lives in another package. The presenter
   * field must therefore stay public, and it must accept a QuestionPresenter.
   */
  public static void injectSettings(QuestionInfoFragment instance,
      QuestionPresenter settings) {
    instance.presenter = settings;
  }
}
