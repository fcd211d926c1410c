package app.question.edit;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import com.quanenia.zealfidolphin.pages.sessionSetting.QuestionInfoFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects an existing QuestionInfoFragment with a LoginAssist, a store and a CustomerPresenter, in
 * that order.
 */
public final class QuestionInfoFragment_MembersInjector implements MembersInjector<QuestionInfoFragment> {
  private final Provider<LoginAssist> presenterProvider;

  private final Provider<PrefsCache> repositoryProvider;

  private final Provider<CustomerPresenter> settingsProvider;

  public QuestionInfoFragment_MembersInjector(
      Provider<LoginAssist> presenterProvider,
      Provider<PrefsCache> repositoryProvider,
      Provider<CustomerPresenter> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<QuestionInfoFragment> create(
      Provider<LoginAssist> presenterProvider,
      Provider<PrefsCache> repositoryProvider,
      Provider<CustomerPresenter> settingsProvider) {
    return new QuestionInfoFragment_MembersInjector(presenterProvider, repositoryProvider, settingsProvider);
  }

  @Override
  public void injectMembers(QuestionInfoFragment instance) {
    BaseFragmentMembersInjector.injectLoginAssist(instance, presenterProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, repositoryProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * This assigns the field directly, and the fragment lives in another package. The presenter
   * field must therefore stay public, and it must accept a CustomerPresenter.
   */
  public static void injectSettings(QuestionInfoFragment instance,
      CustomerPresenter settings) {
    instance.presenter = settings;
  }
}
