/*
 * Wires a ColleagueFragment. The login assist goes in as its navigator and the cache as its store
 * through BaseFragmentMembersInjector, and then a ColleagueModel is written straight into its
 * presenter field, after the base-fragment fields.
 */
package app.colleague.inject;

import com.quanenia.zealfidolphin.pages.colleague.ColleagueFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 负责注入ColleagueFragment的依赖
 */
public final class ColleagueFragmentMembersInjector implements MembersInjector<ColleagueFragment> {
  private final Provider<LoginAssist> loginAssistProvider;
  private final Provider<PrefsCache> cacheProvider;
  /**
   * The model is taken from this provider on each injectMembers call, so the fragment gets
   * whatever the model binding yields at that time.
   */
  private final Provider<ColleagueModel> modelProvider;
  
  public ColleagueFragmentMembersInjector(Provider<LoginAssist> loginAssistProvider, Provider<PrefsCache> cacheProvider, Provider<ColleagueModel> modelProvider) {
    this.loginAssistProvider = loginAssistProvider;
    this.cacheProvider = cacheProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(ColleagueFragment instance) {
    BaseFragmentMembersInjector.injectNavigator(instance, loginAssistProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, cacheProvider.get());
    injectPresenter(instance, modelProvider.get());
  }

  public static MembersInjector<ColleagueFragment> create(Provider<LoginAssist> loginAssistProvider, Provider<PrefsCache> cacheProvider, Provider<ColleagueModel> modelProvider) {
    return new ColleagueFragmentMembersInjector(loginAssistProvider, cacheProvider, modelProvider);
  }

  /**
   * Assigns the field directly from another package, so ColleagueFragment.presenter has to stay
   * public for this to compile.
   */
  public static void injectPresenter(ColleagueFragment instance, ColleagueModel presenter) {
    instance.presenter = presenter;
  }
}
